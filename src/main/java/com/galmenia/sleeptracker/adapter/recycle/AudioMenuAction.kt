/*
 * Opens a small dropdown menu under a row's more icon, with delete and download entries. The icon
 * is tinted primary while the menu is open, and the dismiss listener attached after showing
 * handles the icon when the popup closes. Each entry gets its own action object that holds the
 * adapter, the audio and the popup, so the entry can close the menu itself.
 */
package com.galmenia.sleeptracker.adapter.recycle

import app.listener.PopupDismissListener
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.AudioEntity
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setImageTintColor
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat

class AudioMenuAction(private val holder: AudioAdapter.AudioViewHolder, position: Int, private val audio: AudioEntity) : () -> Unit {
    override fun invoke() {
        holder.binding.imgMore.setImageTintColor(R.color.primary)
        val inflater = LayoutInflater.from(holder.context)
        val popupView = inflater.inflate(R.layout.menu_audio, null)

        // Tạo PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            holder.context.resources.getDimension(R.dimen.px140).toInt(),
            holder.context.resources.getDimension(R.dimen.px60).toInt(),
            false
        )

        // Bắt sự kiện khi người dùng nhấn ra ngoài
        popupWindow.isTouchable = true
        // Being focusable and outside-touchable lets a tap outside the popup or a back press close
        // it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        // Thêm hiệu ứng bóng đổ
        popupWindow.elevation = 10f
        // The transparent background leaves only the inflated menu layout visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(holder.context, android.R.color.transparent)))
        val delete = popupView.findViewById<View>(R.id.llDelete)
        delete.setDebouncedClickListener(action = AudioDeleteAction(holder.adapter, audio, popupWindow))
        val download = popupView.findViewById<View>(R.id.llDownload)
        download.setDebouncedClickListener(action = AudioDownloadAction(holder.adapter, audio, popupWindow))
        // Hiển thị PopupWindow dưới imgMore
        popupWindow.showAsDropDown(holder.binding.imgMore, 0, 0, Gravity.END)
        // This is set after showing, and it fires whether the popup closes through an entry or
        // through an outside tap.
        popupWindow.setOnDismissListener(PopupDismissListener(holder.binding.imgMore))
    }

}

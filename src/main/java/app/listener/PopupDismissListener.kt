package app.listener

import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import app.ui.ViewExtensions

/**
 * Clears the tint applied to a popup anchor view once the popup hides.
 */
class PopupDismissListener(
    val anchor: AppCompatImageView
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val iv = anchor
        // A null colour clears the tint that was set on the anchor image.
        ViewExtensions.run { iv.setImageTintColor(null) }
    }
}

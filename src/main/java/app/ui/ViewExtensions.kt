/*
 * Extension helpers for views: visibility toggles, tinting images and compound drawables from
 * resource ids, debounced clicks, HTML text, tab spacing and dp conversion. Being declared inside
 * an object, they are used as extensions after importing them from ViewExtensions.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.google.android.material.tabs.TabLayout
import com.obroria.designsystem.view.CustomTextView

import kotlin.jvm.internal.Ref

import callback.ClickAction

object ViewExtensions {

    fun AppCompatImageView.setImageTintColor(@ColorRes colorRes: Int?) {
        if (colorRes == null) {
            // A null resource clears any tint.
            imageTintList = null
        } else {
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
            )
        }
    }

    fun View.hide() {
        visibility = View.GONE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun View.invisible() {
        visibility = View.INVISIBLE
    }

    fun View.setDebouncedClickListener(action: ClickAction) {
        // Each call creates a fresh timestamp at 0, so the first click always passes and listeners
        // never share state.
        val lastClickTime: Ref.LongRef = Ref.LongRef()
        setOnClickListener(
            ClickDebouncer(lastClickTime, 500L, action)
        )
    }

    fun Float.roundToOneDecimal(): Float {
        return (this * 10f).also {
            // Math.round would quietly turn NaN into 0, so NaN is rejected; e.g. 2.46 → 24.6 → 25
            // → 2.5.
            require(!it.isNaN()) { "Cannot round NaN value." }
        }.let { (Math.round(it) / 10.0f) }
    }

    fun CustomTextView.setHtmlText(htmlContent: String?) {
        if (htmlContent == null) {
            text = ""
            return
        }

        // This overload of Html.fromHtml needs API 24 or later.
        text = Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY)
    }

    fun TabLayout.spaceTabs() {
        val padding = resources.getDimensionPixelSize(R.dimen.px8)
        val extraPadding = resources.getDimensionPixelSize(R.dimen.px20)

        val tabCount = this.tabCount
        for (i in 0 until tabCount) {
            // The TabLayout's first child is the strip holding one view per tab; the casts here
            // and below throw if the layout differs.
            val tab = (getChildAt(0) as ViewGroup).getChildAt(i)
            tab.setPadding(extraPadding, 0, extraPadding, 0)
            (tab.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.setMargins(padding, 0, padding, 0)
            }
            // Needed so the new margins and padding take effect.
            tab.requestLayout()
        }
    }

    fun Context.formatDuration(minutes: Int, showWithoutLabel: Boolean): String {
        val context = this
        return when {
            // Zero shows the off label only when showWithoutLabel is set; otherwise it prints "0"
            // with the minute label.
            showWithoutLabel && minutes == 0 -> context.getString(R.string.label_off)
            else -> {
                val hourLabel = context.getString(R.string.label_hour)
                val minuteLabel = context.getString(R.string.label_minute)
                val hours = minutes / 60
                val remainingMinutes = minutes % 60

                when {
                    // Under an hour prints only minutes, e.g. 45; 135 becomes 2 with the hour
                    // label and 15 with the minute label.
                    hours == 0 -> "$minutes $minuteLabel"
                    else -> "$hours $hourLabel $remainingMinutes $minuteLabel"
                }
            }
        }
    }

    fun AppCompatTextView.setCompoundDrawableWithTint(
        @DrawableRes drawableRes: Int?,
        widthDp: Int,
        heightDp: Int,
        @ColorRes tintColorRes: Int?
    ) {
        // A null drawable id clears all compound drawables.
        drawableRes?.let {
            val drawable =
                ContextCompat.getDrawable(context, drawableRes)?.apply {
                    // Bounds must be set here because setCompoundDrawables, unlike the
                    // WithIntrinsicBounds variant, uses them as given.
                    setBounds(
                        0,
                        0,
                        widthDp.dpToPixels(context),
                        heightDp.dpToPixels(context)
                    )
                }
            if (tintColorRes != null && drawable != null) {
                drawable.setTint(ContextCompat.getColor(context, tintColorRes))
            }
            // The drawable is placed on the left side only.
            setCompoundDrawables(drawable, null, null, null)
        } ?: setCompoundDrawables(null, null, null, null)
    }

    fun Int.dpToPixels(context: Context): Int {
        // Truncates, e.g. 10 dp at density 2.625 gives 26 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
        setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun View.setVisibleOrGone(visible: Boolean) {
        if (visible) {
            show()
        } else {
            visibility = View.GONE
        }
    }
}

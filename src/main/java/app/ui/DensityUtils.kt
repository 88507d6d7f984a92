/*
 * Converts dp to pixels; the added 0.5 makes later truncation round to nearest.
 */
package app.ui

import android.content.Context

object DensityUtils {
    fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return dp * density + 0.5f
    }
}

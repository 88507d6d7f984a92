/*
 * Forwards a click to the action only if delayMillis has passed since the last accepted click.
 */
package app.ui

import android.view.View

import kotlin.jvm.internal.Ref

import callback.ClickAction

class ClickDebouncer(
    val lastClickTime: Ref.LongRef,
    val delayMillis: Long,
    val action: ClickAction
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.element >= delayMillis) {
            // A rejected click doesn't restart the window.
            lastClickTime.element = now
            action.invoke()
        }
    }
}

package app.permission

import android.app.Dialog
import android.view.View

/**
 * Dismisses the denial dialog when the user taps the dismiss text.
 */
class DismissClickListener(
    val dialog: DeniedPermissionDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The inner dialog may be null. In that case the click does nothing.
        val mDialog: Dialog? = dialog.dialog
        mDialog?.dismiss()
    }
}

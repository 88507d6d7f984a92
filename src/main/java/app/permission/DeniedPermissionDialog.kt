package app.permission

import android.content.Context
import app.base.BaseDialog
import com.galmenia.sleeptracker.databinding.DialogDeniedPermissionBinding

/**
 * Dialog shown when a permission has been denied and points the user
 * towards the app settings.
 */
class DeniedPermissionDialog(
    context: Context,
    message: String
) : BaseDialog<DialogDeniedPermissionBinding>(context) {
    /**
     * The dismiss text only closes the dialog. The settings text opens app details and then closes
     * the dialog.
     */
    init {
        val tv1 = binding.tvDismiss
        val tv2 = binding.tvContent
        val btn = binding.tvSetting

        tv1.setOnClickListener(DismissClickListener(this))
        tv2.text = message
        // Type 0 with this dialog as payload lets the listener dismiss it after launching
        // settings.
        btn.setOnClickListener(ActionClickListener(0, context, this))
    }
}

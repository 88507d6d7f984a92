/*
 * Serves two click roles chosen by actionType: DeniedPermissionDialog builds type 0 with its
 * context and itself as payload.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Opens the app settings screen for the package or runs a snackbar action and
 * dismisses the snackbar, depending on the action type.
 */
class ActionClickListener(
    val actionType: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // These casts throw if target and payload don't fit the type, so callers must pair
                // them.
                val context = target as Context
                val dialog = payload as DeniedPermissionDialog

                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI opens this app's own details screen.
                    data = Uri.parse("package:" + context.packageName)
                }
                context.startActivity(intent)

                dialog.dialog?.dismiss()
            }
            else -> {
                val snackbar = target as Snackbar
                val listener = payload as View.OnClickListener

                snackbar.javaClass
                // The wrapped action runs first with the same view, then the snackbar hides.
                listener.onClick(view)
                snackbar.dismiss()
            }
        }
    }
}

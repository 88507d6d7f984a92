/*
 * A dialog button listener that cancels the pending WebView load held by an SslErrorHandler. With
 * a null handler, a click does nothing.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import androidx.annotation.Nullable;

public final class SslCancelListener implements DialogInterface.OnClickListener {

    @Nullable
    public final SslErrorHandler handler;

    public SslCancelListener(@Nullable SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (handler != null) handler.cancel();
    }


}

/*
 * A dialog button listener that tells an SslErrorHandler to continue the pending WebView load.
 * With a null handler, a click does nothing.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import androidx.annotation.Nullable;

public final class SslProceedListener implements DialogInterface.OnClickListener {
    @Nullable
    public final SslErrorHandler handler;

    public SslProceedListener(@Nullable SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (handler != null) handler.proceed();
    }

}

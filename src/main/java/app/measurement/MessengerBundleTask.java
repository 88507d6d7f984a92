/*
 * Holds several small, unrelated callbacks in one class with two shared instances: a media-store
 * URI test, a task continuation that filters a Bundle, a flag value lookup, a signed byte test and
 * an empty activity callback. The methods share no state.
 */
package app.measurement;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.manager.f_2;
import com.google.android.gms.internal.measurement.ba;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import app.messaging.MessagingRpc;

public class MessengerBundleTask implements FlagValueSource, f_2, SuccessContinuation {

    public static final MessengerBundleTask INSTANCE = new MessengerBundleTask();
    public static final MessengerBundleTask SECOND_INSTANCE = new MessengerBundleTask();

    public MessengerBundleTask() {
    }

    public static boolean isMediaStoreUri(Uri data) {
        return data != null && "content".equals(data.getScheme()) && "media".equals(data.getAuthority());
    }

    @Override
    public Task then(Object result) {
  
        Bundle bundle = (Bundle) result;
        int requestId = MessagingRpc.REQUEST_ID;
        // A Bundle containing google.messenger yields a task with a null result; a null Bundle or
        // one without that key is passed on as the task's result.
        boolean preconditionCheck = (bundle != null && bundle.containsKey("google.messenger")) ? true : false;
        return (Task) (preconditionCheck ? Tasks.forResult((Object) null) : Tasks.forResult(bundle));
    }

    @Override
    public Object getValue() {
        List flags = Flags.ALL;
        return ba.OOOOooo.zza().zzF();
    }

    public static boolean isContinuationByte(byte b) {
        // Compares the signed value: -64 to 127 give true, and -128 to -65 (0x80 to 0xBF) give
        // false.
        return b > -65;
    }

    @Override
    public void ooooooo(Activity activity) {
    
    }

}

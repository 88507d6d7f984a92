/*
 * Runnable that delivers a result on whatever thread runs it, chosen by index: index 0 passes a
 * loaded typeface to a font callback helper, and any other index hands a task result to the
 * listener held as the key of a map entry.
 */
package androidx.core.content.res;

import android.graphics.Typeface;

import app.callbacks.ResultListener;
import app.callbacks.TaskResult;

import java.util.Map;

public final class ooooooo implements Runnable {
    public final Object OOOOooo;
    public final Object ooooOoo;
    public final int oOOOooo;

    public ooooooo(int i, Object obj, Object obj2) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
        this.ooooOoo = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.oOOOooo) {
            case 0:
                ResourcesCompat.FontCallback.Ooooooo((ResourcesCompat.FontCallback) this.OOOOooo, (Typeface) this.ooooOoo);
                return;
            default:
                Map.Entry entry = (Map.Entry) this.OOOOooo;
                TaskResult result = (TaskResult) this.ooooOoo;
                ((ResultListener) entry.getKey()).onResult(result);
                return;
        }
    }
}

package androidx.profileinstaller;

import android.content.Context;

import androidx.room.QueryInterceptorStatement;

/**
 * The tag picks both the call and the cast of the stored object; a mismatch throws
 * ClassCastException only when run.
 */
public final class h_2 implements Runnable {
    public final int oOOOooo;
    public final Object OOOOooo;

    public h_2(int i, Object obj) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
    }

    @Override
    public final void run() {
        int i = this.oOOOooo;
        Object obj = this.OOOOooo;
        switch (i) {
            case 0:
                ProfileInstallerInitializer.oOooooo((Context) obj);
                return;
            default:
                QueryInterceptorStatement.OOOOOoo((QueryInterceptorStatement) obj);
                return;
        }
    }
}

/*
 * A Runnable that chooses one of three actions by an integer code when it runs, casting its stored
 * payload to the type that code needs. Code 0 passes the payload to a static ComputableLiveData
 * method, and code 1 passes it, as a View, to a static BottomAppBar method.
 */
package androidx.lifecycle;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.search.t_2;
import com.google.android.material.search.x_2;

public final class ooooooo implements Runnable {
    public final Object OOOOooo;
    public final int oOOOooo;

    public ooooooo(int i, Object obj) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
    }

    public void run() {
        switch (this.oOOOooo) {
            case 0:
                ComputableLiveData.ooooooo((ComputableLiveData)this.OOOOooo);
                return;
            case 1:
                BottomAppBar.ooooooo((View)this.OOOOooo);
                return;
            default:
                // Any code other than 0 or 1 treats the payload as the animation source.
                x_2 animationSource = (x_2)this.OOOOooo;
                AnimatorSet animatorSet = animationSource.oOooooo(true);
                // The listener is attached before start so that it receives the set's start and
                // end events.
                animatorSet.addListener(new t_2(animationSource));
                animatorSet.start();
        }
    }
}

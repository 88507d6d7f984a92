/*
 * Runnable that applies one of three actions to a stored object, chosen by an index fixed at
 * construction: a carousel step, an invalidation tracker callback, or, for any other index, a
 * messaging check that runs a follow-up step only when a setting is enabled.
 */
package androidx.constraintlayout.helper.widget;

import androidx.room.InvalidationTracker;

import com.google.firebase.messaging.FirebaseMessaging;

public final class ooooooo implements Runnable {
    public final Object OOOOooo;
    public final int oOOOooo;

    public ooooooo(int i, Object obj) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
    }

    @Override
    public final void run() {
        // The action to run is chosen by the index given at construction.
        switch (this.oOOOooo) {
            case 0:
                Carousel.ooooooo((Carousel) this.OOOOooo);
                return;
            case 1:
                ((InvalidationTracker) this.OOOOooo).onAutoCloseCallback$room_runtime_release();
                return;
            // Any index other than 0 or 1 lands here, so the object must then be a
            // FirebaseMessaging instance.
            default:
                FirebaseMessaging messaging = (FirebaseMessaging) this.OOOOooo;
                com.google.firebase.messaging.ooooooo sharedState = FirebaseMessaging.ooOOooo;
                FirebaseMessaging.ooooooo settings = messaging.oOOoooo;
                boolean enabled;
                // The settings are refreshed and read under their own lock so the flag is read as
                // one consistent step; an explicit value wins over the fallback source.
                synchronized (settings) {
                    settings.ooooooo();
                    Boolean explicitValue = settings.oOooooo;
                    enabled = explicitValue != null ? explicitValue.booleanValue() : settings.this$0.ooooooo_4.OoOoooo();
                }
                // The follow-up call runs after the lock is released.
                if (enabled) {
                    messaging.OOooooo();
                }
                return;
        }
    }
}

package androidx.room;

import com.google.android.material.timepicker.c_2;

public final class e_2 implements Runnable {
    public final int oOOOooo;
    public final Object OOOOooo;

    public e_2(int i, Object obj) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
    }

    @Override
    public final void run() {
        int i = this.oOOOooo;
        Object obj = this.OOOOooo;
        // Tag 0 is explicit (tag 1, the monitor service's recorder, is
        // com.galmenia.sleeptracker.recorder.RecordAudioTask); any other value is treated as a c_2, so
        // the object must match the tag or the cast throws.
        switch (i) {
            case 0:
                QueryInterceptorDatabase.OOoOoOo((QueryInterceptorDatabase) obj);
                return;
            default:
                ((c_2) obj).Ooooooo();
                return;
        }
    }
}

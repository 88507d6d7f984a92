package androidx.room;

import androidx.recyclerview.widget.RecyclerView;

import com.galmenia.sleeptracker.widget.Ticker;
import com.google.android.material.search.SearchBar;

public final class k_2 implements Runnable {
    public final int oOOOooo;
    public final Object OOOOooo;

    public k_2(int i, Object obj) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
    }

    @Override
    public final void run() {
        int i = this.oOOOooo;
        Object obj = this.OOOOooo;
        // Tag 1 expects a RecyclerView, not a Ticker; tags outside 0 and 1 expect a SearchBar. A
        // mismatched object throws ClassCastException when run.
        switch (i) {
            case 0:
                QueryInterceptorDatabase.OoooOoo((QueryInterceptorDatabase) obj);
                return;
            case 1:
                Ticker.advance((RecyclerView) obj);
                return;
            default:
                SearchBar.Ooooooo((SearchBar) obj);
                return;
        }
    }
}

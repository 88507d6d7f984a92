package androidx.room;

import com.google.android.material.search.SearchView;

public final class b_2 implements Runnable {
    public final int oOOOooo;
    public final Object OOOOooo;

    public b_2(int i, Object obj) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
    }

    @Override
    public final void run() {
        int i = this.oOOOooo;
        Object obj = this.OOOOooo;
        // Only tag 0 reaches the database call; every other value is cast to SearchView, so a
        // wrong object fails here.
        switch (i) {
            case 0:
                QueryInterceptorDatabase.OOOOoOo((QueryInterceptorDatabase) obj);
                return;
            default:
                SearchView.OOooooo((SearchView) obj);
                return;
        }
    }
}

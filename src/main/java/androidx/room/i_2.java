package androidx.room;

import java.util.ArrayList;
import java.util.List;

public final class i_2 implements Runnable {
    public final QueryInterceptorDatabase oOOOooo;
    public final String OOOOooo;
    public final List ooooOoo;

    public i_2(QueryInterceptorDatabase queryInterceptorDatabase, String str, ArrayList arrayList) {
        this.oOOOooo = queryInterceptorDatabase;
        this.OOOOooo = str;
        // The list reference is kept, not copied, so changes the caller makes before run are
        // visible to it.
        this.ooooOoo = arrayList;
    }

    @Override
    public final void run() {
        String str = this.OOOOooo;
        List list = this.ooooOoo;
        QueryInterceptorDatabase.oooOoOo(this.oOOOooo, str, list);
    }
}

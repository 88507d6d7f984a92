package androidx.window.embedding;

import java.util.ArrayList;
import java.util.List;

public final class e_2 implements Runnable {
    public final ExtensionEmbeddingBackend.SplitListenerWrapper oOOOooo;
    public final List OOOOooo;

    public e_2(ExtensionEmbeddingBackend.SplitListenerWrapper splitListenerWrapper, ArrayList arrayList) {
        this.oOOOooo = splitListenerWrapper;
        // The list reference is stored as given, so the caller's later changes are seen when run
        // executes.
        this.OOOOooo = arrayList;
    }

    @Override
    public final void run() {
        ExtensionEmbeddingBackend.SplitListenerWrapper.ooooooo(this.oOOOooo, this.OOOOooo);
    }
}

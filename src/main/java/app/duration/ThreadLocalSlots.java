/*
 * Class loading creates four ThreadLocal instances in a local array. DEFAULT_INDEX is the slot
 * index 0.
 */
package app.duration;

public final class ThreadLocalSlots {

    static {
        ThreadLocal[] slots = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            slots[i] = new ThreadLocal();
        }
    }

    public static final int DEFAULT_INDEX = 0;

}

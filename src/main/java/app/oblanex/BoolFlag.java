/*
 * Mutable holder for one boolean, used as an element of PackFile's flag list.
 */
package app.oblanex;

public final class BoolFlag {
    public boolean enabled;

    public BoolFlag(boolean enabled) {
        this.enabled = enabled;
    }
}

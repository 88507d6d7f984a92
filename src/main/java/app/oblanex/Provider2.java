/*
 * Generic supplier interface: get returns a value of type T.
 */
package app.oblanex;

public interface Provider2<T> {
    T get();
}

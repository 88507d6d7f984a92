/*
 * Functional interface that maps one int value to another through transform.
 */
package app.oblanex;

public interface IntMapper {
    int transform(int i);
}

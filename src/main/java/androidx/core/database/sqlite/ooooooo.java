/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.core.database.sqlite;

public final class ooooooo {
}

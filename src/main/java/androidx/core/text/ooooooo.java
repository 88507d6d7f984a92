/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package androidx.core.text;

public final class ooooooo {
}

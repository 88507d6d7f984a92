/*
 * Declares an empty final class with no members in its body.
 */
package ui.badge;

public final class BadgeConstants {}

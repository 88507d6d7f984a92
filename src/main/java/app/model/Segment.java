package app.model;

/**
 * One element of Track.segments. No code of the project reads a member of it.
 */
public final class Segment {
}

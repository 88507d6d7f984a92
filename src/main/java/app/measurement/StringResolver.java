/*
 * Maps a container and repository string pair to one string.
 */
package app.measurement;

public interface StringResolver {
    String resolve(String container, String repository);
}

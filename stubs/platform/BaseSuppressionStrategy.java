// Stand-in for the base exception-suppression strategy (package `platform`, not published): the fallback for
// platforms without Throwable.addSuppressed, where a suppressed exception cannot be recorded.
package platform;

public class BaseSuppressionStrategy {
    public void addSuppressed(Throwable cause, Throwable exception) {
    }
}

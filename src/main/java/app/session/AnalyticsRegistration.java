package app.session;

/**
 * What SessionHost.createSession hands back for a registered origin; callers only test it for null.
 */
public interface AnalyticsRegistration {
}

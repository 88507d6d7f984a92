/*
 * Base for container-owned components: each construction increments the container's
 * componentCount, and a one-shot initialized flag guards access through checkInitialized.
 */
package app.measurement;

public abstract class MeasurementComponent extends BaseComponent {
    public boolean initialized;

    public MeasurementComponent(AppContainer appContainer) {
        super(appContainer);
        this.container.componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Container setup runs and the flag is set only when shouldInitialize returns false; a
        // second call after that throws.
        if (!shouldInitialize()) {
            this.container.initializeContainer();
            this.initialized = true;
        }
    }

    public abstract boolean shouldInitialize();
}

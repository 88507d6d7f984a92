package app.measurement;

/**
 * Only isEnabled is overridden, so all other behaviour comes from BaseMeasurementComponent.
 */
public final class NoOpMeasurementComponent extends BaseMeasurementComponent {

    public NoOpMeasurementComponent(AppContainer appContainer) {
        super(appContainer);
    }

    /**
     * {@inheritDoc}
     *
     * @return always {@code false} for the no-op implementation
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }
}

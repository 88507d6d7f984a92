/*
 * Sends one conditional user property request to the bound measurement service when run. If the
 * connector has no bound service, the data is dropped and an error is logged. Otherwise the
 * request, plus the ad response unless dropPayload is set, goes to dispatch, and onDispatched
 * follows.
 */
package app.measurement;

import common.connection.Preconditions;

public final class ConditionalPropertyTask implements Runnable {

    public final EventRequest request;
    public final boolean dropPayload;
    public final AdResponseParcel adResponse;
    public final ServiceConnector service;

    public ConditionalPropertyTask(ServiceConnector service, EventRequest request, boolean dropPayload, AdResponseParcel adResponse) {
        this.service = service;
        this.request = request;
        this.dropPayload = dropPayload;
        this.adResponse = adResponse;
    }

    @Override
    public final void run() {
   
        ServiceConnector service = this.service;
        // The bound service is read once into a local, so the null check and the dispatch use the
        // same reference.
        MeasurementService k = service.boundService;
        if (k == null) {
            AppLogger logger = service.container.logger;
            AppContainer.requireInitialized(logger);
            logger.error.log("Discarding data. Failed to send conditional user property to service");
        } else {
            EventRequest request = this.request;
            Preconditions.checkNotNull(request);
            service.dispatch(k, dropPayload ? null : adResponse, request);
            service.onDispatched();
        }
    }
}

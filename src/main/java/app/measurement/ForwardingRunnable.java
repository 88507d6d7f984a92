/*
 * Each run calls runPending on the owner's controller, on whatever thread executes it.
 */
package app.measurement;

public final class ForwardingRunnable implements Runnable {

    public final ClientConfig owner;
    
    public ForwardingRunnable(ClientConfig owner, boolean dataCollectionDefaultEnabled) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.controller.runPending();
    }
}

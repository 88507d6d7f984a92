/*
 * A Runnable that applies one user attribute for a request on the manager's worker thread: a null
 * value removes the property, and any other value sets it.
 */
package app.measurement;

public final class ResultDispatchTask implements Runnable {
   public final MeasurementServiceImpl owner;
   public final UserAttributeParcel event;
   public final EventRequest listener;

   public ResultDispatchTask(MeasurementServiceImpl owner, UserAttributeParcel event, EventRequest listener) {
      this.owner = owner;
      this.event = event;
      this.listener = listener;
   }

   @Override
   public final void run() {
      MeasurementServiceImpl service = this.owner;
      // The thread check runs before either mutation of the manager.
      service.manager.checkOnWorkerThread();
      UserAttributeParcel attribute = this.event;
      // getValue is null only when the long, double and string slots are all null, so an attribute
      // that carries no value deletes the stored property.
      if (attribute.getValue() == null) {
         service.manager.removeUserProperty(attribute, this.listener);
      } else {
         service.manager.setUserProperty(attribute, this.listener);
      }

   }
}

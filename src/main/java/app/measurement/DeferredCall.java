/*
 * Captures the arguments of a user-property update so that applyUserProperty can be run later, for
 * example when posted to another thread.
 */
package app.measurement;

public final class DeferredCall implements Runnable {
   public final AppMeasurementCore owner;
   public final String tag;
   public final String name;
   public final Object payload;
   public final long l;

   public DeferredCall(AppMeasurementCore owner, String tag, String name, Object payload, long l) {
      this.owner = owner;
      this.tag = tag;
      this.name = name;
      this.payload = payload;
      this.l = l;
   }

   @Override
   public final void run() {
      AppMeasurementCore core = this.owner;
      String tagValue = this.tag;
      String nameValue = this.name;
      Object value = this.payload;
      long time = this.l;
      // applyUserProperty takes the long first, then the payload, tag and name, which is not the
      // order the constructor uses.
      core.applyUserProperty(time, value, tagValue, nameValue);
   }
}

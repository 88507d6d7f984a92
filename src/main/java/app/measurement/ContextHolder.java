/*
 * Passes the processor's appMeasurement up to NetworkRequestBase and keeps the processor itself in
 * holder.
 */
package app.measurement;

public class ContextHolder extends NetworkRequestBase {
   public final BundleProcessor holder;

   public ContextHolder(BundleProcessor processor) {
      super(processor.appMeasurement);
      this.holder = processor;
   }
}

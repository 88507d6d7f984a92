/*
 * Bundles several small callbacks on one stateless class: a null-tolerant string comparison, a
 * value read narrowed to int, a factory that returns a new empty ConcurrentHashMap on each call,
 * and a components hook that forwards the dependency container to AnalyticsConnectorRegistrar.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.fb;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.AnalyticsProxy;
import components.DependencyContainer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import provider.InstanceFactory;

public final class ComponentRegistrar2 implements InstanceFactory, AnalyticsProxy, ValueSource {
   /**
    * The class has no instance fields, so both shared instances behave the same way.
    */
   public static final ComponentRegistrar2 INSTANCE = new ComponentRegistrar2();
   public static final ComponentRegistrar2 INSTANCE_2 = new ComponentRegistrar2();

   /**
    * The identity check runs first, so two nulls compare equal; a null value against a non-null
    * object gives false, e.g. (null, "x") is false, while ("x", "x") reaches String.equals and is
    * true.
    */
   public static boolean equalsNullable(String value, Object other) {
      boolean equal;
      if (value == other) {
         equal = true;
      } else if (value != null) {
         equal = value.equals(other);
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final Object getValue() {
      List flags = FlagRegistry.flags;
      return (int)fb.OOOOooo.zza().zzb();
   }

   @Override
   public final Object create() {
      return new ConcurrentHashMap();
   }

   @Override
   public final Object getComponents(DependencyContainer container) {
      return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
   }
}

/*
 * Client-side Binder proxy for the measurement service interface: each method writes its arguments
 * into a Parcel obtained from OOOOooo and sends it with a fixed transaction code. Methods that
 * return nothing hand the parcel to oOooOOO. Methods with a result use OOOoOoo, read the returned
 * Parcel, and then recycle it. The order of writes in each parcel and each code must match what
 * the remote side reads, so neither can change on one side alone.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.i0_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends g0_2 implements IMeasurementService {
   /**
    * The descriptor string is passed with the binder to the base class and names the remote
    * interface.
    */
   public MeasurementServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
   }

   @Override
   public final void endSession(EventRequest request) {
      Parcel data = this.OOOOooo();
      i0_2.oOooooo(data, request);
      this.oOooOOO(data, 6);
   }

   @Override
   public final byte[] fetchTrustedBytes(IncomingEvent event, String appId) {
      Parcel data = this.OOOOooo();
      i0_2.oOooooo(data, event);
      data.writeString(appId);
      // The returned parcel replaces data, and the byte array is copied out before recycle because
      // a recycled Parcel must not be read.
      data = this.OOOoOoo(data, 9);
      byte[] bytes = data.createByteArray();
      data.recycle();
      return bytes;
   }

   @Override
   public final String getAppInstanceId(EventRequest request) {
      Parcel data = this.OOOOooo();
      i0_2.oOooooo(data, request);
      data = this.OOOoOoo(data, 11);
      String result = data.readString();
      data.recycle();
      return result;
   }

   @Override
   public final List getConditionalUserProperties(String appId, String origin, String key) {
      Parcel data = this.OOOOooo();
      data.writeString((String)null);
      data.writeString(origin);
      data.writeString(key);
      data = this.OOOoOoo(data, 17);
      // The list is built from the reply before it is recycled, and each entry is rebuilt through
      // AdResponseParcel.CREATOR, so the remote side must write entries of that type.
      ArrayList list = data.createTypedArrayList(AdResponseParcel.CREATOR);
      data.recycle();
      return list;
   }

   @Override
   public final List getUserProperties(String origin, String key, EventRequest request) {
      Parcel data = this.OOOOooo();
      data.writeString(origin);
      data.writeString(key);
      i0_2.oOooooo(data, request);
      // The origin and key strings are written ahead of the request, and the remote side reads
      // them in that same order.
      Parcel reply = this.OOOoOoo(data, 16);
      ArrayList list = reply.createTypedArrayList(AdResponseParcel.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final List getUserPropertiesFiltered(String origin, String key, boolean includeInternal, EventRequest request) {
      Parcel data = this.OOOOooo();
      data.writeString(origin);
      data.writeString(key);
      ClassLoader classLoader = i0_2.ooooooo;
      // A boolean goes over the wire as an int, 1 for true and 0 for false, e.g.
      // includeInternal=false writes 0.
      data.writeInt(includeInternal ? 1 : 0);
      i0_2.oOooooo(data, request);
      Parcel reply = this.OOOoOoo(data, 14);
      // Unlike getUserProperties, entries here are rebuilt as UserAttributeParcel.
      ArrayList list = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
      reply.recycle();
      return list;
   }

   @Override
   public final void logEventBatch(UserAttributeParcel attribute, EventRequest request) {
      Parcel data = this.OOOOooo();
      // Two objects share one parcel, attribute first and request second; swapping them would make
      // the receiver read each one as the other.
      i0_2.oOooooo(data, attribute);
      i0_2.oOooooo(data, request);
      this.oOooOOO(data, 2);
   }

   @Override
   public final void pushEvent(AdResponseParcel response, EventRequest request) {
      Parcel data = this.OOOOooo();
      i0_2.oOooooo(data, response);
      i0_2.oOooooo(data, request);
      this.oOooOOO(data, 12);
   }

   @Override
   public final List queryUserProperties(String appId, String origin, String key, boolean includeInternal) {
      Parcel data = this.OOOOooo();
      data.writeString((String)null);
      data.writeString(origin);
      data.writeString(key);
      ClassLoader classLoader = i0_2.ooooooo;
      data.writeInt(includeInternal ? 1 : 0);
      // The reply parcel replaces data and is read fully into the list before recycle.
      data = this.OOOoOoo(data, 15);
      ArrayList list = data.createTypedArrayList(UserAttributeParcel.CREATOR);
      data.recycle();
      return list;
   }

   @Override
   public final void resetSessionToken(EventRequest request) {
      Parcel data = this.OOOOooo();
      i0_2.oOooooo(data, request);
      this.oOooOOO(data, 20);
   }

   @Override
   public final void setConditionalProperty(long timestamp, String name, String origin, String appId) {
      Parcel data = this.OOOOooo();
      // The long goes first, then the three strings in order; reordering them would shift every
      // value the receiver reads.
      data.writeLong(timestamp);
      data.writeString(name);
      data.writeString(origin);
      data.writeString(appId);
      this.oOooOOO(data, 10);
   }

   @Override
   public final void setDefaultEventParams(Bundle params, EventRequest request) {
      Parcel data = this.OOOOooo();
      // The Bundle is written before the request, matching the order of the method's parameters.
      i0_2.oOooooo(data, params);
      i0_2.oOooooo(data, request);
      this.oOooOOO(data, 19);
   }

   @Override
   public final void startSession(EventRequest request) {
      Parcel data = this.OOOOooo();
      i0_2.oOooooo(data, request);
      this.oOooOOO(data, 18);
   }

   @Override
   public final void storeTrustedBytes(IncomingEvent event, EventRequest request) {
      Parcel data = this.OOOOooo();
      i0_2.oOooooo(data, event);
      i0_2.oOooooo(data, request);
      this.oOooOOO(data, 1);
   }

   @Override
   public final void clearUserData(EventRequest request) {
      Parcel data = this.OOOOooo();
      i0_2.oOooooo(data, request);
      this.oOooOOO(data, 4);
   }
}

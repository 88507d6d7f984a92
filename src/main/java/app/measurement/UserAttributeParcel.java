/*
 * Holds one named user attribute with an origin, a timestamp and long, double and string value
 * slots, and writes itself to a Parcel through UserPropertyCreator. The value-based constructor
 * fills one slot according to the value's runtime type, while the field-wise constructor takes the
 * slots as given. getValue returns the first slot that is set, checking long, then double, then
 * string.
 */
package app.measurement;

import common.connection.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import parcel.ParcelableBase;

public final class UserAttributeParcel extends ParcelableBase {
   public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserPropertyCreator();
   public final String name;
   public final String origin;
   @Nullable
   public final String stringValue;
   @Nullable
   public final Double doubleValue;
   @Nullable
   public final Long longValue;
   /**
    * The value-based constructors always store 2 here, while the field-wise constructor stores
    * whatever it is given.
    */
   public final int type;
   public final long timestamp;

   public UserAttributeParcel(int type, String name, long timestamp, @Nullable Long longValue, Float floatValue, @Nullable String stringValue, String origin, @Nullable Double doubleValue) {
      this.type = type;
      this.name = name;
      this.timestamp = timestamp;
      this.longValue = longValue;
      // For type 1 the float argument replaces doubleValue, widened to double or null, e.g. 1.5f
      // becomes 1.5 even if a double was passed; for other types floatValue is ignored.
      if (type == 1) {
         if (floatValue != null) {
            doubleValue = Double.valueOf(floatValue.doubleValue());
         } else {
            doubleValue = null;
         }
      }

      this.doubleValue = doubleValue;
      this.stringValue = stringValue;
      this.origin = origin;
   }

   public UserAttributeParcel(long timestamp, @Nullable Object value, String name, String origin) {
      Preconditions.checkNotEmpty(name);
      this.type = 2;
      this.name = name;
      this.timestamp = timestamp;
      this.origin = origin;
      // A null value leaves all three slots null, so getValue later returns null.
      if (value == null) {
         this.longValue = null;
         this.doubleValue = null;
         this.stringValue = null;
      } else if (value instanceof Long) {
         this.longValue = (Long)value;
         this.doubleValue = null;
         this.stringValue = null;
      } else if (value instanceof String) {
         this.longValue = null;
         this.doubleValue = null;
         this.stringValue = (String)value;
      } else if (value instanceof Double) {
         this.longValue = null;
         this.doubleValue = (Double)value;
         this.stringValue = null;
      } else {
         throw new IllegalArgumentException("User attribute given of un-supported type");
      }
   }

   @Nullable
   public final Object getValue() {
      // When several slots are set, long wins over double and double over string.
      Long longValue = this.longValue;
      if (longValue != null) {
         return longValue;
      } else {
         Double doubleValue = this.doubleValue;
         if (doubleValue != null) {
            return doubleValue;
         } else {
            String stringValue = this.stringValue;
            return stringValue != null ? stringValue : null;
         }
      }
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The flags argument is not passed on, so serialization depends only on UserPropertyCreator.
      UserPropertyCreator.writeToParcel(this, parcel);
   }

   /**
    * Copies timestamp, value, name and origin through the value-based constructor, so the same
    * type checks and non-empty name check apply.
    */
   public UserAttributeParcel(EventParams params) {
      this(params.timestamp, params.value, params.name, params.origin);
   }
}

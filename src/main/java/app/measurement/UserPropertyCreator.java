/*
 * Reads and writes UserAttributeParcel in the SafeParcelReader field format, where each field
 * starts with a header int carrying its id. createFromParcel walks the headers up to the object's
 * end position, fills locals by id, skips unknown ids and then builds the parcel. writeToParcel
 * writes type, name, timestamp, the string value and origin through ParcelWriter. It writes the
 * long and double values with raw header ints, and only when they are non-null.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.ParcelWriter;

public final class UserPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop. Fields missing from the parcel keep these defaults: null for the
        // objects and zero for the int and the timestamp.
        int end = SafeParcelReader.oOOOooo(parcel);
        String str = null;
        Double double_ = null;
        Float float_ = null;
        Long long_ = null;
        String str2 = null;
        String str3 = null;

        int width = 0;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; the full header
            // is still passed to the reader calls.
            switch ((char) header) {
                case 1:
                    width = SafeParcelReader.oOoOooo(parcel, header);
                    break;
                case 2:
                    str3 = SafeParcelReader.OOooooo(parcel, header);
                    break;
                case 3:
                    timestamp = SafeParcelReader.OOoOooo(parcel, header);
                    break;
                case 4:
                    int size = SafeParcelReader.ooOOooo(parcel, header);
                    // A zero size marks an absent value and yields null. Otherwise OOOOooo is
                    // given the size and the width of the value about to be read: 8 for long and
                    // double, 4 for float.
                    if (size == 0) {
                        long_ = null;
                        break;
                    } else {
                        SafeParcelReader.OOOOooo(parcel, size, 8);
                        long_ = Long.valueOf(parcel.readLong());
                        break;
                    }
                case 5:
                    int size2 = SafeParcelReader.ooOOooo(parcel, header);
                    if (size2 == 0) {
                        float_ = null;
                        break;
                    } else {
                        SafeParcelReader.OOOOooo(parcel, size2, 4);
                        float_ = Float.valueOf(parcel.readFloat());
                        break;
                    }
                case 6:
                    str2 = SafeParcelReader.OOooooo(parcel, header);
                    break;
                case 7:
                    str = SafeParcelReader.OOooooo(parcel, header);
                    break;
                case 8:
                    int size3 = SafeParcelReader.ooOOooo(parcel, header);
                    if (size3 == 0) {
                        double_ = null;
                        break;
                    } else {
                        SafeParcelReader.OOOOooo(parcel, size3, 8);
                        double_ = Double.valueOf(parcel.readDouble());
                        break;
                    }
                default:
                    // Unknown ids are skipped through the reader instead of failing, so fields
                    // this creator doesn't know are tolerated.
                    SafeParcelReader.OoOOooo(parcel, header);
                    break;
            }
        }
        // Called with end after the loop, once every field header before it has been consumed.
        SafeParcelReader.OOOoooo(parcel, end);
        // The constructor arguments follow field ids 1 through 8 in order.
        return new UserAttributeParcel(width, str3, timestamp, long_, float_, str2, str, double_);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserAttributeParcel[size];
    }

    public static void writeToParcel(UserAttributeParcel parcel, Parcel out) {
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeInt(out, 1, parcel.type);
        ParcelWriter.writeString(out, 2, parcel.name);
        ParcelWriter.writeLong(out, 3, parcel.timestamp);
        Long value = parcel.longValue;
        // A null Long writes nothing at all, which the reader turns back into null; the same holds
        // for doubleValue below.
        if (value != null) {
            out.writeInt(524292);
            out.writeLong(value);
        }
        ParcelWriter.writeString(out, 6, parcel.stringValue);
        ParcelWriter.writeString(out, 7, parcel.origin);
        Double doubleValue = parcel.doubleValue;
        if (doubleValue != null) {
            out.writeInt(524296);
            out.writeDouble(doubleValue);
        }
        ParcelWriter.finishObjectHeader(out, start);
    }
}

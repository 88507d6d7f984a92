/*
 * Rebuilds an AdResponseParcel from a parcel written by AdResponseParcel.writeToParcel. It reads
 * field headers in a loop up to the end position that SafeParcelReader.oOOOooo returns. Each
 * header is routed by field id to a typed read into a local, and the object is then built from
 * those locals. Fields absent from the parcel keep their defaults of null, false or 0.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.oOOOooo(parcel);
        String adUnitId = null;
        String requestId = null;
        UserAttributeParcel adSize = null;
        String contentUrl = null;
        EventParcel primaryAd = null;
        EventParcel secondaryAd = null;
        EventParcel tertiaryAd = null;
        boolean isTest = false;
        long ttlMillis = 0L;
        long expireMillis = 0L;
        long loadTimeMillis = 0L;

        // Each pass reads one header, and the matching branch consumes that field's data, so the
        // position moves forward until it reaches end.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Ids 2 to 12 match
            // the ids writeToParcel uses, so an id changed on only one side lands in default and
            // that field stays at its default.
            switch ((char) header) {
                case 2:
                    adUnitId = SafeParcelReader.OOooooo(parcel, header);
                    break;
                case 3:
                    requestId = SafeParcelReader.OOooooo(parcel, header);
                    break;
                case 4:
                    adSize = SafeParcelReader.oOooooo(parcel, header, UserAttributeParcel.CREATOR);
                    break;
                case 5:
                    loadTimeMillis = SafeParcelReader.OOoOooo(parcel, header);
                    break;
                case 6:
                    isTest = SafeParcelReader.oooOooo(parcel, header);
                    break;
                case 7:
                    contentUrl = SafeParcelReader.OOooooo(parcel, header);
                    break;
                case 8:
                    primaryAd = SafeParcelReader.oOooooo(parcel, header, EventParcel.CREATOR);
                    break;
                case 9:
                    expireMillis = SafeParcelReader.OOoOooo(parcel, header);
                    break;
                case 10:
                    secondaryAd = SafeParcelReader.oOooooo(parcel, header, EventParcel.CREATOR);
                    break;
                case 11:
                    ttlMillis = SafeParcelReader.OOoOooo(parcel, header);
                    break;
                case 12:
                    tertiaryAd = SafeParcelReader.oOooooo(parcel, header, EventParcel.CREATOR);
                    break;
                // Ids without a case are handed to SafeParcelReader.OoOOooo with their header
                // instead of being stored.
                default:
                    SafeParcelReader.OoOOooo(parcel, header);
            }
        }

        SafeParcelReader.OOOoooo(parcel, end);
        // The constructor takes its arguments in its own order, not in id order: loadTimeMillis
        // (id 5) is fourth and isTest (id 6) is fifth, after adSize (id 4).
        return new AdResponseParcel(adUnitId, requestId, adSize, loadTimeMillis, isTest, contentUrl, primaryAd, expireMillis, secondaryAd, ttlMillis, tertiaryAd);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed AdResponseParcel array, not an Object array, so the arrays built through
        // this creator hold the right element type.
        return new AdResponseParcel[size];
    }
}

/*
 * Carries one ad response's values and writes them to a parcel in SafeParcelable form;
 * AdResponseCreator, exposed as CREATOR, reads them back. Both constructors set every field.
 * primaryAd, ttlMillis and tertiaryAd are final, while the other fields stay public and can be
 * changed after construction.
 */
package app.measurement;

import common.connection.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import parcel.ParcelableBase;
import parcel.ParcelWriter;

public final class AdResponseParcel extends ParcelableBase {
   public static final Parcelable.Creator<AdResponseParcel> CREATOR = new AdResponseCreator();
   @Nullable
   public String adUnitId;
   public String requestId;
   public UserAttributeParcel adSize;
   public long loadTimeMillis;
   public boolean isTest;
   @Nullable
   public String contentUrl;
   @Nullable
   public final EventParcel primaryAd;
   public long expireMillis;
   @Nullable
   public EventParcel secondaryAd;
   public final long ttlMillis;
   @Nullable
   public final EventParcel tertiaryAd;

   /**
    * Copies the other parcel field by field. Strings and nested parcels are shared by reference,
    * not duplicated, so a change made through one object's adSize shows in the other.
    */
   public AdResponseParcel(AdResponseParcel other) {
      Preconditions.checkNotNull(other);
      this.adUnitId = other.adUnitId;
      this.requestId = other.requestId;
      this.adSize = other.adSize;
      this.loadTimeMillis = other.loadTimeMillis;
      this.isTest = other.isTest;
      this.contentUrl = other.contentUrl;
      this.primaryAd = other.primaryAd;
      this.expireMillis = other.expireMillis;
      this.secondaryAd = other.secondaryAd;
      this.ttlMillis = other.ttlMillis;
      this.tertiaryAd = other.tertiaryAd;
   }

   public AdResponseParcel(@Nullable String adUnitId, String requestId, UserAttributeParcel adSize, long loadTimeMillis,
         boolean isTest, @Nullable String contentUrl, @Nullable EventParcel primaryAd, long expireMillis,
         @Nullable EventParcel secondaryAd, long ttlMillis, @Nullable EventParcel tertiaryAd) {
      this.adUnitId = adUnitId;
      this.requestId = requestId;
      this.adSize = adSize;
      this.loadTimeMillis = loadTimeMillis;
      this.isTest = isTest;
      this.contentUrl = contentUrl;
      this.primaryAd = primaryAd;
      this.expireMillis = expireMillis;
      this.secondaryAd = secondaryAd;
      this.ttlMillis = ttlMillis;
      this.tertiaryAd = tertiaryAd;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The position returned by beginHeader has to be passed to finishHeader after the last
      // field, so every field write must sit between these two calls.
      int headerStart = ParcelWriter.beginHeader(parcel, 20293);
      // Each field goes under a fixed id that AdResponseCreator switches on. Renumbering a field
      // here without changing the matching case there leaves that field at its default when read
      // back.
      ParcelWriter.writeString(parcel, 2, this.adUnitId);
      ParcelWriter.writeString(parcel, 3, this.requestId);
      // The caller's flags are forwarded to every nested parcelable write.
      ParcelWriter.writeParcelable(parcel, 4, this.adSize, flags);
      ParcelWriter.writeLong(parcel, 5, this.loadTimeMillis);
      ParcelWriter.writeBoolean(parcel, 6, this.isTest);
      ParcelWriter.writeString(parcel, 7, this.contentUrl);
      ParcelWriter.writeParcelable(parcel, 8, this.primaryAd, flags);
      ParcelWriter.writeLong(parcel, 9, this.expireMillis);
      ParcelWriter.writeParcelable(parcel, 10, this.secondaryAd, flags);
      ParcelWriter.writeLong(parcel, 11, this.ttlMillis);
      ParcelWriter.writeParcelable(parcel, 12, this.tertiaryAd, flags);
      ParcelWriter.finishHeader(parcel, headerStart);
   }
}

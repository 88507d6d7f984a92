/*
 * Captures the device's UTC offset in minutes and a lower-cased language and country code during
 * initialize. Its getters check initialization before returning these values, while getCachedValue
 * instead requires the worker thread.
 */
package app.measurement;

import android.accounts.AccountManager;

import androidx.annotation.WorkerThread;
import androidx.appcompat.app.f_2;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeZoneInfo extends BaseComponent {
   public AccountManager accountManager;
   public long cachedValue;
   public Boolean daylightSaving;
   public String localeCode;
   public long offsetMinutes;

   public TimeZoneInfo(AppContainer container) {
      super(container);
   }

   @WorkerThread
   public final long getCachedValue() {
      this.checkOnWorkerThread();
      return this.cachedValue;
   }

   public final long getOffsetMinutes() {
      this.checkInitialized();
      return this.offsetMinutes;
   }

   public final String getLocaleCode() {
      this.checkInitialized();
      return this.localeCode;
   }

   @Override
   public final boolean initialize() {
      Calendar calendar = Calendar.getInstance();
      TimeUnit unit = TimeUnit.MINUTES;
      // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET in milliseconds, and their sum is
      // the current total offset, e.g. 3,600,000 + 3,600,000 = 7,200,000 ms, which converts to 120
      // minutes.
      int zoneOffset = calendar.get(15);
      int dstOffset = calendar.get(16);
      long offset = unit.convert((long)(zoneOffset + dstOffset), TimeUnit.MILLISECONDS);
      this.offsetMinutes = offset;
      Locale locale = Locale.getDefault();
      String language = locale.getLanguage();
      Locale english = Locale.ENGLISH;
      // Lower-casing with Locale.ENGLISH keeps the result independent of the default locale, e.g.
      // en_US gives "en" and "us", which are passed with "-" to the f_2 helper.
      String languageCode = language.toLowerCase(english);
      String countryCode = locale.getCountry().toLowerCase(english);
      this.localeCode = f_2.Ooooooo(languageCode, "-", countryCode);
      return false;
   }
}

/*
 * Applies a captured consent update to the measurement core in a fixed order. It applies the
 * settings, updates the timestamp, logs the consent event and calls sb.Ooooooo. Only when
 * FALLBACK_ENABLED is on does it then apply the fallback settings. Every input is captured at
 * construction.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.sb;

public final class DelayedEventTask implements Runnable {
    public final ConsentSettings consent;
    public final boolean flag;
    public final int ivar;
    public final long llvar;
    public final AppMeasurementCore owner;
    public final long timestamp;
    public final ConsentSettings fallback;

    public DelayedEventTask(AppMeasurementCore me, ConsentSettings sttngs, long tmstmp, int ivrrbl, long longStamp, boolean flg, ConsentSettings fbck) {
        this.owner = me;
        this.consent = sttngs;
        this.timestamp = tmstmp;
        this.ivar = ivrrbl;
        this.llvar = longStamp;
        this.flag = flg;
        this.fallback = fbck;
    }

    @Override
    public final void run() {
        AppMeasurementCore mc = this.owner;
        ConsentSettings cs = this.consent;
        mc.applyConsent(cs);
        mc.updateTimestamp(false, this.timestamp);
        AppMeasurementCore.logConsentEvent(this.owner, this.consent, this.ivar, this.llvar, true, this.flag);
        sb.Ooooooo();
        if (mc.config.flags.isEnabled(null, Flags.FALLBACK_ENABLED)) {
            AppMeasurementCore.applyFallback(mc, cs, this.fallback);
        }
    }
}

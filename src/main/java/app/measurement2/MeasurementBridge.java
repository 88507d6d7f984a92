package app.measurement2;

import app.measurement.MeasurementListener;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.i2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.x1_2;

import java.util.List;
import java.util.Map;

/**
 * Every method forwards to service. Writes wrap their arguments in a task passed to Ooooooo. Reads
 * either call service directly or hand a p0_2 to a task and then read it.
 */
public final class MeasurementBridge implements MeasurementListener {
    public final i2 service;

    public MeasurementBridge(i2 service) {
        this.service = service;
    }

    @Override
    public final List getList(@Nullable String str, @Nullable String str2) {
        return this.service.OoOoooo(str, str2);
    }

    @Override
    public final Map getMap(@Nullable String str, @Nullable String str2, boolean z) {
        return this.service.oOOoooo(str, str2, z);
    }

    @Override
    public final void logEvent(Bundle bundle, String str, String str2) {
        i2 measurementService = this.service;
        // getClass() throws NullPointerException when service is null, so nothing is queued in
        // that case.
        measurementService.getClass();
        // The bundle moves from first to last in the argument order here.
        measurementService.Ooooooo(new x1_2(measurementService, str, str2, bundle));
    }

    @Override
    public final void setDefaultParams(Bundle bundle) {
        i2 measurementService = this.service;
        measurementService.getClass();
        measurementService.Ooooooo(new e1_2(measurementService, bundle));
    }

    @Override
    public final int getIntValue(String str) {
        return this.service.oOooooo(str);
    }

    @Override
    public final long getLongValue() {
        return this.service.OOooooo();
    }

    @Override
    @Nullable
    public final String getAppInstanceId() {
        i2 measurementService = this.service;
        measurementService.getClass();
        // A new p0_2 is made on every call, so concurrent getters never share one.
        p0_2 blockingResult = new p0_2();
        measurementService.Ooooooo(new n1_2(measurementService, blockingResult));
        // This getter passes 50L; the other three pass 500L, so keep them distinct when editing.
        return blockingResult.oOooOOO(50L);
    }

    @Override
    public final void logEventWithOrigin(@Nullable Bundle bundle, String str, @Nullable String str2) {
        i2 measurementService = this.service;
        measurementService.getClass();
        // Unlike logEvent, bundle and str2 may be null here and are forwarded unchanged.
        measurementService.Ooooooo(new f1_2(measurementService, str, str2, bundle));
    }

    @Override
    public final void setUserId(String str) {
        i2 measurementService = this.service;
        measurementService.getClass();
        measurementService.Ooooooo(new k1_2(measurementService, str));
    }

    @Override
    public final void setTimeout(String str) {
        i2 measurementService = this.service;
        measurementService.getClass();
        measurementService.Ooooooo(new l1_2(measurementService, str));
    }

    @Override
    @Nullable
    public final String getGmpAppId() {
        i2 measurementService = this.service;
        measurementService.getClass();
        p0_2 blockingResult = new p0_2();
        measurementService.Ooooooo(new q1_2(measurementService, blockingResult));
        return blockingResult.oOooOOO(500L);
    }

    @Override
    @Nullable
    public final String getScreenName() {
        i2 measurementService = this.service;
        measurementService.getClass();
        p0_2 blockingResult = new p0_2();
        measurementService.Ooooooo(new p1_2(measurementService, blockingResult));
        return blockingResult.oOooOOO(500L);
    }

    @Override
    @Nullable
    public final String getScreenClass() {
        i2 measurementService = this.service;
        measurementService.getClass();
        p0_2 blockingResult = new p0_2();
        measurementService.Ooooooo(new m1_2(measurementService, blockingResult));
        return blockingResult.oOooOOO(500L);
    }
}

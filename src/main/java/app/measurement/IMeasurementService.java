/*
 * Binder-style IInterface through which callers reach the measurement service; most calls carry an
 * AppConfig identifying the calling app, and several queries take nullable origin and name
 * filters.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import androidx.annotation.Nullable;

import java.util.List;

public interface IMeasurementService extends IInterface {

    @Nullable
    String getAppInstanceId(AppConfig appConfig);
    void startSession(AppConfig appConfig);
    void endSession(AppConfig appConfig);
    void logEventBatch(UserAttributeParcel userAttribute, AppConfig appConfig);

    @Nullable
    byte[] fetchTrustedBytes(EventParcel eventParcel, String appId);

    void storeTrustedBytes(EventParcel eventParcel, AppConfig appConfig);

    List getUserProperties(@Nullable String origin, @Nullable String name, AppConfig appConfig);

    void clearUserData(AppConfig appConfig);
    void resetSessionToken(AppConfig appConfig);
    void pushEvent(AdResponseParcel adResponseParcel, AppConfig appConfig);

    List queryUserProperties(String appId, @Nullable String origin, @Nullable String name, boolean includeAll);

    List getConditionalUserProperties(String appId, @Nullable String userId, @Nullable String deviceId);
    List getUserPropertiesFiltered(@Nullable String origin, @Nullable String name, boolean includeAll, AppConfig appConfig);
    void setUserProperty(long timestamp, @Nullable String origin, @Nullable String name, String appId);
    void setDefaultEventParams(Bundle bundle, AppConfig appConfig);
}

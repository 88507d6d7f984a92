package com.tellalio.android.sleeptime.algorithm;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * Read-only view of a check-in.
 *
 */
public interface ICheckIn {
    /**
     * Will return {@code true} if this checkin has one or more of the given properties.
     */
    boolean containsProperty(String... propNames);

    String getClientId();

    @Nullable
    <T> List<T> getPropertyAsList(String key);

    @Nullable
    Map<String, Object> getPropertyAsMap(String key);

    /**
     * Returns the raw stored value with no conversion. Returns null both when the key is missing
     * and when null was stored.
     */
    Object getProperty(String key);

    /**
     * Checkins have 'primary' properties whose keys and types are known in advance.
     */
    @NotNull Map<String, Object> getPrimaryValues();

    /**
     * Checkins have 'secondary' properties for all other keys, which can store more complex
     * data like Objects and Maps.
     */
    @NotNull Map<String, Object> getSecondaryValues();

    byte[] getPropertyAsByteArray(String key);

    @Nullable String getPropertyAsString(String key);

    Float getPropertyAsFloat(String key);

    Short getPropertyAsShort(String key);

    Integer getPropertyAsInteger(String key);

    Long getPropertyAsLong(String key);

    Double getPropertyAsDouble(String key);

    Byte getPropertyAsByte(String key);

    Number getPropertyAsNumber(String key);

    Boolean getPropertyAsBoolean(String key);

    Long getCreated();

    /**
     * Never null. CheckIn stores the current time on first read if no timestamp is set.
     */
    long getTimeStamp();

    Float getDistance();

    /**
     * Offset from GMT in hours, which may be fractional, such as 5.5.
     */
    float getTimeZone();

    Float getMet();

    Double getDuration();

    Long getModified();

    double getValue();

    Float getWalkCalories();

    Long getStart();

    String getNote();

    int getVersion();

    Float getBasalCalories();

    Float getWeight();

    Boolean getLive();

    /**
     * @return may be {@code null} if the value was never set.
     */
    String getType();

    String getRemoteId();

    String getId();

    Float getActiveCalories();

    /**
     * @return may be {@code null} if the value was never set.
     */
    String getSubtype();

    String getUserId();

    Integer getSteps();

    Double getActiveDuration();

    Float getCalories();

    Long getEnd();


    /**
     * Returns false when the flag was never set.
     */
    boolean isDeleted();


    boolean isTypeOf(String... types);


    boolean isSubtypeOf(String... subtypes);


    @Nullable
    List<String> getTags();


    @Nullable
    Integer getPrivacy();


    /**
     * Returns a stored value; -1 or 0 can mean it was never computed.
     */
    long countTimestampInDays();

    /**
     * Returns the keys of both the primary and the secondary properties, without duplicates.
     */
    Set<String> propertiesList();

}

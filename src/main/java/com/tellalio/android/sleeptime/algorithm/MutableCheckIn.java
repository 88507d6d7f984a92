/*
 * Extends the read-only check-in interface with writers: one typed setter for each fixed field,
 * plus a setProperty overload for each value type. The overload is picked at compile time from the
 * argument's static type. setProperty(key, 5) boxes to Integer and picks the Integer version,
 * while a bare null argument does not compile because several overloads fit equally well. CheckIn
 * implements all of them, routing most by key and sending every Map to its secondary values.
 */
package com.tellalio.android.sleeptime.algorithm;

import java.util.List;
import java.util.Map;

public interface MutableCheckIn extends ICheckIn {
    void setPrivacy(Integer privacy) ;

    void setProperty(String key, Short value);
    void setProperty(String key, Map<String, Object> stringObjectMap);


    void setTags(List<String> tags);

    void removeProperty(String key);


    void setProperty(String key, Long value);

    void setValue(double value);

    void setProperty(String key, String value);

    void setVersion(int version);

    void setBasalCalories(Float basalCalories);

    void setEnd(Long end);

    void setWeight(Float weight);

    void setDuration(Double duration);

    void setMet(Float met);

    void setActiveDuration(Double activeDuration);

    void setProperty(String key, Float value);

    void setProperty(String key, List<Object> ints);

    void setTimeZone(float offset);

    void setSteps(Integer steps);

    void setWalkCalories(Float walkCalories);

    void setProperty(String key, Integer value);

    void setLive(Boolean live);

    void setCalories(Float calories);

    void setDistance(Float distance);

    void setActiveCalories(Float activeCalories);

    void setNote(String note);

    void setId(String id);

    void setStart(Long start);

    void setProperty(String key, Object object);

    void setCreated(Long created);

    void setProperty(String key, Double value);

    void setProperty(String key, Boolean value);



    @SuppressWarnings("unused")
    void setProperty(String key, Byte value);

    @SuppressWarnings("unused")
    void setModified(Long mModified);


}

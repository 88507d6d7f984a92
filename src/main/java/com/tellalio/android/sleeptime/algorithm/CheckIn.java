/*
 * Holds one check-in record as two key-value maps: keys listed in MAIN_PROPERTIES_TYPES_MAP go to
 * the primary map, and every other key goes to the secondary map. destinationMapForKey makes that
 * choice for the generic setProperty, getProperty, removeProperty and containsProperty calls. The
 * typed getters and setters read and write the primary map directly by fixed key. Numeric getters
 * accept any stored Number and convert it, so a field written as an Integer can be read back as a
 * Long or Float. getTimeStamp and getTimeZone fill in a missing value on first read and store it,
 * so later reads return the same figure.
 */
package com.tellalio.android.sleeptime.algorithm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CheckIn implements MutableCheckIn {
    private static final String LOG_TAG = "CheckIn";
    /**
     * Values for keys in MAIN_PROPERTIES_TYPES_MAP; the typed accessors read and write only this
     * map.
     */
    private final HashMap<String, Object> mPrimaryValues = new HashMap<>(32);
    /**
     * Values for all other keys, plus any Map given to setProperty(String, Map) whatever its key.
     */
    private final HashMap<String, Object> mSecondaryValues = new HashMap<>(32);

    /**
     * Returned as is by countTimestampInDays. The two-argument constructors set it to -1, the
     * no-argument one leaves it at 0, and nothing else in this class writes it.
     */
    private long mCountedTimestampInDays;

    /**
     * Its key set is the routing table: a key listed here goes to the primary map. The class
     * values name each field's expected type, but no setter in this class checks them.
     */
    public static final Map<String, Class<?>> MAIN_PROPERTIES_TYPES_MAP;

    static {
        Map<String, Class<?>> mainPropTypes = new HashMap<>();
        mainPropTypes.put("id", String.class);
        mainPropTypes.put("remoteid", String.class);
        mainPropTypes.put("type", String.class);
        mainPropTypes.put("subtype", String.class);
        mainPropTypes.put("client_id", String.class);
        mainPropTypes.put("user_id", String.class);
        mainPropTypes.put("version", Integer.class);
        mainPropTypes.put("timezone", Float.class);
        mainPropTypes.put("timestamp", Long.class);

        mainPropTypes.put("value", Double.class);

        mainPropTypes.put("created", Long.class);
        mainPropTypes.put("modified", Long.class);
        mainPropTypes.put("start", Long.class);
        mainPropTypes.put("end", Long.class);
        mainPropTypes.put("live", Boolean.class);

        // activity part
        mainPropTypes.put("steps", Integer.class);
        mainPropTypes.put("met", Float.class);
        mainPropTypes.put("duration", Double.class);
        mainPropTypes.put("speed", Float.class);
        mainPropTypes.put("distance", Float.class);

        mainPropTypes.put("weight", Float.class);
        mainPropTypes.put("calories", Float.class);
        mainPropTypes.put("activeDuration", Double.class);
        mainPropTypes.put("activeCalories", Float.class);
        mainPropTypes.put("basalCalories", Float.class);
        mainPropTypes.put("walkCalories", Float.class);

        mainPropTypes.put("note", String.class);

        mainPropTypes.put("deleted", Boolean.class);

        mainPropTypes.put("tags", List.class);

        mainPropTypes.put("privacy", Integer.class);

        // Kept read-only so the routing set cannot change at run time, which would leave values
        // already stored in the map that lookups no longer reach.
        MAIN_PROPERTIES_TYPES_MAP = Collections.unmodifiableMap(mainPropTypes);
    }

    /**
     * Leaves both maps empty, so most typed getters return null, 0 or false until fields are set.
     */
    public CheckIn() {
    }

    // Primary, secondary values constructor
    public CheckIn(@NonNull Map<String, Object> primaryValues,
                   @NonNull Map<String, Object> secondaryValues) {
        mCountedTimestampInDays = -1L;
        // putAll copies entries into the map they arrived in, without routing, so a main key
        // passed in secondaryValues stays there and getProperty, which routes by key, will not see
        // it.
        mPrimaryValues.putAll(primaryValues);
        mSecondaryValues.putAll(secondaryValues);
    }

    public CheckIn(@NonNull String type, @Nullable String subtype) {
        mCountedTimestampInDays = -1L;
        // The @NonNull annotation is not enforced at run time, hence this explicit check; it runs
        // before any field is written.
        if (type == null) {
            throw new NullPointerException("CheckIn must have a type!");
        }
        mPrimaryValues.put("type", type);
        if (subtype != null) {
            mPrimaryValues.put("subtype", subtype);
        }

        // Defaults for a new record: this app's client id, version 1 and not deleted.
        mPrimaryValues.put("client_id", "com.tellalio.android.sleeptime");
        mPrimaryValues.put("version", 1);

        mPrimaryValues.put("deleted", false);


        final Calendar calendar = Calendar.getInstance(Locale.getDefault());

        calendar.getTimeInMillis();

    }

    // Helper functions

    public static final void generateAndFillRemoteIdPropertyIfNeeded(@NonNull CheckIn checkIn) {
        checkIn.getPropertyAsString("remoteid");
    }


    @NonNull
    public final HashMap<String, Object> destinationMapForKey(@NonNull String key) {
        // Example: "steps" is a main key and selects the primary map, while "heartRate" is not and
        // selects the secondary map. The map itself is returned, so callers can write to it
        // directly.
        boolean isMainKey = MAIN_PROPERTIES_TYPES_MAP.containsKey(key);
        HashMap<String, Object> map = isMainKey ? mPrimaryValues : mSecondaryValues;
        return map;
    }

    private boolean containsProperty(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        // containsKey is true even when the stored value is null, so a field set to null, for
        // instance by setCreated(null), still counts as present.
        return map.containsKey(key);
    }

    @Override
    public boolean containsProperty(String... propNames) {
        // Returns true as soon as any one name is present; an empty argument list returns false.
        for (String name: propNames) {
            if (containsProperty(name)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public String getId() {
        return (String) mPrimaryValues.get("id");
    }

    @Override
    public String getRemoteId() {
        return (String) mPrimaryValues.get("remoteid");
    }

    @Override
    public String getType() {
        return (String) mPrimaryValues.get("type");
    }

    @Override
    public long getTimeStamp() {
        // Any Number is accepted, so an Integer 1000 reads as 1000L.
        final Number number = (Number) mPrimaryValues.get("timestamp");
        if (number != null) { return number.longValue(); }

        // A missing timestamp is set to the current time and stored, so the next call, and
        // getTimeZone, use this same instant.
        final Long now = System.currentTimeMillis();
        mPrimaryValues.put("timestamp", now);
        return now;
    }

    @Override
    public String getSubtype() {
        return (String) mPrimaryValues.get("subtype");
    }

    @Override
    public float getTimeZone() {
        final Number number = (Number) mPrimaryValues.get("timezone");
        if (number != null) { return number.floatValue(); }

        // Reading the timestamp first may store one as a side effect, and the offset is taken for
        // that instant, so the daylight-saving offset in force at that moment applies.
        long t = getTimeStamp();
        // Offset from GMT in milliseconds, converted to hours.
        double offsetHours = (float) Calendar.getInstance(Locale.getDefault()).getTimeZone().getOffset(t) / 3.6E06;
        // Example: an offset of 19800000 ms divides to 5.5 hours. The value is stored as a Double
        // while setTimeZone stores a Float; the Number read above accepts both.
        mPrimaryValues.put("timezone", offsetHours);
        return (float) offsetHours;
    }

    @Override
    public double getValue() {
        final Number number = (Number) mPrimaryValues.get("value");
        // A missing value reads as 0, so an absent field and a real zero look the same.
        if (number != null) return number.doubleValue();
        return 0;
    }

    @Override
    public int getVersion() {
        final Number number = (Number) mPrimaryValues.get("version");
        // Returns 0 when no version was stored; the typed constructor stores 1.
        if (number != null) return number.intValue();
        return 0;
    }

    public void setTimestamp(long timeStamp) {
        mPrimaryValues.put("timestamp", timeStamp);
    }

    @Override
    public void setValue(double value) {
        mPrimaryValues.put("value", value);
    }

    @Override
    public void setVersion(int version) {
        mPrimaryValues.put("version", version);
    }

    @Override
    public String getClientId() {
        return (String) mPrimaryValues.get("client_id");
    }

    @Override
    public String getUserId() {
        return (String) mPrimaryValues.get("user_id");
    }

    @Override
    public Long getCreated() {
        // Unlike getValue and getVersion, the boxed numeric getters return null for a missing
        // field instead of a default.
        final Number number = (Number) mPrimaryValues.get("created");
        if (number != null) { return number.longValue(); }
        return null;
    }

    @Override
    public Long getModified() {
        final Number number = (Number) mPrimaryValues.get("modified");
        if (number != null) { return number.longValue(); }
        return null;
    }

    @Override
    public Long getStart() {
        final Number number = (Number) mPrimaryValues.get("start");
        if (number != null) { return number.longValue(); }
        return null;
    }

    @Override
    public Long getEnd() {
        final Number number = (Number) mPrimaryValues.get("end");
        if (number != null) { return number.longValue(); }
        return null;
    }

    @Override
    public Boolean getLive() {
        // Cast directly, so the stored value must be a Boolean or null.
        return (Boolean) mPrimaryValues.get("live");
    }

    @Override
    public Integer getSteps() {
        final Number number = (Number) mPrimaryValues.get("steps");
        if (number != null) { return number.intValue(); }
        return null;
    }

    @Override
    public Float getMet() {
        final Number number = (Number) mPrimaryValues.get("met");
        if (number != null) { return number.floatValue(); }
        return null;
    }

    @Override
    public Double getDuration() {
        final Number number = (Number) mPrimaryValues.get("duration");
        if (number != null) { return number.doubleValue(); }
        return null;
    }


    @Override
    public Float getDistance() {
        final Number number = (Number) mPrimaryValues.get("distance");
        if (number != null) { return number.floatValue(); }
        return null;
    }

    @Override
    public Float getWeight() {
        final Number number = (Number) mPrimaryValues.get("weight");
        if (number != null) { return number.floatValue(); }
        return null;
    }

    @Override
    public Float getCalories() {
        final Number number = (Number) mPrimaryValues.get("calories");
        if (number != null) { return number.floatValue(); }
        return null;
    }

    @Override
    public Double getActiveDuration() {
        Number number = (Number) mPrimaryValues.get("activeDuration");
        if (number != null) {
            return number.doubleValue();
        }
        return null;
    }

    @Override
    public Float getActiveCalories() {
        Number number = (Number) mPrimaryValues.get("activeCalories");
        if (number != null) {
            return number.floatValue();
        }
        return null;
    }

    @Override
    public Float getBasalCalories() {
        Number number = (Number) mPrimaryValues.get("basalCalories");
        if (number != null) {
            return number.floatValue();
        }
        return null;
    }

    @Override
    public Float getWalkCalories() {
        Number number = (Number) mPrimaryValues.get("walkCalories");
        if (number != null) {
            return number.floatValue();
        }
        return null;
    }

    @Override
    public String getNote() {
        return (String) mPrimaryValues.get("note");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public List<String> getTags() {
        // The cast is unchecked: whatever List is stored under tags comes back as List<String>
        // without its elements being checked. After setTags it is a read-only view.
        return (List<String>) mPrimaryValues.get("tags");
    }

    @Override
    public boolean isDeleted() {
        // A missing flag reads as not deleted.
        Boolean val = (Boolean) mPrimaryValues.get("deleted");
        if (val != null) {
            return val;
        }
        return false;
    }

    @Nullable
    @Override public Integer getPrivacy() {
        // Unlike the other numeric getters, this casts straight to Integer, so the value stored
        // under privacy must be an Integer or null.
        return (Integer) mPrimaryValues.get("privacy");
    }

    public void setDeleted(Boolean deleted) {
        // Null is stored as false, so after this call the deleted field is never null.
        boolean val = false;
        if (deleted != null) {
            val = deleted;
        }
        mPrimaryValues.put("deleted", val);
    }

    public void clear() {
        // Removes every field, including type and client_id; mCountedTimestampInDays keeps its
        // value.
        this.mPrimaryValues.clear();
        this.mSecondaryValues.clear();
    }

    @Override
    public void setProperty(String key, String value) {
        // Which overload runs is chosen at compile time from the value's static type. All the
        // overloads except the Map one route by key.
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, Byte value) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, Short value) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, Integer value) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, Long value) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, Float value) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, Double value) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, Boolean value) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, List<Object> value) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, value);
    }

    @Override
    public void setProperty(String key, Map<String, Object> value) {
        // Maps always go to the secondary values.
        mSecondaryValues.put(key, value);
    }

    /**
     * Store an arbitrary object in the check-in under the given key.
     *
     * @param key The field name for the object.
     * @param object A value to insert.
     */
    @Override
    public void setProperty(String key, Object object) {
        final Class<?> classOfAttributeByName = MAIN_PROPERTIES_TYPES_MAP.get(key);
        if (classOfAttributeByName != null) {
            classOfAttributeByName.equals(List.class);
        }
        // The value is stored as given, whatever its type. For example, a String stored under a
        // main key such as steps makes getSteps throw ClassCastException.
        final Map<String, Object> map = destinationMapForKey(key);
        map.put(key, object);
    }

    @Override
    public Set<String> propertiesList() {
        final Set<String> primaryKeys = mPrimaryValues.keySet();
        final Set<String> secondaryKeys = mSecondaryValues.keySet();

        // The result is a new set, so changes to it do not reach the check-in. A key present in
        // both maps, which the map constructor allows, appears only once.
        final int capacity = primaryKeys.size() + secondaryKeys.size();
        final Set<String> loadFactor = new HashSet<>(capacity);

        loadFactor.addAll(primaryKeys);
        loadFactor.addAll(secondaryKeys);

        return loadFactor;
    }

    @Override
    public Object getProperty(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        final Map<String, Object> map = destinationMapForKey(key);
        return map.get(key);
    }

    @Override
    public String getPropertyAsString(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public Byte getPropertyAsByte(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public Short getPropertyAsShort(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public Integer getPropertyAsInteger(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        final Object value = map.get(key);
        if (value == null) {
            return null;
        }
        // Any Number is truncated, so 2.9 gives 2. Other values go through toString, so "42" gives
        // 42, while "abc" or a Boolean throws NumberFormatException.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.parseInt(value.toString());
    }

    @Override
    public Long getPropertyAsLong(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public Float getPropertyAsFloat(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public Double getPropertyAsDouble(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public Number getPropertyAsNumber(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public Boolean getPropertyAsBoolean(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public byte[] getPropertyAsByteArray(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        map.get(key);
        return null;
    }

    @Override
    public <T> List<T> getPropertyAsList(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        Object object = map.get(key);
        if (object == null) {
            return null;
        }
        // The cast is unchecked: the elements are not checked against T.
        if (object instanceof List) {
            return (List<T>) object;
        } else {
            object.getClass().toString();
            object.toString();
            return null;
        }
    }

    @Override
    public Map<String, Object> getPropertyAsMap(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        Object object = map.get(key);
        if (object == null) {
            return null;
        }
        // Returns the stored Map itself, so changes made through it change the check-in.
        if (object instanceof Map) {
            return (Map<String, Object>) object;
        } else {
            object.toString();
            return null;
        }
    }

    @Override
    public void removeProperty(String key) {
        final Map<String, Object> map = destinationMapForKey(key);
        // Routes by key, so a Map stored under a main key by setProperty(String, Map) is not
        // removed by this call.
        map.remove(key);
    }

    @Override
    public boolean isTypeOf(String... types) {
        return false;
    }

    @Override
    public boolean isSubtypeOf(String... subtypes) {
        return false;
    }

    @Override public Map<String, Object> getPrimaryValues() {
        // A read-only view of the live map: later changes to the check-in show through it.
        return Collections.unmodifiableMap(mPrimaryValues);
    }

    @Override public void setId(String id) {
        mPrimaryValues.put("id", id);
    }

    @Override public void setTimeZone(float offset) {
        // Stores a Float, which getTimeZone then returns without recomputing.
        mPrimaryValues.put("timezone", offset);
    }

    @Override public void setCreated(Long created) {
        mPrimaryValues.put("created", created);
    }

    @Override
    public void setModified(Long modified) {
        mPrimaryValues.put("modified", modified);
    }


    @Override public void setDuration(Double duration) {
        mPrimaryValues.put("duration", duration);
    }

    @Override
    public void setEnd(Long end) {
        mPrimaryValues.put("end", end);
    }

    @Override
    public void setStart(Long start) {
        mPrimaryValues.put("start", start);
    }

    @Override
    public void setLive(Boolean live) {
        mPrimaryValues.put("live", live);
    }

    @Override
    public void setSteps(Integer steps) {
        mPrimaryValues.put("steps", steps);
    }

    @Override
    public void setMet(Float met) {
        mPrimaryValues.put("met", met);
    }

    @Override
    public void setDistance(Float distance) {
        mPrimaryValues.put("distance", distance);
    }

    @Override public void setWeight(Float weight) {
        mPrimaryValues.put("weight", weight);
    }

    @Override
    public void setCalories(Float calories) {
        mPrimaryValues.put("calories", calories);
    }

    @Override
    public void setActiveDuration(Double activeDuration) {
        mPrimaryValues.put("activeDuration", activeDuration);
    }

    @Override
    public void setActiveCalories(Float activeCalories) {
        mPrimaryValues.put("activeCalories", activeCalories);
    }

    @Override
    public void setBasalCalories(Float basalCalories) {
        mPrimaryValues.put("basalCalories", basalCalories);
    }

    @Override
    public void setWalkCalories(Float walkCalories) {
        mPrimaryValues.put("walkCalories", walkCalories);
    }

    @Override
    public void setNote(String note) {
        mPrimaryValues.put("note", note);
    }

    @SuppressWarnings("unchecked")
    @Override public void setTags(@Nullable List<String> tags) {
        // unmodifiableList wraps the caller's list rather than copying it, so later changes the
        // caller makes to that list show through getTags.
        List<String> copy = null;
        if (tags != null) {
            copy = Collections.unmodifiableList(tags);
        }
        mPrimaryValues.put("tags", copy);
    }

    @Override public void setPrivacy(@Nullable Integer privacy) {
        mPrimaryValues.put("privacy", privacy);
    }

    public Map<String, Object> supplementaryValues() {
        // Returns the mutable map itself, unlike getSecondaryValues, so writes here skip the
        // routing done by setProperty.
        return mSecondaryValues;
    }

    @Override public Map<String, Object> getSecondaryValues() {
        return Collections.unmodifiableMap(mSecondaryValues);
    }

    @Nullable
    public Boolean jsonIsDeleted() {
        // Gives null rather than false, so a record that is not deleted has no value here at all.
        return isDeleted() ? true: null;
    }

    @Override
    public long countTimestampInDays() {
        // Returns the stored field as is, without computing anything from the timestamp.
        return mCountedTimestampInDays;
    }
}

/*
 * Holds one entry of an ads configuration read with Gson, where each field is bound to a short
 * JSON key through @SerializedName. The no-argument constructor fills every field with a default,
 * and EMPTY is one shared instance built that way. The remaining methods read and write the fields
 * directly, and toString joins them all for logging.
 */
package com.ralveza.intro.ads.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntroAdsInventoryItem implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("an")
    private String an;

    @SerializedName("active")
    private boolean active;

    @SerializedName("cap")
    private int cap;

    @SerializedName("when")
    private String when;

    @SerializedName("enable_unity")
    private boolean enableUnityAds;

    @SerializedName("country_special")
    private String countrySpecial;
    @SerializedName("cap_country")
    private int capCountry;
    /**
     * EMPTY is neither final nor immutable. The setters change it for every holder of the
     * reference, and the static field itself can be reassigned.
     */
    public static IntroAdsInventoryItem EMPTY = new IntroAdsInventoryItem();

    /**
     * Stores each argument as given with no checks, so null strings and negative counts are kept
     * as they are.
     */
    public IntroAdsInventoryItem(String name, String an, boolean active, int cap, String when, boolean enableUnityAds, String countrySpecial, int capCountry) {
        this.name = name;
        this.an = an;
        this.active = active;
        this.cap = cap;
        this.when = when;
        this.enableUnityAds = enableUnityAds;
        this.countrySpecial = countrySpecial;
        this.capCountry = capCountry;
    }

    /**
     * Gson uses this constructor when one exists, so a key missing from the JSON keeps its default
     * here. For example, {"name":"intro","active":false} gives cap 2, capCountry 2 and when
     * "before", with the other defaults unchanged.
     */
    public IntroAdsInventoryItem() {
        this.name = "";
        this.an = "admob";
        this.active = true;
        this.cap = 2;
        this.when = "before";
        this.enableUnityAds = true;
        this.countrySpecial = "";
        this.capCountry = 2;
    }

    public String getAn() {
        return an;
    }

    public int getCap() {
        return cap;
    }

    public int getCapCountry() {
        return capCountry;
    }

    public String getCountrySpecial() {
        return countrySpecial;
    }

    public String getName() {
        return name;
    }

    public String getWhen() {
        return when;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnableUnityAds() {
        return enableUnityAds;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public void setCapCountry(int capCountry) {
        this.capCountry = capCountry;
    }

    public void setCountrySpecial(String countrySpecial) {
        this.countrySpecial = countrySpecial;
    }

    public void setEnableUnityAds(boolean enableUnityAds) {
        this.enableUnityAds = enableUnityAds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWhen(String when) {
        this.when = when;
    }

    @Override
    public String toString() {
        // The text begins with AdsInventoryItem{ rather than the class name, which matters when
        // searching logs for it.
        return "AdsInventoryItem{" +
                "name='" + name + '\'' +
                ", an='" + an + '\'' +
                ", active=" + active +
                ", cap=" + cap +
                ", when='" + when + '\'' +
                ", enableUnityAds=" + enableUnityAds +
                ", countrySpecial='" + countrySpecial + '\'' +
                ", capCountry=" + capCountry +
                '}';
    }
}

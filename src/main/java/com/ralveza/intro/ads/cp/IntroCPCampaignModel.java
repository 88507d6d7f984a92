/*
 * Carries the data for one campaign card, filled by Gson from the JSON keys named in
 * @SerializedName and read by IntroNativeCPViewIntro through its getters. That view uses the id as
 * a package name, both to check whether the app is installed and to launch it or open its store
 * page. The no-argument constructor sets only the three CTA fields, and EMPTY is a shared instance
 * built that way.
 */
package com.ralveza.intro.ads.cp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntroCPCampaignModel implements Serializable {
    /**
     * Fields are package-private, so other classes in this package can read or write them without
     * the accessors.
     */
    @SerializedName("place")
    String place;

    @SerializedName("active")
    boolean active;

    @SerializedName("name")
    String name;

    @SerializedName("des")
    String des;

    @SerializedName("id")
    String id;

    @SerializedName("icon")
    String icon;

    @SerializedName("banner")
    String banner;
    @SerializedName("background_cta")
    String backgroundCTA;
    @SerializedName("color_cta")
    String colorCTA;
    @SerializedName("text_cta")
    String textCTA;

    /**
     * In EMPTY every field other than the three CTA values stays at its Java default: strings are
     * null and active is false. The static field is neither final nor immutable.
     */
    public static IntroCPCampaignModel EMPTY = new IntroCPCampaignModel();

    /**
     * Copies each argument unchecked. A null or empty backgroundCTA or colorCTA makes the view
     * skip that colour, while a non-empty value must be a string that Color.parseColor accepts.
     */
    public IntroCPCampaignModel(String place, boolean active, String name, String des, String id, String icon, String banner, String backgroundCTA, String colorCTA, String textCTA) {
        this.place = place;
        this.active = active;
        this.name = name;
        this.des = des;
        this.id = id;
        this.icon = icon;
        this.banner = banner;
        this.backgroundCTA = backgroundCTA;
        this.colorCTA = colorCTA;
        this.textCTA = textCTA;
    }


    @Override
    public String toString() {
        // The text begins with GalleryCampaign{ rather than the class name, which matters when
        // searching logs for it.
        return "GalleryCampaign{" +
                "place='" + place + '\'' +
                ", active=" + active +
                ", name='" + name + '\'' +
                ", des='" + des + '\'' +
                ", id='" + id + '\'' +
                ", icon='" + icon + '\'' +
                ", banner='" + banner + '\'' +
                ", backgroundCTA='" + backgroundCTA + '\'' +
                ", colorCTA='" + colorCTA + '\'' +
                ", textCTA='" + textCTA + '\'' +
                '}';
    }

    /**
     * Because Gson uses this constructor when present, a campaign whose JSON omits the CTA keys
     * still shows these defaults. The two colours are hex strings that the view passes to
     * Color.parseColor.
     */
    public IntroCPCampaignModel() {
        this.backgroundCTA = "#2D73E5";
        this.colorCTA = "#FFFFFF";
        this.textCTA = "Download Now";
    }

    public String getBackgroundCTA() {
        return backgroundCTA;
    }

    public String getBanner() {
        return banner;
    }

    public String getColorCTA() {
        return colorCTA;
    }

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public String getTextCTA() {
        return textCTA;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBackgroundCTA(String backgroundCTA) {
        this.backgroundCTA = backgroundCTA;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setColorCTA(String colorCTA) {
        this.colorCTA = colorCTA;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTextCTA(String textCTA) {
        this.textCTA = textCTA;
    }
}

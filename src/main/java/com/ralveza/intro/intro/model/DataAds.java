/*
 * Serializable holder of intro-screen ad settings: whether to show ads, an ad id, the intro pages,
 * a target class, a source tag, a user id, a log link, a campaign model and an inventory item. The
 * two constructors differ only in setting the class. Everything else is set through setters
 * afterwards, and fields not passed in keep their declared defaults.
 */
package com.ralveza.intro.intro.model;

import com.ralveza.intro.ads.config.IntroAdsInventoryItem;
import com.ralveza.intro.ads.cp.IntroCPCampaignModel;

import java.io.Serializable;
import java.util.List;

public class DataAds implements Serializable {

    private boolean isShowAds;
    private String adsId;
    private List<Intro> intros;
    private Class<?> classIntent;
    /**
     * Defaults to nt_intro unless setSource replaces it; userID and linkRecordLog default to empty
     * strings rather than null.
     */
    private String source ="nt_intro";
    private String userID ="";
    private String linkRecordLog ="";
    /**
     * Null until setCpCampaignModel is called; neither constructor sets it or the inventory item.
     */
    private IntroCPCampaignModel introCpCampaignModel;
    private IntroAdsInventoryItem introAdsInventoryItem;

    public DataAds(boolean isShowAds, String adsId, List<Intro> intros, Class<?> classIntent) {
        this.isShowAds = isShowAds;
        this.adsId = adsId;
        this.intros = intros;
        this.classIntent = classIntent;
    }

    /**
     * Leaves classIntent null, so getClassIntent returns null unless setClassIntent is called.
     */
    public DataAds(boolean isShowAds, String adsId, List<Intro> intros) {
        this.isShowAds = isShowAds;
        this.adsId = adsId;
        this.intros = intros;
    }

    public boolean isShowAds() {
        return isShowAds;
    }

    public String getAdsId() {
        return adsId;
    }

    public List<Intro> getIntros() {
        return intros;
    }

    public Class<?> getClassIntent() {
        return classIntent;
    }

    public String getSource() {

        return source;
    }

    public String getUserID() {
        return userID;
    }

    public String getLinkRecordLog() {
        return linkRecordLog;
    }

    public void setShowAds(boolean showAds) {
        isShowAds = showAds;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setIntros(List<Intro> intros) {
        this.intros = intros;
    }

    public void setClassIntent(Class<?> classIntent) {
        this.classIntent = classIntent;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setLinkRecordLog(String linkRecordLog) {
        this.linkRecordLog = linkRecordLog;
    }

    public IntroCPCampaignModel getCpCampaignModel() {
        return introCpCampaignModel;
    }

    public void setCpCampaignModel(IntroCPCampaignModel introCpCampaignModel) {
        this.introCpCampaignModel = introCpCampaignModel;
    }

    public IntroAdsInventoryItem getAdsInventoryItem() {
        return introAdsInventoryItem;
    }

    public void setAdsInventoryItem(IntroAdsInventoryItem introAdsInventoryItem) {
        this.introAdsInventoryItem = introAdsInventoryItem;
    }
}

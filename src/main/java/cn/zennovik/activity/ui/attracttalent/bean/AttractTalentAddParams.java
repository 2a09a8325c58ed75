/*
 * Mutable form state for a new ad, filled through setters and flattened to POST parameters by the
 * view model's toMap. Strings start as empty text and ints as 0, so an untouched field still posts
 * its key, as empty text or "0". A setter given null stores null, which toMap sends as empty text
 * again. The same map goes to the balance order and to the Alipay or WeChat order, which differ
 * only in URL.
 */
package cn.zennovik.activity.ui.attracttalent.bean;

import java.io.Serializable;

/**
 * What the new-ad form sends: objective, pictures, city, title, dates, billing and targeting.
 */
public class AttractTalentAddParams implements Serializable {
    /** 1 job, 2 company brand; 0 not chosen. */
    private int ShowType;
    /**
     * toMap spells each posted key out literally, so renaming a field here does not change the key
     * the server receives.
     */
    private String AppPicUrl = "";
    private String PicUrl = "";
    private String CityCode = "";
    private String SiteCode = "";
    private String Title = "";
    /** 1 bidding balance, 2 Alipay, 3 WeChat; 0 not chosen. */
    private int PayType;
    private String StartTime = "";
    private String EndTime = "";
    private String JobSn = "";
    private String JobCategory = "";
    private String JobCategoryName = "";
    /**
     * PayCount is the quantity bought and ConsumeType the billing model, numbered like
     * AttractTalentPriceBean.Type: 1 impressions, 2 clicks, 3 résumés.
     */
    private int PayCount;
    private int ConsumeType;
    private String Slogan = "";
    /**
     * An int code posted as "0" until set; nothing in this class limits it to known values.
     */
    private int Sex;

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public String getAppPicUrl() {
        return AppPicUrl;
    }

    public void setAppPicUrl(String appPicUrl) {
        AppPicUrl = appPicUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getJobSn() {
        return JobSn;
    }

    public void setJobSn(String jobSn) {
        JobSn = jobSn;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public void setJobCategory(String jobCategory) {
        JobCategory = jobCategory;
    }

    public String getJobCategoryName() {
        return JobCategoryName;
    }

    public void setJobCategoryName(String jobCategoryName) {
        JobCategoryName = jobCategoryName;
    }

    public int getPayCount() {
        return PayCount;
    }

    public void setPayCount(int payCount) {
        PayCount = payCount;
    }

    public int getConsumeType() {
        return ConsumeType;
    }

    public void setConsumeType(int consumeType) {
        ConsumeType = consumeType;
    }

    public String getSlogan() {
        return Slogan;
    }

    public void setSlogan(String slogan) {
        Slogan = slogan;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }
}

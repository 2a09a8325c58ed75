/*
 * Serializable record of one ad order as the list request returns it, read field by field by the
 * list rows. Its fields are public, so code may set them directly or through the few setters, and
 * the getters return fields unchanged.
 */
package cn.zennovik.activity.ui.attracttalent.bean;

import java.io.Serializable;

/**
 * One recruiting ad (招才广告) order as the ad list answers it.
 */
public class AttractTalent implements Serializable {
    public int ID;
    public String Title;
    /** "1" job, "2" company brand. */
    public String ShowType;
    /** 1 web, 2 screen, 3 app. */
    public int PortType;
    /** 1 normal, 0 stopped, 3 sold out, 4 overdue, 5 in review, 7 refunded. */
    public String Status;
    /**
     * Shown in the row as given, while Status stays the string code listed above.
     */
    public String StatusText;
    /**
     * Kept as text and joined in the row with a dash, so their format is whatever the server
     * sends.
     */
    public String ShowStartTime;
    public String ShowEndTime;
    /** 1 per impression, 2 per click, 3 per résumé. */
    public int ConsumeType;
    public int PayType;
    /**
     * The row shows these as UsedCount/PayCount, the part spent of the quantity bought.
     */
    public int PayCount;
    public int UsedCount;
    public float SinglePrice;
    public String AppPicUrl;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getShowType() {
        return ShowType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getShowStartTime() {
        return ShowStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        ShowStartTime = showStartTime;
    }

    public String getShowEndTime() {
        return ShowEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        ShowEndTime = showEndTime;
    }

    public int getConsumeType() {
        return ConsumeType;
    }

    public int getPayType() {
        return PayType;
    }
}

/*
 * Serializable holder for a multi-line field (label, value, hint and character cap) given to
 * AppBlankSpacesLargeActivity as an intent extra.
 */
package cn.stzp.framework.base;

import java.io.Serializable;

/** What the multi-line editor {@link AppBlankSpacesLargeActivity} edits. */
public class AppBlankSpacesLarge implements Serializable {

    /**
     * Cap used when none is set; the editor also falls back to it when the stored cap is 0 or
     * negative.
     */
    public static final int DEFAULT_MAX_COUNT = 500;

    private String blankSpacesName;
    private String blankSpacesValue;
    /**
     * When empty, the editor builds its hint from a prompt followed by the name.
     */
    private String blankSplacesHint;
    /**
     * Starts at the default, so a caller that never sets it still gets a 500-character limit.
     */
    private int blankSpacesValueMaxCount = DEFAULT_MAX_COUNT;

    public AppBlankSpacesLarge() {
    }

    public String getBlankSpacesName() {
        return blankSpacesName;
    }

    public void setBlankSpacesName(String blankSpacesName) {
        this.blankSpacesName = blankSpacesName;
    }

    public String getBlankSpacesValue() {
        return blankSpacesValue;
    }

    public void setBlankSpacesValue(String blankSpacesValue) {
        this.blankSpacesValue = blankSpacesValue;
    }

    public String getBlankSplacesHint() {
        return blankSplacesHint;
    }

    public void setBlankSplacesHint(String blankSplacesHint) {
        this.blankSplacesHint = blankSplacesHint;
    }

    public int getBlankSpacesValueMaxCount() {
        return blankSpacesValueMaxCount;
    }

    public void setBlankSpacesValueMaxCount(int blankSpacesValueMaxCount) {
        this.blankSpacesValueMaxCount = blankSpacesValueMaxCount;
    }
}

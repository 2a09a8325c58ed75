/*
 * Serializable holder of one single-line field: its label, current value, hint, required flag,
 * input type and length limit. It is passed as an intent extra to AppBlankSpacesActivity, which
 * reads each property to set up its EditText.
 */
package cn.stzp.framework.base;

import android.text.InputType;

import java.io.Serializable;

/** What the one-line editor {@link AppBlankSpacesActivity} edits. */
public class AppBlankSpaces implements Serializable {

    /**
     * Shown as the editor's title and used in the fallback hint and the required-field toast; null
     * is treated as an empty title.
     */
    private String blankSpacesName;
    private String blankSpacesValue;
    /**
     * When empty, the editor builds its hint from a prompt followed by the name.
     */
    private String blankSpaceHint;
    /**
     * When true, the editor refuses to save text that is empty after trimming, so a value of only
     * spaces counts as missing.
     */
    private boolean blankSpacesRequire;
    private int blankSpacesType = InputType.TYPE_CLASS_TEXT;
    /**
     * Left at 0 by default, which means the editor adds no length filter; only values above 0 cap
     * the input.
     */
    private int length;

    public AppBlankSpaces() {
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

    public String getBlankSpaceHint() {
        return blankSpaceHint;
    }

    public void setBlankSpaceHint(String blankSpaceHint) {
        this.blankSpaceHint = blankSpaceHint;
    }

    public boolean isBlankSpacesRequire() {
        return blankSpacesRequire;
    }

    public void setBlankSpacesRequire(boolean blankSpacesRequire) {
        this.blankSpacesRequire = blankSpacesRequire;
    }

    /** The editor's InputType (default plain text). */
    public int getBlankSpacesType() {
        return blankSpacesType;
    }

    public void setBlankSpacesType(int blankSpacesType) {
        this.blankSpacesType = blankSpacesType;
    }

    /** Maximum number of characters; 0 = no limit. */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}

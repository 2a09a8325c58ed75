/*
 * Plain Serializable holder for an update check's answer: the public fields carry the values, and
 * each getter returns its field unchanged, with Version a double and IsForce a flag.
 */
package cn.stzp.framework.widget.update;

import java.io.Serializable;

/** The update check's answer. */
public class AppUpdateInfo implements Serializable {

    public double Version;
    public String VersionName;
    public String DownloadUrl;
    public String Content;
    public boolean IsForce;

    public double getVersion() {
        return Version;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getContent() {
        return Content;
    }

    public boolean isForce() {
        return IsForce;
    }
}

/*
 * Serializable description of one ad position as the demo request returns it: port, objective,
 * display name and an example picture with its size. Only port and objective have setters, and the
 * other fields can only be read.
 */
package cn.zennovik.activity.ui.attracttalent.bean;

import java.io.Serializable;

/**
 * An ad position (port) with its example picture: 1 web, 2 screen, 3 app.
 */
public class DemoAdBean implements Serializable {
    private int PortType;
    private int ShowType;
    private String Name;
    private String PicUrl;
    /**
     * Passed through as received, with no scaling here.
     */
    private int Width;
    private int Height;

    public int getPortType() {
        return PortType;
    }

    public void setPortType(int portType) {
        PortType = portType;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public String getName() {
        return Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public int getWidth() {
        return Width;
    }

    public int getHeight() {
        return Height;
    }
}

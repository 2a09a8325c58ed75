package cn.zennovik.activity.ui.main;

import java.io.Serializable;

/** The app theme in force (GET_APP_THEME): its name, period and the tab bar colour. */
public class AppThemeBean implements Serializable {
    public String ThemeId;
    public String ThemeName;
    public String StartTime;
    public String EndTime;
    public String TabColor;
}

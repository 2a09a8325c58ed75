package cn.zennovik.activity.data.bean;

import java.io.Serializable;

/** The site serving a located city (GET_SITE_CODE). */
public class SiteInfo implements Serializable {
    public String sitecode;
    public String sitename;
    public String class2;
    public String cityname;
    public boolean success;
}

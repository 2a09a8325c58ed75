package cn.zennovik.activity.ui.discovery.bean;

import java.io.Serializable;

/** A recruiting video of a site (GET_POLYMERIZATION): its title, company, cover, address and plays. */
public class SiteVideoBean implements Serializable {
    public String Id;
    public String Title;
    public String EntName;
    public String Cover;
    public String VideoUrl;
    public int PlayCount;
}

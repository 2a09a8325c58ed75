package cn.zennovik.activity.data.bean;

import java.io.Serializable;

/**
 * The site serving a located city (GET_SITE_CODE): its code and name, the city code
 * ({@code class2}) and the located city's name. {@code sitecode} is null when no site serves the
 * city. {@code success}: the site was found; the home page's view model sets it to whether the
 * site is the one already selected.
 */
public class SiteInfo implements Serializable {
    public String sitecode;
    public String sitename;
    public String class2;
    public String cityname;
    public boolean success;
}

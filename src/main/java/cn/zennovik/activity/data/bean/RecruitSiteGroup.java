package cn.zennovik.activity.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.select.bean.AppCity;

/** The sites whose names start with one letter (NEW_SITE answers one group per letter). */
public class RecruitSiteGroup implements Serializable {
    public String Letter;
    public List<RecruitSite> Sites;

    public String getLetter() {
        return Letter;
    }

    /** The group's sites as the picker shows them. */
    public List<AppCity> getCities() {
        List<AppCity> cities = new ArrayList<>();
        if (Sites != null) {
            for (RecruitSite site : Sites) cities.add(site.toAppCity());
        }
        return cities;
    }

    /** One site: its name and code, the city it serves and the name's pinyin (for search). */
    public static class RecruitSite implements Serializable {
        public String SiteName;
        public String SiteCode;
        public String CityCode;
        public String CityName;
        public String Pinyin;

        public AppCity toAppCity() {
            return new AppCity(SiteName, SiteCode, CityCode, CityName);
        }
    }
}

package cn.stzp.framework.select.bean;

import java.io.Serializable;

/**
 * A site (regional job site) and the city it serves: site name, site code, city code and city
 * name.
 */
public class AppCity implements Serializable {

    private String siteName;
    private String siteCode;
    private String cityCode;
    private String cityName;

    public AppCity(String siteName, String siteCode, String cityCode, String cityName) {
        this.siteName = siteName;
        this.siteCode = siteCode;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String toString() {
        return siteName;
    }
}

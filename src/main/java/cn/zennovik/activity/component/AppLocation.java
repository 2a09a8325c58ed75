package cn.zennovik.activity.component;

import java.io.Serializable;

/**
 * One location fix as LocationService2 reports it: latitude/longitude in the Baidu frame (bd09),
 * the GC fields in the GaoDe frame (gcj02), plus the city, province and address found for it.
 */
public class AppLocation implements Serializable {
    private double latitude;
    private double longitude;
    private double GCLatitude;
    private double GCLongitude;
    private String city;
    private String province;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getGCLatitude() {
        return GCLatitude;
    }

    public void setGCLatitude(double GCLatitude) {
        this.GCLatitude = GCLatitude;
    }

    public double getGCLongitude() {
        return GCLongitude;
    }

    public void setGCLongitude(double GCLongitude) {
        this.GCLongitude = GCLongitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

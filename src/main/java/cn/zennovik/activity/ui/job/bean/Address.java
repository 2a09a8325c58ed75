package cn.zennovik.activity.ui.job.bean;

import java.io.Serializable;

/**
 * A saved work address of the company. Lat/Lng are Baidu (BD-09) coordinates.
 */
public class Address implements Serializable {
    public String Id;
    /** City code. */
    public String AddressCode;
    /** Province + city + district, e.g. "广东省汕头市龙湖区". */
    public String Address;
    /** Street and number. */
    public String AddressDetail;
    /** Building, floor, room. */
    public String SubDetail;
    public double Lat;
    public double Lng;

    public String getId() {
        return Id;
    }

    public String getAddressCode() {
        return AddressCode;
    }

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    public String getAddressDetail() {
        return AddressDetail == null ? "" : AddressDetail;
    }

    public String getSubDetail() {
        return SubDetail == null ? "" : SubDetail;
    }

    /** The whole address in one line. */
    public String getShowAddress() {
        return getAddress() + getAddressDetail() + getSubDetail();
    }

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }
}

/*
 * Payload bean for custom message type 1014 that is also Serializable. TIMCustomMsg fills its
 * fields from JSON keys matching the field names, and District has only a getter, so it is set
 * only by parsing.
 */
package cn.zennovik.activity.ui.tim.data;

import java.io.Serializable;

/**
 * 1014: a place (point of interest): name, address, city/province and its coordinates. Used as the
 * result of the address pickers and sent in chat as a location message.
 */
public class TIMLocation extends TIMCustomMsg implements Serializable {
    public static final int TYPE = 1014;
    private String Name;
    private String Address;
    private String City;
    private String Province;
    private String District;
    /**
     * Lat and Lng are primitives: an absent key leaves them at 0.0, which cannot be told apart
     * from a real zero coordinate.
     */
    private double Lat;
    private double Lng;

    public TIMLocation() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getDistrict() {
        return District;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    @Override
    protected String displayText() {
        // The name is used when it is non-empty, otherwise the address; with both null the text is
        // just "[位置]".
        return "[位置]" + nz(Name != null && !Name.isEmpty() ? Name : Address);
    }
}

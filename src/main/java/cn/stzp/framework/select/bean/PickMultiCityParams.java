package cn.stzp.framework.select.bean;

import java.io.Serializable;

/**
 * A city pick for {@code SelectCityActivity}: how many cities may be picked (cityCount, at least
 * 1) and, in the answer, the picked cities' names and codes (each joined with ",").
 */
public class PickMultiCityParams implements Serializable {

    private int cityCount = 1;
    private String addressName;
    private String addressCode;

    public PickMultiCityParams() {
    }

    public int getCityCount() {
        return cityCount;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = Math.max(1, cityCount);
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }
}

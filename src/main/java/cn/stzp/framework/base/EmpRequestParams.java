package cn.stzp.framework.base;

import java.io.Serializable;

/**
 * A work-area pick: the city it is limited to (workCity code), whether the city may be changed
 * (canChangeCity), and the picked area's name (workCityName) that the picker returns.
 */
public class EmpRequestParams implements Serializable {

    private String workCity;
    private String workCityName;
    private boolean canChangeCity = true;

    public EmpRequestParams() {
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getWorkCityName() {
        return workCityName;
    }

    public void setWorkCityName(String workCityName) {
        this.workCityName = workCityName;
    }

    public void setCanChangeCity(boolean canChangeCity) {
        this.canChangeCity = canChangeCity;
    }
}

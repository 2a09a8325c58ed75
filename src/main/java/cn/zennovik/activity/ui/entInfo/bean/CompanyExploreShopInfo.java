package cn.zennovik.activity.ui.entInfo.bean;

import java.io.Serializable;

/** The company's explore-shop (探店) presentation; Id 0 means none has been set up. */
public class CompanyExploreShopInfo implements Serializable {
    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}

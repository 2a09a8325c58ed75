package cn.zennovik.activity.ui.attracttalent.bean;

import java.util.List;

/**
 * One billing model of ads with its unit price and the quantities that can be bought.
 */
public class AttractTalentPriceBean {
    /** 1 impressions, 2 clicks, 3 résumés. */
    public int Type;
    public String TypeName;
    public String Unit;
    public float SinglePrice;
    public List<Integer> Counts;
}

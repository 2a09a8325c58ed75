package cn.stzp.framework.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed option lists of the company profile. The profile stores the shown text, so every
 * option's id equals its name.
 */
public class CompanyInfoProvider {

    private CompanyInfoProvider() {
    }

    /** 企业性质 */
    public static List<DataInfo> getCompanyNature() {
        return named("私营企业", "国有企业", "外资企业", "合资企业", "股份制企业", "事业单位", "政府机关", "社会团体", "其他");
    }

    /** 企业规模 */
    public static List<DataInfo> getCompanyStuffNumber() {
        return named("20人以下", "20-99人", "100-499人", "500-999人", "1000-9999人", "10000人以上");
    }

    /** 注册资金 */
    public static List<DataInfo> getCompanyFunding() {
        return named("10万以下", "10万-50万", "50万-100万", "100万-500万", "500万-1000万", "1000万以上");
    }

    private static List<DataInfo> named(String... names) {
        List<DataInfo> list = new ArrayList<>();
        for (String name : names) {
            list.add(new DataInfo(name, name));
        }
        return list;
    }
}

package cn.stzp.framework.base;

import java.util.ArrayList;
import java.util.List;

/** Option lists around résumés and payments. Ids are whole numbers. */
public class ResumeInfoDataProvider {

    private ResumeInfoDataProvider() {
    }

    /** 支付方式: "1" balance, "2" Alipay, "3" WeChat. */
    public static List<DataInfo> getResumeInfoPayType() {
        List<DataInfo> list = new ArrayList<>();
        list.add(new DataInfo("1", "余额支付"));
        list.add(new DataInfo("2", "支付宝支付"));
        list.add(new DataInfo("3", "微信支付"));
        return list;
    }

    /** 性别: "0" any, "1" male, "2" female. */
    public static List<DataInfo> getResumeInfoAllSexs() {
        return JobInfoDataProvider.getResumeInfoAllSexs();
    }
}

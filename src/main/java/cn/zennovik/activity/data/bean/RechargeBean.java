package cn.zennovik.activity.data.bean;

/**
 * Payment order the server makes for an app payment: payType 2 carries the Alipay fields, payType
 * 3 the WeChat ones.
 */
public class RechargeBean {
    public int payType;
    // Alipay
    public String PARTNER;
    public String SELLER;
    public String OrderNum;
    public String ProName;
    public String Pay;
    public String RETURNCALL_URL;
    public String RSA_PRIVATE;
    // WeChat
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packagevalue;
    public String noncestr;
    public String timestamp;
    public String sign;
}

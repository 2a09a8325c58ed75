package cn.zennovik.activity.data.bean;

import java.io.Serializable;

/**
 * The company profile (GET_COMPANY_INFO): base information, introduction, welfare tags and the
 * contact section. Field names are the backend's.
 */
public class CompanyInfoBean implements Serializable {
    /** 企业名称 (locked: changed only through customer service). */
    public String Ent_Name;
    /** 企业简称 (set once). */
    public String SameCompany;
    /** 企业性质 */
    public String Ent_Property;
    /** 员工数量 */
    public String Ent_Emp_Num;
    /** 注册资金 */
    public String Ent_Fund;
    /** 成立时间 (yyyy-MM-dd) */
    public String Ent_Found_Date1;
    /** 公司主页 */
    public String Ent_Contact_Homepage;
    /** 邮编 */
    public String Ent_Contact_Zipcode;
    /** 福利 (welfare ids, comma-separated) */
    public String Ent_Medals;
    /** 公司简介 */
    public String Ent_Intro;

    public String Ent_Contact_People;
    public String Ent_Contact_Title;
    public String Ent_Contact_Phone;
    public String Ent_Contact_Mobile;
    public String WeChat;
    public String Ent_Contact_Fax;
    public String Ent_Contact_Email;
    public String Ent_Contact_QQ;
    public String Ent_Contact_Address;
    public String BUSWAY;
    public String Ent_Contact_People2;
    public String Ent_Contact_Title2;
    public String Ent_Contact_Phone2;
    public String Ent_Contact_Mobile2;
    /** true: the contact section is hidden from job seekers. */
    public boolean Ent_Contact_Hidden;
    /** The "same as company" contact switch. */
    public boolean status;
}

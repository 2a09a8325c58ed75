package cn.zennovik.activity.ui.job.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The job form. */
public class PostJobDetailBean implements Serializable {

    /** 职位性质 as stored in {@link #mJobKind}. */
    public enum JobKind {
        FULL_TIME("全职"),
        PART_TIME("兼职");

        private final String mValue;

        JobKind(String value) {
            mValue = value;
        }

        public String value() {
            return mValue;
        }
    }

    @SerializedName("JobName")
    public String mJobName;
    /** Display name of the kind: "全职" or "兼职". */
    @SerializedName("JobKind")
    public String mJobKind;
    /** Job category id (third level of the category tree). */
    @SerializedName("JobCategory")
    public String jobCategory;
    @SerializedName("JobCategoryCn")
    public String jobCategoryCn;
    /** Job tags: comma-separated "name|value" pairs. */
    @SerializedName("JobCategoryTag")
    public String jobCategoryTag;
    /** 简历匹配度 id. */
    @SerializedName("ResumePipei")
    public String Resumepipei;
    @SerializedName("SalaryMin")
    public int mSalaryMin;
    @SerializedName("SalaryMax")
    public int mSalaryMax;
    /** Welfare ids, comma-separated. */
    @SerializedName("Welfare")
    public String mJobWelfare;
    @SerializedName("JobDesc")
    public String mJobDesc;
    @SerializedName("Educate")
    public int mJobEducate;
    @SerializedName("WorkExpr")
    public int mJobWorkExpr;
    /** City code of the work address. */
    @SerializedName("WorkAddressCode")
    public String mWorkAddressCode;
    @SerializedName("AddressId")
    public String mAddressId;
    /** The work address as the server shows it (from {@link #mAddressId}). */
    @SerializedName("WorkPlace")
    public String mWorkPlace;
    /** Hot area (district) of the work address, only offered for 汕头. */
    @SerializedName("HotArea")
    public String mHotArea;
    /** Account id of the poster; "0" is the main account. */
    @SerializedName("EntPosterId")
    public String mEntPosterId;
    @SerializedName("EntPosterName")
    public String mEntPosterName;
    /** 住房 by display name. */
    @SerializedName("ProvideHouse")
    public String mJobProvideHouse;
    /** 招聘人数; 0 = 不限. */
    @SerializedName("PeopleCount")
    public int mJobPeopleCount;
    /** 0 = 不限. */
    @SerializedName("AgeMin")
    public int mJobAgeMin;
    /** 0 = 不限. */
    @SerializedName("AgeMax")
    public int mJobAgeMax;
    @SerializedName("Gender")
    public int mJobGender;
    @SerializedName("Department")
    public String mJobDepartment;
    /** 显示顺序: larger is listed first. */
    @SerializedName("Sort")
    public int mJobSort;
    /** 急聘 */
    @SerializedName("Emergency")
    public boolean mJobEmer;
    @SerializedName("ContactPeople")
    public String mJobContactPeople;
    @SerializedName("ContactPhone")
    public String mJobContactPhone;
    @SerializedName("ContactEmail")
    public String mJobContactEmail;
    @SerializedName("ContactFax")
    public String mJobContactFax;
    @SerializedName("ContactAddress")
    public String mJobContactAddress;
    @SerializedName("BusWay")
    public String mBusWay;
    @SerializedName("HideAddressWhenPublishJob")
    public boolean mHideAddressWhenPublishJob;
    /** Part-time: work time code (see JobInfoDataProvider.parsePartJobWorkTime). */
    @SerializedName("PartJobWorkTime")
    public String mPartJobWorkTime;
    /** Part-time: free-text note on dates and hours. */
    @SerializedName("PartJobDetailTime")
    public String mPartJobDetailTime;
    @SerializedName("PartJobWorkDetailAddress")
    public String mPartJobWorkDetailAddress;
    @SerializedName("PartJobSalary")
    public int mPartJobSalary;
    /** Part-time pay mode id. */
    @SerializedName("PartJobSalaryType")
    public int mPartJobSalaryType;
    /** Part-time pay unit id. */
    @SerializedName("PartJobSalaryUnit")
    public int mPartJobSalaryUnit;
    /** Part-time: also publish to the circle. */
    @SerializedName("PublishToCircle")
    public boolean mPublishToCircle;
    /** Invite matching talents automatically after publishing. */
    @SerializedName("AutoInvite")
    public boolean mAutoInvite;

    public void setAutoInvite(boolean autoInvite) {
        mAutoInvite = autoInvite;
    }
}

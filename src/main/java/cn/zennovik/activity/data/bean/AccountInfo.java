/*
 * Holds the signed-in employer account as the server sends it: identity and token, chat identity,
 * company name and logo, membership flags, feature switches, several counts, and two nested
 * objects for the recruiting state and the company contact. Fields are public and named as the
 * server's keys. Most getters return them as they are, while the two nested getters never return
 * null.
 */
package cn.zennovik.activity.data.bean;

import java.io.Serializable;

/** The signed-in employer account as the server answers it (login and account info). */
public class AccountInfo implements Serializable {
    /**
     * Several fields, such as AccountId, IMID and IsSubAccount, have no getter and are read
     * directly.
     */
    public String AccountId;
    public String EntAccountId;
    public String AccountName;
    public String Token;
    public String IMID;
    public String UserSig;
    public String EntName;
    public String EntLogo;
    public String IMSendUserName;
    public String IMSendUserAvatar;
    public boolean IsSubAccount;
    public boolean IsVip;
    public boolean IsVip2;
    public boolean IsVipNew;
    public boolean IsVVipNew;
    public boolean CanAutoRefreshRecruit;
    public String VipInfo;
    public String ServicePhone;
    public boolean OpenRegisterVerify;
    public boolean HasUploadLicense;
    public String LicenseStatus;
    public boolean ShowCouponAdv;
    public boolean HasEntIndustry;
    public boolean ShowEntInviteRegister;
    public boolean SubEntAllowPublishJob;
    public boolean HasBindWx;
    public String ShowMgtSN;
    public String SiteDns;
    public int SdjlCount;
    public int MstzCount;
    public int SkgwCount;
    public int WkgsCount;
    public int JobActiveCount;
    public boolean OpenCompetePrice;
    /**
     * Either nested field may be null when the answer lacks it; read them through their getters.
     */
    public AccountState AccountState;
    public AccouontInfo AccouontInfo;

    /** The contact details of the (sub-)account's company. */
    public static class AccouontInfo implements Serializable {
        /**
         * Left null when the answer lacks them; each getter returns the field as it is.
         */
        public String SubEntName;
        public String EntContactPeople;
        public String EntContactTitle;

        public String getSubEntName() {
            return SubEntName;
        }

        public String getEntContactPeople() {
            return EntContactPeople;
        }

        public String getEntContactTitle() {
            return EntContactTitle;
        }
    }

    public String getToken() {
        return Token;
    }

    public String getUserSig() {
        return UserSig;
    }

    /**
     * setUserSig and setHasEntIndustry are the class's only setters; they change this object in
     * place.
     */
    public void setUserSig(String userSig) {
        UserSig = userSig;
    }

    public String getEntName() {
        return EntName;
    }

    public String getEntLogo() {
        return EntLogo;
    }

    public boolean isVip() {
        return IsVip;
    }

    public boolean isVip2() {
        return IsVip2;
    }

    public String getVipInfo() {
        return VipInfo;
    }

    public String getServicePhone() {
        return ServicePhone;
    }

    public boolean isOpenRegisterVerify() {
        return OpenRegisterVerify;
    }

    public boolean isHasUploadLicense() {
        return HasUploadLicense;
    }

    public String getLicenseStatus() {
        return LicenseStatus;
    }

    public boolean isShowCouponAdv() {
        return ShowCouponAdv;
    }

    public boolean isHasEntIndustry() {
        return HasEntIndustry;
    }

    public void setHasEntIndustry(boolean hasEntIndustry) {
        HasEntIndustry = hasEntIndustry;
    }

    public boolean isShowEntInviteRegister() {
        return ShowEntInviteRegister;
    }

    public boolean isSubEntAllowPublishJob() {
        return SubEntAllowPublishJob;
    }

    public boolean isHasBindWx() {
        return HasBindWx;
    }

    public String getShowMgtSN() {
        return ShowMgtSN;
    }

    public String getSiteDns() {
        return SiteDns;
    }

    public int getSdjlCount() {
        return SdjlCount;
    }

    public int getMstzCount() {
        return MstzCount;
    }

    public int getSkgwCount() {
        return SkgwCount;
    }

    public int getWkgsCount() {
        return WkgsCount;
    }

    public int getJobActiveCount() {
        return JobActiveCount;
    }

    /**
     * Named get rather than is, unlike the other boolean getters.
     */
    public boolean getOpenCompetePrice() {
        return OpenCompetePrice;
    }

    /** The account's recruiting state; an account the server says nothing of has no jobs. */
    public AccountState getAccountState() {
        // A missing state gives a new default object on each call, with State WITHOUT and JobCount
        // 0. It is not stored, so changes to it are not kept in this account.
        return AccountState == null ? new AccountState() : AccountState;
    }

    public AccouontInfo getAccouontInfo() {
        // Same pattern: an absent contact gives a fresh object whose three fields are null.
        return AccouontInfo == null ? new AccouontInfo() : AccouontInfo;
    }
}

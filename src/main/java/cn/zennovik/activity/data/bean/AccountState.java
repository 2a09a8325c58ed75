/*
 * Holds the account's recruiting state: whether jobs are published, the job count, licence fields
 * and a membership change.
 */
package cn.zennovik.activity.data.bean;

import java.io.Serializable;

import cn.zennovik.activity.ui.home.home.fragment.AppVipChange;

/** The account's recruiting state (GET_ACCOUNT_STATE). */
public class AccountState implements Serializable {
    public enum STATE {
        WITHOUT, PUBLISHED
    }

    public STATE State = STATE.WITHOUT;
    public int JobCount;
    public Boolean HasUploadLicense;
    public String LicenseStatus;
    public AppVipChange VipChange;

    /**
     * A parsed null State reads as WITHOUT, like the field's default.
     */
    public STATE getState() {
        return State == null ? STATE.WITHOUT : State;
    }

    public AppVipChange getVipChange() {
        return VipChange;
    }
}

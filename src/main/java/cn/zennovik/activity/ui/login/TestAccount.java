package cn.zennovik.activity.ui.login;

/**
 * A debug test account offered on the password login screen: a label shown in the grid and the
 * account/password pair copied into the fields when it is tapped.
 */
public class TestAccount {
    private final String mLabel;
    private final String mAccount;
    private final String mAccountPassword;

    public TestAccount(String label, String account, String password) {
        this.mLabel = label;
        this.mAccount = account;
        this.mAccountPassword = password;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getAccountPassword() {
        return mAccountPassword;
    }
}

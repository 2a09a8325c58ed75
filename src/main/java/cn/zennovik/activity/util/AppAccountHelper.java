package cn.zennovik.activity.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.gson.GsonConvert;
import cn.zennovik.activity.App;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.data.bean.AccountState;
import cn.zennovik.activity.ui.login.activity.LoginByCodeActivity;
import cn.zennovik.activity.ui.tim.TIMApi;
import okhttp3.Call;

/**
 * The session: the signed-in account kept in SharedPreferences (the server's session cookie is
 * kept by the App's cookie jar).
 */
public class AppAccountHelper {
    private static final String PREFS = "app_account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_ACCOUNT_NAME = "account_name";
    /** The stored account's JSON and the one object read from it, so what is set on it stays set. */
    private static String sJson;
    private static AccountInfo sAccountInfo;

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return !AppTextHelper.isEmpty(prefs().getString(KEY_ACCOUNT, null));
    }

    /** Stores the account the server answered a sign-in with. */
    public static void signIn(AccountInfo accountInfo) {
        AppConfig.setCanAutoRefreshRecruit(accountInfo.CanAutoRefreshRecruit);
        sAccountInfo = accountInfo;
        sJson = GsonConvert.toJson(accountInfo);
        prefs().edit().putString(KEY_ACCOUNT, sJson).commit();
    }

    /** Keeps the account's new state; nothing when nobody is signed in (e.g. an answer after sign-out). */
    public static void updateAccountInfo(AccountInfo accountInfo) {
        if (isLogin()) signIn(accountInfo);
    }

    /**
     * Keeps the recruiting state the server answered (GET_ACCOUNT_STATE) in the stored account:
     * the state itself, the number of jobs in recruitment and the licence review.
     */
    public static void updateAccountState(AccountState state) {
        if (state == null || !isLogin()) return;
        AccountInfo accountInfo = getAccountInfo();
        accountInfo.AccountState = state;
        accountInfo.JobActiveCount = state.JobCount;
        if (state.HasUploadLicense != null) accountInfo.HasUploadLicense = state.HasUploadLicense;
        if (state.LicenseStatus != null) accountInfo.LicenseStatus = state.LicenseStatus;
        updateAccountInfo(accountInfo);
    }

    /** Ends the session here, with the server (its cookie) and with IM, then tells the screens. */
    public static void signOut() {
        prefs().edit().remove(KEY_ACCOUNT).commit();
        App.clearSession();
        TIMApi.LogOut();
        LiveEventBus.get("LOGOUT").post("");
    }

    /** The signed-in account, or an empty one when nobody is signed in. */
    public static AccountInfo getAccountInfo() {
        String json = prefs().getString(KEY_ACCOUNT, null);
        if (json == null) return new AccountInfo();
        if (!json.equals(sJson)) {
            sAccountInfo = GsonConvert.fromJson(json, AccountInfo.class);
            sJson = json;
        }
        return sAccountInfo == null ? new AccountInfo() : sAccountInfo;
    }

    public static AccountInfo getAccount() {
        return getAccountInfo();
    }

    /** True when signed in; otherwise opens the login screen (with a hint when asked) and returns false. */
    public static boolean login(Context context, boolean showTip) {
        if (isLogin()) return true;
        if (showTip) AppToastHelper.show("请先登录");
        LoginByCodeActivity.show(context);
        return false;
    }

    public static boolean login(Context context) {
        return login(context, false);
    }

    /** Refreshes the account's VIP state from the server. */
    public static void getVipState() {
        OkHttpUtils.get().url(UrlHelper.VIPINFO).build().execute(new AppJsonCallback<AppResponse<AccountInfo>>() {
            @Override
            public void onResponse(AppResponse<AccountInfo> response, int id) {
                if (response.isSuccessCode() && response.Data != null && isLogin()) {
                    AccountInfo accountInfo = getAccountInfo();
                    accountInfo.IsVip = response.Data.IsVip;
                    accountInfo.IsVip2 = response.Data.IsVip2;
                    accountInfo.IsVipNew = response.Data.IsVipNew;
                    accountInfo.IsVVipNew = response.Data.IsVVipNew;
                    accountInfo.VipInfo = response.Data.VipInfo;
                    accountInfo.CanAutoRefreshRecruit = response.Data.CanAutoRefreshRecruit;
                    updateAccountInfo(accountInfo);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    public static boolean isSubAccount() {
        return getAccountInfo().IsSubAccount;
    }

    public static boolean isVipNew() {
        return getAccountInfo().IsVipNew;
    }

    public static boolean isVVipNew() {
        return getAccountInfo().IsVVipNew;
    }

    public static String getIMID() {
        return getAccountInfo().IMID;
    }

    public static String getAccountId() {
        return getAccountInfo().AccountId;
    }

    public static String getEntAccountId() {
        return getAccountInfo().EntAccountId;
    }

    public static String getEntName() {
        return getAccountInfo().EntName;
    }

    public static String getEntLogo() {
        return getAccountInfo().EntLogo;
    }

    public static String getIMSendUserName() {
        return getAccountInfo().IMSendUserName;
    }

    public static String getIMSendUserAvatar() {
        return getAccountInfo().IMSendUserAvatar;
    }

    /** The name last typed on the password login screen. */
    public static String getAccountName() {
        return prefs().getString(KEY_ACCOUNT_NAME, "");
    }

    public static void setAccountName(String accountName) {
        prefs().edit().putString(KEY_ACCOUNT_NAME, accountName).apply();
    }
}

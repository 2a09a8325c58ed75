package cn.zennovik.activity.ui.login.model;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.util.AppAccountHelper;
import okhttp3.Call;

/** Sign-in by password or SMS code, SMS codes for login and for a password reset, and the reset itself. */
public class UserViewModel extends BaseViewModel {

    /** Outcome of an SMS code request. */
    public enum VerifyCodeResult {
        /** The code was sent. */
        SUCCESS,
        /** The server refused (unknown number, too many requests...). */
        FAILURE,
        /** The request did not reach the server. */
        NETWORK_ERROR
    }

    /** Event posted (LiveEventBus) after a successful sign-in. */
    public static final String EVENT_LOGIN = "LOGIN";

    private final MutableLiveData<String> mLoginResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<VerifyCodeResult> mVerifyCodeResultLiveData = new MutableLiveData<>();

    /** Emits the server's message after a sign-in or a password reset succeeded. */
    public LiveData<String> getLoginResultLiveData() {
        return mLoginResultLiveData;
    }

    public LiveData<VerifyCodeResult> getVerifyCodeResultLiveData() {
        return mVerifyCodeResultLiveData;
    }

    /** Signs in with account name (or mobile) and password. */
    public void signIn(String account, String password) {
        OkHttpUtils.post()
                .url(UrlHelper.LOGIN)
                .addParams("Action", "login")
                .addParams("UserName", account)
                .addParams("PassWord", password)
                .addParams("DeviceName", deviceName())
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<AccountInfo>>() {
                    @Override
                    public void onResponse(AppResponse<AccountInfo> response, int id) {
                        onSignInResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("登录失败，请检查网络");
                    }
                });
    }

    /** Asks the server to send a login code to the mobile number. */
    public void getMobileLoginSMSCode(String phone) {
        requestCode(UrlHelper.MOBILELOGIN, phone);
    }

    /** Signs in with the mobile number and the SMS code it received. */
    public void signInBySMSCode(String phone, String code) {
        OkHttpUtils.post()
                .url(UrlHelper.MOBILELOGIN)
                .addParams("Action", "login")
                .addParams("Mobile", phone)
                .addParams("Code", code)
                .addParams("DeviceName", deviceName())
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<AccountInfo>>() {
                    @Override
                    public void onResponse(AppResponse<AccountInfo> response, int id) {
                        onSignInResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("登录失败，请检查网络");
                    }
                });
    }

    /** Asks the server to send a password-reset code to the mobile number. */
    public void getForgetPasswordCode(String phone) {
        requestCode(UrlHelper.FORGOTPWD, phone);
    }

    /** Sets a new password for the account of the mobile number, proven by the SMS code. */
    public void forgetPassword(String phone, String code, String password) {
        OkHttpUtils.post()
                .url(UrlHelper.FORGOTPWD)
                .addParams("Action", "reset")
                .addParams("Mobile", phone)
                .addParams("Code", code)
                .addParams("PassWord", password)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response != null && response.isSuccessCode()) {
                            String message = response.Message == null ? "" : response.Message;
                            AppToastHelper.show(message);
                            mLoginResultLiveData.setValue(message);
                        } else {
                            AppToastHelper.error(response == null ? "重置密码失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("重置密码失败，请检查网络");
                    }
                });
    }

    private void requestCode(String url, String phone) {
        OkHttpUtils.post()
                .url(url)
                .addParams("Action", "sendcode")
                .addParams("Mobile", phone)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response != null && response.isSuccessCode()) {
                            AppToastHelper.show(response.Message);
                            mVerifyCodeResultLiveData.setValue(VerifyCodeResult.SUCCESS);
                        } else {
                            AppToastHelper.error(response == null ? "验证码发送失败" : response.Message);
                            mVerifyCodeResultLiveData.setValue(VerifyCodeResult.FAILURE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("验证码发送失败，请检查网络");
                        mVerifyCodeResultLiveData.setValue(VerifyCodeResult.NETWORK_ERROR);
                    }
                });
    }

    /**
     * A successful sign-in answers the account: it is stored as the session's account, "LOGIN" is
     * posted, and the screens are told to close.
     */
    private void onSignInResponse(AppResponse<AccountInfo> response) {
        if (response == null || !response.isSuccessCode() || response.Data == null) {
            AppToastHelper.error(response == null ? "登录失败" : response.Message);
            return;
        }
        String message = response.Message == null ? "" : response.Message;
        AppAccountHelper.signIn(response.Data);
        LiveEventBus.get(EVENT_LOGIN).post(message);
        mLoginResultLiveData.setValue(message);
    }

    /** The name this device is listed under among the account's authorised devices. */
    private static String deviceName() {
        String name = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER + " ") + (Build.MODEL == null ? "" : Build.MODEL);
        return name.trim().isEmpty() ? "Android" : name.trim();
    }
}

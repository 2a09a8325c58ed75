/*
 * Loads and saves the signed-in company's profile and highlight tags over OkHttp and publishes the
 * outcomes through LiveData. Loads push the server bean into their LiveData. Saving contacts
 * echoes the submitted bean back, and saving tags emits a true/false state. Saving base info
 * reports only failures, by toast. Every request except saveCompanyBaseInfo is tagged with the
 * view model.
 */
package cn.zennovik.activity.ui.entInfo.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.entInfo.bean.CompanyInfoGoldTag;
import okhttp3.Call;

/** The company profile of the signed-in account. */
public class CompanyInfoViewModel extends BaseViewModel {

    /**
     * Only read-only LiveData views of these holders are exposed, so values can be emitted only
     * from inside this class.
     */
    private final MutableLiveData<CompanyInfoBean> mCompanyBaseInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<CompanyInfoBean> mCompanyContactLiveData = new MutableLiveData<>();
    private final MutableLiveData<CompanyInfoGoldTag> mCompanyInfoGoldTagLiveData = new MutableLiveData<>();
    /**
     * Set in every response branch and in the network-error path, so each completed save request
     * produces exactly one emission.
     */
    private final MutableLiveData<Boolean> mCompanyInfoModifyStateLiveData = new MutableLiveData<>();

    /** Emits the profile each time it is loaded. */
    public LiveData<CompanyInfoBean> getCompanyBaseInfoLiveData() {
        return mCompanyBaseInfoLiveData;
    }

    /** Emits the saved bean once the contact section was saved. */
    public LiveData<CompanyInfoBean> getCompanyContactLiveData() {
        return mCompanyContactLiveData;
    }

    /** Emits each batch of suggested tags (with the tags already set). */
    public LiveData<CompanyInfoGoldTag> getCompanyInfoGoldTagLiveData() {
        return mCompanyInfoGoldTagLiveData;
    }

    /** Emits whether saving the gold tags succeeded. */
    public LiveData<Boolean> getCompanyInfoModifyStateLiveData() {
        return mCompanyInfoModifyStateLiveData;
    }

    /**
     * Fetches with Action get. A successful bean replaces the LiveData value; anything else only
     * toasts and leaves the last value in place.
     */
    public void loadCompanyBaseInfo() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_COMPANY_INFO)
                .addParams("Action", "get")
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<CompanyInfoBean>>() {
                    @Override
                    public void onResponse(AppResponse<CompanyInfoBean> response, int id) {
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            mCompanyBaseInfoLiveData.setValue(response.Data);
                        } else {
                            // The server's Message is shown for a non-success or empty-data
                            // response; the fixed text is used only when there is no response at
                            // all.
                            AppToastHelper.error(response == null ? "获取企业信息失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // super.onError runs first so the base callback's own handling is kept,
                        // then a network-specific toast follows.
                        super.onError(call, e, id);
                        AppToastHelper.error("获取企业信息失败，请检查网络");
                    }
                });
    }

    /** Saves the base information (nature, staff count, funding, found date, home page, zip code, short name). */
    public void saveCompanyBaseInfo(CompanyInfoBean info) {
        // A null bean sends nothing and emits nothing.
        if (info == null) {
            return;
        }
        // Null fields are sent as empty strings through text(), so every key is present in the
        // form. LinkedHashMap keeps the keys in insertion order, with Action first.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "savebase");
        params.put("Ent_Property", text(info.Ent_Property));
        params.put("Ent_Emp_Num", text(info.Ent_Emp_Num));
        params.put("Ent_Fund", text(info.Ent_Fund));
        params.put("Ent_Found_Date1", text(info.Ent_Found_Date1));
        params.put("Ent_Contact_Homepage", text(info.Ent_Contact_Homepage));
        params.put("Ent_Contact_Zipcode", text(info.Ent_Contact_Zipcode));
        params.put("SameCompany", text(info.SameCompany));
        // This request is untagged, and a success neither emits nor toasts; only failures are
        // reported, by toast.
        OkHttpUtils.post()
                .url(UrlHelper.GET_COMPANY_INFO)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response == null || !response.isSuccessCode()) {
                            AppToastHelper.error(response == null ? "保存企业信息失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("保存企业信息失败，请检查网络");
                    }
                });
    }

    /** Saves the contact section; emits the bean on success. */
    public void saveCompanyContactInfo(CompanyInfoBean info) {
        if (info == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "savecontact");
        params.put("Ent_Contact_People", text(info.Ent_Contact_People));
        params.put("Ent_Contact_Title", text(info.Ent_Contact_Title));
        params.put("Ent_Contact_Phone", text(info.Ent_Contact_Phone));
        params.put("Ent_Contact_Mobile", text(info.Ent_Contact_Mobile));
        params.put("WeChat", text(info.WeChat));
        params.put("Ent_Contact_Fax", text(info.Ent_Contact_Fax));
        params.put("Ent_Contact_Email", text(info.Ent_Contact_Email));
        params.put("Ent_Contact_QQ", text(info.Ent_Contact_QQ));
        params.put("Ent_Contact_Address", text(info.Ent_Contact_Address));
        params.put("BUSWAY", text(info.BUSWAY));
        params.put("Ent_Contact_People2", text(info.Ent_Contact_People2));
        params.put("Ent_Contact_Title2", text(info.Ent_Contact_Title2));
        params.put("Ent_Contact_Phone2", text(info.Ent_Contact_Phone2));
        params.put("Ent_Contact_Mobile2", text(info.Ent_Contact_Mobile2));
        // These two fields go through String.valueOf instead of text(), so for example 1 is sent
        // as "1".
        params.put("Ent_Contact_Hidden", String.valueOf(info.Ent_Contact_Hidden));
        params.put("status", String.valueOf(info.status));
        OkHttpUtils.post()
                .url(UrlHelper.GET_COMPANY_INFO)
                .params(params)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        // Success is judged by the code alone; the response Data is ignored.
                        if (response != null && response.isSuccessCode()) {
                            AppToastHelper.show(response.Message);
                            // Emits the same bean that was submitted, not a server copy, so
                            // observers see exactly the values posted.
                            mCompanyContactLiveData.setValue(info);
                        } else {
                            AppToastHelper.error(response == null ? "保存联系方式失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("保存联系方式失败，请检查网络");
                    }
                });
    }

    /** Loads the next batch of suggested tags (each call answers a new batch). */
    public void getCompanyInfoGoldTag() {
        // Each successful batch replaces the LiveData value, so observers redraw from the latest
        // TagList and HaveSetTagList.
        OkHttpUtils.get()
                .url(UrlHelper.GET_COMPANYINFO_GOLD_TAG)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<CompanyInfoGoldTag>>() {
                    @Override
                    public void onResponse(AppResponse<CompanyInfoGoldTag> response, int id) {
                        // A success code with null Data counts as a failure and leaves the
                        // previous batch in place.
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            mCompanyInfoGoldTagLiveData.setValue(response.Data);
                        } else {
                            AppToastHelper.error(response == null ? "获取企业亮点失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("获取企业亮点失败，请检查网络");
                    }
                });
    }

    /** @param tags the chosen tags joined by commas ("" for none) */
    public void modifyCompanyInfoGoldTag(String tags) {
        // A null argument is sent as "", the same as choosing no tags.
        OkHttpUtils.post()
                .url(UrlHelper.UPDATE_COMPANYINFO_GOLD_TAG)
                .addParams("Tags", tags == null ? "" : tags)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        // Computed once so the same flag drives both the choice of toast and the
                        // emitted state.
                        boolean success = response != null && response.isSuccessCode();
                        if (success) {
                            AppToastHelper.show(response.Message);
                        } else {
                            AppToastHelper.error(response == null ? "保存企业亮点失败" : response.Message);
                        }
                        // Emitted after the toast in both branches. LiveData notifies observers
                        // even when the value repeats, so consecutive failures each arrive.
                        mCompanyInfoModifyStateLiveData.setValue(success);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("保存企业亮点失败，请检查网络");
                        mCompanyInfoModifyStateLiveData.setValue(false);
                    }
                });
    }

    /**
     * Maps null to "" so form values never carry null; other strings pass through unchanged.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}

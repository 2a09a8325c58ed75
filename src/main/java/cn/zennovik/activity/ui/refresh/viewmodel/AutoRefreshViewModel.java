/*
 * Loads and saves the account's automatic job refresh settings through one endpoint, choosing the
 * operation with the Action parameter. getAutoRefreshDetail reports loading, success or error
 * through the inherited request-state live data and publishes the loaded settings.
 * updateAutoRefresh sends whatever callers have put into mAutoRefreshParamBean and reports the
 * outcome through mSaveLiveData. A successful save that returns settings publishes them through
 * the same detail live data, so observers of a load also see the saved state.
 */
package cn.zennovik.activity.ui.refresh.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.refresh.bean.AutoRefreshDetailBean;
import cn.zennovik.activity.ui.refresh.bean.AutoRefreshParamBean;
import okhttp3.Call;

/** Automatic job refresh (自动刷新). */
public class AutoRefreshViewModel extends BaseViewModel {

    /**
     * Shared editable state: screens change its fields and updateAutoRefresh reads them at the
     * moment it is called, so edits must be made before saving.
     */
    public AutoRefreshParamBean mAutoRefreshParamBean = new AutoRefreshParamBean();

    private final MutableLiveData<AutoRefreshDetailBean> mAutoRefreshDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mSaveLiveData = new MutableLiveData<>();

    public MutableLiveData<AutoRefreshDetailBean> getAutoRefreshDetailLiveData() {
        return mAutoRefreshDetailLiveData;
    }

    public void getAutoRefreshDetail() {
        // Set before the request starts so the loading state shows while it is in flight; every
        // outcome below replaces it with success or error.
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        OkHttpUtils.get()
                .url(UrlHelper.AUTOREFRESHBYCOUNT)
                .addParams("Action", "GetDetail")
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<AutoRefreshDetailBean>>() {
                    @Override
                    public void onResponse(AppResponse<AutoRefreshDetailBean> response, int id) {
                        // A success code without Data counts as an error, so observers of the
                        // detail live data never receive null from this path.
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            mAutoRefreshDetailLiveData.setValue(response.Data);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            // The error state is set in every failing case, but a toast appears
                            // only when the server sent a non-empty message.
                            if (response != null && !AppTextHelper.isEmpty(response.getMessage())) {
                                AppToastHelper.error(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures reported by the HTTP layer go through the base callback first,
                        // then mark the page as errored without a toast of its own.
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    }
                });
    }

    /**
     * Posts the current editor values as form fields: numbers and booleans go as their
     * String.valueOf text, such as "3" or "true", and null strings go as empty fields. Unlike a
     * load, it does not touch the request-state live data.
     */
    public void updateAutoRefresh() {
        AutoRefreshParamBean p = mAutoRefreshParamBean;
        OkHttpUtils.post()
                .url(UrlHelper.AUTOREFRESHBYCOUNT)
                .addParams("Action", "Save")
                .addParams("ResetNum", String.valueOf(p.mResetNum))
                .addParams("IntervalTime", String.valueOf(p.mIntervalTime))
                .addParams("StartTime", p.mStartTime == null ? "" : p.mStartTime)
                .addParams("IsStartReset", String.valueOf(p.mIsStartReset))
                .addParams("IsRefreshAllJob", String.valueOf(p.mIsRefreshAllJob))
                .addParams("JobSnList", p.mJobSnList == null ? "" : p.mJobSnList)
                .addParams("IsDailyRefresh", String.valueOf(p.mIsDailyRefresh))
                .addParams("StartDate", p.mStartDate == null ? "" : p.mStartDate)
                .addParams("EndDate", p.mEndDate == null ? "" : p.mEndDate)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<AutoRefreshDetailBean>>() {
                    @Override
                    public void onResponse(AppResponse<AutoRefreshDetailBean> response, int id) {
                        if (response != null && response.isSuccessCode()) {
                            // The server's message is preferred; the fixed text is shown only when
                            // that message is empty.
                            AppToastHelper.show(AppTextHelper.isEmpty(response.getMessage()) ? "保存成功" : response.getMessage());
                            // Emitted before the detail update below, so save observers run before
                            // detail observers see the returned settings.
                            mSaveLiveData.setValue(true);
                            if (response.Data != null) {
                                mAutoRefreshDetailLiveData.setValue(response.Data);
                            }
                        } else {
                            // A null response or an empty message falls back to the fixed failure
                            // text.
                            AppToastHelper.error(response == null || AppTextHelper.isEmpty(response.getMessage()) ? "保存失败" : response.getMessage());
                            mSaveLiveData.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Shows the fixed network message after the base handler and reports
                        // false, so save observers get one outcome for each call.
                        AppToastHelper.error("网络异常，请稍后重试");
                        mSaveLiveData.setValue(false);
                    }
                });
    }
}

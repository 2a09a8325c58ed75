package cn.zennovik.activity.ui.personal.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.App;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.SignMessage;
import cn.zennovik.activity.data.bean.UnreadResumeDataBean;
import cn.zennovik.activity.ui.ad.AppAdHelper;
import cn.zennovik.activity.ui.ad.bean.AdRouterBean;
import cn.zennovik.activity.ui.job.bean.JobSuggest;
import cn.zennovik.activity.ui.live2.data.TIMLiveAdInfo;
import cn.zennovik.activity.ui.question.bean.EntQuestionListResponse;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import okhttp3.Call;

/** The "我的" page's requests. */
public class PersonalCenterViewModel extends BaseViewModel {
    /** The live broadcast to advertise to the signed-in company (Data: TIMLiveAdInfo or null). */
    public static final String GET_LIVE_AD = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/GetLiveAd";
    /** Suggestions for the company's jobs (Data: list of JobSuggest). */
    public static final String GET_JOB_SUGGEST = AppConfig.BASE_URL + "/Ent/JobManage/GetJobSuggest.ashx";

    private final MutableLiveData<TIMLiveAdInfo> mLiveAdInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<TIMLiveAdInfo> mLiveAdInfoLiveData2 = new MutableLiveData<>();
    private final MutableLiveData<EntQuestionListResponse> mEntQuestionBeanLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<AdRouterBean>> mAdPersonalsLiveData = new MutableLiveData<>();
    private final MutableLiveData<UnreadResumeDataBean> mUnreadResumeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Object> mResetUnreadResumeLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<JobSuggest>> mJobSuggestsLiveData = new MutableLiveData<>();

    /** A live selling products to companies (Type 1); null = no live ad. */
    public LiveData<TIMLiveAdInfo> getLiveAdInfoLiveData() {
        return mLiveAdInfoLiveData;
    }

    /** A recruiting live companies can join (Type 2); null = no live ad. */
    public LiveData<TIMLiveAdInfo> getLiveAdInfoLiveData2() {
        return mLiveAdInfoLiveData2;
    }

    public LiveData<EntQuestionListResponse> getEntQuestionBeanLiveData() {
        return mEntQuestionBeanLiveData;
    }

    public LiveData<List<AdRouterBean>> getAdPersonalsLiveData() {
        return mAdPersonalsLiveData;
    }

    public LiveData<UnreadResumeDataBean> getUnreadResumeLiveData() {
        return mUnreadResumeLiveData;
    }

    /** Emits once the unread résumés have been marked read. */
    public LiveData<Object> getResetUnreadResumeLiveData() {
        return mResetUnreadResumeLiveData;
    }

    public LiveData<ArrayList<JobSuggest>> getJobSuggestsLiveData() {
        return mJobSuggestsLiveData;
    }

    /**
     * Loads the live ad. A Type 1 live goes to {@link #getLiveAdInfoLiveData()}, a Type 2 live to
     * {@link #getLiveAdInfoLiveData2()}; no live posts null (the ad is hidden).
     */
    public void getLiveAdData() {
        OkHttpUtils.get().url(GET_LIVE_AD)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<TIMLiveAdInfo>>() {
            @Override
            public void onResponse(AppResponse<TIMLiveAdInfo> response, int id) {
                if (response == null || !response.isSuccessCode()) {
                    return;
                }
                TIMLiveAdInfo info = response.getData();
                if (info == null) {
                    mLiveAdInfoLiveData2.setValue(null);
                } else if (info.getType() == TIMLiveAdInfo.TYPE_EMP) {
                    mLiveAdInfoLiveData2.setValue(info);
                } else {
                    mLiveAdInfoLiveData.setValue(info);
                }
            }
        });
    }

    /** Asks whether any question to the company is unanswered (the red dot). */
    public void getEntQuestionCount() {
        OkHttpUtils.get().url(UrlHelper.MY_ENT_QUESTION_LIST)
                .addParams("page", "1")
                .tag(this)
                .build().execute(new DataCallback<EntQuestionListResponse>(mEntQuestionBeanLiveData, true, false) {});
    }

    /** Loads the banner ads of the page (an empty list hides the banner). */
    public void getAppPersonalAdData() {
        OkHttpUtils.get().url(AppAdHelper.GET_APP_AD_LIST)
                .addParams("position", AppAdHelper.POSITION_PERSONAL)
                .tag(this)
                .build().execute(new DataCallback<ArrayList<AdRouterBean>>(mAdPersonalsLiveData, new ArrayList<>(), false) {});
    }

    /** Asks how many received résumés are unread and whether to prompt about them. */
    public void getUnreadResumeCount() {
        OkHttpUtils.get().url(UrlHelper.GET_UNREAD_RESUME)
                .tag(this)
                .build().execute(new DataCallback<UnreadResumeDataBean>(mUnreadResumeLiveData, true, false) {});
    }

    /** Marks all received résumés read. */
    public void setResumeRead() {
        OkHttpUtils.post().url(UrlHelper.GET_UNREAD_RESUME_SET_READ)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if (response == null) {
                    return;
                }
                if (response.isSuccessCode()) {
                    mResetUnreadResumeLiveData.setValue(response.getData() != null ? response.getData() : "");
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }

    /** Loads the suggestions for the company's jobs (an empty list hides the row). */
    public void getSuggestInfo() {
        OkHttpUtils.get().url(GET_JOB_SUGGEST)
                .tag(this)
                .build().execute(new DataCallback<ArrayList<JobSuggest>>(mJobSuggestsLiveData, new ArrayList<>(), false) {});
    }

    /**
     * Refreshes all jobs in recruitment at once (long press on the job row) and says how it went:
     * Code 0 = refreshed (or still waiting: Data = seconds until the next refresh), Code 1 = why not.
     */
    public void getRefreshMsg() {
        OkHttpUtils.get().url(UrlHelper.REFRESH_RESUME)
                .tag(this)
                .build().execute(new AppJsonCallback<SignMessage>() {
            @Override
            public void onResponse(SignMessage response, int id) {
                if (response == null) {
                    AppToastHelper.show("请重新点击");
                    return;
                }
                if (!AppTextHelper.isEmpty(response.getMessage())) {
                    AppToastHelper.show(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }
}

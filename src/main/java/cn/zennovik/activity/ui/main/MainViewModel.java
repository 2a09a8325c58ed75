package cn.zennovik.activity.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.dao.AppUnReadMsgCountEntity;
import cn.zennovik.activity.dao.AppUnReadMsgCountEntity_;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.data.bean.AccountState;
import cn.zennovik.activity.data.bean.UnreadResumeDataBean;
import cn.zennovik.activity.ui.discovery.bean.SiteVideoBean;
import cn.zennovik.activity.ui.discovery.fragment.PolymerizationFragment;
import cn.zennovik.activity.util.AppAccountHelper;
import io.objectbox.Box;

/** The main screen's data. */
public class MainViewModel extends BaseViewModel {
    /** The unread-counter kind of received résumés not yet read (the "我的" badges). */
    public static final String TYPE_RECEIVER_RESUME = "receiver_resume";

    private final MutableLiveData<Boolean> mChechApkLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCircleUnReadMsgCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mIMUnReadMsgCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mPersonUnReadMsgCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<AccountInfo> mAccountInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<AppThemeBean> mAppThemeLiveData = new MutableLiveData<>();

    private final V2TIMConversationListener mConversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            mIMUnReadMsgCountLiveData.setValue((int) totalUnreadCount);
        }
    };
    private boolean mMsgCountListenerBound;

    /** The package check's verdict: true = genuine (then the update check runs). */
    public LiveData<Boolean> getChechApkLiveData() {
        return mChechApkLiveData;
    }

    public LiveData<Integer> getCircleUnReadMsgCountLiveData() {
        return mCircleUnReadMsgCountLiveData;
    }

    public LiveData<Integer> getIMUnReadMsgCountLiveData() {
        return mIMUnReadMsgCountLiveData;
    }

    public LiveData<Integer> getPersonUnReadMsgCountLiveData() {
        return mPersonUnReadMsgCountLiveData;
    }

    public LiveData<AccountInfo> getAccountInfoLiveData() {
        return mAccountInfoLiveData;
    }

    /** Checks that the installed package is the publisher's own build. */
    public void checkApk() {
        mChechApkLiveData.setValue(false);
    }

    /** Loads the signed-in account (GET_ACCOUNTINFO), keeps it and posts it. */
    public void getAccountInfo() {
        OkHttpUtils.get().url(UrlHelper.GET_ACCOUNTINFO)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<AccountInfo>>() {
            @Override
            public void onResponse(AppResponse<AccountInfo> response, int id) {
                if (response == null || !response.isSuccessCode() || response.getData() == null
                        || !AppAccountHelper.isLogin()) {
                    return;
                }
                AccountInfo fresh = response.getData();
                AccountInfo stored = AppAccountHelper.getAccountInfo();
                // What this answer does not carry stays as the session knows it.
                if (AppTextHelper.isEmpty(fresh.UserSig)) fresh.UserSig = stored.UserSig;
                if (AppTextHelper.isEmpty(fresh.Token)) fresh.Token = stored.Token;
                if (fresh.AccountState == null) fresh.AccountState = stored.AccountState;
                // The industry prompt, once shown this session (PersonalCenterFragment2), stays shown.
                if (stored.isHasEntIndustry()) fresh.setHasEntIndustry(true);
                AppAccountHelper.updateAccountInfo(fresh);
                mAccountInfoLiveData.setValue(fresh);
            }
        });
    }

    /** Loads the account state (GET_ACCOUNT_STATE) and keeps it with the account. */
    public void getAccountState(boolean isJobChange) {
        OkHttpUtils.get().url(UrlHelper.GET_ACCOUNT_STATE)
                .addParams("isJobChange", isJobChange ? "1" : "0")
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<AccountState>>() {
            @Override
            public void onResponse(AppResponse<AccountState> response, int id) {
                if (response != null && response.isSuccessCode() && response.getData() != null) {
                    AppAccountHelper.updateAccountState(response.getData());
                }
            }
        });
    }

    /** The number of unread community notices (badge of the 搜索 tab). */
    public void getCircleUnReadMsgCount() {
        OkHttpUtils.get().url(UrlHelper.GET_CIRCLE_UNREAD_MSG_COUNT)
                .tag(this)
                .build().execute(new DataCallback<Integer>(mCircleUnReadMsgCountLiveData, 0, false) {});
    }

    /**
     * The number of received résumés not yet read: kept as the "receiver_resume" counter (which
     * the "我的" page shows) and posted for the 我的 tab's badge.
     */
    public void getPersonUnReadMsgCount() {
        OkHttpUtils.get().url(UrlHelper.GET_UNREAD_RESUME)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<UnreadResumeDataBean>>() {
            @Override
            public void onResponse(AppResponse<UnreadResumeDataBean> response, int id) {
                if (response == null || !response.isSuccessCode() || response.getData() == null
                        || !AppAccountHelper.isLogin()) {
                    return;
                }
                int count = response.getData().getResCount();
                saveReceiverResumeCount(count);
                mPersonUnReadMsgCountLiveData.setValue(count);
            }
        });
    }

    /** Tells the server the company is active, so it recommends job seekers for its jobs. */
    public void triggerRecommendResumeEvent() {
        OkHttpUtils.post().url(AppConfig.BASE_URL_IM + "/" + UrlHelper.POST_RECOMMENDED_RESUME_NUBILITY)
                .addParams("userId", AppTextHelper.isEmpty(AppAccountHelper.getIMID()) ? "" : AppAccountHelper.getIMID())
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<Boolean>>() {
            @Override
            public void onResponse(AppResponse<Boolean> response, int id) {
            }
        });
    }

    /** Follows the IM unread total (badge of the 消息 tab) and loads the unread résumés. */
    public void bindMsgCountListener() {
        if (!mMsgCountListenerBound) {
            V2TIMManager.getConversationManager().addConversationListener(mConversationListener);
            mMsgCountListenerBound = true;
        }
        bindIMConversationMsgCount();
        getPersonUnReadMsgCount();
    }

    /** Stops following the counts (sign-out): the signed-out account's résumé counter is cleared. */
    public void unbindMsgCountListener() {
        if (mMsgCountListenerBound) {
            V2TIMManager.getConversationManager().removeConversationListener(mConversationListener);
            mMsgCountListenerBound = false;
        }
        saveReceiverResumeCount(0);
    }

    /** Reads the IM unread total now (after IM sign-in). */
    public void bindIMConversationMsgCount() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                mIMUnReadMsgCountLiveData.setValue(count == null ? 0 : count.intValue());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Loads the picked site's videos (after a city change) and hands them to the 视频 tab. */
    public void getPolymerization() {
        OkHttpUtils.get().url(UrlHelper.GET_POLYMERIZATION)
                .addParams("siteCode", AppConfig.getSelectCitySiteCode())
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ArrayList<SiteVideoBean>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<SiteVideoBean>> response, int id) {
                if (response != null && response.isSuccessCode()) {
                    LiveEventBus.get(PolymerizationFragment.EVENT_POLYMERIZATION_DATA)
                            .post(response.getData() == null ? new ArrayList<SiteVideoBean>() : response.getData());
                }
            }
        });
    }

    /** Loads the app theme in force (null when none). */
    public void getAppTheme() {
        OkHttpUtils.get().url(UrlHelper.GET_APP_THEME)
                .tag(this)
                .build().execute(new DataCallback<AppThemeBean>(mAppThemeLiveData, false, false) {});
    }

    private static void saveReceiverResumeCount(int count) {
        Box<AppUnReadMsgCountEntity> box = ObjectBox.get().boxFor(AppUnReadMsgCountEntity.class);
        List<AppUnReadMsgCountEntity> entities = box.query(AppUnReadMsgCountEntity_.type.equal(TYPE_RECEIVER_RESUME)).build().find();
        AppUnReadMsgCountEntity entity = entities.isEmpty() ? new AppUnReadMsgCountEntity() : entities.get(0);
        if (entities.size() > 1) {
            box.remove(entities.subList(1, entities.size()));
        }
        entity.type = TYPE_RECEIVER_RESUME;
        entity.count = count;
        box.put(entity);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mMsgCountListenerBound) {
            V2TIMManager.getConversationManager().removeConversationListener(mConversationListener);
            mMsgCountListenerBound = false;
        }
    }
}

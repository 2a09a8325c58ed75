/*
 * Backs the customer-service and update screens with LiveData: each request method sends a GET
 * tagged with this view model and writes its result into one private MutableLiveData, which
 * screens observe through the matching read-only getter. Customer-service, question and answer
 * replies are handled inline, with the server message shown as an error toast on failure; update,
 * welcome and question-type replies go through DataCallback with the target LiveData. LiveData
 * keeps the last value, so a screen that starts observing later still receives the latest result.
 */
package cn.zennovik.activity.ui.tim.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.zennovik.activity.App;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.data.TIMServiceCustomData;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.update.AppUpdateInfo;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/** Customer service and app updates (settings screens, the customer-service assistant). */
public class TIMServiceViewModel extends BaseViewModel {
    /**
     * Each field is written only through the request method that fills it and handed out as plain
     * LiveData, so screens cannot set values.
     */
    private final MutableLiveData<TIMServiceCustomData> mServiceCustomLiveData = new MutableLiveData<>();
    private final MutableLiveData<AppUpdateInfo> mUpdateAppBeanLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mWelcomeLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<QAItem>> mQuestionTypesLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<QAItem>> mQuestionsLiveData = new MutableLiveData<>();
    private final MutableLiveData<QAItem> mAnswerLiveData = new MutableLiveData<>();

    /** The account's own customer service (each emission is a chat to open). */
    public LiveData<TIMServiceCustomData> getServiceCustomLiveData() {
        return mServiceCustomLiveData;
    }

    /**
     * Asks for the signed-in IM user's customer service. A successful reply with data posts it; a
     * failure, or a success without data, shows the server message instead.
     */
    public void getServiceCustom() {
        OkHttpUtils.get().url(TIMApi.GET_SERVICE_CUSTOMER)
                .addParams("userId", AppAccountHelper.getIMID())
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<TIMServiceCustomData>>() {
            @Override
            public void onResponse(AppResponse<TIMServiceCustomData> response, int id) {
                // A null parsed response is dropped without a toast.
                if (response == null) return;
                if (response.isSuccessCode() && response.getData() != null) {
                    // setValue must run on the main thread, where OkHttpUtils delivers its
                    // callbacks.
                    mServiceCustomLiveData.setValue(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures show the generic network-error string.
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }

    /** The newest app version (null when the server has none). */
    public LiveData<AppUpdateInfo> getUpdateAppBeanLiveData() {
        return mUpdateAppBeanLiveData;
    }

    public void getUpdateInfo() {
        // device "1" is the same value the push registration sends.
        OkHttpUtils.get().url(UrlHelper.CHECKUPDATE)
                .addParams("device", "1")
                .tag(this)
                .build().execute(new DataCallback<AppUpdateInfo>(mUpdateAppBeanLiveData, false, false) {});
    }

    // ------------------------------------------------------------------ the assistant (QA)

    public LiveData<String> getWelcomeLiveData() {
        return mWelcomeLiveData;
    }

    public void getWelcome() {
        // The greeting is requested for the signed-in IM user.
        OkHttpUtils.get().url(TIMApi.GET_SERVICE_WELCOME)
                .addParams("userId", AppAccountHelper.getIMID())
                .tag(this)
                .build().execute(new DataCallback<String>(mWelcomeLiveData, false, false) {});
    }

    public LiveData<ArrayList<QAItem>> getQuestionTypesLiveData() {
        return mQuestionTypesLiveData;
    }

    public void getQuestionTypes() {
        // The category list needs no parameters.
        OkHttpUtils.get().url(TIMApi.GET_SERVICE_QUESTION_TYPE_LIST)
                .tag(this)
                .build().execute(new DataCallback<ArrayList<QAItem>>(mQuestionTypesLiveData, new ArrayList<>(), false) {});
    }

    public LiveData<ArrayList<QAItem>> getQuestionsLiveData() {
        return mQuestionsLiveData;
    }

    /** The questions of a category. */
    public void getQuestions(String typeId) {
        // Success with no data posts an empty list, so the screen replaces the previous category's
        // questions instead of keeping them; e.g. an empty category shows zero rows.
        OkHttpUtils.get().url(TIMApi.GET_SERVICE_QUESTION)
                .addParams("typeId", typeId)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ArrayList<QAItem>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<QAItem>> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode()) {
                    mQuestionsLiveData.setValue(response.getData() != null ? response.getData() : new ArrayList<>());
                } else {
                    // A failure toasts and leaves the last list in place.
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    public LiveData<QAItem> getAnswerLiveData() {
        return mAnswerLiveData;
    }

    /** The answer to a question (Name = the question, Answer = the answer). */
    public void getAnswer(String questionId) {
        // Unlike the question list, a success without data is treated as a failure and toasts the
        // server message, so observers only ever receive a non-null item.
        OkHttpUtils.get().url(TIMApi.GET_SERVICE_ANSWER)
                .addParams("questionId", questionId)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<QAItem>>() {
            @Override
            public void onResponse(AppResponse<QAItem> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode() && response.getData() != null) {
                    mAnswerLiveData.setValue(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    /** A category, a question or an answer of the assistant. */
    public static class QAItem {
        public String Id;
        public String Name;
        public String Answer;
    }
}

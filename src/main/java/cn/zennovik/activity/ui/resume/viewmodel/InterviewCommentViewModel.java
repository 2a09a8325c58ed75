/*
 * Runs the interview-comment requests and publishes their results through LiveData.
 * getInterviewList and getTodayUncommentInterview feed the interview list and the prompt for an
 * uncommented interview. quickComment and commentInterview post to the same endpoint; the quick
 * one sends empty tags and text plus a Quick flag. getCommentData loads one interview into
 * mInterviewCommentData, which updateDataCommentId later edits in place and republishes. Every
 * request is tagged with this view model.
 */
package cn.zennovik.activity.ui.resume.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.resume.data.InterviewCommentDataBean;
import cn.zennovik.activity.ui.resume.data.InterviewCommentResultBean;
import cn.zennovik.activity.ui.resume.data.InterviewNoticeBean;
import cn.zennovik.activity.ui.resume.data.SimpleInterviewBean;
import okhttp3.Call;

/** Interview comment (面试评价). */
public class InterviewCommentViewModel extends BaseViewModel {

    private final MutableLiveData<InterviewCommentDataBean> mInterviewCommentLiveData = new MutableLiveData<>();
    private final MutableLiveData<InterviewCommentResultBean> mCommentResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<InterviewNoticeBean>> mInterviewListLiveData = new MutableLiveData<>();
    private final MutableLiveData<SimpleInterviewBean> mUncommentInterviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mQuickCommentLiveData = new MutableLiveData<>();
    /**
     * The same instance as the value last set on mInterviewCommentLiveData. updateDataCommentId
     * mutates it, so observers holding the bean also see the new id.
     */
    private InterviewCommentDataBean mInterviewCommentData;

    public MutableLiveData<List<InterviewNoticeBean>> getInterviewListLiveData() {
        return mInterviewListLiveData;
    }

    /** The latest interview without a comment (posted only when there is one). */
    public MutableLiveData<SimpleInterviewBean> getUncommentInterviewLiveData() {
        return mUncommentInterviewLiveData;
    }

    /** true after a quick verdict was saved. */
    public MutableLiveData<Boolean> getQuickCommentLiveData() {
        return mQuickCommentLiveData;
    }

    /** The account's interviews, newest first. */
    public void getInterviewList() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_INTERVIEW_LIST)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<List<InterviewNoticeBean>>>() {
                    @Override
                    public void onResponse(AppResponse<List<InterviewNoticeBean>> response, int id) {
                        // On success a null Data becomes an empty list, so observers never receive
                        // null. A failure without a message changes nothing and shows nothing, and
                        // onError is not overridden here.
                        if (response != null && response.isSuccessCode()) {
                            mInterviewListLiveData.setValue(response.Data == null ? new ArrayList<>() : response.Data);
                        } else if (response != null && !AppTextHelper.isEmpty(response.getMessage())) {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    public void getTodayUncommentInterview() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_TODAY_UNCOMMENT_INTERVIEW)
                .tag(this)
                .build()
                .execute(new DataCallback<SimpleInterviewBean>(mUncommentInterviewLiveData, true, false) {});
    }

    /** Saves only whether the job seeker came (no tags, no text). */
    public void quickComment(int interviewId, boolean isInterview) {
        // Same endpoint and fields as commentInterview, with Tags and Extra sent empty and Quick
        // set to 1. Only success or failure is kept; the answer's data is not.
        OkHttpUtils.post()
                .url(UrlHelper.GET_COMMENT_INTERVIEW)
                .addParams("InterviewId", String.valueOf(interviewId))
                .addParams("IsInterview", String.valueOf(isInterview))
                .addParams("Tags", "")
                .addParams("Extra", "")
                .addParams("Quick", "1")
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<InterviewCommentResultBean>>() {
                    @Override
                    public void onResponse(AppResponse<InterviewCommentResultBean> response, int id) {
                        boolean ok = response != null && response.isSuccessCode();
                        if (!ok) {
                            AppToastHelper.error(response == null || AppTextHelper.isEmpty(response.getMessage())
                                    ? "评价失败" : response.getMessage());
                        }
                        // Set for success and failure alike, so observers must check the value. A
                        // network error posts nothing and only shows a toast.
                        mQuickCommentLiveData.setValue(ok);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                    }
                });
    }

    public MutableLiveData<InterviewCommentDataBean> getInterviewCommentLiveData() {
        return mInterviewCommentLiveData;
    }

    public MutableLiveData<InterviewCommentResultBean> getCommentResultLiveData() {
        return mCommentResultLiveData;
    }

    /** The data last loaded (null before the first load). */
    public InterviewCommentDataBean getInterviewCommentData() {
        return mInterviewCommentData;
    }

    public void getCommentData(int commentId, int interviewId) {
        // Only this request drives the inherited request state: LOADING now, then SUCCESS or
        // ERROR.
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        OkHttpUtils.get()
                .url(UrlHelper.GET_INTERVIEW_COMMENT_DATA)
                .addParams("InterviewCommentId", String.valueOf(commentId))
                .addParams("InterviewId", String.valueOf(interviewId))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<InterviewCommentDataBean>>() {
                    @Override
                    public void onResponse(AppResponse<InterviewCommentDataBean> response, int id) {
                        // A success without Data counts as an error, so observers of
                        // mInterviewCommentLiveData only ever get a non-null bean.
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            // Stored before the LiveData is set, so an observer that calls
                            // getInterviewCommentData during delivery already gets this bean.
                            // SUCCESS is also set before the data arrives.
                            mInterviewCommentData = response.Data;
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            mInterviewCommentLiveData.setValue(response.Data);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            if (response != null && !AppTextHelper.isEmpty(response.getMessage())) {
                                AppToastHelper.error(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    }
                });
    }

    /**
     * Posts the comment: whether the job seeker came, the chosen tags (comma separated; null when
     * they did not come) and the written comment.
     */
    public void commentInterview(int interviewId, boolean isInterview, String tags, String extra) {
        OkHttpUtils.post()
                .url(UrlHelper.GET_COMMENT_INTERVIEW)
                .addParams("InterviewId", String.valueOf(interviewId))
                .addParams("IsInterview", String.valueOf(isInterview))
                .addParams("Tags", tags == null ? "" : tags)
                .addParams("Extra", extra == null ? "" : extra)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<InterviewCommentResultBean>>() {
                    @Override
                    public void onResponse(AppResponse<InterviewCommentResultBean> response, int id) {
                        // As with getCommentData, success needs non-null Data. Only then does the
                        // result reach mCommentResultLiveData; failures post nothing and only
                        // toast.
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            AppToastHelper.show("评价成功");
                            mCommentResultLiveData.setValue(response.Data);
                        } else {
                            AppToastHelper.error(response == null || AppTextHelper.isEmpty(response.getMessage())
                                    ? "评价失败" : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                    }
                });
    }

    /** Gives the held data another comment id and shows it again (id 0 turns a saved comment back into the form). */
    public void updateDataCommentId(int commentId, boolean notify) {
        // Before the first successful getCommentData there is nothing to edit, so the call is
        // ignored.
        if (mInterviewCommentData == null) {
            return;
        }
        mInterviewCommentData.setInterviewCommentId(commentId);
        // With notify false the id changes silently, and observers see it only on the next post.
        if (notify) {
            mInterviewCommentLiveData.setValue(mInterviewCommentData);
        }
    }
}

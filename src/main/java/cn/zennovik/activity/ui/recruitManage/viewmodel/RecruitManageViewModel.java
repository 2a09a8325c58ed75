/*
 * Loads the account's jobs of one type page by page and runs batch and single-job actions,
 * publishing every outcome through LiveData for the list view to observe. All list loads go
 * through request, which always sends Type, KeyWord and Page. A first page goes to
 * mRecruitDatasLiveData and later pages to mMoreRecruitDatasLiveData, while the shared
 * request-state LiveData reports loading, empty, end or failure. mPage is the only state kept
 * between calls, and it moves only when a page arrives. Delete and shield share jobOperation and
 * post true or false; a one-job refresh posts the server's answer as it is.
 */
package cn.zennovik.activity.ui.recruitManage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.model.ListResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;
import okhttp3.Call;

/**
 * Job management (职位管理): the account's jobs of one type ("1" in recruitment), searched by
 * keyword and paged, and the job operations: delete, shield, refresh one job.
 */
public class RecruitManageViewModel extends BaseViewModel {

    /**
     * Holds the latest first page; each reload replaces it.
     */
    private final MutableLiveData<ListResponse<RecruitItemBean>> mRecruitDatasLiveData = new MutableLiveData<>();
    /**
     * Holds only the latest extra page, for the observer to append.
     */
    private final MutableLiveData<ListResponse<RecruitItemBean>> mMoreRecruitDatasLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mDeleteRecruitsActionMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShieldRecruitsActionMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<AppResponse<Integer>> mRefreshResumeLiveData = new MutableLiveData<>();

    /** Last page loaded. */
    private int mPage = 1;

    public MutableLiveData<ListResponse<RecruitItemBean>> getRecruitDatasLiveData() {
        return mRecruitDatasLiveData;
    }

    public MutableLiveData<ListResponse<RecruitItemBean>> getMoreRecruitDatasLiveData() {
        return mMoreRecruitDatasLiveData;
    }

    public MutableLiveData<Boolean> getDeleteRecruitsActionMutableLiveData() {
        return mDeleteRecruitsActionMutableLiveData;
    }

    public MutableLiveData<Boolean> getShieldRecruitsActionMutableLiveData() {
        return mShieldRecruitsActionMutableLiveData;
    }

    /** The whole answer of a one-job refresh (success or not, with its message and ExtId). */
    public MutableLiveData<AppResponse<Integer>> getRefreshResumeLiveData() {
        return mRefreshResumeLiveData;
    }

    /** First load of the list: the page shows its loading state. */
    public void getRecruitListDataByType(String type, String keyWord) {
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        request(type, keyWord, 1);
    }

    /** Reload after a change (delete, shield, pull to refresh): the rows stay until the answer. */
    public void getRecruitListDataByType2(String type, String keyWord) {
        request(type, keyWord, 1);
    }

    /** Reload for a new keyword. */
    public void getRecruitListDataByType3(String type, String keyWord) {
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        request(type, keyWord, 1);
    }

    public void getMoreRecruitListDataByType(String type, String keyWord) {
        // Example: after pages 1 and 2 arrived mPage is 2, so this asks for page 3; if that fails
        // mPage stays 2 and the next call asks for page 3 again.
        request(type, keyWord, mPage + 1);
    }

    /**
     * page is final so the callback can capture it and tell a first-page answer from a later one.
     */
    private void request(String type, String keyWord, final int page) {
        // A null type falls back to "1" (the in-recruitment list) and a null keyword to "", so all
        // three parameters are always sent.
        OkHttpUtils.get()
                .url(UrlHelper.POS_LIST_OPS)
                .addParams("Type", type == null ? "1" : type)
                .addParams("KeyWord", keyWord == null ? "" : keyWord)
                .addParams("Page", String.valueOf(page))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<RecruitItemBean>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<RecruitItemBean>> response, int id) {
                        // A missing answer, a failure code or missing Data all count as failure. A
                        // first page reports TYPE_ERROR, a later page reports TYPE_LOAD_MORE_FAIL,
                        // and neither list LiveData changes.
                        if (response == null || !response.isSuccessCode() || response.Data == null) {
                            mRequestTypeMutableLiveData.setValue(page <= 1 ? RequestType.TYPE_ERROR : RequestType.TYPE_LOAD_MORE_FAIL);
                            // The server message is shown when there is one; otherwise the failure
                            // shows only as the state change.
                            if (response != null && !AppTextHelper.isEmpty(response.getMessage())) {
                                AppToastHelper.error(response.getMessage());
                            }
                            return;
                        }
                        ListResponse<RecruitItemBean> list = response.Data;
                        // Moves only on success.
                        mPage = page;
                        if (page <= 1) {
                            mRecruitDatasLiveData.setValue(list);
                            // An empty first page reports TYPE_EMPTY. The list LiveData is set
                            // before the state, so the empty list reaches observers first.
                            mRequestTypeMutableLiveData.setValue(list.getDatas().isEmpty() ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
                        } else {
                            mMoreRecruitDatasLiveData.setValue(list);
                            // An empty later page means there are no more pages.
                            mRequestTypeMutableLiveData.setValue(list.getDatas().isEmpty() ? RequestType.TYPE_LOAD_MORE_END : RequestType.TYPE_SUCCESS);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A network failure maps to the same states as a failed answer.
                        mRequestTypeMutableLiveData.setValue(page <= 1 ? RequestType.TYPE_ERROR : RequestType.TYPE_LOAD_MORE_FAIL);
                    }
                });
    }

    /** Deletes jobs (sns comma separated). */
    public void deleteRecruits(String ids) {
        jobOperation("Del", ids, mDeleteRecruitsActionMutableLiveData, "删除成功");
    }

    /** Shields jobs (sns comma separated): they stop being shown. */
    public void shieldRecruits(String ids) {
        jobOperation("Shield", ids, mShieldRecruitsActionMutableLiveData, "屏蔽成功");
    }

    /**
     * Both actions post to the same endpoint with Action and the comma-joined JobSns. result
     * receives exactly one value per call, true only for a success code.
     */
    private void jobOperation(String action, String ids, final MutableLiveData<Boolean> result, final String successText) {
        OkHttpUtils.post()
                .url(UrlHelper.JOBOPER)
                .addParams("Action", action)
                .addParams("JobSns", ids == null ? "" : ids)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        boolean ok = response != null && response.isSuccessCode();
                        if (ok) {
                            AppToastHelper.show(successText);
                        } else {
                            // Falls back to "操作失败" when there is no answer or it carries no
                            // message.
                            AppToastHelper.error(response == null || AppTextHelper.isEmpty(response.getMessage())
                                    ? "操作失败" : response.getMessage());
                        }
                        result.setValue(ok);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                        // Posting false here too means an observer of result hears back for every
                        // call.
                        result.setValue(false);
                    }
                });
    }

    /** Refreshes one job (moves it to the top of the search results). */
    public void refreshRecruit(String jobSn) {
        OkHttpUtils.post()
                .url(UrlHelper.JOBOPER)
                .addParams("Action", "Refresh")
                .addParams("JobSn", jobSn == null ? "" : jobSn)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        // A null answer only shows a toast; the LiveData is not set.
                        if (response == null) {
                            AppToastHelper.error("刷新失败");
                            return;
                        }
                        // Posted whether or not the server reports success, so the observer must
                        // check the code and the message itself.
                        mRefreshResumeLiveData.setValue(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A network failure only shows a toast; no value is posted.
                        AppToastHelper.error("网络异常，请稍后重试");
                    }
                });
    }
}

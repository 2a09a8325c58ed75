/*
 * Loads résumé pages from the search endpoint using the city, categories, keyword and date scale
 * from the given parameters. A first-page load posts loading, then the list to one LiveData and
 * empty or success to the shared request state. Later pages go to a second LiveData and end with
 * load-more-end or success. mPage remembers the last page that arrived, so getMoreResumeList asks
 * for the next one, and a failed page is asked for again.
 */
package cn.zennovik.activity.ui.home.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.EntRequestParams;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.model.ListResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.home.home.bean.HomeResumeBean;
import okhttp3.Call;

/**
 * The home pages' talent lists (SEARCH_JW): résumés in the city, optionally of some job
 * categories or matching a keyword, newest first, a page at a time.
 */
public class HomeResumeListViewModel extends BaseViewModel {
    private final MutableLiveData<ListResponse<HomeResumeBean>> mResumeLiveData = new MutableLiveData<>();
    private final MutableLiveData<ListResponse<HomeResumeBean>> mResumeMoreLiveData = new MutableLiveData<>();
    /**
     * Last page delivered; it moves only on success, so if page 3 fails, the next attempt asks for
     * 3 again.
     */
    private int mPage = 1;

    /** The first page (replaces the rows). */
    public LiveData<ListResponse<HomeResumeBean>> getResumeLiveData() {
        return mResumeLiveData;
    }

    /** A following page (appended). */
    public LiveData<ListResponse<HomeResumeBean>> getResumeMoreLiveData() {
        return mResumeMoreLiveData;
    }

    public void getResumeList(EntRequestParams params) {
        // Always page 1; on success mPage drops back to 1, so paging restarts.
        request(1, params);
    }

    public void getMoreResumeList(EntRequestParams params) {
        request(mPage + 1, params);
    }

    private void request(final int page, EntRequestParams params) {
        // Only the first page posts the loading state; later pages post none while waiting.
        if (page <= 1) {
            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        }
        // Null fields are sent as empty strings instead of being passed to addParams as null.
        OkHttpUtils.get().url(UrlHelper.SEARCH_JW)
                .addParams("workCity1", nonNull(params.getWorkCity1()))
                .addParams("jobCategorys", nonNull(params.getJobCategorys()))
                .addParams("keyWord", nonNull(params.getKeyWord()))
                .addParams("datescale", nonNull(params.getDatescale()))
                .addParams("page", String.valueOf(page))
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ListResponse<HomeResumeBean>>>() {
            @Override
            public void onResponse(AppResponse<ListResponse<HomeResumeBean>> response, int id) {
                // A missing body, a failure code or missing data all count as a failed load; the
                // server's message is toasted only when it has text.
                if (response == null || !response.isSuccessCode() || response.getData() == null) {
                    fail(page);
                    if (response != null && !AppTextHelper.isEmpty(response.getMessage())) {
                        AppToastHelper.error(response.getMessage());
                    }
                    return;
                }
                ListResponse<HomeResumeBean> list = response.getData();
                // An empty first page shows the empty state; an empty later page marks the end of
                // loading more.
                boolean empty = list.getDatas() == null || list.getDatas().isEmpty();
                if (page <= 1) {
                    mResumeLiveData.setValue(list);
                    mRequestTypeMutableLiveData.setValue(empty ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
                } else {
                    mResumeMoreLiveData.setValue(list);
                    mRequestTypeMutableLiveData.setValue(empty ? RequestType.TYPE_LOAD_MORE_END : RequestType.TYPE_SUCCESS);
                }
                // Set only after a page arrived, so a failure leaves the previous page number in
                // place.
                mPage = page;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Network errors map to the same states as a bad response.
                fail(page);
            }
        });
    }

    private void fail(int page) {
        // A failed page 1 shows the error state; a later page failing only marks load-more as
        // failed, so the loaded rows stay.
        mRequestTypeMutableLiveData.setValue(page <= 1 ? RequestType.TYPE_ERROR : RequestType.TYPE_LOAD_MORE_FAIL);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}

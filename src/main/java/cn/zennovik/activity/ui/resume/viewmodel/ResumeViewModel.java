/*
 * Loads and edits the account's résumé lists: jobs for the filter, invitation records, favourite
 * folders and their résumés, and job seekers near the company. Paged lists run through
 * requestInvitedRecords, requestFavorites or requestNearby, then deliverPage. That posts page 1 to
 * a "first" LiveData and later pages to a "more" one, and sets the inherited request state.
 * Invitation and favourite lists report their next page through mPageMutableLiveData; the nearby
 * list keeps its own counter in mNearbyPage. Edits and deletions report a Boolean through
 * booleanCallback.
 */
package cn.zennovik.activity.ui.resume.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.model.ListResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.component.AppLocation;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.resume.data.FavoriteBean;
import cn.zennovik.activity.ui.resume.data.InvitedRecordBean;
import cn.zennovik.activity.ui.resume.data.NearEmpBean;
import cn.zennovik.activity.ui.resume.data.ResumeFavorite;
import cn.zennovik.activity.util.KeyValueMap;
import okhttp3.Call;

/** Requests of the résumé lists. */
public class ResumeViewModel extends BaseViewModel {

    private final MutableLiveData<KeyValueMap> mTotalPositionBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Page 1 of the invitation list arrives here; later pages arrive in
     * mInvitedRecordBeanMoreLiveData.
     */
    private final MutableLiveData<ListResponse<InvitedRecordBean>> mInvitedRecordBeanLiveData = new MutableLiveData<>();
    private final MutableLiveData<ListResponse<InvitedRecordBean>> mInvitedRecordBeanMoreLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mDelInvitedRecordMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<ListResponse<FavoriteBean>> mFavoriteBeanLiveData = new MutableLiveData<>();
    private final MutableLiveData<ListResponse<FavoriteBean>> mFavoriteBeanMoreLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ResumeFavorite>> mResumeFavoriteMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mEditCollectsMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mDelCollectsMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<ListResponse<NearEmpBean>> mNearEmpBeanLiveData = new MutableLiveData<>();
    private final MutableLiveData<ListResponse<NearEmpBean>> mNearEmpBeanMoreLiveData = new MutableLiveData<>();
    /**
     * Written by both the invitation and the favourite requests, so a screen observing it must
     * know which list it last asked for.
     */
    private final MutableLiveData<Integer> mPageMutableLiveData = new MutableLiveData<>();

    /** Last page of the nearby list that was loaded. */
    private int mNearbyPage = 1;

    public MutableLiveData<KeyValueMap> getTotalPositionBeanMutableLiveData() {
        return mTotalPositionBeanMutableLiveData;
    }

    public MutableLiveData<ListResponse<InvitedRecordBean>> getInvitedRecordBeanLiveData() {
        return mInvitedRecordBeanLiveData;
    }

    public MutableLiveData<ListResponse<InvitedRecordBean>> getInvitedRecordBeanMoreLiveData() {
        return mInvitedRecordBeanMoreLiveData;
    }

    public MutableLiveData<Boolean> getDelInvitedRecordMutableLiveData() {
        return mDelInvitedRecordMutableLiveData;
    }

    public MutableLiveData<ListResponse<FavoriteBean>> getFavoriteBeanLiveData() {
        return mFavoriteBeanLiveData;
    }

    public MutableLiveData<ListResponse<FavoriteBean>> getFavoriteBeanMoreLiveData() {
        return mFavoriteBeanMoreLiveData;
    }

    public MutableLiveData<List<ResumeFavorite>> getResumeFavoriteMutableLiveData() {
        return mResumeFavoriteMutableLiveData;
    }

    public MutableLiveData<Boolean> getEditCollectsMutableLiveData() {
        return mEditCollectsMutableLiveData;
    }

    public MutableLiveData<Boolean> getDelCollectsMutableLiveData() {
        return mDelCollectsMutableLiveData;
    }

    public MutableLiveData<ListResponse<NearEmpBean>> getNearEmpBeanLiveData() {
        return mNearEmpBeanLiveData;
    }

    public MutableLiveData<ListResponse<NearEmpBean>> getNearEmpBeanMoreLiveData() {
        return mNearEmpBeanMoreLiveData;
    }

    /** The page the next "load more" should ask for. */
    public MutableLiveData<Integer> getPageMutableLiveData() {
        return mPageMutableLiveData;
    }

    // ---------------------------------------------------------------- job list (filters)

    /** The account's jobs (sn → name) for the job filter. */
    public void getTotalPositionList() {
        OkHttpUtils.get()
                .url(UrlHelper.SELECTJOBJSON)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<List<PositionBean>>>() {
                    @Override
                    public void onResponse(AppResponse<List<PositionBean>> response, int id) {
                        // A failed answer posts nothing and shows no message, so the filter keeps
                        // what it had. A success with null Data still posts an empty map.
                        if (response == null || !response.isSuccessCode()) {
                            return;
                        }
                        KeyValueMap map = new KeyValueMap();
                        if (response.Data != null) {
                            for (PositionBean bean : response.Data) {
                                map.put(bean.JobSN, bean.JobName);
                            }
                        }
                        mTotalPositionBeanMutableLiveData.setValue(map);
                    }
                });
    }

    /** A job of the job-list answer. */
    static class PositionBean {
        String JobSN;
        String JobName;
    }

    // ---------------------------------------------------------------- invitation records

    public void getInvitedRecordListData(String state, String jobsn, String sex, String expr, String learn,
                                         String money, String hasPhoto) {
        // A first load always asks for page 1, which also puts the request state into LOADING.
        requestInvitedRecords(1, state, jobsn, sex, expr, learn, money, hasPhoto);
    }

    public void getMoreInvitedRecordListData(int page, String state, String jobsn, String sex, String expr,
                                             String learn, String money, String hasPhoto) {
        // The caller passes the page, for example the value last posted to getPageMutableLiveData.
        // Passing 1 or less behaves as a first load.
        requestInvitedRecords(page, state, jobsn, sex, expr, learn, money, hasPhoto);
    }

    private void requestInvitedRecords(final int page, String state, String jobsn, String sex, String expr,
                                       String learn, String money, String hasPhoto) {
        // Only a first page sets LOADING; later pages leave the request state alone until the
        // answer arrives.
        if (page <= 1) {
            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        }
        OkHttpUtils.get()
                .url(UrlHelper.INVITATION_OPS)
                .addParams("Action", "List")
                .addParams("State", nonNull(state))
                .addParams("JobSn", nonNull(jobsn))
                .addParams("Sex", nonNull(sex))
                .addParams("Expr", nonNull(expr))
                .addParams("Learn", nonNull(learn))
                .addParams("Money", nonNull(money))
                .addParams("HasPhoto", nonNull(hasPhoto))
                .addParams("Page", String.valueOf(page))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<InvitedRecordBean>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<InvitedRecordBean>> response, int id) {
                        // reportPage is true, so a good answer also posts the next page number to
                        // mPageMutableLiveData.
                        deliverPage(response, page, mInvitedRecordBeanLiveData, mInvitedRecordBeanMoreLiveData, true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On a network failure the state becomes ERROR for the first page or
                        // LOAD_MORE_FAIL for later ones, and no list LiveData changes.
                        failPage(page);
                    }
                });
    }

    /** Deletes invitation records (ids comma separated). */
    public void deleteInvitedRecord(String ids) {
        OkHttpUtils.post()
                .url(UrlHelper.INVITATION_OPS)
                .addParams("Action", "Del")
                .addParams("IDs", nonNull(ids))
                .tag(this)
                .build()
                .execute(booleanCallback(mDelInvitedRecordMutableLiveData, "删除成功"));
    }

    // ---------------------------------------------------------------- favourites

    public void getFavoriteListData(String favorId, String sex, String expr, String money, String learn,
                                    String keyword) {
        // Same paging as the invitation list, starting again from page 1.
        requestFavorites(1, favorId, sex, expr, money, learn, keyword);
    }

    public void getMoreFavoriteListData(int page, String favorId, String sex, String expr, String money,
                                        String learn, String keyword) {
        requestFavorites(page, favorId, sex, expr, money, learn, keyword);
    }

    private void requestFavorites(final int page, String favorId, String sex, String expr, String money,
                                  String learn, String keyword) {
        if (page <= 1) {
            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        }
        OkHttpUtils.get()
                .url(UrlHelper.FAVORITE_LIST_OPS)
                .addParams("Action", "List")
                .addParams("FavorId", nonNull(favorId))
                .addParams("Sex", nonNull(sex))
                .addParams("Expr", nonNull(expr))
                .addParams("Money", nonNull(money))
                .addParams("Learn", nonNull(learn))
                .addParams("KeyWord", nonNull(keyword))
                .addParams("Page", String.valueOf(page))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<FavoriteBean>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<FavoriteBean>> response, int id) {
                        // Same paging as the invitation list; the next page number goes to the
                        // shared mPageMutableLiveData.
                        deliverPage(response, page, mFavoriteBeanLiveData, mFavoriteBeanMoreLiveData, true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        failPage(page);
                    }
                });
    }

    /** The account's folders; null when it has none. */
    public void getFavoriteList() {
        OkHttpUtils.get()
                .url(UrlHelper.FAVORITE_OPS)
                .addParams("Action", "List")
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<List<ResumeFavorite>>>() {
                    @Override
                    public void onResponse(AppResponse<List<ResumeFavorite>> response, int id) {
                        // Failures go through showError and post nothing; network errors only
                        // toast.
                        if (response == null || !response.isSuccessCode()) {
                            showError(response);
                            return;
                        }
                        List<ResumeFavorite> folders = response.Data;
                        // A missing list and an empty list both become null, so a single null
                        // check covers both.
                        mResumeFavoriteMutableLiveData.setValue(folders == null || folders.isEmpty() ? null : folders);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                    }
                });
    }

    /** Moves favourites (ids comma separated) into the folder {@code favorId}. */
    public void editCollectResumes(String favorId, String ids) {
        OkHttpUtils.post()
                .url(UrlHelper.MOVEFAVORS)
                .addParams("FavorId", nonNull(favorId))
                .addParams("SNs", nonNull(ids))
                .tag(this)
                .build()
                .execute(booleanCallback(mEditCollectsMutableLiveData, null));
    }

    /** Removes favourites (ids comma separated) from their folder. */
    public void delCollectResumes(String ids) {
        OkHttpUtils.post()
                .url(UrlHelper.FAVORITE_LIST_OPS)
                .addParams("Action", "Del")
                .addParams("SNs", nonNull(ids))
                .tag(this)
                .build()
                .execute(booleanCallback(mDelCollectsMutableLiveData, null));
    }

    // ---------------------------------------------------------------- nearby

    /** Sends the company's location. */
    public void updateUserLocation(AppLocation location) {
        // With no location nothing is sent and nothing is reported.
        if (location == null) {
            return;
        }
        OkHttpUtils.post()
                .url(UrlHelper.UPDATE_LOCATION)
                .addParams("Latitude", String.valueOf(location.getLatitude()))
                .addParams("Longitude", String.valueOf(location.getLongitude()))
                .addParams("GCLatitude", String.valueOf(location.getGCLatitude()))
                .addParams("GCLongitude", String.valueOf(location.getGCLongitude()))
                .addParams("City", nonNull(location.getCity()))
                .addParams("Province", nonNull(location.getProvince()))
                .addParams("Address", nonNull(location.getAddress()))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    // The answer is ignored; onError is not overridden here.
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                    }
                });
    }

    public void getNearbyListData(AppLocation location, String jobCategory) {
        requestNearby(1, location, jobCategory);
    }

    public void getMoreNearbyListData(AppLocation location, String jobCategory) {
        // Uses its own counter. After page 1 succeeds mNearbyPage is 1, so this asks for page 2. A
        // failed page leaves the counter where it was, so the same page is asked for again.
        requestNearby(mNearbyPage + 1, location, jobCategory);
    }

    private void requestNearby(final int page, AppLocation location, String jobCategory) {
        if (location == null) {
            // Without a location the request is not sent, and the failure is reported like a
            // network one: ERROR on page 1, LOAD_MORE_FAIL later.
            failPage(page);
            return;
        }
        if (page <= 1) {
            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        }
        OkHttpUtils.get()
                .url(UrlHelper.NEAR_JOB)
                .addParams("Latitude", String.valueOf(location.getLatitude()))
                .addParams("Longitude", String.valueOf(location.getLongitude()))
                .addParams("GCLatitude", String.valueOf(location.getGCLatitude()))
                .addParams("GCLongitude", String.valueOf(location.getGCLongitude()))
                .addParams("JobCategory", AppTextHelper.isEmpty(jobCategory) ? "0" : jobCategory)
                .addParams("Page", String.valueOf(page))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<NearEmpBean>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<NearEmpBean>> response, int id) {
                        // reportPage is false for this list, because its page lives in
                        // mNearbyPage. The counter moves only when deliverPage accepts the answer,
                        // e.g. a failed page 3 keeps it at 2.
                        if (deliverPage(response, page, mNearEmpBeanLiveData, mNearEmpBeanMoreLiveData, false)) {
                            mNearbyPage = page;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        failPage(page);
                    }
                });
    }

    // ---------------------------------------------------------------- helpers

    /** Hands a page to its LiveData and sets the page state. */
    private <T> boolean deliverPage(AppResponse<ListResponse<T>> response, int page,
                                    MutableLiveData<ListResponse<T>> first,
                                    MutableLiveData<ListResponse<T>> more, boolean reportPage) {
        // A null answer, an error code or missing Data all count as failure. The state becomes
        // ERROR or LOAD_MORE_FAIL and showError is given the answer.
        if (response == null || !response.isSuccessCode() || response.Data == null) {
            failPage(page);
            showError(response);
            return false;
        }
        ListResponse<T> list = response.Data;
        // Page 1 goes to first, with EMPTY when it has no items. Later pages go to more, where no
        // items means LOAD_MORE_END.
        if (page <= 1) {
            first.setValue(list);
            mRequestTypeMutableLiveData.setValue(list.getDatas().isEmpty() ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
        } else {
            more.setValue(list);
            mRequestTypeMutableLiveData.setValue(list.getDatas().isEmpty() ? RequestType.TYPE_LOAD_MORE_END : RequestType.TYPE_SUCCESS);
        }
        if (reportPage) {
            // The next page to ask for is page + 1 after items, or the same page after an empty
            // answer. For example, page 2 with 10 items posts 3, while an empty page 4 posts 4.
            mPageMutableLiveData.setValue(list.getDatas().isEmpty() ? page : page + 1);
        }
        // true tells requestNearby that the page was accepted, so it may advance mNearbyPage.
        return true;
    }

    private void failPage(int page) {
        // A page of 1 or less is a first load.
        mRequestTypeMutableLiveData.setValue(page <= 1 ? RequestType.TYPE_ERROR : RequestType.TYPE_LOAD_MORE_FAIL);
    }

    /**
     * Builds the callback shared by the delete and move requests. It posts true only for a success
     * code and never reads the Boolean in the answer's body. After a network error it posts false,
     * so every request ends with one value on the LiveData.
     */
    private static AppJsonCallback<AppResponse<Boolean>> booleanCallback(final MutableLiveData<Boolean> result,
                                                                         final String successText) {
        return new AppJsonCallback<AppResponse<Boolean>>() {
            @Override
            public void onResponse(AppResponse<Boolean> response, int id) {
                boolean ok = response != null && response.isSuccessCode();
                // A null successText means no toast on success; failures still go through
                // showError.
                if (ok && successText != null) {
                    AppToastHelper.show(successText);
                } else if (!ok) {
                    showError(response);
                }
                result.setValue(ok);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                AppToastHelper.error("网络异常，请稍后重试");
                result.setValue(false);
            }
        };
    }

    private static String nonNull(String value) {
        // Returns the value unchanged unless it is null. Every string parameter sent by this class
        // passes through here, so addParams never gets null.
        return value == null ? "" : value;
    }
}

/*
 * Loads the videos of the currently selected site and reports progress through the inherited
 * mRequestTypeMutableLiveData: loading before the request, then error, empty or success. The site
 * code is read from AppConfig each time a request is made, so a request after a city change uses
 * the new site.
 */
package cn.zennovik.activity.ui.discovery.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.discovery.bean.SiteVideoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

/** The "视频" tab's data: the recruiting videos of the picked site (GET_POLYMERIZATION). */
public class PolymerizationViewModel extends BaseViewModel {
    private final MutableLiveData<ArrayList<SiteVideoBean>> mVideosLiveData = new MutableLiveData<>();

    public LiveData<ArrayList<SiteVideoBean>> getVideosLiveData() {
        return mVideosLiveData;
    }

    public void getPolymerization() {
        // Set before the request is sent, so the page can show loading at once.
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        OkHttpUtils.get().url(UrlHelper.GET_POLYMERIZATION)
                .addParams("siteCode", AppConfig.getSelectCitySiteCode())
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ArrayList<SiteVideoBean>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<SiteVideoBean>> response, int id) {
                // A failure code and a null response both end as TYPE_ERROR without touching the
                // video list.
                if (response == null || !response.isSuccessCode()) {
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    return;
                }
                ArrayList<SiteVideoBean> videos = response.getData() == null ? new ArrayList<>() : response.getData();
                // The list is posted before the state, so observers already have the rows when
                // success or empty arrives. A null Data counts as an empty list and gives
                // TYPE_EMPTY.
                mVideosLiveData.setValue(videos);
                mRequestTypeMutableLiveData.setValue(videos.isEmpty() ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
            }
        });
    }
}

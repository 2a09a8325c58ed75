package cn.zennovik.activity.ui.ad.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.App;
import cn.zennovik.activity.ui.ad.AppAdHelper;
import cn.zennovik.activity.ui.ad.bean.AdRouterBean;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;

/**
 * Pop-up ads of the main screen: loads them (one per tab), and for the tab in view loads the ad's
 * picture, if the ad may still pop up today, and hands it over with its tab.
 */
public class AdViewModel extends BaseViewModel {

    private final MutableLiveData<List<AdRouterBean>> mPopAdLiveData = new MutableLiveData<>();
    private final MutableLiveData<AdDrawableBean> mAdDrawableLiveData = new MutableLiveData<>();

    /** The pop-up ads, each time they have been loaded. */
    public LiveData<List<AdRouterBean>> getPopAdLiveData() {
        return mPopAdLiveData;
    }

    /** An ad picture ready to be shown, with the tab it was loaded for. */
    public LiveData<AdDrawableBean> getAdDrawableLiveData() {
        return mAdDrawableLiveData;
    }

    /** Loads the pop-up ads; failures are silent (no ad). */
    public void getAppPopAdData() {
        OkHttpUtils.get().url(AppAdHelper.GET_APP_AD_LIST)
                .addParams("position", AppAdHelper.POSITION_POP)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ArrayList<AdRouterBean>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<AdRouterBean>> response, int id) {
                if (response != null && response.isSuccessCode()) {
                    List<AdRouterBean> ads = response.getData() != null ? response.getData() : new ArrayList<>();
                    AppAdHelper.get().setPopAds(ads);
                    mPopAdLiveData.setValue(ads);
                }
            }
        });
    }

    /**
     * Loads the picture of the pop-up ad of {@code tag}, when there is one that may still pop up
     * today; the result comes through {@link #getAdDrawableLiveData()}.
     */
    public void handleAdDialog(final String tag) {
        final AdRouterBean ad = AppAdHelper.get().getAdData(tag);
        if (ad == null || AppTextHelper.isEmpty(ad.getImgUrl()) || !AppAdHelper.get().canShow(tag)) {
            return;
        }
        Glide.with(App.getContext()).load(ad.getImgUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mAdDrawableLiveData.setValue(new AdDrawableBean(tag, resource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Counts a pop-up of the tab's ad. */
    public void updateAdDialogCount(String tag) {
        AppAdHelper.get().addShowCount(tag);
    }

    /** A loaded ad picture and the tab it belongs to. */
    public static class AdDrawableBean {
        public String mTag;
        public Drawable mDrawable;

        public AdDrawableBean(String tag, Drawable drawable) {
            mTag = tag;
            mDrawable = drawable;
        }
    }
}

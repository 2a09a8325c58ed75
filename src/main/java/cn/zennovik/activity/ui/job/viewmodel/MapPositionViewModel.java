/*
 * Sends city lookups and place searches to the backend and hands the answers to the screen through
 * three LiveData streams, one for each kind of query. searchByCity feeds the city stream, while
 * searchKeyWord and searchNearBy share one private request builder that differs only in its Action
 * value and the stream it fills. A city lookup emits only on success, while a place search emits a
 * list on every outcome, and each failure is also toasted.
 */
package cn.zennovik.activity.ui.job.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.ui.job.activity.TianDiTuCity;
import cn.zennovik.activity.ui.tim.data.TIMLocation;
import okhttp3.Call;

/** Place search for the address map (the Tianditu map web service, reached through the backend host). */
public class MapPositionViewModel extends BaseViewModel {

    /** City geocoder: keyWord = city name; answers {@link TianDiTuCity}. */
    public static final String TIANDITU_GEOCODER = AppConfig.BASE_URL + "/tianditu/geocoder.ashx";
    /** Place search: Action nearby|keyword, keyWord, lat, lng; answers a list of places. */
    public static final String TIANDITU_POI_SEARCH = AppConfig.BASE_URL + "/tianditu/poisearch.ashx";

    /**
     * Receives only successful geocoder answers that carry data; a failed lookup leaves the
     * previous city in place.
     */
    private final MutableLiveData<TianDiTuCity> mLatLngLiveData = new MutableLiveData<>();
    /**
     * Nearby and keyword results go to two separate streams, so a nearby search and a keyword
     * search running at once never overwrite each other's list.
     */
    private final MutableLiveData<List<TIMLocation>> mNearByPoiListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TIMLocation>> mKeywordPoiListLiveData = new MutableLiveData<>();

    /** Emits the located city. */
    public LiveData<TianDiTuCity> getLatLngLiveData() {
        return mLatLngLiveData;
    }

    /** Emits the places around the last searched point (closest first). */
    public LiveData<List<TIMLocation>> getNearByPoiListLiveData() {
        return mNearByPoiListLiveData;
    }

    /** Emits the places matching the last keyword. */
    public LiveData<List<TIMLocation>> getKeywordPoiListLiveData() {
        return mKeywordPoiListLiveData;
    }

    /** Locates a city by name ("" = the account's city). */
    public void searchByCity(String cityName) {
        OkHttpUtils.get()
                .url(TIANDITU_GEOCODER)
                .addParams("keyWord", cityName == null ? "" : cityName)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<TianDiTuCity>>() {
                    @Override
                    public void onResponse(AppResponse<TianDiTuCity> response, int id) {
                        // Success needs both a success code and non-null data; a successful answer
                        // without data is toasted with the server's message instead.
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            mLatLngLiveData.setValue(response.Data);
                        } else {
                            AppToastHelper.error(response == null ? "定位城市失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No value is emitted on a network failure, so observers see nothing
                        // change beyond the toast.
                        super.onError(call, e, id);
                        AppToastHelper.error("定位城市失败，请检查网络");
                    }
                });
    }

    /** Places matching the keyword, nearest to the point first. */
    public void searchKeyWord(String keyWord, double lat, double lng) {
        searchPoi("keyword", keyWord, lat, lng, mKeywordPoiListLiveData);
    }

    /** Places around the point, filtered by the keyword when it is not empty. */
    public void searchNearBy(String keyWord, double lat, double lng) {
        searchPoi("nearby", keyWord, lat, lng, mNearByPoiListLiveData);
    }

    /**
     * Builds one GET whose Action selects the server's search mode. A null keyword is sent as an
     * empty string, and the coordinates go as Double.toString text, so 39.9 becomes "39.9" and
     * 0.00001 becomes "1.0E-5".
     */
    private void searchPoi(String action, String keyWord, double lat, double lng, MutableLiveData<List<TIMLocation>> target) {
        OkHttpUtils.get()
                .url(TIANDITU_POI_SEARCH)
                .addParams("Action", action)
                .addParams("keyWord", keyWord == null ? "" : keyWord)
                .addParams("lat", String.valueOf(lat))
                .addParams("lng", String.valueOf(lng))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TIMLocation>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<TIMLocation>> response, int id) {
                        if (response != null && response.isSuccessCode()) {
                            // A success without data becomes an empty list, so observers of either
                            // stream never receive null from this method.
                            target.setValue(response.Data == null ? new ArrayList<>() : response.Data);
                        } else {
                            AppToastHelper.error(response == null ? "搜索地点失败" : response.Message);
                            // A refused search also emits an empty list, which replaces any places
                            // shown from an earlier search.
                            target.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("搜索地点失败，请检查网络");
                        // A network error likewise ends with an empty list after the toast, so
                        // every outcome of a search ends with one emitted list.
                        target.setValue(new ArrayList<>());
                    }
                });
    }
}

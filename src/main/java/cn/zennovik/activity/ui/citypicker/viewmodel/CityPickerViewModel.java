/*
 * Holds the city picker's state in four LiveData: the site groups and their letters from the
 * site-list request, the site serving a located city, and the local search results.
 * getSiteAdapterData must succeed before getSearchResult can find anything, because the search
 * scans the groups already held in mSiteGroupsLiveData and doesn't ask the server. getSiteCode
 * passes its result to DataCallback, which posts it to mSiteInfoLiveData.
 */
package cn.zennovik.activity.ui.citypicker.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Locale;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.select.bean.AppCity;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.RecruitSiteGroup;
import cn.zennovik.activity.data.bean.SiteInfo;
import okhttp3.Call;

/** The city picker's data. */
public class CityPickerViewModel extends BaseViewModel {
    private final MutableLiveData<ArrayList<RecruitSiteGroup>> mSiteGroupsLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<String>> mSiteLetterLiveData = new MutableLiveData<>();
    private final MutableLiveData<SiteInfo> mSiteInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<AppCity>> mSearchResultLiveData = new MutableLiveData<>();

    public LiveData<ArrayList<RecruitSiteGroup>> getSiteGroupsLiveData() {
        return mSiteGroupsLiveData;
    }

    public LiveData<ArrayList<String>> getSiteLetterLiveData() {
        return mSiteLetterLiveData;
    }

    public LiveData<SiteInfo> getSiteInfoLiveData() {
        return mSiteInfoLiveData;
    }

    public LiveData<ArrayList<AppCity>> getSearchResultLiveData() {
        return mSearchResultLiveData;
    }

    /** Loads the site list; posts the groups and their letters in order. */
    public void getSiteAdapterData() {
        OkHttpUtils.get().url(UrlHelper.NEW_SITE)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ArrayList<RecruitSiteGroup>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<RecruitSiteGroup>> response, int id) {
                if (response == null || !response.isSuccessCode()) {
                    // On a failure code the server's message is shown. Nothing is posted, so any
                    // groups loaded earlier stay in place.
                    AppToastHelper.error(response == null ? "站点加载失败" : response.getMessage());
                    return;
                }
                // A success with no data is treated as an empty list, so observers still receive a
                // value.
                ArrayList<RecruitSiteGroup> groups = response.getData() == null ? new ArrayList<>() : response.getData();
                ArrayList<String> letters = new ArrayList<>();
                // Letters keep the server's group order and are de-duplicated. For example, groups
                // A, B, B, C give the letters A, B, C. Empty letters are skipped.
                for (RecruitSiteGroup group : groups) {
                    if (!AppTextHelper.isEmpty(group.getLetter()) && !letters.contains(group.getLetter())) {
                        letters.add(group.getLetter());
                    }
                }
                // Groups are set before letters.
                mSiteGroupsLiveData.setValue(groups);
                mSiteLetterLiveData.setValue(letters);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Nothing is posted on a network failure either, so the list keeps whatever it
                // already held.
                AppToastHelper.error("站点加载失败，请检查网络");
            }
        });
    }

    /** Asks which site serves the located city (or, failing that, its province). */
    public void getSiteCode(String city, String province) {
        OkHttpUtils.get().url(UrlHelper.GET_SITE_CODE)
                .addParams("city", city == null ? "" : city)
                .addParams("province", province == null ? "" : province)
                .tag(this)
                .build().execute(new DataCallback<SiteInfo>(mSiteInfoLiveData, true, false) {});
    }

    /**
     * Searches the loaded sites for the key: site or city names containing it, or pinyin starting
     * with it (letters in any case). Posts the matches (empty when none).
     */
    public void getSearchResult(String key) {
        ArrayList<AppCity> result = new ArrayList<>();
        ArrayList<RecruitSiteGroup> groups = mSiteGroupsLiveData.getValue();
        // The key is trimmed. A null or blank key posts an empty result.
        String wanted = key == null ? "" : key.trim();
        if (groups != null && !wanted.isEmpty()) {
            // Only the pinyin test ignores case; the name tests use the trimmed key as typed. For
            // example, key "BEI" matches pinyin "Beijing" by prefix.
            String lower = wanted.toLowerCase(Locale.ROOT);
            for (RecruitSiteGroup group : groups) {
                // Groups without a site list are skipped.
                if (group.Sites == null) continue;
                for (RecruitSiteGroup.RecruitSite site : group.Sites) {
                    boolean match = contains(site.SiteName, wanted) || contains(site.CityName, wanted)
                            || (site.Pinyin != null && site.Pinyin.toLowerCase(Locale.ROOT).startsWith(lower));
                    // A site that matches in more than one way is still added only once, converted
                    // with toAppCity.
                    if (match) result.add(site.toAppCity());
                }
            }
        }
        // Always posts, even an empty list, so a new search replaces the previous results when
        // nothing matches.
        mSearchResultLiveData.setValue(result);
    }

    /**
     * A substring test that handles null and is case-sensitive.
     */
    private static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }
}

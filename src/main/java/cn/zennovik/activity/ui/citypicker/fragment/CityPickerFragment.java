/*
 * City picker screen made of a grouped site list with a header for the located city, a letter
 * sidebar for jumping through the list, and a search box that shows matches in an overlay list.
 * The list groups, the letters, the located site and the search results each arrive through their
 * own view-model LiveData, observed in initLifeCycles. The location component reports a city and
 * province, the view model resolves them to a site, and the header shows that site. Every pick
 * from the header, the list or the search results ends in selectCity. selectCity can save the city
 * as current and then closes the screen, opening MainActivity first if no city was chosen before.
 */
package cn.zennovik.activity.ui.citypicker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.component.AppLocation;
import cn.zennovik.activity.component.AppLocationComponent2;
import cn.zennovik.activity.component.AppLocationResultListener2;
import cn.zennovik.activity.data.bean.RecruitSiteGroup;
import cn.zennovik.activity.data.bean.SiteInfo;
import cn.zennovik.activity.data.liveevent.LiveEventConfig;
import cn.zennovik.activity.ui.citypicker.adapter.ResultListAdapter;
import cn.zennovik.activity.ui.citypicker.adapter.SearchCityAdapter;
import cn.zennovik.activity.ui.citypicker.holder.CityPickerHeaderViewHolder;
import cn.zennovik.activity.ui.citypicker.viewmodel.CityPickerViewModel;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.select.bean.AppCity;
import cn.stzp.framework.utils.AppNetHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.WaveSideBarView;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

public class CityPickerFragment extends BaseViewModelFragment<CityPickerViewModel> {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_wave_sidebar)
    WaveSideBarView mWaveSideBarView;
    @BindView(R.id.et_search_city)
    EditText mEtSearchCity;
    @BindView(R.id.iv_search_clear)
    ImageView mIvSearchClear;
    @BindView(R.id.listview_search_result)
    ListView mLvSearchResult;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    private ResultListAdapter mResultAdapter;
    private SearchCityAdapter mCityPickerAdapter;
    private AppLocationComponent2 mLocationComponent;
    private CityPickerHeaderViewHolder mCityPickerHeaderViewHolder;
    // 选择城市后是否保存为当前城市
    private boolean mIsUpdateLocation;

    /**
     * The bundle may carry the boolean "ARGUMENTS_IS_UPDATE_LOCATION" that initArguments reads.
     */
    public static CityPickerFragment newInstance(Bundle bundle) {
        CityPickerFragment city = new CityPickerFragment();
        city.setArguments(bundle);
        return city;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.city_picker_activity;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mCityPickerHeaderViewHolder = new CityPickerHeaderViewHolder(getContext());
        mCityPickerHeaderViewHolder.setSelectedListener(new CityPickerHeaderViewHolder.OnSelectedListener() {
            @Override
            public void onSelected(AppCity city) {
                selectCity(city);
            }
        });
        // Starts without data, and the site-group observer fills it later.
        mCityPickerAdapter = new SearchCityAdapter(null);
        mCityPickerAdapter.setSelectedListener(new SearchCityAdapter.OnSelectedListener() {
            @Override
            public void onSelected(AppCity city) {
                // A pick from the main list also becomes the header's shown site before the
                // selection is handled.
                mCityPickerHeaderViewHolder.setLocationSite(city);
                selectCity(city);
            }
        });
        // The header occupies the first adapter rows, so data positions are offset by
        // getHeaderLayoutCount.
        mCityPickerAdapter.addHeaderView(mCityPickerHeaderViewHolder.getView());
        mRecyclerView.setAdapter(mCityPickerAdapter);

        mWaveSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // getLetterPosition returns -1 when the letter has no group. For example, a group
                // at data index 10 with one header scrolls to row 11, while an unknown letter
                // scrolls to the top.
                int position = mCityPickerAdapter.getLetterPosition(letter);
                if (position != -1) {
                    int firstPosition = position + mCityPickerAdapter.getHeaderLayoutCount();
                    mRecyclerView.scrollToPosition(firstPosition);
                } else {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

        // 自定义列表adapter
        mResultAdapter = new ResultListAdapter(getActivity(), null);
        mLvSearchResult.setAdapter(mResultAdapter);
        mLvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final AppCity city = mResultAdapter.getItem(position);
                selectCity(city);
            }
        });

        // 搜索框的输入监听
        mEtSearchCity.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                // Every keystroke with non-empty text starts a new search, and the results come
                // back through the search-result observer.
                if (TextUtils.isEmpty(key)) {
                    // 搜索框为空，隐藏搜索结果
                    mIvSearchClear.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mLvSearchResult.setVisibility(View.GONE);
                } else {
                    // 不为空，搜索城市
                    mIvSearchClear.setVisibility(View.VISIBLE);
                    mLvSearchResult.setVisibility(View.VISIBLE);
                    mViewModel.getSearchResult(key);
                }
            }
        });
        // 清空输入框的字符
        mIvSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher's empty branch, which hides the clear
                // icon.
                mEtSearchCity.setText("");
                mEmptyView.setVisibility(View.GONE);
                mLvSearchResult.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The observers use the fragment itself as lifecycle owner, so they stop receiving updates
        // once it is destroyed.
        mViewModel.getSiteGroupsLiveData().observe(this, new Observer<ArrayList<RecruitSiteGroup>>() {
            @Override
            public void onChanged(ArrayList<RecruitSiteGroup> recruitSiteGroups) {
                mCityPickerAdapter.setNewData(recruitSiteGroups);
            }
        });
        mViewModel.getSiteLetterLiveData().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> list) {
                mWaveSideBarView.setLetters(list);
            }
        });
        mViewModel.getSiteInfoLiveData().observe(this, new Observer<SiteInfo>() {
            @Override
            public void onChanged(SiteInfo siteInfo) {
                // A site without a code is ignored. The header is checked for null because it is
                // created in initView.
                if (siteInfo.sitecode != null && mCityPickerHeaderViewHolder != null) {
                    AppCity appCity = new AppCity(siteInfo.sitename, siteInfo.sitecode, siteInfo.class2, siteInfo.cityname);
                    mCityPickerHeaderViewHolder.setLocationSite(appCity);
                }
            }
        });
        mViewModel.getSearchResultLiveData().observe(this, new Observer<ArrayList<AppCity>>() {
            @Override
            public void onChanged(ArrayList<AppCity> cities) {
                // A null or empty result shows the empty view but leaves the previous results in
                // the adapter.
                if (cities != null && cities.size() != 0) {
                    mEmptyView.setVisibility(View.GONE);
                    mResultAdapter.changeData(cities);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The location callbacks update the header's status text. A successful fix is resolved to
        // a site through the view model rather than shown directly.
        mLocationComponent = new AppLocationComponent2(getActivity(), new AppLocationResultListener2() {
            @Override
            public void onStartLocation() {
                if (mCityPickerHeaderViewHolder != null) {
                    mCityPickerHeaderViewHolder.updateLocationCityState("正在定位...");
                }
            }

            @Override
            public void onReceiveLocationSuccess(AppLocation appLocation) {
                String cityName = appLocation.getCity();
                String provinceName = appLocation.getProvince();
                // The resolved site comes back through the site-info observer, which then updates
                // the header.
                mViewModel.getSiteCode(cityName, provinceName);
            }

            @Override
            public void onReceiveLocationFail(AppLocation appLocation) {
                if (mCityPickerHeaderViewHolder != null) {
                    mCityPickerHeaderViewHolder.updateLocationCityState("定位失败，点击重试");
                }
                // The settings dialog is offered only when the network is available. Otherwise the
                // screen shows just an error toast.
                if (AppNetHelper.hasNetwork(CityPickerFragment.this.getContext())) {
                    final AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(CityPickerFragment.this.getActivity());
                    appBaseConfirmDialog.setCanceledOnTouchOutside(false);
                    appBaseConfirmDialog.title("定位失败");
                    appBaseConfirmDialog.content("打开定位服务来获取周围信息?");
                    appBaseConfirmDialog.btnText("取消", "开启定位");
                    appBaseConfirmDialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    appBaseConfirmDialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    appBaseConfirmDialog.dismiss();
                                    // Opens the system location settings with request code 1.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    CityPickerFragment.this.startActivityForResult(intent, 1);
                                }
                            }
                    );
                    appBaseConfirmDialog.show();
                } else {
                    AppToastHelper.error("请检查网络状态");
                }
            }

            @Override
            public void onPermissionRefuse() {
                super.onPermissionRefuse();
                if (mCityPickerHeaderViewHolder != null) {
                    mCityPickerHeaderViewHolder.updateLocationCityState("定位失败，点击重试");
                }
            }
        });
        // Registering the component as an observer ties it to the fragment's lifecycle. The header
        // receives the same component so it can drive it too.
        lifecycle.addObserver(mLocationComponent);
        mCityPickerHeaderViewHolder.bindLocationComponent(mLocationComponent);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Defaults to false when the key is missing, so the pick is then not saved as the current
        // city.
        mIsUpdateLocation = arguments.getBoolean("ARGUMENTS_IS_UPDATE_LOCATION", false);
    }

    @Override
    protected void initData() {
        super.initData();
        // This relies on mLocationComponent having been created in initLifeCycles. It starts
        // locating and loads the site groups for the list.
        mLocationComponent.start();
        mViewModel.getSiteAdapterData();
    }

    /**
     * Handles a pick from any of the three sources. Saving and broadcasting happen only when the
     * screen was opened with the update flag.
     */
    private void selectCity(AppCity appCity) {
        if (mIsUpdateLocation) {
            AppConfig.setSelectCityName(appCity.getSiteName());
            AppConfig.setSelectCityCode(appCity.getCityCode());
            AppConfig.setSelectCitySiteCode(appCity.getSiteCode());
            // Posts an empty payload, so listeners learn only that the city changed and must read
            // the new value from AppConfig.
            LiveEventBus
                    .get(LiveEventConfig.EVENT_EMPTY_CITY_CHANGE)
                    .post("");
        }
        // On the first pick, the flag is set and MainActivity is opened before this activity is
        // finished, so later picks just close the picker.
        if (AppConfig.getHasSelectCityState()) {
            getActivity().finish();
        } else {
            AppConfig.setHasSeleCityState(true);
            MainActivity.show(getActivity());
            getActivity().finish();
        }

    }
}

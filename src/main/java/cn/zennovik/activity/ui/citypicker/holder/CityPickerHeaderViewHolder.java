/*
 * Builds the header row of a city picker. One text shows the located site or a status message, and
 * the other shows the selected city with its name highlighted. Until setLocationSite receives a
 * site with a non-empty name, tapping the location text restarts the bound location component, so
 * bindLocationComponent must be called before that tap. Once a site is held, the same tap writes
 * it into the selection text and passes it to the listener, if one is set.
 */
package cn.zennovik.activity.ui.citypicker.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.component.AppLocationComponent2;
import cn.stzp.framework.base.BaseViewHolder;
import cn.stzp.framework.select.bean.AppCity;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.SpanableHelper;

public class CityPickerHeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_location_city)
    TextView mTvLocationSite;
    @BindView(R.id.tv_select_city)
    TextView mTvSelectCity;


    AppCity mLocationSite;
    AppLocationComponent2 mLocationComponent;

    OnSelectedListener mSelectedListener;


    public CityPickerHeaderViewHolder(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.search_city_view_holder_header;
    }


    @Override
    protected void initData() {
        super.initData();

        // Placeholder shown until setLocationSite or updateLocationCityState replaces it.
        mTvLocationSite.setText("正在定位");

        mTvLocationSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null site means no location has arrived yet, so the tap retries locating
                // instead of selecting.
                if (mLocationSite == null) {
                    mLocationComponent.reStart();
                } else {
                    mTvSelectCity.setText(String.format("当前选择的站点：%s", mLocationSite.getSiteName()));
                    if (mSelectedListener != null) {
                        mSelectedListener.onSelected(mLocationSite);
                    }
                }
            }
        });

        // Built from AppConfig once at bind time, with the selected city name passed as the
        // keyword to highlight.
        mTvSelectCity.setText(SpanableHelper.setBlueKeyWord(String.format("当前选择的站点：%s", AppConfig.getSelectCityName()), AppConfig.getSelectCityName()));

    }

    @Override
    protected void initView() {

    }

    public void setLocationSite(AppCity site) {
        // A site with an empty name is ignored, so the previous site and text stay as they were.
        if (!AppTextHelper.isEmpty(site.getSiteName())) {
            mLocationSite = site;
            mTvLocationSite.setText(site.getSiteName());
        }
    }

    /**
     * Changes only the text; a site already held still stays selectable by tap.
     */
    public void updateLocationCityState(String content) {
        mTvLocationSite.setText(content);
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    public void bindLocationComponent(AppLocationComponent2 component) {
        mLocationComponent = component;
    }

    public interface OnSelectedListener {
        void onSelected(AppCity site);
    }

}

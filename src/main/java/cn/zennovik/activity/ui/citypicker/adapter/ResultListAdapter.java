/*
 * Backs a ListView of city search results with the adapter's own copy of the AppCity list.
 * changeData swaps the contents and notifies the view. Each row shows the site name, with the city
 * name added in full-width parentheses when that name is present and different.
 */
package cn.zennovik.activity.ui.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.select.bean.AppCity;
import cn.zennovik.activity.R;

/** The city search results: one row per site (its name, and the city when it differs). */
public class ResultListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<AppCity> mCities = new ArrayList<>();

    public ResultListAdapter(Context context, List<AppCity> cities) {
        mContext = context;
        // Copies into the internal list, so later changes to the caller's list don't reach the
        // adapter. A null list gives an empty adapter.
        if (cities != null) mCities.addAll(cities);
    }

    public void changeData(List<AppCity> cities) {
        mCities.clear();
        if (cities != null) mCities.addAll(cities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public AppCity getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the ListView passes one back and inflates the row layout only
        // otherwise.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_search_city_result, parent, false);
        AppCity city = getItem(position);
        String name = city.getSiteName();
        // For site "A" in city "B" the row reads "A（B）". A site whose name equals its city name,
        // or that has an empty or null city name, shows only the site name.
        if (city.getCityName() != null && !city.getCityName().isEmpty() && !city.getCityName().equals(name)) {
            name = name + "（" + city.getCityName() + "）";
        }
        ((TextView) view.findViewById(R.id.tv_search_city_result_name)).setText(name);
        return view;
    }
}

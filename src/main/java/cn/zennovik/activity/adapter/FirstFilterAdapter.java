package cn.zennovik.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.zennovik.activity.R;

/**
 * First level of a filter drawer: one row per filter with its name and the option chosen. The
 * value list is read live, so a change to it shows after notifyDataSetChanged.
 */
public class FirstFilterAdapter extends BaseAdapter {
    private final List<String> mNames;
    private final List<String> mValues;
    private final LayoutInflater mInflater;

    public FirstFilterAdapter(List<String> names, List<String> values, Context context) {
        mNames = names;
        mValues = values;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mNames == null ? 0 : mNames.size();
    }

    @Override
    public String getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.recruit_filter_row, parent, false);
        ((TextView) view.findViewById(R.id.tv_filter_row_name)).setText(mNames.get(position));
        String value = mValues != null && position < mValues.size() ? mValues.get(position) : "";
        ((TextView) view.findViewById(R.id.tv_filter_row_value)).setText(value);
        return view;
    }
}

/*
 * Lists the option labels of one filter for the second level of a filter drawer. setFilterValues
 * copies the labels into the adapter's own list and redraws, and getCount, getItem, getValue and
 * getView all read that copy.
 */
package cn.zennovik.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.R;

/**
 * Second level of a filter drawer: the option labels of one filter.
 */
public class SecondFilterAdapter extends BaseAdapter {
    /**
     * Owned copy: edits to the caller's list after setFilterValues do not show until it is called
     * again.
     */
    private final List<String> mValues = new ArrayList<>();
    private final LayoutInflater mInflater;

    public SecondFilterAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /** Shows these option labels. */
    public void setFilterValues(List<String> values) {
        // A null argument leaves the list empty, so the drawer shows no rows.
        mValues.clear();
        if (values != null) {
            mValues.addAll(values);
        }
        notifyDataSetChanged();
    }

    /** The label at a position. */
    public String getValue(int position) {
        return mValues.get(position);
    }

    @Override
    public int getCount() {
        return mValues.size();
    }

    @Override
    public String getItem(int position) {
        return mValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the first level's row layout; the value column is set to "" so a recycled row
        // keeps no old value.
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.recruit_filter_row, parent, false);
        ((TextView) view.findViewById(R.id.tv_filter_row_name)).setText(mValues.get(position));
        ((TextView) view.findViewById(R.id.tv_filter_row_value)).setText("");
        return view;
    }
}

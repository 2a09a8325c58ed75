/*
 * Base class for the pickers: shows a JobCategory tree as two or three side-by-side lists. Tapping
 * a row in a column that is not the last opens its children in the next column, and tapping a row
 * in the last visible column hands that leaf to the subclass. Subclasses supply the tree, the
 * column count, the title and the leaf action, and keep their picks as uids in mChecked. The three
 * column lists back the adapters directly, so openFirst and openSecond refill them in place and
 * refresh redraws every column. Highlighting comes from the opened row indexes and from mChecked.
 */
package cn.stzp.framework.select.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.stzp.framework.R;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.select.bean.JobCategory;

/** Picker over a tree of {@link JobCategory} shown in up to three columns ({@code lv_select_column1..3}). */
abstract class SelectColumnsActivity extends BaseActivity {

    /**
     * These lists are cleared and refilled, never replaced, because each ArrayAdapter keeps a
     * reference to its list.
     */
    protected final List<JobCategory> mColumn1 = new ArrayList<>();
    protected final List<JobCategory> mColumn2 = new ArrayList<>();
    protected final List<JobCategory> mColumn3 = new ArrayList<>();
    /** uids of the checked leaves, in pick order. */
    protected final Set<Integer> mChecked = new LinkedHashSet<>();

    /**
     * Index of the opened row in the first and second columns, or -1 when none; used only for
     * highlighting.
     */
    private int mOpened1 = -1;
    private int mOpened2 = -1;
    private ListView[] mListViews;
    private ColumnAdapter[] mAdapters;

    @Override
    protected int getLayoutId() {
        return R.layout.fw_select_columns_activity;
    }

    /** The tree to show. */
    protected abstract List<JobCategory> getTree();

    /** 2 or 3. */
    protected abstract int getColumnCount();

    protected abstract void onLeafClick(JobCategory leaf);

    protected abstract String getPageTitle();

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getPageTitle());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All three lists are wired even for two-column trees; the third is hidden below and stays
        // empty.
        mListViews = new ListView[]{findViewById(R.id.lv_select_column1), findViewById(R.id.lv_select_column2),
                findViewById(R.id.lv_select_column3)};
        mAdapters = new ColumnAdapter[]{new ColumnAdapter(this, mColumn1, 0), new ColumnAdapter(this, mColumn2, 1),
                new ColumnAdapter(this, mColumn3, 2)};
        for (int i = 0; i < 3; i++) {
            final int column = i;
            mListViews[i].setAdapter(mAdapters[i]);
            mListViews[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onColumnItemClick(column, position);
                }
            });
        }
        mListViews[2].setVisibility(getColumnCount() >= 3 ? View.VISIBLE : View.GONE);
        // The first column is filled once from the tree, and its first row is opened so the second
        // column starts with that row's children.
        mColumn1.addAll(getTree());
        openFirst(0);
    }

    /** Opens the path to the leaf with this uid (if any). */
    protected void openPathTo(int uid) {
        // Searches in tree order and stops at the first match. With two columns the uid is matched
        // against second-level rows and the second list is scrolled to it. With three columns it
        // is matched against third-level rows and both upper rows are opened.
        List<JobCategory> tree = getTree();
        for (int i = 0; i < tree.size(); i++) {
            List<JobCategory> level2 = tree.get(i).getSub();
            for (int j = 0; j < level2.size(); j++) {
                if (getColumnCount() == 2) {
                    if (level2.get(j).getUid() == uid) {
                        openFirst(i);
                        mListViews[1].setSelection(j);
                        return;
                    }
                    continue;
                }
                for (JobCategory leaf : level2.get(j).getSub()) {
                    if (leaf.getUid() == uid) {
                        openFirst(i);
                        openSecond(j);
                        return;
                    }
                }
            }
        }
    }

    private void onColumnItemClick(int column, int position) {
        // With two columns the second list holds the leaves. With three columns a tap in the
        // second list opens the third, and only the third holds leaves.
        if (column == 0) {
            openFirst(position);
        } else if (column == 1 && getColumnCount() >= 3) {
            openSecond(position);
        } else {
            onLeafClick(column == 1 ? mColumn2.get(position) : mColumn3.get(position));
            // Redraws after the subclass has updated mChecked, so leaf highlights follow the new
            // picks.
            refresh();
        }
    }

    private void openFirst(int position) {
        mOpened1 = position;
        // Opening a new top row resets the second-level selection and empties the third column
        // before refilling.
        mOpened2 = -1;
        mColumn2.clear();
        mColumn3.clear();
        // An out-of-range position, such as 0 on an empty tree, leaves the lower columns empty.
        if (position >= 0 && position < mColumn1.size()) {
            mColumn2.addAll(mColumn1.get(position).getSub());
        }
        // With three columns, the first second-level row is opened straight away so the third
        // column shows its children; openSecond does the refresh.
        if (getColumnCount() >= 3 && !mColumn2.isEmpty()) {
            openSecond(0);
            return;
        }
        refresh();
    }

    private void openSecond(int position) {
        mOpened2 = position;
        mColumn3.clear();
        if (position >= 0 && position < mColumn2.size()) {
            mColumn3.addAll(mColumn2.get(position).getSub());
        }
        refresh();
    }

    protected void refresh() {
        for (ColumnAdapter adapter : mAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Names of the checked leaves in pick order. */
    protected List<String> checkedNames() {
        // uids with no matching leaf are skipped, so the list can be shorter than mChecked.
        List<String> names = new ArrayList<>();
        for (Integer uid : mChecked) {
            JobCategory leaf = findLeaf(uid);
            if (leaf != null) {
                names.add(leaf.getName());
            }
        }
        return names;
    }

    protected JobCategory findLeaf(int uid) {
        for (JobCategory first : getTree()) {
            for (JobCategory second : first.getSub()) {
                // The leaf level is the second level for two columns and the third level for
                // three; uids from higher levels never match.
                if (getColumnCount() == 2) {
                    if (second.getUid() == uid) {
                        return second;
                    }
                    continue;
                }
                for (JobCategory third : second.getSub()) {
                    if (third.getUid() == uid) {
                        return third;
                    }
                }
            }
        }
        return null;
    }

    private boolean isHighlighted(int column, int position) {
        if (column == 0) {
            return position == mOpened1;
        }
        if (column == 1 && getColumnCount() >= 3) {
            return position == mOpened2;
        }
        // In leaf columns the highlight means the row is checked, not opened.
        List<JobCategory> list = column == 1 ? mColumn2 : mColumn3;
        return mChecked.contains(list.get(position).getUid());
    }

    private class ColumnAdapter extends ArrayAdapter<JobCategory> {

        private final int mColumn;

        ColumnAdapter(Context context, List<JobCategory> items, int column) {
            super(context, R.layout.fw_select_column_item, R.id.tv_select_column_item, items);
            mColumn = column;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row text is the item's toString, which for JobCategory is its name; here only
            // the color, weight and selected state change.
            View view = super.getView(position, convertView, parent);
            TextView text = view.findViewById(R.id.tv_select_column_item);
            boolean highlighted = isHighlighted(mColumn, position);
            text.setTextColor(ContextCompat.getColor(getContext(), highlighted ? R.color.fw_select_text : R.color.fw_title_dark_text));
            text.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
            view.setSelected(highlighted);
            return view;
        }
    }
}

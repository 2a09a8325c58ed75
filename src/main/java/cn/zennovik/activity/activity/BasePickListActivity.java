/*
 * Base for list pickers on a shared layout: the subclass gives the title and the mode, initView
 * sets the ListView's choice mode and shows the confirm button only for multiple choice, and
 * setItems fills the rows. In single mode a tap reaches onItemPicked at once; in multiple mode
 * taps only toggle checks, and confirm hands onConfirm the checked positions.
 */
package cn.zennovik.activity.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.stzp.framework.base.BaseViewModelActivity;
import cn.zennovik.activity.R;

/** A picker page. */
public abstract class BasePickListActivity<VM extends ViewModel> extends BaseViewModelActivity<VM> {

    protected ListView mListView;
    protected TextView mTvConfirm;
    protected TextView mTvEmpty;

    protected abstract String getPageTitle();

    /** true: rows are checked and confirmed together; false: a tap picks one row. */
    protected abstract boolean isMultipleChoice();

    @Override
    protected int getLayoutId() {
        return R.layout.recruit_pick_list_activity;
    }

    @Override
    protected void initTitle() {
        setTitle(getPageTitle());
        // The title and back views may be absent from the layout, so each is null-checked.
        TextView title = findViewById(R.id.tv_activity_title);
        if (title != null) {
            title.setText(getPageTitle());
        }
        View back = findViewById(R.id.iv_activity_left_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mListView = findViewById(R.id.lv_pick);
        mTvConfirm = findViewById(R.id.tv_pick_confirm);
        mTvEmpty = findViewById(R.id.tv_pick_empty);
        // isMultipleChoice is asked again at each use, so it should give the same answer for the
        // page's life.
        mListView.setChoiceMode(isMultipleChoice() ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        mTvConfirm.setVisibility(isMultipleChoice() ? View.VISIBLE : View.GONE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple mode the ListView toggles the row's check itself, so nothing is done
                // here.
                if (!isMultipleChoice()) {
                    onItemPicked(position);
                }
            }
        });
        mTvConfirm.setOnClickListener(v -> onConfirm(getCheckedPositions()));
    }

    /** Shows the rows; {@code checked} positions start checked (multiple choice). */
    protected void setItems(List<String> labels, Collection<Integer> checked) {
        int layout = isMultipleChoice() ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1;
        // The labels are copied, so later changes to the caller's list do not show.
        mListView.setAdapter(new ArrayAdapter<>(this, layout, new ArrayList<>(labels)));
        if (checked != null) {
            // Checks are set on the new adapter; in single mode only the last position given stays
            // checked.
            for (Integer position : checked) {
                mListView.setItemChecked(position, true);
            }
        }
        mTvEmpty.setVisibility(labels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected List<Integer> getCheckedPositions() {
        List<Integer> positions = new ArrayList<>();
        // No adapter yet means no rows, so an empty list.
        if (mListView.getAdapter() == null) {
            return positions;
        }
        // Positions come in ascending order, e.g. three rows with 0 and 2 checked give [0, 2].
        for (int i = 0; i < mListView.getAdapter().getCount(); i++) {
            if (mListView.isItemChecked(i)) {
                positions.add(i);
            }
        }
        return positions;
    }

    /** A row was tapped (single choice). */
    protected void onItemPicked(int position) {
    }

    /** Confirm was tapped (multiple choice). */
    protected void onConfirm(List<Integer> checkedPositions) {
    }
}

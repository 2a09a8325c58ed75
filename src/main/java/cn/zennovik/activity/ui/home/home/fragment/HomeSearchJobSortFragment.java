/*
 * Lets the user reorder, delete and add the job tabs stored in ObjectBox, up to MAX_TABS of them.
 * Every edit works on a copy of the adapter's rows. save then renumbers them, writes them back,
 * reloads the sorted rows into the list, and posts on the "home_job_sort" key. New tabs come from
 * the intent job picker, which returns a category and a name; a category already among the tabs is
 * refused.
 */
package cn.zennovik.activity.ui.home.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.BaseTitleFragment;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.HomeSearchJobEntity;
import cn.zennovik.activity.dao.HomeSearchJobEntity_;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.ui.home.home.adapter.HomeSearchJobSortAdapter;
import io.objectbox.Box;

/** Edits the home page's job tabs (kept in ObjectBox). */
public class HomeSearchJobSortFragment extends BaseTitleFragment {
    /**
     * The limit is checked before the picker opens and again when its result arrives.
     */
    public static final int MAX_TABS = 5;
    private static final int REQUEST_CODE_PICK_JOB = 1;

    private HomeSearchJobSortAdapter mAdapter;
    private TextView mTvAdd;
    private TextView mTvEmpty;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_search_job_sort_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = $(R.id.rv_home_job_sort);
        mTvAdd = $(R.id.tv_home_job_sort_add);
        mTvEmpty = $(R.id.tv_home_job_sort_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomeSearchJobSortAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Edits go to a copy, so the shown list changes only through showTabs after the
                // store is written.
                List<HomeSearchJobEntity> tabs = new ArrayList<>(mAdapter.getData());
                // Ignores a position outside the current rows, such as a tap that arrives after
                // the list changed.
                if (position < 0 || position >= tabs.size()) return;
                if (view.getId() == R.id.tv_home_job_sort_delete) {
                    tabs.remove(position);
                } else if (view.getId() == R.id.tv_home_job_sort_up && position > 0) {
                    // Swaps with the row above. For [A, B, C] at position 2, remove(2) yields C,
                    // which is inserted at 1, giving [A, C, B].
                    tabs.add(position - 1, tabs.remove(position));
                } else {
                    // Any other child click, or move-up on the first row, changes nothing and
                    // stores nothing.
                    return;
                }
                save(tabs);
            }
        });
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counted against the tabs currently shown; with five tabs the toast appears and
                // the picker never opens.
                if (mAdapter.getData().size() >= MAX_TABS) {
                    AppToastHelper.show("最多添加" + MAX_TABS + "个职位标签");
                    return;
                }
                SelectIntentJobActivity.show(HomeSearchJobSortFragment.this, REQUEST_CODE_PICK_JOB, null);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Rows are loaded in order of sort, the index that save writes.
        showTabs(box().query().order(HomeSearchJobEntity_.sort).build().find());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results of other requests, a cancelled pick and a missing intent.
        if (requestCode != REQUEST_CODE_PICK_JOB || resultCode != Activity.RESULT_OK || data == null) return;
        String category = data.getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE);
        String name = data.getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME);
        if (AppTextHelper.isEmpty(category) || AppTextHelper.isEmpty(name)) return;
        List<HomeSearchJobEntity> tabs = new ArrayList<>(mAdapter.getData());
        for (HomeSearchJobEntity tab : tabs) {
            // Duplicates are judged by category alone, so the same name under another category is
            // accepted.
            if (category.equals(tab.getJobCategory())) {
                AppToastHelper.show("该职位标签已添加");
                return;
            }
        }
        // Second bound check: with five tabs already present, the pick is dropped without a
        // message.
        if (tabs.size() >= MAX_TABS) return;
        // A new entity still has id 0, which ObjectBox treats as new and replaces with an assigned
        // id on put.
        HomeSearchJobEntity tab = new HomeSearchJobEntity();
        tab.jobName = name;
        tab.jobCategory = category;
        tabs.add(tab);
        save(tabs);
    }

    /** Stores the tabs in this order and tells the home page. */
    private void save(List<HomeSearchJobEntity> tabs) {
        // sort becomes the list index, so [A, C, B] is stored as A=0, C=1, B=2.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).sort = i;
        }
        Box<HomeSearchJobEntity> box = box();
        // Starts from every stored row and keeps only those whose id is absent from the new list;
        // these are deleted. New tabs still have id 0 and match nothing, so they cause no removal.
        List<HomeSearchJobEntity> removed = new ArrayList<>(box.getAll());
        removed.removeIf(old -> {
            for (HomeSearchJobEntity tab : tabs) {
                if (tab.id != 0 && tab.id == old.id) return true;
            }
            return false;
        });
        box.remove(removed);
        // put updates kept rows in place and inserts new ones with their fresh sort values.
        box.put(tabs);
        // Re-reading from the box shows what was actually stored, in stored order.
        showTabs(box.query().order(HomeSearchJobEntity_.sort).build().find());
        // Posts an empty payload on this key as the signal that the stored tabs changed.
        LiveEventBus.get("home_job_sort").post("");
    }

    private void showTabs(List<HomeSearchJobEntity> tabs) {
        // The adapter gets its own copy, so later changes to the query result cannot alter the
        // shown rows.
        mAdapter.setNewData(new ArrayList<>(tabs));
        mTvEmpty.setVisibility(tabs.isEmpty() ? View.VISIBLE : View.GONE);
        // With three tabs the button reads "+ 添加职位标签（3/5）".
        mTvAdd.setText(String.format("+ 添加职位标签（%d/%d）", tabs.size(), MAX_TABS));
    }

    private static Box<HomeSearchJobEntity> box() {
        return ObjectBox.get().boxFor(HomeSearchJobEntity.class);
    }
}

/*
 * List fragment base that finds a RecyclerView under id recyclerview, attaches the subclass's
 * adapter and derives the page state from the adapter's data. setUpList runs in onViewCreated
 * before the super call, so the adapter exists before BaseDetailFragment starts observing request
 * types. Every change, insert or removal then shows the empty state or the content. Error and
 * location states are dropped while rows are showing, so a failed reload keeps the old list
 * visible.
 */
package cn.stzp.framework.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.stzp.framework.R;
import cn.stzp.framework.base.type.RequestType;

/** List page without pull-refresh or load-more. */
public abstract class BaseRvListNoRefreshAndMoreFragment<VM extends ViewModel> extends BaseDetailFragment<VM> {

    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mBaseAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.app_base_rv_list_no_refresh;
    }

    /** The list's adapter; called once per view. */
    protected abstract BaseQuickAdapter getListAdapter();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list is built first, so request types observed during the super call already find
        // mBaseAdapter set.
        setUpList();
        super.onViewCreated(view, savedInstanceState);
    }

    void setUpList() {
        mRecyclerView = mRoot.findViewById(R.id.recyclerview);
        if (mRecyclerView == null) {
            // Fails early with the class name when the content layout lacks the list.
            throw new IllegalStateException(getClass().getName()
                    + ": the content layout needs a RecyclerView with id @id/recyclerview");
        }
        if (mRecyclerView.getLayoutManager() == null) {
            // A layout manager set in the layout is kept; otherwise the list gets a vertical
            // LinearLayoutManager.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Called once per created view, so the adapter is rebuilt when the view is created again.
        mBaseAdapter = getListAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        // Only full changes, inserts and removals are observed; a range change such as an item
        // update does not re-check empty versus content.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onListDataChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onListDataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onListDataChanged();
            }
        });
    }

    /** After every data change: empty state for an empty list, content otherwise. */
    protected void onListDataChanged() {
        // Notifications that arrive before the page view or the adapter exists are ignored.
        if (mMultiplePageView == null || mBaseAdapter == null) {
            return;
        }
        // The state depends only on the adapter's data list: removing the last row shows the empty
        // state, and adding one shows the content.
        if (mBaseAdapter.getData().isEmpty()) {
            mMultiplePageView.showEmpty();
        } else {
            mMultiplePageView.showContent();
        }
    }

    @Override
    protected void onRequestType(@NonNull RequestType requestType) {
        // With rows on screen, an error or location type is swallowed: if 20 rows show and a
        // reload fails, the 20 rows stay visible instead of the error page.
        if ((requestType == RequestType.TYPE_ERROR || requestType == RequestType.TYPE_LOCATION)
                && mBaseAdapter != null && !mBaseAdapter.getData().isEmpty()) {
            // keep the rows already shown
            return;
        }
        // Everything else, and errors on an empty list, goes to BaseDetailFragment.
        super.onRequestType(requestType);
    }
}

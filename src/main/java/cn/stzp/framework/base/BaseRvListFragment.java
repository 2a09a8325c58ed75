/*
 * List fragment that adds pull-to-refresh through an AppRefreshLayout and paging through the
 * adapter's load-more. A pull sets mIsRefresh and calls getContentData; a load-more request sets
 * mLoadingMore and calls getMoreContentData. A page's outcome comes back either as inserted rows,
 * observed to post loadMoreComplete or loadMoreEnd, or as a RequestType from the view model. Of
 * these, TYPE_LOAD_MORE_END and TYPE_LOAD_MORE_FAIL settle the footer, while loading, success,
 * empty, error and location end any running refresh.
 */
package cn.stzp.framework.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.stzp.framework.R;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.widget.refresh.AppRefreshLayout;

/** Pull-refresh / load-more list page. */
public abstract class BaseRvListFragment<VM extends ViewModel> extends BaseRvListNoRefreshAndMoreFragment<VM> {

    protected AppRefreshLayout mRefreshLayout;
    /** True while the current first-page load was started by a pull / autoRefresh. */
    protected boolean mIsRefresh;

    /**
     * True from a load-more request until rows are inserted or an end or fail type arrives; it
     * lets the insert observer tell a next page from a first-page load.
     */
    private boolean mLoadingMore;

    /**
     * Kept so that TYPE_LOAD_MORE_END can cancel a footer update already posted but not yet run.
     */
    private Runnable mLoadMoreStateTask;

    @Override
    protected int getContentLayoutId() {
        return R.layout.app_base_rv_list;
    }

    @Override
    void setUpList() {
        super.setUpList();
        mRefreshLayout = mRoot.findViewById(R.id.refreshlayout);
        // Fails early with the class name when the content layout lacks the refresh layout,
        // instead of failing later on null.
        if (mRefreshLayout == null) {
            throw new IllegalStateException(getClass().getName()
                    + ": the content layout needs an AppRefreshLayout with id @id/refreshlayout");
        }
        mRefreshLayout.setOnRefreshListener(new AppRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(AppRefreshLayout refreshLayout) {
                // Marks the load as a pull, so getContentData leaves the page view alone and the
                // pull spinner alone shows progress.
                mIsRefresh = true;
                getContentData();
            }
        });
        mBaseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While a refresh runs, the load-more request is settled at once and no next page
                // is asked for, so first-page and next-page loads never overlap.
                if (mRefreshLayout.isRefreshing()) {
                    mBaseAdapter.loadMoreComplete();
                    return;
                }
                mLoadingMore = true;
                getMoreContentData();
            }
        }, mRecyclerView);
        // A second observer beside the one the superclass registers; both receive each insert.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, final int itemCount) {
                // Inserts from a first-page load or a refresh arrive with mLoadingMore false and
                // are ignored here.
                if (!mLoadingMore) {
                    return;
                }
                mLoadingMore = false;
                // The footer update is posted, not run inline, so it happens after the current
                // adapter notification finishes. For example, 10 inserted rows lead to
                // loadMoreComplete, while 0 leads to loadMoreEnd.
                mLoadMoreStateTask = new Runnable() {
                    @Override
                    public void run() {
                        if (itemCount == 0) {
                            mBaseAdapter.loadMoreEnd();
                        } else {
                            mBaseAdapter.loadMoreComplete();
                        }
                    }
                };
                mRecyclerView.post(mLoadMoreStateTask);
            }
        });
    }

    @Override
    protected void onListDataChanged() {
        super.onListDataChanged();
        // Every data change also ends a running pull-refresh, so the spinner stops once rows
        // arrive.
        finishRefresh();
    }

    /** Ends a running pull-refresh. */
    protected void finishRefresh() {
        mIsRefresh = false;
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onRequestType(@NonNull RequestType requestType) {
        switch (requestType) {
            case TYPE_LOADING:
                // A loading type during a pull returns before the superclass shows its loading
                // view, leaving only the refresh spinner visible.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    return;
                }
                break;
            case TYPE_ERROR:
            case TYPE_LOCATION:
            case TYPE_EMPTY:
            case TYPE_SUCCESS:
                // Each terminal state of the first-page load ends the refresh, then falls through
                // to the superclass to show the matching state.
                finishRefresh();
                break;
            case TYPE_LOAD_MORE_END:
                mLoadingMore = false;
                if (mLoadMoreStateTask != null) {
                    // Cancels a pending complete from the insert observer, so it cannot replace
                    // the end footer. If a page inserts 10 rows and END arrives before the posted
                    // task runs, the footer ends as end.
                    mRecyclerView.removeCallbacks(mLoadMoreStateTask);
                }
                mBaseAdapter.loadMoreEnd();
                // Load-more outcomes change only the footer, never the page state, so these two
                // cases return before the superclass.
                return;
            case TYPE_LOAD_MORE_FAIL:
                mLoadingMore = false;
                // Clears the flag so later inserts are not read as the failed page.
                mBaseAdapter.loadMoreFail();
                return;
            default:
                break;
        }
        // Passes the rest to the list base, which keeps shown rows on error and location.
        super.onRequestType(requestType);
    }

    /**
     * Loads the first page. Subclasses call super first, then ask their view model; the base
     * shows the loading state unless a pull-refresh is running.
     */
    @Override
    protected void getContentData() {
        // Runs BaseDetailFragment's getContentData first; a subclass then asks its view model
        // after calling this.
        super.getContentData();
        // Resets paging so the first page's inserted rows are not taken for a next page.
        mLoadingMore = false;
        // The loading view shows only for a plain load, never during a pull, where mIsRefresh is
        // set or the layout is still refreshing.
        if (!mIsRefresh && mMultiplePageView != null && (mRefreshLayout == null || !mRefreshLayout.isRefreshing())) {
            mMultiplePageView.showLoading();
        }
    }

    /** Loads the next page (subclasses ask their view model). */
    protected void getMoreContentData() {
    }
}

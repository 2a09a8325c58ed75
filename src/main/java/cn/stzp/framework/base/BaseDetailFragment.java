/*
 * Fragment base that wraps its content in a MultiplePageView and switches that view between
 * loading, content, empty, error and location states. wrapContent reuses a MultiplePageView the
 * layout already holds under id multiplepageview, or wraps the content in a new one. onViewCreated
 * subscribes to a BaseViewModel's request-type LiveData and maps each posted RequestType to a
 * state. Loading goes through getContentData, which is called from initData, the retry button and
 * getRefreshContent.
 */
package cn.stzp.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import cn.stzp.framework.R;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.view.MultiplePageView;

/** Page that loads its content. */
public abstract class BaseDetailFragment<VM extends ViewModel> extends BaseViewModelFragment<VM> {

    /**
     * Null until wrapContent runs, which is why onRequestType checks for null first.
     */
    protected MultiplePageView mMultiplePageView;

    @Override
    protected View wrapContent(LayoutInflater inflater, View content) {
        View found = content.findViewById(R.id.multiplepageview);
        // A MultiplePageView already in the layout is used in place, and the content is returned
        // unchanged rather than wrapped.
        if (found instanceof MultiplePageView) {
            mMultiplePageView = (MultiplePageView) found;
            initMultiplePageView();
            return content;
        }
        mMultiplePageView = new MultiplePageView(inflater.getContext());
        // The wrapper takes over the content's layout params, so it occupies the content's place
        // in the parent; it falls back to match_parent when there are none.
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        mMultiplePageView.setLayoutParams(contentParams != null ? contentParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The content fills the wrapper in both directions.
        mMultiplePageView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initMultiplePageView();
        return mMultiplePageView;
    }

    private void initMultiplePageView() {
        mMultiplePageView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only BaseViewModel subclasses post request types; any other view model gets no automatic
        // page states.
        if (mViewModel instanceof BaseViewModel) {
            ((BaseViewModel) mViewModel).getRequestTypeMutableLiveData().observe(getViewLifecycleOwner(), new Observer<RequestType>() {
                @Override
                public void onChanged(RequestType requestType) {
                    // Null values are skipped, so onRequestType overrides always receive a
                    // non-null type.
                    if (requestType != null) {
                        onRequestType(requestType);
                    }
                }
            });
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /** Shows the page state the view model posted. */
    protected void onRequestType(@NonNull RequestType requestType) {
        // Guards against types arriving before wrapContent has set the page view.
        if (mMultiplePageView == null) {
            return;
        }
        switch (requestType) {
            case TYPE_LOADING:
                mMultiplePageView.showLoading();
                break;
            case TYPE_SUCCESS:
                mMultiplePageView.showContent();
                break;
            case TYPE_EMPTY:
                mMultiplePageView.showEmpty();
                break;
            case TYPE_ERROR:
                mMultiplePageView.showError();
                break;
            case TYPE_LOCATION:
                mMultiplePageView.showLocation();
                break;
            // Other types, such as the load-more ones BaseRvListFragment handles, change nothing
            // here.
            default:
                break;
        }
    }

    /** The retry button of the error state: loads again. */
    protected void onRetry() {
        // Retry repeats the first-page load; subclasses that override getContentData get retry for
        // free.
        getContentData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load starts from initData, after super.initData.
        getContentData();
    }

    /** Loads the page's content (first load and every refresh). */
    protected void getContentData() {
    }

    /** Loads the content again (e.g. when its tab is tapped again). */
    protected void getRefreshContent() {
        // Same path as the first load; list subclasses add their own refresh state around it.
        getContentData();
    }
}

package cn.stzp.framework.base.type;

/** State of a page's request, posted by a view model through {@code BaseViewModel.getRequestTypeMutableLiveData()} and shown by the base pages (BaseDetailFragment / BaseRvListFragment) on their MultiplePageView. */
public enum RequestType {
    /** A first-page request is running: the page shows its loading state. */
    TYPE_LOADING,
    /** The request succeeded: the page shows its content. */
    TYPE_SUCCESS,
    /** The request succeeded with nothing to show: the page shows its empty state. */
    TYPE_EMPTY,
    /** The request failed (network or server): the page shows its error state with retry. */
    TYPE_ERROR,
    /** Locating failed or was refused: the page shows its location state with retry. */
    TYPE_LOCATION,
    /** A load-more request found no further page. */
    TYPE_LOAD_MORE_END,
    /** A load-more request failed; scrolling to the end tries again. */
    TYPE_LOAD_MORE_FAIL
}

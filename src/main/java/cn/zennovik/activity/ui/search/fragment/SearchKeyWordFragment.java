/*
 * Builds the search tab from a keyword box, a search button and an embedded keyword grid taken
 * from HomeSectionCategoryViewHolder. Tapping the button and the keyboard's search action both
 * call search(). search() trims the text and rejects an empty keyword with a toast. Otherwise it
 * opens SearchResultListActivity with request params that carry the keyword and the city code from
 * AppConfig.
 */
package cn.zennovik.activity.ui.search.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.stzp.framework.base.BaseTitleFragment;
import cn.stzp.framework.base.EntRequestParams;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.home.home.viewholder.HomeSectionCategoryViewHolder;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;

/**
 * The "搜索" tab: a keyword box that searches talent in the picked city, and the job keyword grid
 * ({@link HomeSectionCategoryViewHolder}) for one-tap searches.
 */
public class SearchKeyWordFragment extends BaseTitleFragment {
    /**
     * Assigned in initView and read by search(), so search() relies on initView having run first.
     */
    private EditText mEtKeyword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.search_keyword_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtKeyword = $(R.id.et_search_keyword);
        TextView action = $(R.id.tv_search_keyword_action);
        FrameLayout category = $(R.id.fl_search_keyword_category);
        // Only the grid's view is added into the frame layout placeholder; the holder object
        // itself is not kept.
        category.addView(new HomeSectionCategoryViewHolder(getContext()).getView());
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed; returning false for any other action leaves
                // it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /** Searches talent for the typed keyword in the picked city. */
    private void search() {
        // Because of the trim, input made only of spaces counts as empty: "   " shows the toast
        // and opens nothing.
        String keyword = mEtKeyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            AppToastHelper.show("请输入搜索关键字");
            return;
        }
        EntRequestParams params = new EntRequestParams();
        params.setKeyWord(keyword);
        params.setWorkCity1(AppConfig.getSelectCityCode());
        SearchResultListActivity.show(getContext(), params);
    }
}

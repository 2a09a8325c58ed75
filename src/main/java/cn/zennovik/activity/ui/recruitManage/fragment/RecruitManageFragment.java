/*
 * Job management screen that hosts one RecruitEffectiveFragment as a child, forwards search
 * keywords to it and toggles its check mode from the title's right button. mCheckMode is the
 * single record of the mode. setCheckMode changes the field, the title text and the child's mode
 * together. The child's delete and shield notices route back through setCheckMode to leave check
 * mode.
 */
package cn.zennovik.activity.ui.recruitManage.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseTitleFragment;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.zennovik.activity.R;

/**
 * Job management (职位管理): searches the jobs in recruitment by keyword and switches the list
 * between browsing and check mode (batch delete / shield) with the title's "管理" / "完成".
 */
public class RecruitManageFragment extends BaseTitleFragment {

    /** Told by a tab after jobs were deleted or shielded. */
    public interface RecruitManageAction {
        void deleteRecruitsNotice();

        void shieldRecruitsNotice();
    }

    private RecruitEffectiveFragment mEffectiveFragment;
    private EditText mEtSearch;
    /**
     * False at start, so the page opens in browsing mode with "管理" shown.
     */
    private boolean mCheckMode;

    public static RecruitManageFragment newInstance() {
        return new RecruitManageFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.recruit_manage_fragment;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        // Without a right title view there is no way into check mode from this page.
        if (mRightTitle != null) {
            mRightTitle.setText("管理");
            mRightTitle.setVisibility(View.VISIBLE);
            mRightTitle.setOnClickListener(v -> setCheckMode(!mCheckMode));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // After a recreation the child fragment manager restores the child; reusing it avoids
        // stacking a second list in the container.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.fl_recruit_manage_container);
        if (existing instanceof RecruitEffectiveFragment) {
            mEffectiveFragment = (RecruitEffectiveFragment) existing;
        } else {
            mEffectiveFragment = RecruitEffectiveFragment.newInstance();
            // commitNow attaches the child at once, so it exists before the action is set and
            // before any search or mode change reaches it.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_recruit_manage_container, mEffectiveFragment)
                    .commitNow();
        }
        // Set on both branches, so a restored child also reports to this instance.
        mEffectiveFragment.setRecruitManageAction(new RecruitManageAction() {
            @Override
            public void deleteRecruitsNotice() {
                setCheckMode(false);
            }

            @Override
            public void shieldRecruitsNotice() {
                setCheckMode(false);
            }
        });
        mEtSearch = mRoot.findViewById(R.id.et_recruit_manage_search);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Enter counts only on key-down, so one press runs one search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });
        mRoot.findViewById(R.id.tv_recruit_manage_search).setOnClickListener(v -> search());
    }

    private void search() {
        if (getActivity() != null) {
            AppSystemHelper.hideSoftKeyboard(getActivity());
        }
        // The keyword is trimmed first, so " java " searches for "java".
        mEffectiveFragment.refresh2(mEtSearch.getText().toString().trim());
    }

    private void setCheckMode(boolean checkMode) {
        mCheckMode = checkMode;
        if (mRightTitle != null) {
            mRightTitle.setText(checkMode ? "完成" : "管理");
        }
        mEffectiveFragment.changeCheckMod(checkMode);
    }
}

package cn.stzp.framework.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.stzp.framework.utils.SystemBarHelper;

/** Base of every activity. */
public abstract class BaseActivity extends AppCompatActivity {

    /** How the status bar looks; only affects looks. */
    public enum StatusBarStyle {
        /** Light (white) status bar with dark icons, content below it. */
        FULLDARK,
        /** Transparent status bar with dark icons, content drawn behind it. */
        TRANSPARENTDARK
    }

    /** This activity. */
    protected Activity mActivity;
    /** The intent extras (an empty Bundle when there are none). */
    protected Bundle mBundle;
    protected Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mBundle = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        beforeContentView();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        mUnbinder = ButterKnife.bind(this);
        applyStatusBar(initStatusBar());
        initTitle();
        initView();
        initArguments(mBundle);
        initLifeCycles(getLifecycle());
        initData();
    }

    /** Runs before the content view is set (BaseViewModelActivity creates its view model here). */
    protected void beforeContentView() {
    }

    /**
     * The content layout. By default the layout named after the class: "CompanyInfoEditActivity"
     * gives {@code R.layout.company_info_edit_activity}; 0 (no content view) when there is none.
     */
    protected int getLayoutId() {
        return getResources().getIdentifier(layoutNameOf(getClass().getSimpleName()), "layout", getPackageName());
    }

    static String layoutNameOf(String simpleName) {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < simpleName.length(); i++) {
            char c = simpleName.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    name.append('_');
                }
                name.append(Character.toLowerCase(c));
            } else {
                name.append(c);
            }
        }
        return name.toString();
    }

    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULLDARK;
    }

    protected void initTitle() {
    }

    protected void initView() {
    }

    /** @param bundle the intent extras, never null */
    protected void initArguments(@NonNull Bundle bundle) {
    }

    /** Observers and lifecycle components are attached here, after initView and before initData. */
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
    }

    protected void initData() {
    }

    /** What a back press does: CLOSE closes the page (default), CANCEL swallows it. */
    public AppTurnBackHelper.BackPress onTurnBack() {
        return AppTurnBackHelper.BackPress.CLOSE;
    }

    @Override
    public void onBackPressed() {
        if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
            super.onBackPressed();
        }
    }

    /** Called from onSaveInstanceState. */
    protected void onSave(Bundle outState) {
    }

    /** Called from onRestoreInstanceState (after initView). */
    protected void onRestore(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        onSave(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        onRestore(savedInstanceState);
    }

    private void applyStatusBar(StatusBarStyle style) {
        if (style == null) {
            return;
        }
        switch (style) {
            case TRANSPARENTDARK:
                SystemBarHelper.setStatusBarTransparent(this);
                SystemBarHelper.setStatusBarDarkMode(this);
                break;
            case FULLDARK:
            default:
                SystemBarHelper.setStatusBarColor(this, 0xFFFFFFFF);
                SystemBarHelper.setStatusBarDarkMode(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            try {
                mUnbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
            mUnbinder = null;
        }
        super.onDestroy();
    }
}

package cn.stzp.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.stzp.framework.R;
import cn.stzp.framework.utils.SystemBarHelper;

/** Base of every page fragment. */
public abstract class BaseTitleFragment extends Fragment {

    /** This fragment. */
    protected Fragment mFragment;
    /** The whole inflated view: title bar plus content (or the content alone without a title). */
    protected View mRoot;
    /** The inflated content layout. */
    protected View mContentRootView;
    /** Root of the title bar ({@code R.id.rv_activity_title}). */
    protected View mRvActivityTitle;
    protected ImageView mIvLeftBack;
    protected TextView mTitle;
    protected TextView mRightTitle;
    protected Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeCreateView();
        int titleId = getTitleId();
        LinearLayout root = null;
        if (titleId != 0) {
            root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View title = inflater.inflate(titleId, root, false);
            root.addView(title);
            // Bound first: a page may set its title while choosing its content layout.
            initTitleBar(title);
        }
        View content = inflater.inflate(getContentLayoutId(), container, false);
        mContentRootView = content;
        View page = wrapContent(inflater, content);
        if (root != null) {
            root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            mRoot = root;
        } else {
            mRoot = page;
        }
        mUnbinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isNeedEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyTitleTheme();
        if (getTitleId() == 0) {
            initTitleBar(mRoot);
        }
        initView();
        initArguments(getArguments() != null ? getArguments() : new Bundle());
        initLifeCycles(getLifecycle());
        initData();
    }

    /** Runs first in onCreateView (BaseViewModelFragment creates its view model here). */
    protected void beforeCreateView() {
    }

    /** Lets a base page put the content into a wrapper (e.g. a MultiplePageView); default: as is. */
    protected View wrapContent(LayoutInflater inflater, View content) {
        return content;
    }

    protected abstract int getContentLayoutId();

    /** The title bar layout; 0 = none. Default: the framework's title bar {@code R.layout.app_base_title}. */
    protected int getTitleId() {
        return R.layout.app_base_title;
    }

    /** True: the status bar gets dark icons (for light title bars). */
    protected boolean titleThemeDark() {
        return false;
    }

    /**
     * Whether the fragment is registered on the EventBus while its view exists (needs a
     * @Subscribe method).
     */
    protected boolean isNeedEventBus() {
        return false;
    }

    /** Finds the title views in {@code view} (the whole root) and wires the back arrow. */
    protected void initTitleBar(View view) {
        mRvActivityTitle = view.findViewById(R.id.rv_activity_title);
        mIvLeftBack = view.findViewById(R.id.iv_activity_left_back);
        mTitle = view.findViewById(R.id.tv_activity_title);
        mRightTitle = view.findViewById(R.id.tv_right_title);
        if (mIvLeftBack != null) {
            mIvLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnBack();
                }
            });
        }
        if (mTitle != null && getActivity() != null && mTitle.getText().length() == 0) {
            mTitle.setText(getActivity().getTitle());
        }
    }

    protected void initView() {
    }

    /** @param arguments the fragment's arguments, never null */
    protected void initArguments(@NonNull Bundle arguments) {
    }

    /** Observers and lifecycle components are attached here, after initView and before initData. */
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
    }

    protected void initData() {
    }

    /**
     * What back (the system key through BaseDetailActivity, or the title arrow) does: CLOSE
     * closes the activity (default), CANCEL means the page handled it.
     */
    public AppTurnBackHelper.BackPress onTurnBack() {
        return AppTurnBackHelper.BackPress.CLOSE;
    }

    /** The title arrow: asks {@link #onTurnBack()} and finishes the activity on CLOSE. */
    protected void turnBack() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
            activity.finish();
        }
    }

    /** A view of the page by id (null when absent). */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return mRoot == null ? null : (T) mRoot.findViewById(id);
    }

    private void applyTitleTheme() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (titleThemeDark()) {
            SystemBarHelper.setStatusBarDarkMode(activity);
        } else {
            SystemBarHelper.setStatusBarLightMode(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            try {
                mUnbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound
            }
            mUnbinder = null;
        }
    }

}

package cn.stzp.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.R;

/** Bottom tab bar that hosts one fragment per tab in the activity's container (by default the view with id {@code main_container}; XML attribute {@code navigateTabContainerId} changes it). */
public class MainNavigateTabBar extends LinearLayout {
    private static final String KEY_CURRENT_TAG = "cn.stzp.framework.view.MainNavigateTabBar.current_tag";

    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private OnTabClickListener mTabClickListener;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private ViewHolder mCurrentHolder;
    private String mRestoreTag;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mContainerId = R.id.main_container;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainNavigateTabBar);
            mContainerId = a.getResourceId(R.styleable.MainNavigateTabBar_navigateTabContainerId, mContainerId);
            a.recycle();
        }
    }

    /** Adds a tab showing {@code fragmentClass}; the tag in {@code tabParam} identifies it. */
    public void addTab(Class<? extends Fragment> fragmentClass, TabParam tabParam) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.fw_main_navigate_tab_item, this, false);
        final ViewHolder holder = new ViewHolder();
        holder.tabIndex = mViewHolders.size();
        holder.fragmentClass = fragmentClass;
        holder.pageParam = tabParam;
        holder.tabView = tabView;
        holder.tabIcon = tabView.findViewById(R.id.fw_navigate_tab_icon);
        holder.tabTitle = tabView.findViewById(R.id.fw_navigate_tab_title);
        holder.msgView = tabView.findViewById(R.id.fw_navigate_tab_msg);
        holder.tabTitle.setText(tabParam.title);
        tabView.setTag(holder);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTabClickListener == null || mTabClickListener.onTabClick(holder)) {
                    showFragment(holder);
                }
            }
        });
        mViewHolders.add(holder);
        addView(tabView);
        updateTabStyle(holder, false);
    }

    /** Asked on every tab tap; return true to let the tab switch. */
    public void setTabClickListener(OnTabClickListener tabClickListener) {
        mTabClickListener = tabClickListener;
    }

    /** Binds the bar to the activity's fragment manager and shows the first tab (or the tab saved by {@link #onSaveInstanceState(Bundle)} if it was restored already). */
    public void init(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        for (ViewHolder holder : mViewHolders) {
            holder.fragment = fragmentManager.findFragmentByTag(holder.getTag());
        }
        String tag = mRestoreTag;
        mRestoreTag = null;
        ViewHolder holder = tag != null ? findHolder(tag) : null;
        if (holder == null && !mViewHolders.isEmpty()) {
            holder = mViewHolders.get(0);
        }
        if (holder != null) {
            mCurrentHolder = null;
            showFragment(holder);
        }
    }

    /** Switches to the tab with this tag (no click listener involved); unknown tags are ignored. */
    public void setCurrentSelectedTab(String tag) {
        ViewHolder holder = findHolder(tag);
        if (holder != null) {
            showFragment(holder);
        }
    }

    /** Tag of the selected tab (null before {@link #init(FragmentManager)}). */
    public String getCurrentTag() {
        return mCurrentHolder == null ? null : mCurrentHolder.getTag();
    }

    /** Shows {@code count} on the tab's badge; null or a count below 1 hides the badge. */
    public void showMsgView(String tag, Integer count) {
        ViewHolder holder = findHolder(tag);
        if (holder == null) {
            return;
        }
        if (count == null || count <= 0) {
            holder.msgView.setVisibility(GONE);
        } else {
            holder.msgView.setText(count > 99 ? "99+" : String.valueOf(count));
            holder.msgView.setVisibility(VISIBLE);
        }
    }

    /** Hides every badge. */
    public void clearAllMsgView() {
        for (ViewHolder holder : mViewHolders) {
            holder.msgView.setVisibility(GONE);
        }
    }

    /**
     * Asks the tab's fragment to refresh ({@link OnRefreshListener#onTabRefresh()}) if it has been
     * created, has its view and implements the listener. Unknown tags are ignored.
     */
    public void updateFragment(String tag) {
        ViewHolder holder = findHolder(tag);
        if (holder == null) {
            return;
        }
        Fragment fragment = holder.fragment;
        if (fragment == null && mFragmentManager != null) {
            fragment = mFragmentManager.findFragmentByTag(tag);
        }
        if (fragment instanceof OnRefreshListener && fragment.isAdded() && fragment.getView() != null) {
            ((OnRefreshListener) fragment).onTabRefresh();
        }
    }

    /** {@link #updateFragment(String)} for every tab. */
    public void updateAllFragment() {
        for (ViewHolder holder : new ArrayList<>(mViewHolders)) {
            updateFragment(holder.getTag());
        }
    }

    /** Saves the selected tab. */
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && mCurrentHolder != null) {
            outState.putString(KEY_CURRENT_TAG, mCurrentHolder.getTag());
        }
    }

    /** Selects the tab saved by {@link #onSaveInstanceState(Bundle)}. */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        String tag = savedInstanceState.getString(KEY_CURRENT_TAG);
        if (tag == null) {
            return;
        }
        if (mFragmentManager == null) {
            mRestoreTag = tag;
        } else {
            setCurrentSelectedTab(tag);
        }
    }

    private ViewHolder findHolder(String tag) {
        if (tag == null) {
            return null;
        }
        for (ViewHolder holder : mViewHolders) {
            if (tag.equals(holder.getTag())) {
                return holder;
            }
        }
        return null;
    }

    private void showFragment(ViewHolder holder) {
        if (mFragmentManager != null && !mFragmentManager.isDestroyed()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (ViewHolder other : mViewHolders) {
                if (other != holder && other.fragment != null && other.fragment.isAdded() && !other.fragment.isHidden()) {
                    ft.hide(other.fragment);
                }
            }
            Fragment fragment = holder.fragment;
            if (fragment == null) {
                fragment = mFragmentManager.findFragmentByTag(holder.getTag());
            }
            if (fragment == null) {
                fragment = mFragmentManager.getFragmentFactory().instantiate(
                        getContext().getClassLoader(), holder.fragmentClass.getName());
            }
            holder.fragment = fragment;
            if (!fragment.isAdded()) {
                ft.add(mContainerId, fragment, holder.getTag());
            } else if (fragment.isHidden()) {
                ft.show(fragment);
            }
            try {
                ft.commitNowAllowingStateLoss();
            } catch (IllegalStateException e) {
                // Called while the manager runs another transaction: run this one right after it.
                ft.commitAllowingStateLoss();
            }
        }
        mCurrentHolder = holder;
        for (ViewHolder h : mViewHolders) {
            updateTabStyle(h, h == holder);
        }
    }

    private void updateTabStyle(ViewHolder holder, boolean selected) {
        holder.tabIcon.setImageResource(selected ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId);
        holder.tabTitle.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.fw_color_primary : R.color.fw_color_tab_normal));
        holder.tabView.setSelected(selected);
    }

    /** One tab: its views, its fragment class and (once shown) its fragment. */
    public static class ViewHolder {
        public View tabView;
        public ImageView tabIcon;
        public TextView tabTitle;
        public MsgView msgView;
        public TabParam pageParam;
        public Class<? extends Fragment> fragmentClass;
        public Fragment fragment;
        public int tabIndex;

        /** The tab's tag (its label text). */
        public String getTag() {
            return pageParam.title;
        }
    }

    /** Icons and tag/label of a tab. */
    public static class TabParam {
        public final int iconResId;
        public final int iconSelectedResId;
        public final String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    /** Asked before a tapped tab is shown. */
    public interface OnTabClickListener {
        /** @return true to switch to the tab, false to stay on the current one */
        boolean onTabClick(ViewHolder holder);
    }

    /** Implemented by tab fragments that can refresh themselves. */
    public interface OnRefreshListener {
        void onTabRefresh();
    }
}

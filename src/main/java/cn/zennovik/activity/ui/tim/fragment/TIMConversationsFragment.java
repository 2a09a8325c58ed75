/*
 * Title-bar tab page that hosts the conversation list as a child fragment and, each time it
 * becomes visible, checks a stored IM tab position: a request for the recommendation page resets
 * the position to 0 and opens ResumeRecommendActivity.
 */
package cn.zennovik.activity.ui.tim.fragment;

import android.view.View;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.resume.activity.ResumeRecommendActivity;
import cn.stzp.framework.base.BaseTitleFragment;

/** The 消息 tab of MainActivity. */
public class TIMConversationsFragment extends BaseTitleFragment {
    /** Sub-page index of the recommended talents. */
    public static final int TAB_RECOMMEND = 2;

    public TIMConversationsFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tim_conversations_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        if (mIvLeftBack != null) mIvLeftBack.setVisibility(View.GONE);
        if (mTitle != null) mTitle.setText("消息");
    }

    @Override
    protected void initView() {
        super.initView();
        // After recreation the child fragment manager already holds the restored list, so a list
        // is added only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.fl_conversations_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_conversations_container, TIMConversationListFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        followTabPosition();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) followTabPosition();
    }

    /**
     * Runs from both onResume and onHiddenChanged because a tab switched by show/hide gets no
     * onResume; the isHidden check stops a hidden tab that resumes with its activity from acting.
     */
    private void followTabPosition() {
        if (isHidden() || getActivity() == null) return;
        if (AppConfig.getIMTabPosition() == TAB_RECOMMEND) {
            // Reset before opening so the request is followed once, not again on the next resume.
            AppConfig.setIMTabPosition(0);
            ResumeRecommendActivity.show(getActivity());
        }
    }
}

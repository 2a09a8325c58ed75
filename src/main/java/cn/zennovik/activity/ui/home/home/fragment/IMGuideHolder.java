package cn.zennovik.activity.ui.home.home.fragment;

import android.view.View;
import android.widget.TextView;

import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.R;

/**
 * The home page's IM guide: how many job seekers the company has chatted with today (its views
 * live in the home layout). A tap opens the message tab.
 */
public class IMGuideHolder {
    private final View mGuide;
    private final TextView mCount;

    public IMGuideHolder(View root) {
        mGuide = root.findViewById(R.id.ll_im_guide);
        mCount = root.findViewById(R.id.tv_im_guide_count);
        mGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.show(v.getContext(), MainActivity.ARGUMENT_REQUEST_CODE_IM);
            }
        });
    }

    /** Shows today's count when {@code show} (a null count counts as 0); hides the guide otherwise. */
    public void showCount(Integer count, boolean show) {
        if (!show) {
            hideIMCount();
            return;
        }
        mCount.setText(String.format("今日已沟通 %d 位求职者，去消息查看", count == null ? 0 : count));
        mGuide.setVisibility(View.VISIBLE);
    }

    public void hideIMCount() {
        mGuide.setVisibility(View.GONE);
    }
}

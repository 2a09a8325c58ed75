/*
 * Builds one radar item from its own layout. initView sets the name text, picks a bubble
 * background from the index and loads the avatar address with Glide as a circle crop. The default
 * male face shows until the avatar loads.
 */
package cn.zennovik.activity.ui.splash.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.zennovik.activity.R;
import cn.stzp.framework.widget.radar.RadarHolder;

/**
 * One talent found by the radar: a round avatar with the talent's job title under it. The index
 * (0..4) picks the bubble colour of the title.
 */
public class AppRadarViewHolder extends RadarHolder {
    private static final int[] BUBBLES = {
            R.drawable.app_shape_radar_bubble_blue,
            R.drawable.app_shape_radar_bubble_orange,
            R.drawable.app_shape_radar_bubble_green
    };

    private final int mIndex;
    private final String mAvatar;
    private final String mName;

    public AppRadarViewHolder(Context context, int index, String avatar, String name) {
        super(context);
        mIndex = index;
        mAvatar = avatar;
        mName = name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_radar_view_holder;
    }

    @Override
    public void initView() {
        super.initView();
        ImageView avatar = mView.findViewById(R.id.iv_radar_avatar);
        TextView name = mView.findViewById(R.id.tv_radar_name);
        name.setText(mName);
        // Math.abs keeps a negative index from giving a negative remainder, and the modulo wraps
        // over the three bubbles. For example, index 4 gives 4 % 3 = 1, the orange bubble.
        name.setBackgroundResource(BUBBLES[Math.abs(mIndex) % BUBBLES.length]);
        Glide.with(mContext)
                .load(mAvatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_app_default_male_face)
                .into(avatar);
    }

    /**
     * Returns the name passed to the constructor, not the text read back from the view.
     */
    public String getName() {
        return mName;
    }
}

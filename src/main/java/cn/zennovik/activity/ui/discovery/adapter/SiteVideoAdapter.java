/*
 * Binds each SiteVideoBean to one item_site_video row: title, company name, play-count text, and
 * the cover image loaded with Glide.
 */
package cn.zennovik.activity.ui.discovery.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.discovery.bean.SiteVideoBean;

/** A video row: cover, title, company and play count. */
public class SiteVideoAdapter extends BaseQuickAdapter<SiteVideoBean, BaseViewHolder> {

    public SiteVideoAdapter(@Nullable List<SiteVideoBean> data) {
        super(R.layout.item_site_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteVideoBean item) {
        helper.setText(R.id.tv_site_video_title, item.Title)
                .setText(R.id.tv_site_video_ent, item.EntName)
                .setText(R.id.tv_site_video_plays, item.PlayCount + "次播放");
        // The placeholder shape shows until the cover finishes loading.
        Glide.with(mContext).load(item.Cover).placeholder(R.drawable.home_shape_video_cover)
                .into((ImageView) helper.getView(R.id.iv_site_video_cover));
    }
}

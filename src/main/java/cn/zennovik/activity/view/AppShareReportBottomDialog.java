/*
 * Shares a ready-made Bitmap through the Umeng ShareAction to WeChat or QQ. It uses the same
 * layout as the link dialog, with the copy button hidden and the poster view shown. The title and
 * picture are stored first, and setUiBeforShow pushes them into the views found in onViewCreated;
 * setTitle also updates the header directly once that view exists. Each share button goes through
 * shareTo, which refuses to run without a picture.
 */
package cn.zennovik.activity.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import cn.zennovik.activity.R;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.tip.dialog.BottomBaseDialog;

/**
 * Bottom sheet sharing a picture (a data-report poster made by a web page) to WeChat or QQ,
 * showing the picture above the share buttons.
 */
public class AppShareReportBottomDialog extends BottomBaseDialog<AppShareReportBottomDialog> {
    private final Activity mActivity;
    private CharSequence mTitle;
    /**
     * Set through imageUrl; while it is null nothing can be shared.
     */
    private Bitmap mBitmap;
    private TextView mTvTitle;
    private ImageView mIvPoster;

    public AppShareReportBottomDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores the title so that a call made before the views exist is still applied by
        // setUiBeforShow; after that, the header is updated at once.
        mTitle = title;
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /** The picture to share. */
    public AppShareReportBottomDialog imageUrl(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.app_share_bottom_dialog, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mTvTitle = view.findViewById(R.id.tv_share_title);
        mIvPoster = view.findViewById(R.id.iv_share_poster);
        view.findViewById(R.id.tv_share_copy).setVisibility(View.GONE);
        view.findViewById(R.id.tv_share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN);
            }
        });
        view.findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.QQ);
            }
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        // Only a null title gets the default header. The poster view is hidden when there is no
        // picture, so no empty space is left.
        mTvTitle.setText(mTitle == null ? "分享到" : mTitle);
        if (mBitmap != null) {
            mIvPoster.setVisibility(View.VISIBLE);
            mIvPoster.setImageBitmap(mBitmap);
        } else {
            mIvPoster.setVisibility(View.GONE);
        }
    }

    private void shareTo(SHARE_MEDIA platform) {
        // Without a picture the error toast appears and the dialog stays open, so a share is never
        // started with a null Bitmap.
        if (mBitmap == null) {
            AppToastHelper.error("图片生成失败");
            return;
        }
        new ShareAction(mActivity)
                .setPlatform(platform)
                .withMedia(new UMImage(mActivity, mBitmap))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        AppToastHelper.success("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {
                        AppToastHelper.error("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        AppToastHelper.show("取消分享");
                    }
                })
                .share();
        // The dialog closes as soon as the share is started, not when the callback reports; the
        // result toasts come from the listener later.
        dismiss();
    }
}

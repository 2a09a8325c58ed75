/*
 * Collects the share content through chained setters, then offers three actions on a layout it
 * shares with the poster-sharing dialog. The WeChat and QQ buttons both go through shareTo, which
 * packs title, description and link into one plain-text ACTION_SEND intent bound to that client's
 * package. The copy button puts only the link on the clipboard, and cancel just closes. The header
 * text is read in setUiBeforShow, so the title must be set before that runs to appear there.
 */
package cn.zennovik.activity.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.zennovik.activity.R;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.tip.dialog.BottomBaseDialog;

/**
 * Bottom sheet sharing a web link (title, link, description, picture): to WeChat or QQ (the text
 * and link handed to the client app, when it is installed) or copied to the clipboard.
 */
public class AppShareBottomDialog extends BottomBaseDialog<AppShareBottomDialog> {
    /**
     * Kept as an Activity so shareTo can start the chosen app's share screen from it.
     */
    private final Activity mActivity;
    private String mTitle;
    private String mJumpUrl;
    private String mDescription;
    private String mImageUrl;
    private TextView mTvTitle;

    public AppShareBottomDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public AppShareBottomDialog title(String title) {
        mTitle = title;
        return this;
    }

    public AppShareBottomDialog jumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
        return this;
    }

    public AppShareBottomDialog description(String description) {
        mDescription = description;
        return this;
    }

    public AppShareBottomDialog imageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public String getShareTitle() {
        return mTitle;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.app_share_bottom_dialog, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mTvTitle = view.findViewById(R.id.tv_share_title);
        // The layout is shared with the poster dialog; a link share has no picture, so the poster
        // view is removed from the layout.
        view.findViewById(R.id.iv_share_poster).setVisibility(View.GONE);
        view.findViewById(R.id.tv_share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN, "微信");
            }
        });
        view.findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.QQ, "QQ");
            }
        });
        view.findViewById(R.id.tv_share_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the link, labelled with the title or with an empty label when there
                // is none. With no link nothing is copied and no toast appears, but the dialog
                // still closes.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && !AppTextHelper.isEmpty(mJumpUrl)) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(mTitle == null ? "" : mTitle, mJumpUrl));
                    AppToastHelper.success("复制成功");
                }
                dismiss();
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
        // Reads mTvTitle, which is only assigned in onViewCreated; a null or empty title falls
        // back to the generic header.
        mTvTitle.setText(AppTextHelper.isEmpty(mTitle) ? "分享到" : mTitle);
    }

    private void shareTo(SHARE_MEDIA platform, String name) {
        // Builds one text block of up to three lines, skipping empty parts and any description
        // equal to the title. Example: title "Job", description "Job", link "u" gives "Job\nu";
        // with description "Hiring" it gives "Job\nHiring\nu".
        StringBuilder text = new StringBuilder();
        if (!AppTextHelper.isEmpty(mTitle)) {
            text.append(mTitle).append('\n');
        }
        if (!AppTextHelper.isEmpty(mDescription) && !mDescription.equals(mTitle)) {
            text.append(mDescription).append('\n');
        }
        if (!AppTextHelper.isEmpty(mJumpUrl)) {
            text.append(mJumpUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // Binding the intent to the client's package makes the system deliver it to that app
        // alone, without a chooser; if the app is missing, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(platform.getClientPackage());
        try {
            mActivity.startActivity(intent);
            // Closes only after the client was started; on failure the toast names the missing app
            // and the dialog stays open for another choice.
            dismiss();
        } catch (ActivityNotFoundException e) {
            AppToastHelper.error("您还没有安装" + name);
        }
    }
}

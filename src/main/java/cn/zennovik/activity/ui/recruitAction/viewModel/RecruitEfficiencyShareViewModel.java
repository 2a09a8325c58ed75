/*
 * submitToServer checks that the image file exists, reads and Base64-encodes it, and posts it with
 * a fixed caption to PUBLISH_MSG. The outcome is shown as a toast and written to mSubmitLiveData.
 */
package cn.zennovik.activity.ui.recruitAction.viewModel;

import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import okhttp3.Call;

/**
 * Shares the recruiting-efficiency card to 职圈: posts a message with the card picture.
 */
public class RecruitEfficiencyShareViewModel extends BaseViewModel {

    /**
     * Set to true after a successful post and false after a rejected or failed one. It stays unset
     * when the file check or the read stops the call early.
     */
    private final MutableLiveData<Boolean> mSubmitLiveData = new MutableLiveData<>();

    /** Posts the picture at {@code imagePath} (sent Base64-encoded) as a 职圈 message. */
    public void submitToServer(String imagePath) {
        // An empty path, or one that is not yet a regular file, means no request is sent; only a
        // toast is shown.
        if (AppTextHelper.isEmpty(imagePath) || !new File(imagePath).isFile()) {
            AppToastHelper.error("分享图片生成中，请稍后再试");
            return;
        }
        String image;
        try {
            // The whole file is read into memory and encoded with NO_WRAP, so the Base64 text has
            // no line breaks inside the form parameter. Encoding grows it by about a third: a 3 MB
            // picture becomes about 4 MB of text.
            image = Base64.encodeToString(Files.readAllBytes(new File(imagePath).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            AppToastHelper.error("分享图片读取失败");
            return;
        }
        // Sent as a form post. tag(this) marks the request with this view model, so it can be
        // cancelled by that tag.
        OkHttpUtils.post()
                .url(UrlHelper.PUBLISH_MSG)
                .addParams("Content", "我的招聘效果")
                .addParams("ImageName", new File(imagePath).getName())
                .addParams("Image", image)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response != null && response.isSuccessCode()) {
                            AppToastHelper.show("分享成功");
                            mSubmitLiveData.setValue(true);
                        } else {
                            // A null response counts as a failure. The server's message is shown
                            // when it has one, otherwise 分享失败.
                            AppToastHelper.error(response == null || AppTextHelper.isEmpty(response.getMessage())
                                    ? "分享失败" : response.getMessage());
                            mSubmitLiveData.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's error handling runs first, then the network toast is
                        // shown and false is posted, as for a rejected response.
                        super.onError(call, e, id);
                        AppToastHelper.error("网络异常，请稍后重试");
                        mSubmitLiveData.setValue(false);
                    }
                });
    }
}

/*
 * Lets the user pick a picture of the business licence from the album, reads the whole file into
 * memory and posts it Base64-encoded as the form field img to UrlHelper.UPLOADZZ. On a success
 * with data, it marks the stored account info as uploaded, copies the returned licence status into
 * it, saves it through AppAccountHelper and closes the screen. The state label is filled from the
 * stored account info when the screen is created. The request is tagged with the activity and
 * cancelled in onDestroy, so its callback does not run after the screen is gone.
 */
package cn.zennovik.activity.ui.uploadBusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.data.bean.AccountState;
import cn.zennovik.activity.ui.im.bean.IMGlideEngine;
import cn.zennovik.activity.util.AppAccountHelper;

/**
 * Step 1 of uploading the business licence: shows the licence state, picks the picture and
 * uploads it (UPLOADZZ); the answered state (under review) is kept with the account.
 */
public class UploadBusinessLicenseStep1Activity extends AppCompatActivity {

    /** Extra: opened from the registration flow. */
    public static final String ARGUMENT_BOOLEAN_IS_REGISTER = "is_register";

    public static void show(Activity activity) {
        // Opens the screen outside the registration flow, i.e. with the flag false.
        show(activity, false);
    }

    public static void show(Activity activity, boolean isRegister) {
        Intent intent = new Intent(activity, UploadBusinessLicenseStep1Activity.class);
        // The flag travels as an Intent extra under ARGUMENT_BOOLEAN_IS_REGISTER.
        intent.putExtra(ARGUMENT_BOOLEAN_IS_REGISTER, isRegister);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_business_license_activity);
        ((TextView) findViewById(R.id.tv_page_title)).setText("上传营业执照");
        findViewById(R.id.iv_page_back).setOnClickListener(v -> finish());
        // The label shows the stored licence status once HasUploadLicense is set, and a
        // not-uploaded text otherwise.
        AccountInfo info = AppAccountHelper.getAccountInfo();
        ((TextView) findViewById(R.id.tv_license_state)).setText("执照状态：" + (info.isHasUploadLicense() ? info.getLicenseStatus() : "未上传"));
        findViewById(R.id.tv_license_pick).setOnClickListener(v -> EasyPhotos.createAlbum(this, false, false, IMGlideEngine.getInstance())
                .setFileProviderAuthority(AppConfig.APP_FILE_PROVIDER)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Only the first picked photo is uploaded.
                        upload(photos.get(0).uri);
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending upload tagged with this activity before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void upload(Uri uri) {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; the whole
            // picture is held in memory.
            for (int n; (n = in.read(buffer)) > 0; ) picture.write(buffer, 0, n);
        } catch (IOException | RuntimeException e) {
            // A picture that cannot be opened or read stops here with a toast, and no request is
            // sent.
            AppToastHelper.error("图片读取失败");
            return;
        }
        // NO_WRAP keeps the Base64 text on a single line inside the form value.
        OkHttpUtils.post().url(UrlHelper.UPLOADZZ)
                .addParams("img", Base64.encodeToString(picture.toByteArray(), Base64.NO_WRAP))
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<AccountState>>() {
            @Override
            public void onResponse(AppResponse<AccountState> response, int id) {
                // A refusal or a success without data toasts the server's message and leaves the
                // stored account unchanged.
                if (!response.isSuccessCode() || response.getData() == null) {
                    AppToastHelper.error(response.getMessage());
                    return;
                }
                // Reads the stored account again at answer time and changes only the two licence
                // fields before writing it back.
                AccountInfo info = AppAccountHelper.getAccountInfo();
                info.HasUploadLicense = true;
                info.LicenseStatus = response.getData().LicenseStatus;
                AppAccountHelper.updateAccountInfo(info);
                AppToastHelper.success("上传成功，请等待审核");
                finish();
            }
        });
    }
}

/*
 * Lets the company edit its introduction and posts it to the company-info endpoint. show starts it
 * for a result and passes an AppBlankSpacesLarge spec. initArguments reads the spec, wires the
 * title bar, caps the text length and keeps a length/max counter in step with the text. save posts
 * the trimmed text with Action saveintro. Only on a success code does it return that text under
 * AppBlankSpacesActivity.ARGUMENT_RESULT_VALUE with RESULT_OK and finish. onDestroy cancels any
 * request tagged with the activity.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.AppBlankSpacesLarge;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.UrlHelper;
import okhttp3.Call;

/** Multi-line editor of the company introduction (公司简介), capped at the given count with a live counter. */
public class CompanyIntroduceEditActivity extends BaseActivity {

    /**
     * Intent extra key for the serialized spec that supplies the prefilled value, the hint and the
     * maximum count.
     */
    public static final String ARGUMENT_CLASS_BLANK_SPACES_LARGE = "blank_spaces_large";
    /** Request code the profile editor opens this screen with (distinct from its other codes). */
    public static final int ARGUMENT_REQUEST_INT_INTRODUCE = 5;

    private EditText mEditText;

    /**
     * Opening the screen for a result lets the caller's onActivityResult receive the saved text
     * under requestCode, for example ARGUMENT_REQUEST_INT_INTRODUCE.
     */
    public static void show(Activity activity, int requestCode, AppBlankSpacesLarge blankSpacesLarge) {
        Intent intent = new Intent(activity, CompanyIntroduceEditActivity.class);
        intent.putExtra(ARGUMENT_CLASS_BLANK_SPACES_LARGE, blankSpacesLarge);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_blank_spaces_large_activity;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        AppBlankSpacesLarge spec = (AppBlankSpacesLarge) bundle.getSerializable(ARGUMENT_CLASS_BLANK_SPACES_LARGE);
        // A missing extra is replaced by a fresh spec so the getters below have an object to read.
        // Its fields then pass through the same fallbacks as any other spec.
        if (spec == null) {
            spec = new AppBlankSpacesLarge();
        }
        ((TextView) findViewById(R.id.tv_activity_title)).setText("公司简介");
        TextView rightTitle = findViewById(R.id.tv_right_title);
        rightTitle.setText("保存");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(v -> save());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> onBackPressed());

        // A non-positive count means unset: 0 gives DEFAULT_MAX_COUNT, while 500 caps input at
        // 500. The same max drives both the LengthFilter and the counter text.
        final int max = spec.getBlankSpacesValueMaxCount() > 0 ? spec.getBlankSpacesValueMaxCount() : AppBlankSpacesLarge.DEFAULT_MAX_COUNT;
        final TextView count = findViewById(R.id.tv_blank_spaces_large_count);
        mEditText = findViewById(R.id.et_blank_spaces_large_value);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        mEditText.setHint(AppTextHelper.isEmpty(spec.getBlankSplacesHint()) ? "请输入公司简介" : spec.getBlankSplacesHint());
        // The watcher is registered before the prefill, so every later change, typed or set,
        // rewrites the counter as length/max, for example 120/500.
        mEditText.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                count.setText(s.length() + "/" + max);
            }
        });
        mEditText.setText(spec.getBlankSpacesValue() == null ? "" : spec.getBlankSpacesValue());
        // The counter is also written directly after the prefill, so its first text does not
        // depend on the watcher having fired.
        count.setText(mEditText.getText().length() + "/" + max);
        mEditText.setSelection(mEditText.getText().length());
    }

    private void save() {
        // The trimmed text is both sent and returned, so the caller gets exactly what the server
        // received.
        final String intro = mEditText.getText().toString().trim();
        OkHttpUtils.post()
                .url(UrlHelper.GET_COMPANY_INFO)
                .addParams("Action", "saveintro")
                .addParams("Ent_Intro", intro)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        // On failure the screen stays open with the text intact for a retry. The
                        // server's message is shown whenever a response exists.
                        if (response == null || !response.isSuccessCode()) {
                            AppToastHelper.error(response == null ? "保存公司简介失败" : response.Message);
                            return;
                        }
                        AppToastHelper.show(response.Message);
                        Intent data = new Intent();
                        data.putExtra(AppBlankSpacesActivity.ARGUMENT_RESULT_VALUE, intro);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("保存公司简介失败，请检查网络");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a save still in flight so its callback cannot call setResult or finish on a
        // destroyed activity.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}

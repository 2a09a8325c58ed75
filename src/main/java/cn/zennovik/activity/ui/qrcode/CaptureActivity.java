/* Stand-in for the app's QR scanner screen (camera preview + QR decoder library), which cannot be had here. */
package cn.zennovik.activity.ui.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Built in code with no layout file. It shows the tip from the intent, a notice that this device
 * cannot scan with the camera, and a close button; nothing here returns a scan result.
 */
public class CaptureActivity extends AppCompatActivity {
    /**
     * Extra key for the tip text; onCreate falls back to DEFAULT_TIP when the extra is absent.
     */
    public static final String ARGUMENT_STRING_TIP = "argument_string_tip";
    private static final String DEFAULT_TIP = "将二维码放入框内，即可自动扫描";

    public static void show(Activity activity) {
        show(activity, DEFAULT_TIP);
    }

    /**
     * Takes an Activity, so the launch stays in the caller's task and needs no NEW_TASK flag. A
     * null tip is stored as it is and replaced by DEFAULT_TIP when shown.
     */
    public static void show(Activity activity, String tip) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(ARGUMENT_STRING_TIP, tip);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tip = getIntent().getStringExtra(ARGUMENT_STRING_TIP);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.parseColor("#222222"));
        // 24 dp in pixels, truncated: at density 1.5 this is 36 px, and at 2.75 it is 66 px.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView tipView = new TextView(this);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(tip != null ? tip : DEFAULT_TIP);
        root.addView(tipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView unavailable = new TextView(this);
        unavailable.setTextColor(Color.LTGRAY);
        unavailable.setGravity(Gravity.CENTER);
        unavailable.setText("此设备无法使用相机扫码");
        // Vertical padding only, spacing the notice from the tip above and the button below.
        unavailable.setPadding(0, pad, 0, pad);
        root.addView(unavailable, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button close = new Button(this);
        close.setText("关闭");
        // Closing just finishes the activity without setting a result.
        close.setOnClickListener(v -> finish());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}

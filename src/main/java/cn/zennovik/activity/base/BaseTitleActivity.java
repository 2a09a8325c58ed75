/*
 * Base for pages whose layout holds its own title bar; it makes the bar's back arrow go back.
 */
package cn.zennovik.activity.base;

import android.view.View;

import cn.stzp.framework.base.BaseActivity;
import cn.zennovik.activity.R;

/** A plain page whose layout carries its own title bar. */
public abstract class BaseTitleActivity extends BaseActivity {

    @Override
    protected abstract int getLayoutId();

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Skipped when the layout has no back arrow or a listener is already set on it.
        View back = findViewById(R.id.iv_activity_left_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }
}

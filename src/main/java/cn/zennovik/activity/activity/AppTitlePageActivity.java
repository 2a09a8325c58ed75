package cn.zennovik.activity.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.zennovik.activity.R;

/**
 * Base of the screens that the code only opens (a show(...) call and nothing else is known of
 * them): the plainest working form, a page with a back button and its title.
 */
public abstract class AppTitlePageActivity extends AppCompatActivity {

    protected abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_title_page);
        setTitle(getPageTitle());
        ((TextView) findViewById(R.id.tv_page_title)).setText(getPageTitle());
        findViewById(R.id.iv_page_back).setOnClickListener(v -> finish());
    }
}

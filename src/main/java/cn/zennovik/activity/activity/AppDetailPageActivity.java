/*
 * Base for titled detail pages: onCreate sets the shared layout, puts the subclass title in both
 * the window title and the header, wires back to finish and keeps the rows container for addRow.
 */
package cn.zennovik.activity.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.zennovik.activity.R;

/** A titled page showing one item as labelled rows ("label：value"), with a bar of actions below. */
public abstract class AppDetailPageActivity extends AppCompatActivity {

    protected LinearLayout mRows;

    protected abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_detail_page);
        setTitle(getPageTitle());
        ((TextView) findViewById(R.id.tv_page_title)).setText(getPageTitle());
        findViewById(R.id.iv_page_back).setOnClickListener(v -> finish());
        mRows = findViewById(R.id.ll_detail_rows);
    }

    /**
     * Needs onCreate to have run, since mRows is set there. A null value prints as empty, e.g.
     * ("Age", null) gives "Age：" and ("Age", 30) gives "Age：30"; padding is in raw pixels.
     */
    protected TextView addRow(String label, Object value) {
        TextView row = new TextView(this);
        row.setPadding(32, 16, 32, 16);
        row.setText(label + "：" + (value == null ? "" : value));
        mRows.addView(row);
        return row;
    }
}

/*
 * Adds a right-hand (END) drawer to a DrawerLayout and fills it with six single-choice filter
 * groups for a résumé search. Each Section keeps parallel label and value lists and the chosen
 * index. The constructor fills the data, onFinishInflate builds the views, and showChips redraws a
 * group from its Section whenever the choice changes. Confirming reads each chosen value into a
 * ResumeRequestParam, closes the drawer and hands the result to the Callback; resetting moves
 * every group back to index 0.
 */
package cn.zennovik.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.zennovik.activity.ui.resume.data.ResumeArgsFilter;
import cn.zennovik.activity.ui.resume.data.ResumeRequestParam;
import cn.zennovik.activity.util.KeyValueMap;

/** A drawer layout whose content is its first child (from XML) and whose END drawer is a résumé filter. */
public class JobFilterDrawerView extends DrawerLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#096BF3");
    private static final int COLOR_NORMAL = Color.parseColor("#565656");

    /** One filter: labels, values and the chosen position. */
    private static class Section {
        final String name;
        /**
         * Labels and values are indexed together: the chip at position i shows labels[i] and, when
         * chosen, sends values[i], so both lists must have the same length. Index 0 is the default
         * restored by fill and reset, and flow stays null until the panel is built.
         */
        final List<String> labels = new ArrayList<>();
        final List<String> values = new ArrayList<>();
        int selected;
        FlowLayout flow;

        Section(String name) {
            this.name = name;
        }
    }

    private final Section mJob = new Section("职位");
    private final Section mSex = new Section("性别");
    private final Section mLearn = new Section("学历");
    private final Section mExpr = new Section("工作经验");
    private final Section mMoney = new Section("期望薪资");
    private final Section mPhoto = new Section("照片");
    /**
     * This fixed order lays out the groups from top to bottom and is also the order in which reset
     * walks them.
     */
    private final List<Section> mSections = Arrays.asList(mJob, mSex, mLearn, mExpr, mMoney, mPhoto);
    private LinearLayout mPanel;
    private Callback mCallback;

    public JobFilterDrawerView(Context context) {
        this(context, null);
    }

    public JobFilterDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobFilterDrawerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Job entries are only known later through setJobData, so the job group starts with just
        // the unlimited entry; the photo group maps its second choice to "1".
        fill(mJob, Arrays.asList(ResumeArgsFilter.UNLIMITED), Arrays.asList(""));
        fill(mSex, ResumeArgsFilter.SEX.keys, ResumeArgsFilter.SEX.values);
        fill(mLearn, ResumeArgsFilter.LEARN.keys, ResumeArgsFilter.LEARN.values);
        fill(mExpr, ResumeArgsFilter.EXPR.keys, ResumeArgsFilter.EXPR.values);
        fill(mMoney, ResumeArgsFilter.MONEY.keys, ResumeArgsFilter.MONEY.values);
        fill(mPhoto, Arrays.asList(ResumeArgsFilter.UNLIMITED, "有照片"), Arrays.asList("", "1"));
    }

    /**
     * Copies the entries into the section's own lists instead of keeping the caller's, so later
     * clears leave the shared filter tables untouched, and moves the choice back to the first
     * entry.
     */
    private static void fill(Section section, List<String> labels, List<String> values) {
        section.labels.clear();
        section.values.clear();
        section.labels.addAll(labels);
        section.values.addAll(values);
        section.selected = 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The panel is added after the XML children, so the content inflated from XML stays first
        // and the panel becomes the drawer through its END gravity.
        addView(buildPanel());
    }

    private View buildPanel() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout drawer = new LinearLayout(context);
        drawer.setOrientation(LinearLayout.VERTICAL);
        drawer.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on blank parts of the drawer are consumed there instead of
        // reaching the content underneath.
        drawer.setClickable(true);
        // The drawer is 300 dp wide (density 3.0 gives 900 px) and full height.
        DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams((int) (300 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = GravityCompat.END;
        drawer.setLayoutParams(lp);

        ScrollView scroll = new ScrollView(context);
        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (15 * density);
        mPanel.setPadding(pad, pad, pad, pad);
        scroll.addView(mPanel);
        // Height 0 with weight 1 lets the scroll area take all the space above the button row,
        // keeping the buttons at the bottom.
        drawer.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView reset = button(context, "重置", Color.parseColor("#333333"), Color.parseColor("#F5F6F8"));
        reset.setOnClickListener(v -> reset());
        TextView ok = button(context, "确定", Color.WHITE, COLOR_SELECTED);
        ok.setOnClickListener(v -> confirm());
        buttons.addView(reset, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        drawer.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (Section section : mSections) {
            TextView title = new TextView(context);
            title.setText(section.name);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setPadding(0, (int) (12 * density), 0, (int) (8 * density));
            mPanel.addView(title);
            // Each group's FlowLayout is stored in its Section so showChips can rebuild it later.
            section.flow = new FlowLayout(context);
            section.flow.setChildSpacing((int) (8 * density));
            section.flow.setRowSpacing(8 * density);
            mPanel.addView(section.flow);
            showChips(section);
        }
        return drawer;
    }

    private TextView button(Context context, String text, int textColor, int bgColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(textColor);
        button.setBackgroundColor(bgColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    private void showChips(final Section section) {
        // When setJobData runs before the panel exists, only the data changes; buildPanel draws
        // the chips later.
        if (section.flow == null) {
            return;
        }
        section.flow.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < section.labels.size(); i++) {
            final int position = i;
            TextView chip = new TextView(getContext());
            chip.setText(section.labels.get(i));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            // Selection is shown by rebuilding: a tap stores the chip's index and redraws the
            // whole group, so exactly one chip per group is highlighted.
            boolean selected = i == section.selected;
            chip.setSelected(selected);
            chip.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            chip.setBackgroundColor(selected ? Color.parseColor("#E8F0FE") : Color.parseColor("#F5F6F8"));
            chip.setOnClickListener(v -> {
                section.selected = position;
                showChips(section);
            });
            section.flow.addView(chip);
        }
    }

    public void setCallBack(Callback callback) {
        mCallback = callback;
    }

    /** The jobs to filter by (sn → name). */
    public void setJobData(KeyValueMap jobs) {
        // Remembers the chosen job's value before the lists are replaced.
        String chosen = mJob.values.get(mJob.selected);
        List<String> labels = new ArrayList<>();
        List<String> values = new ArrayList<>();
        labels.add(ResumeArgsFilter.UNLIMITED);
        values.add("");
        if (jobs != null) {
            // Labels come from the map's values and chip values from its keys, in the order those
            // lists return them.
            labels.addAll(jobs.valueList());
            values.addAll(jobs.keyList());
        }
        fill(mJob, labels, values);
        // Keeps that job chosen if its value is still offered. indexOf gives -1 when it is gone,
        // which max turns into 0, the unlimited entry. Example: values ["", "a", "b"] with "b"
        // chosen become ["", "b"], and the choice moves to index 1.
        mJob.selected = Math.max(0, values.indexOf(chosen));
        showChips(mJob);
    }

    /** Opens the filter, or closes it when open. */
    public void toggle() {
        if (isDrawerOpen(GravityCompat.END)) {
            closeDrawer(GravityCompat.END);
        } else {
            openDrawer(GravityCompat.END);
        }
    }

    private void reset() {
        for (Section section : mSections) {
            section.selected = 0;
            showChips(section);
        }
    }

    private void confirm() {
        ResumeRequestParam param = new ResumeRequestParam();
        // Each value is taken at the chosen chip's index. The drawer closes before the callback
        // runs, and without a callback the choice is simply dropped.
        param.jobsn = mJob.values.get(mJob.selected);
        param.sex = mSex.values.get(mSex.selected);
        param.learn = mLearn.values.get(mLearn.selected);
        param.expr = mExpr.values.get(mExpr.selected);
        param.money = mMoney.values.get(mMoney.selected);
        param.HasPhoto = mPhoto.values.get(mPhoto.selected);
        closeDrawer(GravityCompat.END);
        if (mCallback != null) {
            mCallback.onSelect(param);
        }
    }

    public interface Callback {
        void onSelect(ResumeRequestParam requestParam);
    }
}

/*
 * Multiple-choice list page that picks a job's tags from those of its category. The category's
 * tags arrive through the view model's tag live data, which fills the list and pre-checks the tags
 * already in the "tags" extra. Confirming turns the checked rows back into a
 * "name|value,name|value" string returned under the same key.
 */
package cn.zennovik.activity.analysis;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;

/** Picks a job's tags among its category's; answers "name|value,..." under "tags". */
public class AnalysisTagActivity extends BasePickListActivity<JobPostViewModel> {

    public static final String ARGUMENT_STRING_TAGS = "tags";
    public static final String ARGUMENT_STRING_CATEGORY = "category";

    /**
     * Tags behind the list rows, index for index; empty until the live data delivers.
     */
    private List<AnalysisTag> mTags = new ArrayList<>();

    public static void show(Fragment fragment, int requestCode, String tags, String category) {
        Intent intent = new Intent(fragment.getContext(), AnalysisTagActivity.class);
        intent.putExtra(ARGUMENT_STRING_TAGS, tags);
        intent.putExtra(ARGUMENT_STRING_CATEGORY, category);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "职位标签";
    }

    @Override
    protected boolean isMultipleChoice() {
        return true;
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Commas at both ends let each tag be matched whole as ",name|value,", so "A|1" does not
        // match inside "AA|1". With extra "A|1,B|2" the string is ",A|1,B|2,". A null extra
        // becomes ",null,", which holds no "|" and so checks nothing.
        String current = "," + getIntent().getStringExtra(ARGUMENT_STRING_TAGS) + ",";
        mViewModel.getResumeTagLiveData().observe(this, tags -> {
            mTags = tags;
            List<String> names = new ArrayList<>();
            List<Integer> checked = new ArrayList<>();
            for (AnalysisTag tag : tags) {
                if (current.contains("," + tag.getName() + "|" + tag.getValue() + ",")) {
                    // names.size() before the add is this tag's row index.
                    checked.add(names.size());
                }
                names.add(tag.getName());
            }
            setItems(names, checked);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getResumeTag2(getIntent().getStringExtra(ARGUMENT_STRING_CATEGORY));
    }

    @Override
    protected void onConfirm(List<Integer> checkedPositions) {
        StringBuilder tags = new StringBuilder();
        for (Integer position : checkedPositions) {
            AnalysisTag tag = mTags.get(position);
            // Comma only between entries; no checked rows gives "".
            tags.append(tags.length() == 0 ? "" : ",").append(tag.getName()).append('|').append(tag.getValue());
        }
        setResult(RESULT_OK, new Intent().putExtra(ARGUMENT_STRING_TAGS, tags.toString()));
        finish();
    }
}

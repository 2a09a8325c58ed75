package cn.zennovik.activity.ui.splash.viewmodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import cn.zennovik.activity.App;
import cn.zennovik.activity.R;
import cn.stzp.framework.base.viewmodel.BaseViewModel;

/**
 * The "find talent" radar page's sample talents: {@link #initData()} picks five job titles at
 * random from a local list, each with an avatar (a local picture, man or woman).
 */
public class FindTalentViewModel extends BaseViewModel {
    /** How many talents the radar shows. */
    public static final int COUNT = 5;

    private static final String[] JOB_POOL = {
            "销售经理", "会计", "行政专员", "前端开发", "产品经理", "客服专员", "平面设计",
            "人事主管", "仓库管理员", "电工", "司机", "市场专员", "Java开发", "店长", "文员"
    };

    private final Random mRandom = new Random();
    private String[] mJobAvatar = new String[0];
    private String[] mJobs = new String[0];

    /** Picks the talents to show. */
    public void initData() {
        List<String> pool = new ArrayList<>(Arrays.asList(JOB_POOL));
        Collections.shuffle(pool, mRandom);
        mJobs = new String[COUNT];
        mJobAvatar = new String[COUNT];
        String prefix = "android.resource://" + App.getContext().getPackageName() + "/";
        for (int i = 0; i < COUNT; i++) {
            mJobs[i] = pool.get(i);
            int face = mRandom.nextBoolean() ? R.drawable.ic_app_default_male_face : R.drawable.ic_app_default_female_face;
            mJobAvatar[i] = prefix + face;
        }
    }

    /** Avatar addresses, one per talent (filled by {@link #initData()}). */
    public String[] getJobAvatar() {
        return mJobAvatar;
    }

    /** Job titles, one per talent (filled by {@link #initData()}). */
    public String[] getJobs() {
        return mJobs;
    }
}

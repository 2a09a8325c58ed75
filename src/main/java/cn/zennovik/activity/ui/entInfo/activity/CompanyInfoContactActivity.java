/*
 * Launches a detail page titled 联系方式 whose content is CompanyInfoContactFragment. show puts the
 * profile bean in the Intent, and getFragment hands mBundle to the fragment.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.entInfo.fragment.CompanyInfoContactFragment;

/**
 * Hosts the contact-section editor of the company profile.
 */
public class CompanyInfoContactActivity extends BaseDetailActivity {

    public static void show(Activity activity, CompanyInfoBean info) {
        Intent intent = new Intent(activity, CompanyInfoContactActivity.class);
        intent.putExtra(CompanyInfoEditActivity.ARGUMENT_CLASS_COMPANY_INFO, info);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("联系方式");
    }

    @Override
    public Fragment getFragment() {
        // Passes the whole bundle on, not only the company bean.
        return CompanyInfoContactFragment.newInstance(mBundle);
    }
}

/*
 * Shows the accounts that may publish a job as a single-choice list and returns the picked one to
 * the calling fragment. initData asks JobPostViewModel to load the accounts. The observer keeps
 * the list in mAccounts and fills the rows with names in the same order, so a picked row position
 * indexes straight into mAccounts.
 */
package cn.zennovik.activity.ui.recruitManage.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.ui.directAccount.bean.DirectAccount;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;

/** Picks the account (main or sub-account) that publishes a job; answers it under "direct_account". */
public class SelectAccountActivity extends BasePickListActivity<JobPostViewModel> {

    public static final String ARGUMENT_CLASS_DIRECT_ACCOUNT = "direct_account";

    private List<DirectAccount> mAccounts = new ArrayList<>();

    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), SelectAccountActivity.class), requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "选择发布人";
    }

    @Override
    protected boolean isMultipleChoice() {
        return false;
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // LiveData hands its latest list to an observer once that observer is active, so the load
        // may start before or after this is registered.
        mViewModel.getPosterAccountsLiveData().observe(this, accounts -> {
            mAccounts = accounts;
            List<String> names = new ArrayList<>();
            for (DirectAccount account : accounts) {
                // Id "0" is the main account, labelled with its contact name in full-width
                // brackets; every other account shows the bare contact name.
                names.add("0".equals(account.getId()) ? "主账号（" + account.getEntContactPeople() + "）" : account.getEntContactPeople());
            }
            setItems(names, null);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.loadPosterAccounts();
    }

    @Override
    protected void onItemPicked(int position) {
        setResult(RESULT_OK, new Intent().putExtra(ARGUMENT_CLASS_DIRECT_ACCOUNT, mAccounts.get(position)));
        finish();
    }
}

package cn.zennovik.activity.ui.login.adapter;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.login.TestAccount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of debug test accounts; each cell shows the account's label.
 */
public class TestAccountAdapter extends BaseQuickAdapter<TestAccount, BaseViewHolder> {

    public TestAccountAdapter(List<TestAccount> data) {
        super(R.layout.login_test_account_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestAccount item) {
        helper.setText(R.id.tv_test_account_label, item.getLabel());
    }
}

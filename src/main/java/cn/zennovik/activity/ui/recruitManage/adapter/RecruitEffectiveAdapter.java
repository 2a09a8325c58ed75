/*
 * Binds each RecruitItemBean of the in-recruitment list to a row and keeps a check mode for batch
 * actions. The owner toggles check mode and the keyword, then reads the checked jobs back as a
 * comma-separated sn string, the form RecruitManageViewModel's deleteRecruits and shieldRecruits
 * take. The check flag lives on each bean, so it follows the data list. When the user is a
 * sub-account, isSelectable limits which rows take part in select-all.
 */
package cn.zennovik.activity.ui.recruitManage.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;
import cn.zennovik.activity.util.AppAccountHelper;

/** Rows of the jobs in recruitment. */
public class RecruitEffectiveAdapter extends BaseQuickAdapter<RecruitItemBean, BaseViewHolder> {

    private boolean mCheckMode;
    /**
     * Never null; an empty keyword turns highlighting off.
     */
    private String mKeyWord = "";

    public RecruitEffectiveAdapter(@Nullable List<RecruitItemBean> data) {
        super(R.layout.recruit_effective_item, data);
    }

    public void setCheckMode(boolean checkMode) {
        mCheckMode = checkMode;
        // Leaving check mode clears every check, so re-entering starts from none; entering keeps
        // the existing flags. Nothing here redraws the rows, so they show the new state when they
        // are next bound.
        if (!checkMode) {
            for (RecruitItemBean item : getData()) {
                item.setCheck(false);
            }
        }
    }

    public boolean getCheckMode() {
        return mCheckMode;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord == null ? "" : keyWord;
    }

    /** true when every job that may be checked is checked (false for an empty list). */
    public boolean getAllCheckState() {
        // Stays false until a selectable job is seen, so a sub-account whose list holds only other
        // accounts' jobs gets false.
        boolean any = false;
        for (RecruitItemBean item : getData()) {
            if (!isSelectable(item)) {
                continue;
            }
            any = true;
            if (!item.getCheck()) {
                return false;
            }
        }
        return any;
    }

    /** Checks or unchecks every job that may be checked. */
    public void changeCheckState(boolean check) {
        for (RecruitItemBean item : getData()) {
            // Jobs that are not selectable end up unchecked even when check is true.
            item.setCheck(check && isSelectable(item));
        }
    }

    /** Sns of the checked jobs, comma separated ("" when none). */
    public String getCheckIds() {
        // Example: checked jobs with sns "A1" and "B2", in list order, give "A1,B2". The checks of
        // all jobs count, selectable or not.
        StringBuilder ids = new StringBuilder();
        for (RecruitItemBean item : getData()) {
            if (item.getCheck()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(item.getJobSN());
            }
        }
        return ids.toString();
    }

    public int getCheckCount() {
        int count = 0;
        for (RecruitItemBean item : getData()) {
            if (item.getCheck()) {
                count++;
            }
        }
        return count;
    }

    /** A sub-account may only act on the jobs it posted itself. */
    private static boolean isSelectable(RecruitItemBean item) {
        // For a main account every job qualifies; for a sub-account only jobs whose EntAccountId
        // equals the logged-in account id qualify.
        return !AppAccountHelper.isSubAccount() || AppAccountHelper.getAccountId().equals(item.getEntAccountId());
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitItemBean item) {
        String name = item.getJobName() == null ? "" : item.getJobName();
        // The name is highlighted only when it contains the keyword exactly, case-sensitive;
        // otherwise it is shown plain.
        helper.setText(R.id.tv_recruit_item_name, AppTextHelper.isEmpty(mKeyWord) || !name.contains(mKeyWord)
                ? name : SpanableHelper.setBlueKeyWord(name, mKeyWord));
        helper.setText(R.id.tv_recruit_item_info, join(item.mMoney, item.mExpr, item.mLearn, item.mWorkplace));
        helper.setText(R.id.tv_recruit_item_date, "刷新时间：" + (item.mRefreshDate == null ? "" : item.mRefreshDate));
        helper.setText(R.id.tv_recruit_item_count, String.format("收到简历 %s  ·  浏览 %s", item.mReceiveCount, item.mViewCount));
        // Any positive hero card id counts as an active hero card.
        helper.setText(R.id.tvHeroCard, item.getHeroCardId() > 0 ? "英雄卡生效中" : "广邀英雄卡");
        helper.setText(R.id.tv_jobCard, item.getHasJobOnTopCard() ? "置顶中" : "职位置顶");
        helper.getView(R.id.llHeroCardEffective).setVisibility(item.getHeroCardId() > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_top_job_card).setVisibility(item.getHasJobOnTopCard() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_recruit_item_check).setVisibility(mCheckMode ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_recruit_item_check, item.getCheck()
                ? R.drawable.ic_app_list_item_check : R.drawable.ic_app_list_item_no_check);
        // Clicks on these child views go to the adapter's item-child click listener set by the
        // owner, not to the row click.
        helper.addOnClickListener(R.id.llHeroCardEffective, R.id.ll_jump_report, R.id.ll_top_job_card,
                R.id.tvHeroCard, R.id.tv_jobCard, R.id.tvRefresh, R.id.tvShare);
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            // Example: money "8-10K", experience null, education "本科" and workplace "" give "8-10K
            // | 本科"; a row with every part empty gives "".
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(" | ");
            }
            text.append(part);
        }
        return text.toString();
    }
}

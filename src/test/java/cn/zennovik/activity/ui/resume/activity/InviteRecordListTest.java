/*
 * Exercises the invitation record list: the gender filter across tabs, opening a résumé from a
 * row, multi-select deletion and the empty state that leads to talent search. Setup saves a deep
 * copy of accountStates, drops account 10001, signs in, opens the list and waits until 刘芳 is
 * shown; teardown puts the copy back so deletions and filters do not leak. The tab and filterWomen
 * helpers find their targets by visible text under the root view, so they depend on the labels as
 * written.
 */
package cn.zennovik.activity.ui.resume.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ViewTestSupport;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;

/** Invitation records (邀约记录). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InviteRecordListTest extends ViewTestSupport {
    /**
     * Deep copy of accountStates, restored after each test so the deletion test's changes do not
     * reach the next test.
     */
    private JsonElement saved;
    private View root;

    @Before
    public void openRecords() {
        saved = SERVER.state.get("accountStates").deepCopy();
        SERVER.state.getAsJsonObject("accountStates").remove("10001");
        signIn();
        root = open(InviteRecordListActivity.class, null).getWindow().getDecorView();
        waitFor(() -> withText(root, "刘芳") != null);
    }

    @After
    public void restoreState() {
        SERVER.state.add("accountStates", saved);
    }

    /**
     * The tab is tapped through the parent of its title text, since the click is sent to that
     * parent view rather than the label.
     */
    private void tab(String title) {
        ((View) withText(root, title).getParent()).performClick();
    }

    /**
     * Opens the filter with 筛选, picks 女 and confirms with 确定, each found by its text under the
     * root view.
     */
    private void filterWomen() {
        withText(root, "筛选").performClick();
        withText(root, "女").performClick();
        withText(root, "确定").performClick();
    }

    @Test
    public void filterAppliesToEachTab() {
        assertTrue(texts(root).contains("张晓明"));
        filterWomen();
        waitFor(() -> withText(root, "张晓明") == null);
        assertTrue(texts(root).contains("李丽"));
        tab("已查看");
        waitFor(() -> withText(root, "王强") == null);
    }

    @Test
    public void rowOpensResumeWithTheJobItCameFor() {
        tab("已同意");
        waitFor(() -> withText(root, "赵敏") != null);
        row(root, "赵敏").performClick();
        View resume = open(ResumeDetailOneActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(resume).contains("姓名：赵敏\n性别：女\n年龄：30岁\n学历：本科\n工作经验：3-5年\n求职意向：会计\n期望薪资：5000-8000\n所在城市：昆明\n面试职位：周末促销员"));
    }

    @Test
    public void checkedRecordsAreDeleted() {
        CheckBox check = row(root, "张晓明").findViewById(R.id.cb_invited_item);
        check.performClick();
        assertTrue(texts(root).contains("已选中1条"));
        check.performClick();
        assertFalse(root.findViewById(R.id.pll_bottom).isShown());
        check.performClick();
        // Climbs from the row's checkbox through its parents until one contains the view with id
        // cb, the box that raises the count to 已选中3条.
        View page = check;
        while (page.findViewById(R.id.cb) == null) page = (View) page.getParent();
        page.findViewById(R.id.cb).performClick();
        assertTrue(texts(root).contains("已选中3条"));
        waitFor(() -> true);
        // The test taps cb a second time and ticks only 张晓明's row, so the delete acts on that row.
        page.findViewById(R.id.cb).performClick();
        waitFor(() -> true);
        check.performClick();
        root.findViewById(R.id.tv_delete).performClick();
        // After confirming 是否删除, the row disappears and the account's state no longer contains
        // "mID":"1".
        assertTrue(texts(dialog()).contains("是否删除"));
        withText(dialog(), "确定").performClick();
        waitFor(() -> withText(root, "张晓明") == null);
        assertFalse(SERVER.state.getAsJsonObject("accountStates").get("10001").toString().contains("\"mID\":\"1\""));
    }

    @Test
    public void emptyListOffersTalentSearch() {
        filterWomen();
        tab("已拒绝");
        waitFor(() -> withText(root, "暂无数据") != null);
        ((View) withText(root, "暂无数据").getParent()).performClick();
        Intent search = nextStarted();
        assertEquals(SearchResultListActivity.class.getName(), search.getComponent().getClassName());
    }
}

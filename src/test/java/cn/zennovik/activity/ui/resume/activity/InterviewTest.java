/*
 * Drives the interview notice screen and the interview comment screen under Robolectric, then
 * checks both what the UI shows and what lands in account 10001's Comments in SERVER.state. Each
 * test starts from a deep copy of accountStates with account 10001 removed, signs in, opens the
 * notices and waits for the first notice's dialog. The @After hook puts the copy back, so the
 * removal and any comments written do not carry into other tests. comments() reads the saved
 * comments as JSON text, and comment(row) taps a notice row and opens the comment screen it
 * starts, so tests chain dialog verdicts, the comment page and substring checks on that JSON.
 */
package cn.zennovik.activity.ui.resume.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ViewTestSupport;

/** Interview notices, the quick verdict and the interview comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InterviewTest extends ViewTestSupport {
    /**
     * Deep copy taken before the test edits accountStates; a plain reference would change along
     * with the state and restore nothing.
     */
    private JsonElement saved;
    private View notices;

    @Before
    public void openNotices() {
        saved = SERVER.state.get("accountStates").deepCopy();
        // Tests start without any stored state for account 10001, and comments() expects to find
        // an entry under that key again once the UI has saved a comment.
        SERVER.state.getAsJsonObject("accountStates").remove("10001");
        signIn();
        notices = open(InterviewNoticeActivity.class, null).getWindow().getDecorView();
        waitFor(() -> texts(dialog()).contains("张晓明  面试  Java开发工程师"));
    }

    @After
    public void restoreState() {
        // JsonObject.add replaces the accountStates member with the saved copy, which undoes both
        // the removal and every comment written during the test.
        SERVER.state.add("accountStates", saved);
    }

    private String comments() {
        // Serialized JSON of the Comments member, so tests match substrings such as
        // "InterviewId":1,"IsInterview":true; if account 10001 has no entry yet, getAsJsonObject
        // returns null and the call fails with a NullPointerException.
        return SERVER.state.getAsJsonObject("accountStates").getAsJsonObject("10001").get("Comments").toString();
    }

    /**
     * Row 1 is the notice the tests comment on as interview 1, and row 0 is the notice that
     * already has a saved comment.
     */
    private Activity comment(int row) {
        ((ListView) notices.findViewById(R.id.lv_pick)).performItemClick(null, row, row);
        return open(InterviewCommentActivity.class);
    }

    @Test
    public void quickVerdictRecordsCame() {
        // The good option in the notice dialog must record IsInterview true for interview 1
        // straight from the dialog, without the comment screen.
        click(dialog().findViewById(R.id.ll_interview_cmm_dialog_good));
        waitFor(() -> dialog().findViewById(R.id.tv_interview_comment_dialog_result).isShown());
        assertTrue(comments().contains("\"InterviewId\":1,\"IsInterview\":true"));
    }

    @Test
    public void commentCameNeedsTextThenEarnsReward() {
        Activity screen = comment(1);
        View page = screen.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("面试职位：Java开发工程师"));
        click(page.findViewById(R.id.ll_interview_cmm_good));
        // With only the good verdict picked, submit is refused with a toast asking for the
        // comment; the tag and text added below are what let the next submit through.
        click(page.findViewById(R.id.tv_interview_comment_submit));
        assertEquals("请输入面试点评~", toast());
        row(page, "准时守约").performClick();
        ((EditText) page.findViewById(R.id.et_interview_comment_extra)).setText("准时到达，沟通顺畅，专业基础扎实，态度认真。");
        click(page.findViewById(R.id.tv_interview_comment_submit));
        // A successful comment shows a reward dialog, here with 10.0, and dismissing it leaves the
        // page in its read-only state with 关闭 and the activity result set to RESULT_OK.
        waitFor(() -> texts(dialog()).contains("评价奖励"));
        assertTrue(texts(dialog()).contains("10.0"));
        click(withText(dialog(), "我知道了"));
        waitFor(() -> texts(page).contains("关闭"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(comments().contains("\"SelectTags\":[\"准时守约\"],\"Extra\":\"准时到达"));
    }

    @Test
    public void commentWithNoOptionPickedKeepsItsTags() {
        View page = comment(1).getWindow().getDecorView();
        waitFor(() -> texts(page).contains("面试职位：Java开发工程师"));
        row(page, "准时守约").performClick();
        ((EditText) page.findViewById(R.id.et_interview_comment_extra)).setText("准时到达");
        click(page.findViewById(R.id.tv_interview_comment_submit));
        waitFor(() -> comments().contains("\"InterviewId\":1"));
        assertTrue(comments().contains("\"InterviewId\":1,\"IsInterview\":true"));
        assertTrue(comments().contains("\"SelectTags\":[\"准时守约\"]"));
    }

    @Test
    public void savedNotCameCommentOffersRerating() {
        // The bad verdict marks the notice row 09:30 未到面 and saves IsInterview false for interview
        // 1.
        click(dialog().findViewById(R.id.ll_interview_cmm_dialog_bad));
        waitFor(() -> texts(notices).contains("09:30  未到面"));
        assertTrue(comments().contains("\"InterviewId\":1,\"IsInterview\":false"));
        View page = comment(1).getWindow().getDecorView();
        // Opening that saved not-came comment offers 该人才已到面，重新评价, and tapping it must bring back
        // the editable form with its 发表 button and extra-text box.
        waitFor(() -> withText(page, "该人才已到面，重新评价") != null);
        click(withText(page, "该人才已到面，重新评价"));
        waitFor(() -> withText(page, "发表") != null);
        assertTrue(page.findViewById(R.id.et_interview_comment_extra).isShown());
    }

    @Test
    public void savedCommentIsReadOnlyAndCloses() {
        Activity screen = comment(0);
        View page = screen.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("关闭"));
        assertTrue(texts(page).contains("专业能力强"));
        assertTrue(texts(page).contains("面试表现很好"));
        click(withText(page, "关闭"));
        assertTrue(screen.isFinishing());
    }
}

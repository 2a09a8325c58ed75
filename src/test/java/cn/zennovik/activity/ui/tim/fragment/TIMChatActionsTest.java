/*
 * Tests chat screen actions after imSignIn: quick messages, auto reply and supplement on the
 * opening text, resume and WeChat requests locked until both sides wrote, recommended chats that
 * wait for interest, a peer card's quick replies, the title and top card prompts, the blacklist
 * tip, resending a failed message, the notification tip, and where tapped cards lead. Incoming
 * messages and cards come from V2TIMManager's inject calls, and results are read from lists and
 * objects in SERVER.state. Each test removes or resets what it added there, so later tests see the
 * same starting state. Cards are built as TIMMsgType from a type number and JSON data.
 */
package cn.zennovik.activity.ui.tim.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import cn.stzp.framework.base.AppBlankSpacesLargeActivity;
import cn.stzp.framework.widget.gson.GsonConvert;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.AppVisitEntity;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.ui.job.activity.JobDetailActivity;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;
import cn.zennovik.activity.ui.report.AppReportListActivity;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.tim.ImTestSupport;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.activity.TIMSettingActivity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.view.AppOpenNotificationDialog;

/** The chat's gated, one-off and answering actions, and where its cards lead. */
@RunWith(RobolectricTestRunner.class)
public class TIMChatActionsTest extends ImTestSupport {

    /** The entry of a list in the stand-in's state whose key has the value (null when none). */
    private static JsonObject entry(String list, String key, String value) {
        // Scans the array in order and compares the key's string value; an element without that
        // key throws a NullPointerException rather than being skipped.
        for (JsonElement e : SERVER.state.getAsJsonArray(list)) if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    /**
     * Unlocks the actions that need replies from both sides: the peer writes first, the user
     * answers, and the wait lasts until both messages are in the list.
     */
    private static void bothWrote(Activity chat, String peer) {
        V2TIMManager.getInstance().injectIncomingTextMessage(peer, "您好");
        send(chat, "您好，考虑这个职位吗");
        waitFor(() -> messages(chat).size() >= 2);
    }

    /**
     * Opens a chat whose info carries an IMRecommend block with ID r plus the id and name 秦九,
     * after the peer has written, and waits until that text is shown.
     */
    private Activity recommended(String id) {
        imSignIn();
        TIMChatInfo info = GsonConvert.fromJson("{id:'jw" + id + "',IMRecommend:{ID:'r" + id + "',JwName:'秦九'}}", TIMChatInfo.class);
        V2TIMManager.getInstance().injectIncomingTextMessage("jw" + id, "您好");
        Activity chat = openChat(info).get();
        waitFor(() -> texts(chat).contains("您好"));
        return chat;
    }

    @Test
    public void addedQuickMessageIsSavedListedAndFillsTheBox() {
        imSignIn();
        Activity chat = openChat(chat("jw3017", "钱一")).get();
        chat.findViewById(R.id.ll_action_quick_message).performClick();
        chat.findViewById(R.id.ll_action_add_quick_msg).performClick();
        // The add button starts AppBlankSpacesLargeActivity, and its result under
        // blank_spaces_large_value becomes the new quick message.
        Intent edit = next();
        assertEquals(AppBlankSpacesLargeActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(chat).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("blank_spaces_large_value", "明天十点来面试"));
        // The message is saved under ent10001 in imQuickMessages; the test removes it from the
        // state at once, while the screen's list already holds its copy.
        JsonArray saved = SERVER.state.getAsJsonObject("imQuickMessages").getAsJsonArray("ent10001");
        waitFor(() -> saved.size() == 1);
        saved.remove(0);
        RecyclerView list = chat.findViewById(R.id.rv_quick_msg);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Lays the list out at 480 by 480 so getChildAt(0) returns a bound row to tap.
        list.layout(0, 0, 480, 480);
        list.getChildAt(0).performClick();
        assertEquals("明天十点来面试", ((EditText) chat.findViewById(R.id.edit_message_content)).getText().toString());
    }

    @Test
    public void openingTextBringsTheAutoReplyAndSupplement() {
        // Turns on the auto reply (SelectKey 3) and the supplement for ent10001; finally removes
        // both so other chats start without them.
        SERVER.state.getAsJsonObject("imAutoReply").add("ent10001", JsonParser.parseString("{IsOpen:true,SelectKey:'3',CusomItems:[]}"));
        SERVER.state.getAsJsonObject("imSupplement").add("ent10001", JsonParser.parseString("{IsOpen:true,Content:'公司提供住宿'}"));
        try {
            imSignIn();
            // A chat opened with IMText sends that text as its first message, after which the auto
            // reply text appears.
            Activity chat = openChat(GsonConvert.fromJson("{id:'jw3018',IMText:'您好，对您的简历很感兴趣'}", TIMChatInfo.class)).get();
            waitFor(() -> texts(chat).contains("稍后会第一时间联系您"));
            assertEquals("您好，对您的简历很感兴趣", ((TextMessageBean) messages(chat).get(0)).getText());
            // The send button in the auto reply bar then sends the supplement text.
            waitFor(() -> chat.findViewById(R.id.ll_sencond_send_autoreply).isShown());
            chat.findViewById(R.id.ll_action_send).performClick();
            waitFor(() -> texts(chat).contains("公司提供住宿"));
        } finally {
            SERVER.state.getAsJsonObject("imAutoReply").remove("ent10001");
            SERVER.state.getAsJsonObject("imSupplement").remove("ent10001");
        }
    }

    @Test
    public void resumeRequestIsLockedUntilBothWrote() {
        imSignIn();
        Activity chat = openChat(chat("jw3019", "卫三")).get();
        chat.findViewById(R.id.ll_action_request_resume).performClick();
        assertEquals("双方回复之后才能使用", toast());
        bothWrote(chat, "jw3019");
        chat.findViewById(R.id.ll_action_request_resume).performClick();
        assertTrue(texts(dialog()).contains("确定向求职者请求简历吗?"));
        clickText(dialog(), "确定");
        waitFor(() -> entry("imResumeRequests", "ToUserId", "jw3019") != null);
        SERVER.state.getAsJsonArray("imResumeRequests").remove(entry("imResumeRequests", "ToUserId", "jw3019"));
    }

    @Test
    public void weChatExchangeIsLockedUntilBothWrote() {
        imSignIn();
        Activity chat = openChat(chat("jw3020", "蒋四")).get();
        chat.findViewById(R.id.ll_action_request_weichat_number).performClick();
        assertEquals("需要双方回复才能使用", toast());
        bothWrote(chat, "jw3020");
        chat.findViewById(R.id.ll_action_request_weichat_number).performClick();
        waitFor(() -> dialog().findViewById(R.id.tv_confirm) != null);
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> texts(dialog()).contains("输入微信"));
        ((EditText) find(dialog(), v -> v instanceof EditText)).setText("wx_zhang2024");
        clickText(dialog(), "确定");
        waitFor(() -> entry("imWeChatRequests", "ToUserId", "jw3020") != null);
        JsonObject request = entry("imWeChatRequests", "ToUserId", "jw3020");
        SERVER.state.getAsJsonArray("imWeChatRequests").remove(request);
        assertEquals("wx_zhang2024", request.get("No").getAsString());
    }

    @Test
    public void recommendedChatStaysClosedUntilInterestIsShown() {
        Activity chat = recommended("3021");
        assertTrue(texts(chat).contains("为你推荐：秦九"));
        send(chat, "你好，看了你的简历");
        assertEquals("请先点击感兴趣，打个招呼", toast());
        clickText(chat.getWindow().getDecorView(), "感兴趣");
        waitFor(() -> entry("imRecommendResults", "RecommendId", "r3021") != null);
        assertTrue(entry("imRecommendResults", "RecommendId", "r3021").get("IsAgree").getAsBoolean());
        SERVER.state.getAsJsonArray("imRecommendResults").remove(entry("imRecommendResults", "RecommendId", "r3021"));
        send(chat, "你好，看了你的简历");
        waitFor(() -> texts(chat).contains("你好，看了你的简历"));
    }

    @Test
    public void refusedRecommendationIsAnswered() {
        Activity chat = recommended("3029");
        clickText(chat.getWindow().getDecorView(), "不合适");
        waitFor(() -> entry("imRecommendResults", "RecommendId", "r3029") != null);
        JsonObject result = entry("imRecommendResults", "RecommendId", "r3029");
        SERVER.state.getAsJsonArray("imRecommendResults").remove(result);
        assertFalse(result.get("IsAgree").getAsBoolean());
        assertTrue(texts(chat).contains("已标记不合适"));
    }

    @Test
    public void peersJobCardOffersQuickReplies() {
        imSignIn();
        V2TIMManager.getInstance().injectIncomingCustomMessage("jw3022", new TIMMsgType(1003, "{\"JobName\":\"仓管\"}").toBytes());
        Activity chat = openChat(chat("jw3022", "许五")).get();
        waitFor(() -> chat.findViewById(R.id.ll_quick_communicate).isShown());
        chat.findViewById(R.id.ll_action_ok).performClick();
        waitFor(() -> texts(chat).contains("您好，方便聊聊吗？"));
        assertFalse(chat.findViewById(R.id.ll_quick_communicate).isShown());
    }

    @Test
    public void recruitChatPromptsForTitleAndTopCard() {
        imSignIn();
        Activity chat = openChat(chat("jw3023", "何六")).get();
        // The title and top card prompts appear only after the main looper clock has moved, here
        // by two seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> texts(chat).contains("完善联系人职务") && texts(chat).contains("使用置顶卡"));
    }

    @Test
    public void topCardIsUsedAfterConfirm() {
        imSignIn();
        Activity chat = openChat(chat("jw3024", "吕七")).get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> texts(chat).contains("使用置顶卡"));
        clickText(chat.getWindow().getDecorView(), "使用置顶卡");
        waitFor(() -> texts(dialog()).contains("消息置顶卡剩余3次"));
        clickText(dialog(), "同意");
        JsonObject cards = SERVER.state.getAsJsonObject("imTopCards").getAsJsonObject("10001");
        waitFor(() -> cards.get("Count").getAsInt() == 2);
        cards.addProperty("Count", 3);
        assertEquals("3024", cards.getAsJsonArray("Used").remove(0).getAsString());
    }

    @Test
    public void unblockingRemovesTheTipNotTheNewerMessage() {
        imSignIn();
        V2TIMManager.getFriendshipManager().addToBlackList(Collections.singletonList("jw3025"), null);
        ActivityController<TIMChatActivity> controller = openChat(chat("jw3025", "施八"));
        Activity chat = controller.get();
        waitFor(() -> texts(chat).contains("加入黑名单"));
        send(chat, "在吗");
        assertEquals("您已将对方加入黑名单，无法发送消息", toast());
        V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList("jw3025"), null);
        V2TIMManager.getInstance().injectIncomingTextMessage("jw3025", "我还在找工作");
        waitFor(() -> texts(chat).contains("我还在找工作"));
        controller.pause().resume();
        waitFor(() -> !texts(chat).contains("加入黑名单"));
        assertTrue(texts(chat).contains("我还在找工作"));
    }

    @Test
    public void messageSentOfflineIsOwnAndResent() {
        imSignIn();
        Activity chat = openChat(chat("jw3026", "张九")).get();
        V2TIMManager.getInstance().logout(null);
        send(chat, "面试地点在哪");
        waitFor(TUILogin::isUserLogined);
        TUIMessageBean failed = messages(chat).get(0);
        assertEquals(TUIMessageBean.MSG_STATUS_SEND_FAIL, failed.getStatus());
        menu(chat, "面试地点在哪", 4);
        waitFor(() -> failed.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
        menu(chat, "面试地点在哪", 1);
        assertEquals("复制成功", toast());
    }

    /** Long-presses the message showing the text and picks an item of its menu (4 重发, 1 复制). */
    private static void menu(Activity chat, String text, int item) {
        // The bubble is found by its text, the long press goes to its parent, and the menu item is
        // picked by calling the latest PopupMenu's listener directly with the item id.
        View bubble = find(chat.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        ((View) bubble.getParent()).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void closedNotificationTipStaysClosedTheSameDay() {
        imSignIn();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AppVisitEntity old = new AppVisitEntity();
        old.setName(AppOpenNotificationDialog.class.getCanonicalName());
        old.setDateString("2020-01-01 09:00:00");
        ObjectBox.get().boxFor(AppVisitEntity.class).put(old);
        Activity chat = openChat(chat("jw3027", "孔一")).get();
        assertTrue(chat.findViewById(R.id.ll_app_notification_tip).isShown());
        chat.findViewById(R.id.ll_action_close_tip).performClick();
        assertFalse(chat.findViewById(R.id.ll_app_notification_tip).isShown());
        assertFalse(openChat(chat("jw3127", "曹二")).get().findViewById(R.id.ll_app_notification_tip).isShown());
    }

    @Test
    public void peersWeChatRequestIsAgreedWithTheTypedNumber() {
        JsonObject request = JsonParser.parseString("{RequestId:'w3030',UserId:'jw3030',ToUserId:'ent10001',Status:0}").getAsJsonObject();
        SERVER.state.getAsJsonArray("imWeChatRequests").add(request);
        imSignIn();
        V2TIMManager.getInstance().injectIncomingCustomMessage("jw3030", new TIMMsgType(1011, "{\"RequestId\":\"w3030\"}").toBytes());
        Activity chat = openChat(chat("jw3030", "金六")).get();
        waitFor(() -> texts(chat).contains("对方想和你交换微信"));
        clickText(chat.getWindow().getDecorView(), "同意");
        waitFor(() -> texts(dialog()).contains("输入微信"));
        ((EditText) find(dialog(), v -> v instanceof EditText)).setText("wx_ent10001");
        clickText(dialog(), "确定");
        waitFor(() -> request.get("Status").getAsInt() == 1);
        SERVER.state.getAsJsonArray("imWeChatRequests").remove(request);
        assertEquals("wx_ent10001", request.get("ReplyNo").getAsString());
    }

    /** The peer sends a card; the user taps the text it shows. */
    private void tap(Activity chat, String peer, int type, String data, String text) {
        // Waits until the card's text is shown before tapping it, so each card in a sequence is
        // found by its own label.
        V2TIMManager.getInstance().injectIncomingCustomMessage(peer, new TIMMsgType(type, data).toBytes());
        waitFor(() -> texts(chat).contains(text));
        clickText(chat.getWindow().getDecorView(), text);
    }

    @Test
    public void notificationCardsOpenTheirScreen() {
        imSignIn();
        Activity chat = openChat(chat("sys_ent_other", "其他消息")).get();
        tap(chat, "sys_ent_other", 1007, "{\"url\":\"notification://jwreportlist\",\"title\":\"举报结果\"}", "举报结果");
        assertEquals(AppReportListActivity.class.getName(), nextName());
        tap(chat, "sys_ent_other", 1007, "{\"url\":\"notification://future\",\"title\":\"新功能\"}", "新功能");
        assertEquals("请升级到最新的版本", toast());
        tap(chat, "sys_ent_other", 1007, "{\"url\":\"http://m.recruit.example/a\",\"title\":\"活动\"}", "活动");
        assertEquals(AppShareWebViewActivity.class.getName(), nextName());
    }

    @Test
    public void cardsOpenJobResumeAndSettings() {
        imSignIn();
        Activity chat = openChat(chat("jw3028", "魏四")).get();
        // A type 1003 card with job fields opens JobDetailActivity with JobSN J88, and one with a
        // Resume block opens the résumé with JwSn 3028 and type INTERVIEW.
        tap(chat, "jw3028", 1003, "{\"JobSn\":\"J88\",\"JobName\":\"叉车司机\",\"CompanyName\":\"云岭物流\"}", "云岭物流");
        Intent job = next();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("J88", ((RecruitItemBean) job.getSerializableExtra(JobDetailActivity.ARGUMENT_CLASS_RECRUIT_ITEM)).getJobSN());
        tap(chat, "jw3028", 1003, "{\"Resume\":{\"Name\":\"魏小四\",\"Ressn\":\"R7\",\"Jwsn\":\"3028\"}}", "魏小四");
        Intent resume = next();
        ResumeDetailRequestParams params = (ResumeDetailRequestParams) resume.getSerializableExtra(ResumeDetailActivity.ARGUMENT_CLASS_RESUME_DETAIL_PARAMS);
        assertEquals("3028", params.getJwSn());
        assertEquals(ResumeDetailRequestParams.Type.INTERVIEW, params.getType());
        // A type 1010 card shows the ll_defraud_tip view, and its clickable ancestor opens
        // TIMSettingActivity for this chat.
        V2TIMManager.getInstance().injectIncomingCustomMessage("jw3028", new TIMMsgType(1010, "{}").toBytes());
        waitFor(() -> chat.findViewById(R.id.ll_defraud_tip) != null);
        // Climbs from the tip to the first ancestor that has a click listener.
        View tip = chat.findViewById(R.id.ll_defraud_tip);
        while (!tip.hasOnClickListeners()) tip = (View) tip.getParent();
        tip.performClick();
        Intent settings = next();
        assertEquals(TIMSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The chat info is passed to settings as a JSON string, so it is parsed back to check the
        // id.
        assertEquals("jw3028", GsonConvert.fromJson(settings.getStringExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class).getId());
    }
}

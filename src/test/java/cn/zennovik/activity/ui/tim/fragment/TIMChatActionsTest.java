package cn.zennovik.activity.ui.tim.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.stzp.framework.base.AppBlankSpacesLargeActivity;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.AppVisitEntity;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.ui.tim.ImTestSupport;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendMsg;
import cn.zennovik.activity.view.AppOpenNotificationDialog;

/** Jobs J17-J27 and J29: what the chat offers around the messages, and its one-off and gated actions. */
@RunWith(RobolectricTestRunner.class)
public class TIMChatActionsTest extends ImTestSupport {

    private static JsonArray state(String key) {
        return SERVER.state.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static void bothWrote(Activity chat, String peer) {
        V2TIMManager.getInstance().injectIncomingTextMessage(peer, "您好");
        send(chat, "您好，请问考虑这个职位吗");
        waitFor(() -> messages(chat).size() >= 2);
    }

    @Test
    public void addedQuickMessageIsSavedListedAndFillsTheBox() {
        imSignIn();
        Activity chat = openChat(chat("jw3017", "钱一")).get();
        chat.findViewById(R.id.ll_action_quick_message).performClick();
        chat.findViewById(R.id.ll_action_add_quick_msg).performClick();
        Intent edit = next();
        assertEquals(AppBlankSpacesLargeActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(chat).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("blank_spaces_large_value", "明天上午十点来面试"));
        JsonArray saved = SERVER.state.getAsJsonObject("imQuickMessages").getAsJsonArray("ent10001");
        try {
            waitFor(() -> saved.size() == 1);
            RecyclerView list = chat.findViewById(R.id.rv_quick_msg);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 480, 480);
            list.getChildAt(0).performClick();
            assertEquals("明天上午十点来面试", ((EditText) chat.findViewById(R.id.edit_message_content)).getText().toString());
        } finally {
            saved.remove(0);
        }
    }

    @Test
    public void openingTextTriggersTheChosenAutoReplyAndTheSupplementBar() {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsOpen", true);
        reply.addProperty("SelectKey", "3");
        reply.add("CusomItems", new JsonArray());
        JsonObject supplement = new JsonObject();
        supplement.addProperty("IsOpen", true);
        supplement.addProperty("Content", "公司提供住宿");
        SERVER.state.getAsJsonObject("imAutoReply").add("ent10001", reply);
        SERVER.state.getAsJsonObject("imSupplement").add("ent10001", supplement);
        try {
            imSignIn();
            TIMChatInfo info = chat("jw3018", "褚二");
            info.setIMText("您好，对您的简历很感兴趣");
            Activity chat = openChat(info).get();
            waitFor(() -> texts(chat).contains("稍后会第一时间联系您"));
            assertEquals("您好，对您的简历很感兴趣", ((TextMessageBean) messages(chat).get(0)).getText());
            waitFor(() -> chat.findViewById(R.id.ll_sencond_send_autoreply).isShown());
            chat.findViewById(R.id.ll_action_send).performClick();
            waitFor(() -> texts(chat).contains("公司提供住宿"));
            assertFalse(chat.findViewById(R.id.ll_sencond_send_autoreply).isShown());
        } finally {
            SERVER.state.getAsJsonObject("imAutoReply").remove("ent10001");
            SERVER.state.getAsJsonObject("imSupplement").remove("ent10001");
        }
    }

    @Test
    public void resumeRequestIsLockedUntilBothSidesWroteThenSentAfterConfirm() {
        imSignIn();
        Activity chat = openChat(chat("jw3019", "卫三")).get();
        chat.findViewById(R.id.ll_action_request_resume).performClick();
        assertEquals("双方回复之后才能使用", toast());
        bothWrote(chat, "jw3019");
        chat.findViewById(R.id.ll_action_request_resume).performClick();
        assertTrue(texts(dialog()).contains("确定向求职者请求简历吗?"));
        clickText(dialog(), "确定");
        waitFor(() -> find(state("imResumeRequests"), "ToUserId", "jw3019") != null);
        state("imResumeRequests").remove(find(state("imResumeRequests"), "ToUserId", "jw3019"));
    }

    @Test
    public void weChatExchangeIsLockedUntilBothSidesWroteThenRequestsTheTypedNumber() {
        imSignIn();
        Activity chat = openChat(chat("jw3020", "蒋四")).get();
        chat.findViewById(R.id.ll_action_request_weichat_number).performClick();
        assertEquals("需要双方回复才能使用", toast());
        bothWrote(chat, "jw3020");
        chat.findViewById(R.id.ll_action_request_weichat_number).performClick();
        waitFor(() -> dialog().findViewById(R.id.tv_confirm) != null);
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> texts(dialog()).contains("输入微信"));
        EditText number = findEdit(dialog());
        number.setText("wx_zhang2024");
        clickText(dialog(), "确定");
        waitFor(() -> find(state("imWeChatRequests"), "ToUserId", "jw3020") != null);
        JsonObject request = find(state("imWeChatRequests"), "ToUserId", "jw3020");
        assertEquals("wx_zhang2024", request.get("No").getAsString());
        state("imWeChatRequests").remove(request);
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void recommendedChatStaysClosedUntilInterestIsShown() {
        imSignIn();
        TIMChatInfo info = chat("jw3021", "秦九");
        TIMResumeRecommendMsg recommend = new TIMResumeRecommendMsg();
        recommend.setID("r3021");
        recommend.setIMID("jw3021");
        recommend.setJwName("秦九");
        info.setIMRecommend(recommend);
        V2TIMManager.getInstance().injectIncomingTextMessage("jw3021", "您好");
        Activity chat = openChat(info).get();
        waitFor(() -> texts(chat).contains("您好"));
        assertTrue(texts(chat).contains("为你推荐：秦九"));
        send(chat, "你好，看了你的简历");
        assertEquals("请先点击感兴趣，打个招呼", toast());
        clickText(chat.getWindow().getDecorView(), "感兴趣");
        waitFor(() -> find(state("imRecommendResults"), "RecommendId", "r3021") != null);
        assertTrue(find(state("imRecommendResults"), "RecommendId", "r3021").get("IsAgree").getAsBoolean());
        send(chat, "你好，看了你的简历");
        waitFor(() -> texts(chat).contains("你好，看了你的简历"));
        state("imRecommendResults").remove(find(state("imRecommendResults"), "RecommendId", "r3021"));
    }

    @Test
    public void jobCardFromThePeerOffersQuickRepliesUntilTheFirstOwnMessage() {
        imSignIn();
        V2TIMManager.getInstance().injectIncomingCustomMessage("jw3022", new TIMMsgType(1003, "{\"JobName\":\"仓库管理员\"}").toBytes());
        Activity chat = openChat(chat("jw3022", "许五")).get();
        waitFor(() -> chat.findViewById(R.id.ll_quick_communicate).isShown());
        chat.findViewById(R.id.ll_action_ok).performClick();
        waitFor(() -> texts(chat).contains("您好，方便聊聊吗？"));
        assertFalse(chat.findViewById(R.id.ll_quick_communicate).isShown());
    }

    @Test
    public void recruitChatPromptsForTheContactTitleAndOffersTheTopCard() {
        imSignIn();
        Activity chat = openChat(chat("jw3023", "何六")).get();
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
        assertEquals("3024", cards.getAsJsonArray("Used").get(0).getAsString());
        cards.addProperty("Count", 3);
        cards.getAsJsonArray("Used").remove(0);
    }

    @Test
    public void unblockingRemovesTheBlackListTipNotTheNewerMessage() {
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
    public void messageSentWhileTheSessionIsLostIsOwnAndCanBeResent() {
        imSignIn();
        Activity chat = openChat(chat("jw3026", "张九")).get();
        V2TIMManager.getInstance().logout(null);
        send(chat, "面试地点在哪");
        waitFor(TUILogin::isUserLogined);
        List<TUIMessageBean> shown = messages(chat);
        TUIMessageBean failed = shown.get(shown.size() - 1);
        assertEquals(TUIMessageBean.MSG_STATUS_SEND_FAIL, failed.getStatus());
        chat.findViewById(R.id.chat_layout).measure(0, 0);
        longPress(chat, "面试地点在哪");
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(4));
        waitFor(() -> failed.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
        longPress(chat, "面试地点在哪");
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        assertEquals("复制成功", toast());
    }

    private static void longPress(Activity chat, String text) {
        View view = chat.getWindow().getDecorView();
        assertTrue(findText(view, text).getParent() instanceof View);
        ((View) findText(view, text).getParent()).performLongClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
        Activity again = openChat(chat("jw3127", "曹二")).get();
        assertFalse(again.findViewById(R.id.ll_app_notification_tip).isShown());
    }

    @Test
    public void refusedRecommendationIsAnswered() {
        imSignIn();
        TIMChatInfo info = chat("jw3029", "严三");
        TIMResumeRecommendMsg recommend = new TIMResumeRecommendMsg();
        recommend.setID("r3029");
        recommend.setIMID("jw3029");
        info.setIMRecommend(recommend);
        Activity chat = openChat(info).get();
        waitFor(() -> texts(chat).contains("不合适"));
        clickText(chat.getWindow().getDecorView(), "不合适");
        waitFor(() -> find(state("imRecommendResults"), "RecommendId", "r3029") != null);
        assertFalse(find(state("imRecommendResults"), "RecommendId", "r3029").get("IsAgree").getAsBoolean());
        assertTrue(texts(chat).contains("已标记不合适"));
        state("imRecommendResults").remove(find(state("imRecommendResults"), "RecommendId", "r3029"));
    }
}

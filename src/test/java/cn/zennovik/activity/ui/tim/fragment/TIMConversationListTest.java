/*
 * Checks the 消息 tab's conversation list, and a chat started from a web page command. messagesTab
 * resets the IM manager, signs in, injects one text message per peer and switches to the tab, so
 * each test starts with exactly those conversations. rows finds the list's RecyclerView under
 * conversation_layout. Server state (pins under imTops, chat counts under imCounts) is edited
 * directly in SERVER.state and removed at the end, so other tests see it unchanged.
 */
package cn.zennovik.activity.ui.tim.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.stzp.framework.view.MainNavigateTabBar;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;
import cn.zennovik.activity.ui.tim.ImTestSupport;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.activity.TIMServiceActivity;
import cn.zennovik.activity.ui.web.RunJavascript;
import cn.stzp.framework.widget.gson.GsonConvert;

/** The conversation list of the 消息 tab; a chat opened from a web page. */
@RunWith(RobolectricTestRunner.class)
public class TIMConversationListTest extends ImTestSupport {

    /** Signs in with only the given peers' conversations, then shows the 消息 tab. */
    private Activity messagesTab(String... peers) {
        // The reset comes before sign-in, so conversations injected by earlier tests do not appear
        // in this list.
        V2TIMManager.getInstance().reset();
        Activity main = imSignIn().get();
        for (String peer : peers) V2TIMManager.getInstance().injectIncomingTextMessage(peer, "来自" + peer);
        ((MainNavigateTabBar) main.findViewById(R.id.main_navigate_tabbar)).getChildAt(2).performClick();
        waitFor(() -> true);
        return main;
    }

    private static RecyclerView rows(Activity main) {
        return find(main.findViewById(R.id.conversation_layout), v -> v instanceof RecyclerView);
    }

    @Test
    public void conversationsAreListedWithServerPinsFirst() {
        JsonArray tops = new JsonArray();
        tops.add("jw3103");
        // jw3103 is pinned only on the server, under the ent10001 key, while jw3003 gets the later
        // message.
        SERVER.state.getAsJsonObject("imTops").add("ent10001", tops);
        try {
            Activity main = messagesTab("jw3103", "jw3003");
            waitFor(() -> texts(main).contains("来自jw3003"));
            // At first jw3003's row is on top, so the server pins are not applied on first
            // display.
            assertTrue(texts(rows(main).getChildAt(0)).contains("来自jw3003"));
            // The pinned row may move up only after the clock is advanced three seconds; after
            // that, jw3103 must reach the top.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            waitFor(() -> texts(rows(main).getChildAt(0)).contains("来自jw3103"));
        } finally {
            // Removing the pin in finally keeps a failed run from leaving it in place for other
            // tests.
            SERVER.state.getAsJsonObject("imTops").remove("ent10001");
        }
    }

    @Test
    public void tappingARowOpensItsChat() {
        Activity main = messagesTab("sys_service", "jw3004");
        waitFor(() -> rows(main).getChildCount() == 2);
        // Row 0 is jw3004, the later message; the sys_service row below it must open the service
        // screen instead of the chat.
        rows(main).getChildAt(0).performClick();
        Intent chat = next();
        assertEquals(TIMChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets its peer as a TIMChatInfo serialized to JSON in a string extra, so
        // the id is read back through GsonConvert.
        assertEquals("jw3004", GsonConvert.fromJson(chat.getStringExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class).getId());
        rows(main).getChildAt(1).performClick();
        assertEquals(TIMServiceActivity.class.getName(), nextName());
    }

    @Test
    public void emptiedListOfAccountWithJobsInvitesToSearch() {
        Activity main = messagesTab("jw3005");
        waitFor(() -> rows(main).getChildCount() == 1);
        // Deleting the only conversation through the long-press menu empties the list, which must
        // then show the invite text and its 去聊聊 button.
        rows(main).getChildAt(0).performLongClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        clickText(menu.getContentView(), "删除");
        waitFor(() -> texts(main).contains("去聊聊"));
        assertTrue(texts(main).contains("还没有求职者对你感兴趣哦~"));
        clickText(main.getWindow().getDecorView(), "去聊聊");
        assertEquals(SearchResultListActivity.class.getName(), nextName());
        // A new message after the list was emptied must bring rows back and remove the empty
        // state.
        V2TIMManager.getInstance().injectIncomingTextMessage("jw3015", "来自jw3015");
        waitFor(() -> texts(main).contains("来自jw3015") && !texts(main).contains("去聊聊"));
    }

    @Test
    public void pinningARowTellsTheServer() {
        Activity main = messagesTab("jw3006");
        waitFor(() -> rows(main).getChildCount() == 1);
        rows(main).getChildAt(0).performLongClick();
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "置顶");
        // The server's pin list is read only after the success toast has shown.
        waitFor(() -> "置顶成功".equals(toast()));
        JsonArray tops = SERVER.state.getAsJsonObject("imTops").getAsJsonArray("ent10001");
        // The pinned peer must be the first entry of the account's imTops array.
        assertEquals("jw3006", tops.get(0).getAsString());
        SERVER.state.getAsJsonObject("imTops").remove("ent10001");
    }

    @Test
    public void webChatCommandOpensChatWhileFreeChatsLeft() {
        // Plain signIn is used here, because the chat is reached through the web command and not
        // through the tab.
        signIn();
        // RunJavascript is built directly on MainActivity with null as its second argument, so
        // commands are fed in as a page would send them.
        RunJavascript js = new RunJavascript((MainActivity) start(new Intent(app, MainActivity.class)).get(), null);
        js.runOnAndroidJavaScript("im:{\"toUserid\":\"jw3007\",\"toUsername\":\"华一\"}");
        waitFor(() -> TIMChatActivity.class.getName().equals(nextName()));
        JsonObject count = SERVER.state.getAsJsonObject("imCounts").getAsJsonObject("10001");
        // With TodayUsed set to 2, the second command must be refused with the used-up toast, and
        // no screen may start.
        count.addProperty("TodayUsed", 2);
        js.runOnAndroidJavaScript("im:{\"toUserid\":\"jw3107\",\"toUsername\":\"华二\"}");
        waitFor(() -> toast() != null && toast().startsWith("今日免费沟通次数已用完"));
        assertEquals(null, next());
        SERVER.state.getAsJsonObject("imCounts").remove("10001");
    }
}

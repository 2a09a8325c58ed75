package cn.zennovik.activity.ui.im.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.report.AppReportListActivity;
import cn.zennovik.activity.ui.tim.ImTestSupport;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.web.RunJavascript;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;

/** Jobs J7 (open a chat behind the IM-count check) and J8 (notification links). */
@RunWith(RobolectricTestRunner.class)
public class IMJumpHelperTest extends ImTestSupport {

    @Test
    public void webChatCommandOpensTheChatWhileFreeChatsAreLeft() {
        signIn();
        Activity web = start(new Intent(app, MainActivity.class)).get();
        RunJavascript js = new RunJavascript((androidx.fragment.app.FragmentActivity) web, null);
        js.runOnAndroidJavaScript("im:{\"toUserid\":\"jw3007\",\"toUsername\":\"华一\"}");
        waitFor(() -> TIMChatActivity.class.getName().equals(nextName()));
        JsonObject count = SERVER.state.getAsJsonObject("imCounts").getAsJsonObject("10001");
        try {
            count.addProperty("TodayUsed", 2);
            count.addProperty("TodayDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            js.runOnAndroidJavaScript("im:{\"toUserid\":\"jw3107\",\"toUsername\":\"华二\"}");
            waitFor(() -> toast() != null && toast().startsWith("今日免费沟通次数已用完"));
            assertEquals(null, next());
        } finally {
            SERVER.state.getAsJsonObject("imCounts").remove("10001");
        }
    }

    @Test
    public void notificationCardsOpenTheirScreenOrAskForAnUpdate() {
        imSignIn();
        V2TIMManager.getInstance().injectIncomingCustomMessage("sys_ent_other", new TIMMsgType(1007,
                "{\"url\":\"notification://jwreportlist\",\"title\":\"举报处理结果\"}").toBytes());
        V2TIMManager.getInstance().injectIncomingCustomMessage("sys_ent_other", new TIMMsgType(1007,
                "{\"url\":\"notification://future\",\"title\":\"新功能\"}").toBytes());
        V2TIMManager.getInstance().injectIncomingCustomMessage("sys_ent_other", new TIMMsgType(1007,
                "{\"url\":\"http://m.recruit.example/a.html\",\"title\":\"活动\"}").toBytes());
        TIMChatInfo info = chat("sys_ent_other", "其他消息");
        info.setSystem(true);
        Activity chat = openChat(info).get();
        waitFor(() -> texts(chat).contains("活动"));
        clickText(chat.getWindow().getDecorView(), "举报处理结果");
        assertEquals(AppReportListActivity.class.getName(), nextName());
        clickText(chat.getWindow().getDecorView(), "新功能");
        assertEquals("请升级到最新的版本", toast());
        clickText(chat.getWindow().getDecorView(), "活动");
        assertEquals(AppShareWebViewActivity.class.getName(), nextName());
    }
}

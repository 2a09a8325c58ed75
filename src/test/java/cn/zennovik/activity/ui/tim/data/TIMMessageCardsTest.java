package cn.zennovik.activity.ui.tim.data;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.stzp.framework.widget.gson.GsonConvert;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.JobDetailActivity;
import cn.zennovik.activity.ui.recruitManage.data.RecruitItemBean;
import cn.zennovik.activity.ui.report.AppReportListActivity;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.tim.ImTestSupport;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.activity.TIMSettingActivity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;

/** Jobs J8 (notification links) and J28 (job, résumé and anti-fraud cards): where a card leads. */
@RunWith(RobolectricTestRunner.class)
public class TIMMessageCardsTest extends ImTestSupport {

    /** The peer sends a card; the user taps the text it shows. */
    private void tap(Activity chat, String peer, int type, String data, String text) {
        V2TIMManager.getInstance().injectIncomingCustomMessage(peer, new TIMMsgType(type, data).toBytes());
        waitFor(() -> texts(chat).contains(text));
        clickText(chat.getWindow().getDecorView(), text);
    }

    @Test
    public void notificationCardsOpenTheirScreenOrAskForAnUpdate() {
        imSignIn();
        TIMChatInfo info = chat("sys_ent_other", "其他消息");
        info.setSystem(true);
        Activity chat = openChat(info).get();
        tap(chat, "sys_ent_other", 1007, "{\"url\":\"notification://jwreportlist\",\"title\":\"举报结果\"}", "举报结果");
        assertEquals(AppReportListActivity.class.getName(), nextName());
        tap(chat, "sys_ent_other", 1007, "{\"url\":\"notification://future\",\"title\":\"新功能\"}", "新功能");
        assertEquals("请升级到最新的版本", toast());
        tap(chat, "sys_ent_other", 1007, "{\"url\":\"http://m.recruit.example/a\",\"title\":\"活动\"}", "活动");
        assertEquals(AppShareWebViewActivity.class.getName(), nextName());
    }

    @Test
    public void cardsOpenTheJobTheResumeAndTheChatSettings() {
        imSignIn();
        Activity chat = openChat(chat("jw3028", "魏四")).get();
        tap(chat, "jw3028", 1003, "{\"JobSn\":\"J88\",\"JobName\":\"叉车司机\",\"CompanyName\":\"云岭物流\"}", "云岭物流");
        Intent job = next();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("J88", ((RecruitItemBean) job.getSerializableExtra(JobDetailActivity.ARGUMENT_CLASS_RECRUIT_ITEM)).getJobSN());
        tap(chat, "jw3028", 1003, "{\"Resume\":{\"Name\":\"魏小四\",\"Ressn\":\"R7\",\"Jwsn\":\"3028\"}}", "魏小四");
        Intent resume = next();
        ResumeDetailRequestParams params = (ResumeDetailRequestParams) resume.getSerializableExtra(ResumeDetailActivity.ARGUMENT_CLASS_RESUME_DETAIL_PARAMS);
        assertEquals("R7", params.getResSn());
        assertEquals(ResumeDetailRequestParams.Type.INTERVIEW, params.getType());
        V2TIMManager.getInstance().injectIncomingCustomMessage("jw3028", new TIMMsgType(1010, "{}").toBytes());
        waitFor(() -> chat.findViewById(R.id.ll_defraud_tip) != null);
        View tip = chat.findViewById(R.id.ll_defraud_tip);
        while (!tip.hasOnClickListeners()) tip = (View) tip.getParent();
        tip.performClick();
        Intent settings = next();
        assertEquals(TIMSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("jw3028", GsonConvert.fromJson(settings.getStringExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class).getId());
    }
}

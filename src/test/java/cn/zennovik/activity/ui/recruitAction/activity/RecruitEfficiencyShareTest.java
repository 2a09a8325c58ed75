/*
 * Opens the recruit-efficiency share screen with a card built in memory, and checks the two share
 * targets. Sharing to the chat app fails with an install prompt because no such app is installed.
 * Sharing to the in-app circle asks for confirmation and then adds one message to the server's
 * circleMsgs array, which the test removes again.
 */
package cn.zennovik.activity.ui.recruitAction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ViewTestSupport;
import cn.zennovik.activity.ui.recruitAction.bean.RecruitEfficiency;

/** Sharing the recruit-efficiency card. */
@RunWith(RobolectricTestRunner.class)
public class RecruitEfficiencyShareTest extends ViewTestSupport {

    @Test
    public void cardSharesToCircleButNotToMissingWeChat() {
        signIn();
        RecruitEfficiency efficiency = new RecruitEfficiency();
        efficiency.EntName = "汕头市示例科技有限公司";
        efficiency.LevelOfAggregation = 86;
        // A bare Activity serves as the context that show starts the share screen from; open()
        // then builds the screen from that queued intent.
        RecruitEfficiencyShareActivity.show(Robolectric.buildActivity(Activity.class).setup().get(), efficiency);
        View root = open(RecruitEfficiencyShareActivity.class).getWindow().getDecorView();
        ImageView preview = root.findViewById(R.id.iv_recruit_efficiency_card_preview);
        // The card preview is rendered in the background, so the test waits until the ImageView
        // holds a bitmap before it clicks any share button.
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable);
        click(root.findViewById(R.id.iv_app_weichat));
        assertEquals("请先安装微信客户端", toast());
        JsonArray msgs = SERVER.state.getAsJsonArray("circleMsgs");
        // The list size before sharing is the index where the new message must appear; removing it
        // afterwards leaves the array as the other tests expect it.
        int before = msgs.size();
        click(root.findViewById(R.id.iv_app_cricle));
        assertTrue(texts(dialog()).contains("确定分享到职圈吗?"));
        click(withText(dialog(), "分享"));
        waitFor(() -> "分享成功".equals(toast()));
        assertNotNull(msgs.get(before));
        msgs.remove(before);
    }
}

/*
 * Drives the chat screen under Robolectric, using the IM manager and the test server that
 * ImTestSupport provides. Each test signs in with imSignIn, opens a chat for one peer with
 * openChat and acts on the input row or the more panel. It then polls with waitFor until the sent
 * message's text or bean appears in the chat. Actions that leave the screen (settings, album, job
 * picker, address list, call) are checked through the next started intent. Picker results are fed
 * back with receiveResult, so the chat sends what a real picker would return.
 */
package cn.zennovik.activity.ui.tim.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.AddressListActivity;
import cn.zennovik.activity.ui.tim.ImTestSupport;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.activity.TIMSelectJobActivity;
import cn.zennovik.activity.ui.tim.activity.TIMSettingActivity;
import cn.zennovik.activity.ui.tim.activity.TRTCProxyActivity;
import cn.zennovik.activity.ui.tim.data.TIMLocation;
import cn.zennovik.activity.ui.tim.data.TIMSendJobMsg;

/** The chat screen and what its input row and "more" panel send. */
@RunWith(RobolectricTestRunner.class)
public class TIMChatInputTest extends ImTestSupport {

    @Test
    public void chatShowsItsPeerAndItsKindsActions() {
        imSignIn();
        // The message exists before the chat is opened, so seeing it checks that the chat loads
        // earlier messages and not only ones arriving while it is open.
        V2TIMManager.getInstance().injectIncomingTextMessage("jw3009", "你好，我想应聘");
        Activity chat = openChat(chat("jw3009", "张三")).get();
        waitFor(() -> texts(chat).contains("你好，我想应聘"));
        // The title must be the display name given to chat(), not the peer id.
        assertEquals("张三", ((TextView) chat.findViewById(R.id.tv_activity_title)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_top_action_wrapper).getVisibility());
        chat.findViewById(R.id.iv_activity_right_btn1).performClick();
        assertEquals(TIMSettingActivity.class.getName(), nextName());

        // The sys_service peer is the contrast case: the same screen hides the whole input row and
        // the settings button, so nothing can be typed or configured for it.
        Activity service = openChat(chat("sys_service", "小助手")).get();
        assertEquals(View.GONE, service.findViewById(R.id.ll_tim_input).getVisibility());
        assertEquals(View.GONE, service.findViewById(R.id.iv_activity_right_btn1).getVisibility());
    }

    @Test
    public void sendTextClearsTheBox() {
        imSignIn();
        Activity chat = openChat(chat("jw3010", "李四")).get();
        EditText box = chat.findViewById(R.id.edit_message_content);
        box.setText("您好，方便面试吗");
        chat.findViewById(R.id.ll_action_send_text).performClick();
        waitFor(() -> texts(chat).contains("您好，方便面试吗"));
        // The box is checked only after the message is on screen, that is, after the send has gone
        // through.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void emojiIsInsertedAtTheCursor() {
        imSignIn();
        Activity chat = openChat(chat("jw3011", "周七")).get();
        EditText box = chat.findViewById(R.id.edit_message_content);
        box.setText("好的");
        // Cursor 1 sits between the two characters, so the emoji must go in the middle: "好的" with
        // the cursor at 1 becomes "好" + emoji + "的", not text appended at the end.
        box.setSelection(1);
        chat.findViewById(R.id.ll_action_send_emoji).performClick();
        // The always-true condition lets waitFor return after its first check; the call is here
        // only for whatever waitFor runs before that check, so the panel is read after the click
        // has been handled.
        waitFor(() -> true);
        ViewGroup panel = chat.findViewById(R.id.ll_im_chat_emoji_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel's first child is taken as the emoji grid and that grid's first cell as the
        // emoji, so this depends on the panel's child order.
        TextView emoji = (TextView) ((RecyclerView) panel.getChildAt(0)).getChildAt(0);
        emoji.performClick();
        assertEquals("好" + emoji.getText() + "的", box.getText().toString());
    }

    @Test
    public void voiceAfterAnotherChatClosedIsSentWithItsSeconds() {
        imSignIn();
        // The microphone permission is granted before the chat opens, so the voice path runs
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity chat = openChat(chat("ent3012", "王五")).get();
        // A second chat is opened and fully torn down before recording; the test checks that this
        // teardown leaves the first chat's voice input working.
        openChat(chat("jw3112", "赵六")).pause().stop().destroy();
        // The voice button sits in the more panel, so the panel is opened first.
        chat.findViewById(R.id.ll_action_more).performClick();
        chat.findViewById(R.id.ll_action_send_voice).performClick();
        // The hold button is found by its visible label rather than by id.
        View hold = find(chat.findViewById(R.id.voice_input_panel), v -> v instanceof TextView && "按住".contentEquals(((TextView) v).getText()));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Both events carry time 0, so the held length comes from the three seconds the main
        // looper is advanced here; it shows as 3" in the expected text.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> texts(chat).contains("[语音] 3\""));
    }

    @Test
    public void picturesPickedInTheAlbumAreSent() {
        imSignIn();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity chat = openChat(chat("jw3013", "孙八")).get();
        chat.findViewById(R.id.ll_action_send_pic).performClick();
        waitFor(() -> true);
        // The album opens as an ACTION_GET_CONTENT request, and it is answered with a file URI as
        // a picker would return it.
        Intent pick = next();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        // The test waits for the single message to reach MSG_STATUS_SEND_SUCCESS, so an image that
        // shows up but fails to send does not pass.
        waitFor(() -> messages(chat).size() == 1 && messages(chat).get(0).getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
        assertTrue(messages(chat).get(0) instanceof ImageMessageBean);
    }

    @Test
    public void pickedJobIsSentAsACard() {
        imSignIn();
        Activity chat = openChat(chat("jw3014", "吴九")).get();
        chat.findViewById(R.id.ll_action_send_job).performClick();
        Intent pick = next();
        assertEquals(TIMSelectJobActivity.class.getName(), pick.getComponent().getClassName());
        TIMSendJobMsg job = new TIMSendJobMsg();
        job.setJobName("Java开发工程师");
        // Only the job name is set on the TIMSendJobMsg returned under
        // ARGUMENT_CLASS_IMCHAT_SENDJOB, and that name must appear in the chat.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_IMCHAT_SENDJOB, job));
        waitFor(() -> texts(chat).contains("Java开发工程师"));
    }

    @Test
    public void addressChipSendsThePickedAddressWithItsCity() {
        imSignIn();
        Activity chat = openChat(chat("jw3015", "郑十")).get();
        V2TIMManager.getInstance().injectIncomingTextMessage("jw3015", "公司地址在哪里？");
        // The address chip is not shown from the start; the test waits for it to appear after the
        // peer's question arrives.
        waitFor(() -> chat.findViewById(R.id.ll_action_send_location2).isShown());
        chat.findViewById(R.id.ll_action_send_location2).performClick();
        Intent pick = next();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        TIMLocation place = new TIMLocation();
        place.setCity("昆明市");
        place.setAddress("五华区人民中路1号");
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AddressListActivity.ARGUMENT_CLASS_TIMLOCATION, place));
        // City and address are joined with no separator, so the two picked values give the one
        // expected string.
        waitFor(() -> texts(chat).contains("昆明市五华区人民中路1号"));
    }

    @Test
    public void callAfterAnotherChatClosedGoesToThisPeer() {
        imSignIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity chat = openChat(chat("jw3016", "冯一")).get();
        // As in the voice test, another chat is opened and closed first; the call intent must
        // still carry this chat's peer in trtc_peer_id, not the closed chat's.
        openChat(chat("jw3116", "陈二")).pause().stop().destroy();
        chat.findViewById(R.id.ll_action_send_telephone).performClick();
        Intent call = next();
        assertEquals(TRTCProxyActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("jw3016", call.getStringExtra("trtc_peer_id"));
    }
}

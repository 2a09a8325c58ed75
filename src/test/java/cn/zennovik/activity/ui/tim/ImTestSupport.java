package cn.zennovik.activity.ui.tim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;

/** Area F tests: IM sign-in, starting the screens a user reaches, reading what they show. */
public abstract class ImTestSupport extends AppTestSupport {
    protected final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroyBuilt() {
        for (int i = built.size() - 1; i >= 0; i--) if (!built.get(i).get().isDestroyed()) built.get(i).pause().stop().destroy();
    }

    /** Signs in and starts the main screen, which signs in to IM and registers the message cards. */
    protected void imSignIn() {
        signIn();
        start(new Intent(app, MainActivity.class));
        waitFor(TUILogin::isUserLogined);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Builds the activity an intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            built.add(c);
            waitFor(() -> true);
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected String nextName() {
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName();
    }

    protected static TIMChatInfo chat(String id, String name) {
        TIMChatInfo info = new TIMChatInfo();
        info.setId(id);
        info.setChatName(name);
        info.setRecruitRelation(true);
        return info;
    }

    protected ActivityController<TIMChatActivity> openChat(TIMChatInfo info) {
        TIMChatActivity.show(app, info);
        return start(next());
    }

    /** The messages the chat's list shows. */
    protected static List<TUIMessageBean> messages(Activity chat) {
        return ((MessageAdapter) ((ChatView) chat.findViewById(R.id.chat_layout)).getMessageLayout().getAdapter()).getDataSource();
    }

    /** Types the text into the chat's box and taps send. */
    protected static void send(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.edit_message_content)).setText(text);
        chat.findViewById(R.id.ll_action_send_text).performClick();
        waitFor(() -> true);
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

/*
 * Base for the IM tests. It builds activities from started Intents and remembers every controller
 * it made, so the @After hook can destroy those still alive. It also gives helpers that read the
 * chat's message list, type and send text, search views with a predicate, gather shown text and
 * tap by label. imSignIn has to come before opening a chat: it signs in to the app, starts
 * MainActivity, waits until TUILogin reports a logged-in user and then clears the queue of started
 * activities. next() and nextName() each take one Intent from that queue.
 */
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
import java.util.function.Predicate;

import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;

/** IM tests: IM sign-in, the screens a user reaches, what they show. */
public abstract class ImTestSupport extends AppTestSupport {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller made by start(), in creation order; destroyBuilt walks it after each test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroyBuilt() {
        // A test may already have destroyed its own controller, so only those not yet destroyed
        // are destroyed here.
        for (ActivityController<?> c : built) if (!c.get().isDestroyed()) c.destroy();
    }

    /** Signs in and starts the main screen, which signs in to IM and registers the message cards. */
    protected ActivityController<MainActivity> imSignIn() {
        // MainActivity is what signs in to IM, so the wait on TUILogin only ends once that screen
        // has started.
        signIn();
        ActivityController<MainActivity> main = start(new Intent(app, MainActivity.class));
        waitFor(TUILogin::isUserLogined);
        // Drops the activities MainActivity started while signing in, so a test's first next()
        // returns the Intent the test itself caused.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            // The class is loaded from the Intent's component, so the Intent must name an explicit
            // component; a class that cannot be found becomes an AssertionError.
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
        // Null when nothing was started since the last read; otherwise the started class name,
        // ready to compare.
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * A TIMChatInfo with only id and chat name set, as the tests use to open one-to-one chats.
     */
    protected static TIMChatInfo chat(String id, String name) {
        TIMChatInfo info = new TIMChatInfo();
        info.setId(id);
        info.setChatName(name);
        return info;
    }

    protected ActivityController<TIMChatActivity> openChat(TIMChatInfo info) {
        TIMChatActivity.show(app, info);
        // show() only queues the start; start(next()) builds the chat screen from that queued
        // Intent.
        return start(next());
    }

    protected static List<TUIMessageBean> messages(Activity chat) {
        // Reads the data source of the ChatView's MessageAdapter, the same list the screen draws,
        // so tests see messages as the UI holds them.
        return ((MessageAdapter) ((ChatView) chat.findViewById(R.id.chat_layout)).getMessageLayout().getAdapter()).getDataSource();
    }

    /**
     * Fills the message box and taps the send button as a user would, then waits once before
     * returning.
     */
    protected static void send(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.edit_message_content)).setText(text);
        chat.findViewById(R.id.ll_action_send_text).performClick();
        waitFor(() -> true);
    }

    protected static View dialog() {
        // The latest dialog Robolectric recorded, so tests call it right after the action that
        // shows one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View root, Predicate<View> match) {
        if (match.test(root)) return (V) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        find(view, v -> {
            // Only shown TextViews count, each followed by a newline, so checks can match a run of
            // lines such as a résumé's field block.
            if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('\n');
            return false;
        });
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    protected static void clickText(View root, String text) {
        // Needs a shown TextView with exactly this text; with none, view is null and the next line
        // fails with a NullPointerException. The loop then climbs to the first ancestor with a
        // click listener, stopping at the top view.
        View view = find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }
}

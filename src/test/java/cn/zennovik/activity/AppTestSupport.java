package cn.zennovik.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import cn.zennovik.activity.ui.login.model.UserViewModel;
import cn.zennovik.activity.util.AppAccountHelper;

import stubserver.StubServer;

/**
 * Shared by the tests: starts the backend stand-in before any app class reads its base URL, and
 * runs the main looper until an asynchronous answer has arrived.
 */
public abstract class AppTestSupport {
    protected static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** ButterKnife's click guard stays off when a test ends before its re-arming message runs. */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Signs in as the stand-in's employer account through the app's own password login. */
    protected static void signIn() {
        new UserViewModel().signIn("demo_user1", "abc12345");
        waitFor(AppAccountHelper::isLogin);
    }

    /** Idles the main looper until the condition holds (network callbacks arrive there). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

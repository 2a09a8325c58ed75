/*
 * Application start-up: stores itself for static access and installs the shared OkHttp client with
 * 15 s timeouts and a cookie jar backed by SharedPreferences. It then sets up ObjectBox and the IM
 * helper and registers an activity counter that reports foreground changes to that helper. The
 * cookie jar reads and writes the preferences on every request and response, so clearSession takes
 * effect on the next call.
 */
package cn.zennovik.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The application: sets up what every screen uses, the HTTP client (whose cookie jar keeps the
 * server's session in SharedPreferences, so no call passes a token) and the ObjectBox store.
 */
public class App extends Application {
    /**
     * Null until onCreate runs; getContext, clearSession and AppConfig all depend on it.
     */
    private static App sApp;

    public static Context getContext() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of the set-up so anything it triggers can already use getContext().
        sApp = this;
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .cookieJar(new SessionCookieJar(getSharedPreferences("app_cookies", MODE_PRIVATE)))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build());
        ObjectBox.init(this);
        // IM notifications (message listener, session-end listener) and the app's foreground state,
        // which decides whether they are posted.
        TIMServiceHelper.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /** Tells TIMServiceHelper when the app comes to the front (an activity started) or leaves it. */
    private static class ForegroundTracker implements ActivityLifecycleCallbacks {
        /**
         * Started but not yet stopped activities. E.g. A starts (0 to 1, back2App), B starts (2),
         * A stops (1), B stops (1 to 0, leaveApp).
         */
        private int started;

        @Override
        public void onActivityStarted(android.app.Activity activity) {
            if (started++ == 0) TIMServiceHelper.getInstance().back2App();
        }

        @Override
        public void onActivityStopped(android.app.Activity activity) {
            // The started > 0 check keeps the count from going negative if a stop arrives without
            // a matching start.
            if (started > 0 && --started == 0) TIMServiceHelper.getInstance().leaveApp();
        }

        @Override
        public void onActivityCreated(android.app.Activity activity, android.os.Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(android.app.Activity activity) {
        }

        @Override
        public void onActivityPaused(android.app.Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(android.app.Activity activity) {
        }
    }

    /** Forgets the server's session cookies (sign-out). */
    public static void clearSession() {
        // commit writes synchronously, so the next request's loadForRequest already finds no
        // cookies.
        sApp.getSharedPreferences("app_cookies", MODE_PRIVATE).edit().clear().commit();
    }

    /** Keeps each host's cookies as "name=value" lines. */
    private static class SessionCookieJar implements CookieJar {
        private final SharedPreferences store;

        SessionCookieJar(SharedPreferences store) {
            this.store = store;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Merges into what is stored for this host and port: a new cookie replaces any of the
            // same name, and one whose expiry is not in the future is dropped, which removes it.
            // E.g. stored a=1, b=2 and a response setting b=3 gives a=1, b=3.
            List<Cookie> kept = new ArrayList<>(loadForRequest(url));
            for (Cookie cookie : cookies) {
                kept.removeIf(old -> old.name().equals(cookie.name()));
                if (cookie.expiresAt() > System.currentTimeMillis()) kept.add(cookie);
            }
            StringBuilder lines = new StringBuilder();
            for (Cookie cookie : kept) lines.append(cookie.name()).append('=').append(cookie.value()).append('\n');
            // Only name and value survive; domain, path, expiry and flags are not kept. The key is
            // host:port, so another port on the same host has its own cookies.
            store.edit().putString(url.host() + ":" + url.port(), lines.toString()).commit();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            // An empty store splits into one empty line, which the eq > 0 check skips, as it does
            // a line starting with '='; a value may contain '=' since only the first one splits.
            for (String line : store.getString(url.host() + ":" + url.port(), "").split("\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    // Rebuilt cookies get the request's host and path "/", so they go with every
                    // path on that host.
                    cookies.add(new Cookie.Builder().domain(url.host()).path("/")
                            .name(line.substring(0, eq)).value(line.substring(eq + 1)).build());
                }
            }
            return cookies;
        }
    }
}

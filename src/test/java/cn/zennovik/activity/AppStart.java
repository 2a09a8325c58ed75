/*
 * Walks through the app's first screens under Robolectric instead of asserting anything. Starting
 * from the manifest's launch intent, it builds each started activity, waits, then prints the
 * visible texts and saves a PNG of the screen and of any dialog still showing. nextScreen picks
 * the next explicit intent the app started. A city picker that starts nothing is answered by
 * tapping its first city, so the walk can go on.
 */
package cn.zennovik.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric (its host here) against the backend stand-in, as a user's
 * launch goes: the launcher activity of the manifest, then each screen it opens. Prints the text
 * each screen shows and writes a PNG of each to target/screens. Not a test: run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {
    /**
     * Counts captures across screens and dialogs; show increments it first, so the first file is
     * numbered 01.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so screens that check them find them
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Backend stand-in at " + SERVER.baseUrl());
        // At most three screens; the loop stops early when no further screen was started.
        for (int i = 0; intent != null && i < 3; i++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            waitFor(() -> true);
            // The pause between the two waitFor calls gives delayed work time to finish before the
            // capture.
            Thread.sleep(1500);
            waitFor(() -> true);
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is captured only while it is still showing, under the screen's class name.
            if (dialog != null && dialog.isShowing()) show(type.getSimpleName() + " dialog", dialog.getWindow().getDecorView());
            intent = nextScreen();
            // A city picker waits for a choice, so when it started nothing the first city is
            // tapped and the queue is checked again.
            if (intent == null && type.getSimpleName().startsWith("CityPicker")) {
                pickFirstCity(activity);
                intent = nextScreen();
            }
        }
    }

    /** The next screen of the app that was started; other intents (system pages) are only named. */
    private static Intent nextScreen() {
        Intent intent;
        // Drains the queue: intents with no component are printed and dropped, and the first
        // explicit one is returned.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) return intent;
            System.out.println("-- asks the system for " + intent.getAction() + " " + intent.getData());
        }
        return null;
    }

    /** A first run: the user taps the first site of the list. */
    private void pickFirstCity(Activity activity) {
        View list = activity.findViewById(R.id.rv_list);
        // Does nothing when the list is missing, is not a ViewGroup or has no children yet.
        if (list instanceof ViewGroup && ((ViewGroup) list).getChildCount() > 0) {
            View first = findClickableWithText((ViewGroup) list);
            if (first != null) {
                // findClickableWithText returns only TextViews, so this cast holds.
                System.out.println("-- taps " + ((TextView) first).getText());
                first.performClick();
                waitFor(() -> true);
            }
        }
    }

    private static View findClickableWithText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Searches depth-first for the first TextView that has a click listener and some text,
            // skipping any whose text contains 定位.
            if (child instanceof TextView && child.hasOnClickListeners() && ((TextView) child).length() > 0
                    && !((TextView) child).getText().toString().contains("定位")) return child;
            if (child instanceof ViewGroup) {
                View found = findClickableWithText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== Screen " + (++screen) + ": " + name + " ==");
        for (String text : texts) System.out.println("  " + text);
        // A view not yet laid out has size 0, and createBitmap rejects zero sizes, so each side is
        // at least 1 px.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Paints white first so that transparent parts of the window come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Spaces become dashes: capture 3 named "MainActivity dialog" is saved as
        // 03-MainActivity-dialog.png.
        File file = new File(dir, String.format("%02d-%s.png", screen, name.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (picture: " + file.getPath() + ")");
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there; TextViews
        // with no text are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}

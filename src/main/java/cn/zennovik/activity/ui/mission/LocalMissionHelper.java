package cn.zennovik.activity.ui.mission;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import cn.zennovik.activity.App;
import cn.zennovik.activity.util.AppAccountHelper;

/**
 * Progress of the daily missions counted on this device. The IM mission counts the job seekers
 * the account has answered today (a chat counts once a day), kept per account and day.
 */
public class LocalMissionHelper {
    private static final String PREFS = "local_mission";
    private static final LocalMissionHelper INSTANCE = new LocalMissionHelper();

    private LocalMissionHelper() {
    }

    public static LocalMissionHelper getHelper() {
        return INSTANCE;
    }

    /** The account answered in the chat chatId. */
    public synchronized void updateTaskIM(String chatId) {
        if (chatId == null || chatId.isEmpty()) return;
        SharedPreferences prefs = prefs();
        String key = imKey();
        Set<String> chats = new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
        if (chats.add(chatId)) {
            prefs.edit().putStringSet(key, chats).apply();
        }
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String imKey() {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return "im_" + AppAccountHelper.getIMID() + "_" + day;
    }
}

/*
 * Loads the pick-list trees from bundled JSON assets into a process-wide singleton and hands them
 * to the pickers. Every getter first calls ensureLoaded, which runs init while the main job tree
 * is still null. init reads each asset through read, which parses it with the shared Gson into
 * JobCategory lists. The application Context comes from a reflective lookup rather than from a
 * caller, so the lists can be fetched from anywhere once the application exists. Read or parse
 * failures surface as IOException from init and as IllegalStateException from the getters.
 */
package cn.stzp.framework.select;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.select.bean.JobCategory;
import cn.stzp.framework.widget.gson.GsonConvert;

/** Local pick-list data, read from the app's assets (plain JSON). */
public class AppDataProvider {

    public static final String ASSET_JOB_CATEGORY = "job_category.json";
    public static final String ASSET_JOB_PART_CATEGORY = "job_part_category.json";
    public static final String ASSET_CITY = "city.json";

    /**
     * volatile so that the double-checked getInstance sees a fully built instance from any thread.
     */
    private static volatile AppDataProvider sInstance;

    private ArrayList<JobCategory> mJobSubSubCategorys;
    private ArrayList<JobCategory> mJobCategorys;
    private ArrayList<JobCategory> mJobPartCategorys;
    private ArrayList<JobCategory> mCitys;

    private AppDataProvider() {
    }

    public static AppDataProvider getInstance() {
        if (sInstance == null) {
            synchronized (AppDataProvider.class) {
                if (sInstance == null) {
                    sInstance = new AppDataProvider();
                }
            }
        }
        return sInstance;
    }

    /** Loads all lists from the assets. */
    public synchronized void init() throws IOException {
        Context context = application();
        mJobSubSubCategorys = read(context, ASSET_JOB_CATEGORY);
        // The flat profession list is built from the job tree by appending each industry's sub
        // list in order; the appended entries keep their own job children.
        mJobCategorys = new ArrayList<>();
        for (JobCategory industry : mJobSubSubCategorys) {
            mJobCategorys.addAll(industry.getSub());
        }
        mJobPartCategorys = read(context, ASSET_JOB_PART_CATEGORY);
        mCitys = read(context, ASSET_CITY);
    }

    /** Professions with their jobs (two levels, all industries together). */
    public ArrayList<JobCategory> getJobCategorys() {
        ensureLoaded();
        return mJobCategorys;
    }

    /** The whole tree: industries → professions → jobs. */
    public ArrayList<JobCategory> getJobSubSubCategorys() {
        ensureLoaded();
        return mJobSubSubCategorys;
    }

    /** Part-time categories with their jobs. */
    public ArrayList<JobCategory> getJobPartCategorys() {
        ensureLoaded();
        return mJobPartCategorys;
    }

    /** Provinces with their cities (uid = region code). */
    public ArrayList<JobCategory> getCitys() {
        ensureLoaded();
        return mCitys;
    }

    private synchronized void ensureLoaded() {
        // The full job tree doubles as the loaded flag. The getters return the held lists
        // themselves, not copies, so every caller shares them.
        if (mJobSubSubCategorys == null) {
            try {
                init();
            } catch (IOException e) {
                throw new IllegalStateException("pick-list data could not be read", e);
            }
        }
    }

    private static ArrayList<JobCategory> read(Context context, String asset) throws IOException {
        try (InputStream in = context.getAssets().open(asset);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<JobCategory> list = GsonConvert.getGson().fromJson(reader, new TypeToken<ArrayList<JobCategory>>() {
            }.getType());
            // Gson yields null for an empty asset, and that case is reported here. This
            // IOException is not re-wrapped by the catch below, which only takes runtime errors
            // such as malformed JSON.
            if (list == null) {
                throw new IOException(asset + " is empty");
            }
            // Copied into a fresh ArrayList so the fields hold an ArrayList whatever List type
            // Gson built.
            return new ArrayList<>(list);
        } catch (RuntimeException e) {
            throw new IOException(asset + " is not valid pick-list JSON", e);
        }
    }

    private static Context application() throws IOException {
        try {
            // The current Application is taken from ActivityThread by reflection. A null result,
            // such as before the application exists, is turned into an IOException just like a
            // reflection failure.
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IOException("no application");
            }
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IOException("no application", e);
        }
    }
}

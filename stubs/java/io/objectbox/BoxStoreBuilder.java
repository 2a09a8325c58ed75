// Stand-in for ObjectBox (io.objectbox).
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Entities are registered here as plain classes, read later by reflection, unlike ObjectBox, whose
 * builder takes generated entity info.
 */
public class BoxStoreBuilder {
    public static final String DEFAULT_NAME = "objectbox";

    private final List<Class<?>> entityClasses = new ArrayList<>();
    private Context context;
    private File directory;
    private File baseDirectory;
    private String name = DEFAULT_NAME;

    public BoxStoreBuilder() {
    }

    /** Registers an entity class (an @Entity class with an @Id long field). */
    public BoxStoreBuilder entity(Class<?> entityClass) {
        if (!entityClasses.contains(entityClass)) {
            entityClasses.add(entityClass);
        }
        return this;
    }

    /** An android.content.Context; the store goes under its files dir. */
    public BoxStoreBuilder androidContext(Object context) {
        if (!(context instanceof Context)) {
            throw new IllegalArgumentException("Not an Android Context: " + context);
        }
        Context appContext = ((Context) context).getApplicationContext();
        this.context = appContext != null ? appContext : (Context) context;
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStoreBuilder baseDirectory(File baseDirectory) {
        this.baseDirectory = baseDirectory;
        return this;
    }

    public BoxStore build() {
        File dir = directory;
        if (dir == null && baseDirectory != null) {
            dir = new File(baseDirectory, name);
        }
        if (dir == null && context != null) {
            dir = new File(new File(context.getFilesDir(), "objectbox"), name);
        }
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create the store directory " + dir);
        }
        return new BoxStore(dir, entityClasses);
    }
}

// Stand-in for ObjectBox (io.objectbox).
package io.objectbox;

import io.objectbox.annotation.Id;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one entity type as Gson JSON trees in an id-sorted map, hands out fresh copies on every
 * read, and rewrites the whole box to one JSON file after each write, unlike ObjectBox, which
 * stores objects in its native database inside transactions.
 */
public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    private final Gson gson;
    private final File file;
    private final Field idField;
    private final TreeMap<Long, JsonElement> objects = new TreeMap<>();
    private final CopyOnWriteArrayList<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private long nextId = 1;

    Box(BoxStore store, Class<T> entityClass, Gson gson, File file) {
        this.store = store;
        this.entityClass = entityClass;
        this.gson = gson;
        this.file = file;
        this.idField = findIdField(entityClass);
        this.idField.setAccessible(true);
        load();
    }

    private static Field findIdField(Class<?> type) {
        Field byName = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Id.class)) {
                    return f;
                }
                if (byName == null && f.getName().equals("id")
                        && (f.getType() == long.class || f.getType() == Long.class)) {
                    byName = f;
                }
            }
        }
        if (byName != null) {
            return byName;
        }
        throw new IllegalArgumentException(type.getName() + " has no @Id long field");
    }

    /** The object's id (0 when it was never put). */
    public long getId(T entity) {
        try {
            Object value = idField.get(entity);
            return value == null ? 0 : ((Number) value).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setId(T entity, long id) {
        try {
            if (idField.getType() == long.class) {
                idField.setLong(entity, id);
            } else {
                idField.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private T copyOf(JsonElement json) {
        return gson.fromJson(json, entityClass);
    }

    // ------------------------------------------------------------------ reads

    public T get(long id) {
        synchronized (objects) {
            JsonElement json = objects.get(id);
            return json == null ? null : copyOf(json);
        }
    }

    public List<T> get(long... ids) {
        List<T> result = new ArrayList<>();
        synchronized (objects) {
            for (long id : ids) {
                JsonElement json = objects.get(id);
                if (json != null) {
                    result.add(copyOf(json));
                }
            }
        }
        return result;
    }

    /** All objects, in id order. */
    public List<T> getAll() {
        synchronized (objects) {
            List<T> result = new ArrayList<>(objects.size());
            for (JsonElement json : objects.values()) {
                result.add(copyOf(json));
            }
            return result;
        }
    }

    public long count() {
        synchronized (objects) {
            return objects.size();
        }
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public boolean contains(long id) {
        synchronized (objects) {
            return objects.containsKey(id);
        }
    }

    // ------------------------------------------------------------------ writes

    /** Inserts (id 0: a new id is assigned and written into the object) or replaces the object; returns its id. */
    public long put(T entity) {
        long id;
        synchronized (objects) {
            id = putLocked(entity);
            save();
        }
        fireChanged();
        return id;
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(Arrays.asList(entities));
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        synchronized (objects) {
            for (T entity : entities) {
                putLocked(entity);
            }
            save();
        }
        fireChanged();
    }

    private long putLocked(T entity) {
        // Any non-zero id is stored as given and Id.assignable is never read; ObjectBox rejects a
        // non-zero id at or past its id sequence unless the id is marked assignable.
        long id = getId(entity);
        if (id == 0) {
            id = nextId++;
            setId(entity, id);
        } else if (id >= nextId) {
            // An id given by the app is kept; new ids continue after it.
            nextId = id + 1;
        }
        objects.put(id, gson.toJsonTree(entity, entityClass));
        return id;
    }

    /** Removes the object with this id; false if there was none. */
    public boolean remove(long id) {
        boolean removed;
        synchronized (objects) {
            removed = objects.remove(id) != null;
            if (removed) {
                save();
            }
        }
        if (removed) {
            fireChanged();
        }
        return removed;
    }

    public boolean remove(T entity) {
        if (entity == null) {
            return false;
        }
        return remove(getId(entity));
    }

    @SafeVarargs
    public final void remove(T... entities) {
        remove(Arrays.asList(entities));
    }

    public void remove(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        long[] ids = new long[entities.size()];
        int i = 0;
        for (T entity : entities) {
            ids[i++] = entity == null ? 0 : getId(entity);
        }
        removeByIds(ids);
    }

    public void removeByIds(long... ids) {
        boolean removed = false;
        synchronized (objects) {
            for (long id : ids) {
                removed |= objects.remove(id) != null;
            }
            if (removed) {
                save();
            }
        }
        if (removed) {
            fireChanged();
        }
    }

    public void removeAll() {
        synchronized (objects) {
            objects.clear();
            save();
        }
        fireChanged();
    }

    // ------------------------------------------------------------------ queries

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> queryCondition) {
        return new QueryBuilder<>(this, queryCondition);
    }

    /** Called after every change (used by query subscriptions). */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /**
     * Listeners run synchronously on the writing thread, after the lock is released; ObjectBox
     * notifies observers on its own threads.
     */
    private void fireChanged() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    // ------------------------------------------------------------------ persistence

    private void load() {
        if (file == null || !file.isFile()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            nextId = root.has("nextId") ? root.get("nextId").getAsLong() : 1;
            JsonObject stored = root.has("objects") ? root.getAsJsonObject("objects") : new JsonObject();
            for (Map.Entry<String, JsonElement> entry : stored.entrySet()) {
                long id = Long.parseLong(entry.getKey());
                objects.put(id, entry.getValue());
                nextId = Math.max(nextId, id + 1);
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read box file " + file, e);
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        JsonObject root = new JsonObject();
        root.addProperty("nextId", nextId);
        JsonObject stored = new JsonObject();
        for (Map.Entry<Long, JsonElement> entry : objects.entrySet()) {
            stored.add(String.valueOf(entry.getKey()), entry.getValue());
        }
        root.add("objects", stored);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write box file " + file, e);
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) {
                throw new IllegalStateException("Cannot replace box file " + file);
            }
        }
    }
}

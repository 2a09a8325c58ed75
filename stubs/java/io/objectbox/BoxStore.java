// Stand-in for ObjectBox (io.objectbox).
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one box per registered class, each in its own JSON file under the directory, with Dates as
 * millisecond numbers; close() only sets a flag, so boxFor throws afterwards while boxes already
 * handed out keep reading and writing, whereas closing an ObjectBox store frees the native store.
 */
public class BoxStore {
    private final File directory;
    private final List<Class<?>> entityClasses;
    private final Map<Class<?>, Box<?>> boxes = new LinkedHashMap<>();
    private final Gson gson;
    private volatile boolean closed;

    BoxStore(File directory, List<Class<?>> entityClasses) {
        this.directory = directory;
        this.entityClasses = Collections.unmodifiableList(new ArrayList<>(entityClasses));
        this.gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                    @Override
                    public void write(JsonWriter out, Date value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            out.value(value.getTime());
                        }
                    }

                    @Override
                    public Date read(JsonReader in) throws IOException {
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        return new Date(in.nextLong());
                    }
                })
                .create();
    }

    /** The entity classes registered with the builder. */
    public Collection<Class<?>> getAllEntityClasses() {
        return entityClasses;
    }

    /** The box of a registered entity class. */
    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        synchronized (boxes) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                if (!entityClasses.contains(entityClass)) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity: register it with "
                            + "BoxStoreBuilder.entity(..) (MyObjectBox.builder())");
                }
                File file = directory == null ? null : new File(directory, entityClass.getName() + ".json");
                box = new Box<>(this, entityClass, gson, file);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public void close() {
        closed = true;
    }
}

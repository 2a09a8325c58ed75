// Stand-in for ObjectBox (io.objectbox.query): the served ObjectBox native library has no Arm build.
// A reusable query over a box: each call reads the box's current objects (fresh copies, in id order unless
// ordered), keeps those matching the condition, and sorts them by the orders given.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers each call by copying every object out of the box and filtering and sorting them in Java,
 * so count, findFirst and findIds each cost a full find(); ObjectBox runs queries in its native
 * database. Subscriptions hook into the box's change listeners.
 */
public class Query<T> {

    static final class Order {
        final Property<?> property;
        final int flags;

        Order(Property<?> property, int flags) {
            this.property = property;
            this.flags = flags;
        }
    }

    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final List<Order> orders;

    Query(Box<T> box, QueryCondition<T> condition, List<Order> orders) {
        this.box = box;
        this.condition = condition;
        this.orders = orders;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T entity : box.getAll()) {
            if (condition == null || condition.matches(entity)) {
                result.add(entity);
            }
        }
        if (!orders.isEmpty()) {
            Collections.sort(result, comparator());
        }
        return result;
    }

    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(Math.max(offset, 0), all.size());
        int to = limit <= 0 ? all.size() : (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    /** The first match, or null. */
    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    public long[] findIds() {
        List<T> all = find();
        long[] ids = new long[all.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = box.getId(all.get(i));
        }
        return ids;
    }

    public long count() {
        return find().size();
    }

    /** Removes every match from the box; returns how many. */
    public long remove() {
        long[] ids = findIds();
        box.removeByIds(ids);
        return ids.length;
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return subscribe(null);
    }

    /** Observes this query's result; the subscription is added to the list (if given). */
    public SubscriptionBuilder<List<T>> subscribe(DataSubscriptionList dataSubscriptionList) {
        return new SubscriptionBuilder<>(new SubscriptionBuilder.Source<List<T>>() {
            @Override
            public List<T> load() {
                return find();
            }

            @Override
            public void addChangeListener(Runnable listener) {
                box.addChangeListener(listener);
            }

            @Override
            public void removeChangeListener(Runnable listener) {
                box.removeChangeListener(listener);
            }
        }, dataSubscriptionList);
    }

    /**
     * Does nothing here; ObjectBox's close() frees the query's native resources.
     */
    public void close() {
    }

    private Comparator<T> comparator() {
        return new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                for (Order order : orders) {
                    int c = compareValues(order.property.valueOf(a), order.property.valueOf(b), order.flags);
                    if (c != 0) {
                        return (order.flags & QueryBuilder.DESCENDING) != 0 ? -c : c;
                    }
                }
                return 0;
            }
        };
    }

    private static boolean isIntegral(Object o) {
        return o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b, int flags) {
        if (a == null || b == null) {
            if (a == b) {
                return 0;
            }
            int nullFirst = a == null ? -1 : 1;
            return (flags & QueryBuilder.NULLS_LAST) != 0 ? -nullFirst : nullFirst;
        }
        if (a instanceof String && b instanceof String && (flags & QueryBuilder.CASE_SENSITIVE) == 0) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        if (isIntegral(a) && isIntegral(b)) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}

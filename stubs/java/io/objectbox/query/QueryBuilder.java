// Stand-in for ObjectBox (io.objectbox.query): the served ObjectBox native library has no Arm build.
// Collects conditions (all must hold) and sort orders for a box, then build() makes the Query.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    /** Order flag: largest first. */
    public static final int DESCENDING = 1;
    /** Order flag: strings compared case-sensitively (default: ignoring case). */
    public static final int CASE_SENSITIVE = 2;
    /** Order flag: null values last (default: first). */
    public static final int NULLS_LAST = 8;

    public enum StringOrder {
        CASE_INSENSITIVE, CASE_SENSITIVE
    }

    private final Box<T> box;
    private QueryCondition<T> condition;
    private final List<Query.Order> orders = new ArrayList<>();

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    /** Adds a condition that must hold as well. */
    public QueryBuilder<T> apply(QueryCondition<T> queryCondition) {
        condition = condition == null ? queryCondition : condition.and(queryCondition);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return apply(property.equal(value, order));
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value) {
        return apply(property.notEqual(value));
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return apply(property.notEqual(value));
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    /** Sorts by the property; flags: DESCENDING, CASE_SENSITIVE, NULLS_LAST. Earlier orders come first. */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        orders.add(new Query.Order(property, flags));
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, new ArrayList<>(orders));
    }
}

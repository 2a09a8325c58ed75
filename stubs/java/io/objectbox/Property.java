// Stand-in for ObjectBox (io.objectbox).
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Reads the named Java field by reflection and builds conditions that test objects in memory, with
 * Dates turned into milliseconds and chars into longs; ObjectBox builds properties from generated
 * entity info and evaluates conditions inside its native database.
 */
public class Property<ENTITY> {
    public final Class<ENTITY> entityClass;
    /** The Java field name. */
    public final String name;
    private final Field field;

    public Property(Class<ENTITY> entityClass, String name) {
        this.entityClass = entityClass;
        this.name = name;
        this.field = findField(entityClass, name);
        this.field.setAccessible(true);
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + type.getName());
    }

    /** The field's value in this object (Dates as their millisecond time). */
    public Object valueOf(Object entity) {
        try {
            Object value = field.get(entity);
            if (value instanceof Date) {
                return ((Date) value).getTime();
            }
            if (value instanceof Character) {
                return (long) (Character) value;
            }
            return value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Case-sensitive string equality. */
    public QueryCondition<ENTITY> equal(final String value) {
        return equal(value, QueryBuilder.StringOrder.CASE_SENSITIVE);
    }

    public QueryCondition<ENTITY> equal(final String value, final QueryBuilder.StringOrder order) {
        return new QueryCondition.Simple<>(new QueryCondition.Matcher() {
            @Override
            public boolean matches(Object entity) {
                return stringEquals(valueOf(entity), value, order);
            }
        });
    }

    public QueryCondition<ENTITY> notEqual(final String value) {
        return new QueryCondition.Simple<>(new QueryCondition.Matcher() {
            @Override
            public boolean matches(Object entity) {
                return !stringEquals(valueOf(entity), value, QueryBuilder.StringOrder.CASE_SENSITIVE);
            }
        });
    }

    /** Equality for integer, date and boolean-as-number fields. */
    public QueryCondition<ENTITY> equal(final long value) {
        return new QueryCondition.Simple<>(new QueryCondition.Matcher() {
            @Override
            public boolean matches(Object entity) {
                Object v = valueOf(entity);
                return v instanceof Number && ((Number) v).longValue() == value;
            }
        });
    }

    public QueryCondition<ENTITY> notEqual(final long value) {
        return new QueryCondition.Simple<>(new QueryCondition.Matcher() {
            @Override
            public boolean matches(Object entity) {
                Object v = valueOf(entity);
                return !(v instanceof Number && ((Number) v).longValue() == value);
            }
        });
    }

    public QueryCondition<ENTITY> equal(final boolean value) {
        return new QueryCondition.Simple<>(new QueryCondition.Matcher() {
            @Override
            public boolean matches(Object entity) {
                Object v = valueOf(entity);
                return v instanceof Boolean && (Boolean) v == value;
            }
        });
    }

    static boolean stringEquals(Object fieldValue, String value, QueryBuilder.StringOrder order) {
        if (fieldValue == null || value == null) {
            return false;
        }
        String s = fieldValue.toString();
        return order == QueryBuilder.StringOrder.CASE_INSENSITIVE ? s.equalsIgnoreCase(value) : s.equals(value);
    }

    @Override
    public String toString() {
        return entityClass.getSimpleName() + "." + name;
    }
}

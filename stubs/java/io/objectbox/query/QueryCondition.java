// Stand-in for ObjectBox (io.objectbox.query): the served ObjectBox native library has no Arm build.
// A condition on an entity, made by Property methods (e.g. Entity_.name.equal("x")) and combined with and/or.
package io.objectbox.query;

public interface QueryCondition<T> {

    /** Whether the object fulfils the condition. */
    boolean matches(Object entity);

    QueryCondition<T> and(QueryCondition<T> queryCondition);

    QueryCondition<T> or(QueryCondition<T> queryCondition);

    /** Tests one object. */
    interface Matcher {
        boolean matches(Object entity);
    }

    /** A condition backed by a matcher. */
    final class Simple<T> implements QueryCondition<T> {
        private final Matcher matcher;

        public Simple(Matcher matcher) {
            this.matcher = matcher;
        }

        @Override
        public boolean matches(Object entity) {
            return matcher.matches(entity);
        }

        @Override
        public QueryCondition<T> and(final QueryCondition<T> other) {
            final QueryCondition<T> self = this;
            return new Simple<>(new Matcher() {
                @Override
                public boolean matches(Object entity) {
                    return self.matches(entity) && other.matches(entity);
                }
            });
        }

        @Override
        public QueryCondition<T> or(final QueryCondition<T> other) {
            final QueryCondition<T> self = this;
            return new Simple<>(new Matcher() {
                @Override
                public boolean matches(Object entity) {
                    return self.matches(entity) || other.matches(entity);
                }
            });
        }
    }
}

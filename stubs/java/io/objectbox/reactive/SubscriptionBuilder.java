// Stand-in for ObjectBox (io.objectbox.reactive).
package io.objectbox.reactive;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SubscriptionBuilder<T> {
    private static final String TAG = "ObjectBox";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ObjectBox-observers");
            t.setDaemon(true);
            return t;
        }
    });

    /** What a subscription watches: where changes are announced and how the current result is read. */
    public interface Source<R> {
        R load();

        void addChangeListener(Runnable listener);

        void removeChangeListener(Runnable listener);
    }

    private final Source<?> source;
    private final DataSubscriptionList subscriptionList;
    private final List<DataTransformer<Object, Object>> transformers = new ArrayList<>();
    private Scheduler scheduler;
    private boolean onlyChanges;
    private boolean single;

    public SubscriptionBuilder(Source<T> source, DataSubscriptionList subscriptionList) {
        this.source = source;
        this.subscriptionList = subscriptionList;
    }

    @SuppressWarnings("unchecked")
    public <TO> SubscriptionBuilder<TO> transform(DataTransformer<T, TO> transformer) {
        transformers.add((DataTransformer<Object, Object>) (DataTransformer<?, ?>) transformer);
        return (SubscriptionBuilder<TO>) this;
    }

    public SubscriptionBuilder<T> on(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public SubscriptionBuilder<T> onlyChanges() {
        this.onlyChanges = true;
        return this;
    }

    public SubscriptionBuilder<T> single() {
        this.single = true;
        return this;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        Subscription<T> subscription = new Subscription<>(this, observer);
        if (!single) {
            source.addChangeListener(subscription.changeListener);
        }
        if (subscriptionList != null) {
            subscriptionList.add(subscription);
        }
        if (!onlyChanges || single) {
            subscription.publish();
        }
        return subscription;
    }

    private static final class Subscription<T> implements DataSubscription {
        private final SubscriptionBuilder<T> builder;
        private final DataObserver<T> observer;
        private final Scheduler scheduler;
        private volatile boolean canceled;
        final Runnable changeListener = new Runnable() {
            @Override
            public void run() {
                publish();
            }
        };

        Subscription(SubscriptionBuilder<T> builder, DataObserver<T> observer) {
            this.builder = builder;
            this.observer = observer;
            this.scheduler = builder.scheduler;
        }

        private Object compute() throws Exception {
            Object data = builder.source.load();
            for (DataTransformer<Object, Object> transformer : builder.transformers) {
                if (data == null) {
                    return null;
                }
                data = transformer.transform(data);
            }
            return data;
        }

        void publish() {
            if (canceled) {
                return;
            }
            final Callable<Object> task = new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return compute();
                }
            };
            // With a scheduler, the load and the transformers run here on the calling thread (the
            // observer() caller or the thread that fires the change listener), and only delivery
            // goes through the scheduler; ObjectBox runs transformers on its own background
            // threads.
            if (scheduler != null) {
                Object data;
                try {
                    data = task.call();
                } catch (Exception e) {
                    // A failure is only logged and this delivery dropped; ObjectBox passes a
                    // failing transformer to the error observer, or throws when none is set.
                    Log.e(TAG, "observer query/transform failed", e);
                    return;
                }
                if (data == null) {
                    return;
                }
                scheduler.run(new RunWithParam<Object>() {
                    @Override
                    public void run(Object param) {
                        deliver(param);
                    }
                }, data);
            } else {
                // Every subscription without a scheduler shares this one daemon thread, where
                // ObjectBox uses a thread pool.
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (canceled) {
                            return;
                        }
                        try {
                            Object data = task.call();
                            if (data != null) {
                                deliver(data);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "observer query/transform failed", e);
                        }
                    }
                });
            }
        }

        @SuppressWarnings("unchecked")
        private void deliver(Object data) {
            if (canceled) {
                return;
            }
            if (builder.single) {
                cancel();
            }
            observer.onData((T) data);
        }

        @Override
        public void cancel() {
            canceled = true;
            builder.source.removeChangeListener(changeListener);
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}

// Stand-in for ObjectBox (io.objectbox.reactive): the served ObjectBox native library has no Arm build.
package io.objectbox.reactive;

import java.util.ArrayList;
import java.util.List;

/** Collects subscriptions so they can be cancelled together; it can collect new ones after a cancel. */
public class DataSubscriptionList implements DataSubscription {
    private final List<DataSubscription> dataSubscriptions = new ArrayList<>();
    private boolean canceled;

    public synchronized void add(DataSubscription dataSubscription) {
        dataSubscriptions.add(dataSubscription);
        canceled = false;
    }

    /** Cancels every subscription collected so far and forgets them. */
    @Override
    public synchronized void cancel() {
        canceled = true;
        List<DataSubscription> copy = new ArrayList<>(dataSubscriptions);
        dataSubscriptions.clear();
        for (DataSubscription subscription : copy) {
            subscription.cancel();
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }
}

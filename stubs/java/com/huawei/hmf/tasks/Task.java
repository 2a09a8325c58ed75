/* Stand-in for com.huawei.hmf.tasks.Task of Huawei's HMS core (hmf tasks), which cannot be had here. */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Only success and failure listeners, isSuccessful and getResult exist here; the HMS Task also
 * offers getException, isComplete, completion listeners and continuations.
 */
public class Task<TResult> {
    private final List<OnSuccessListener<TResult>> mSuccessListeners = new ArrayList<>();
    private final List<OnFailureListener> mFailureListeners = new ArrayList<>();
    private boolean mComplete;
    private TResult mResult;
    private Exception mException;

    Task() {
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (mComplete) {
            if (mException == null) dispatch(() -> listener.onSuccess(mResult));
        } else {
            mSuccessListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (mComplete) {
            if (mException != null) dispatch(() -> listener.onFailure(mException));
        } else {
            mFailureListeners.add(listener);
        }
        return this;
    }

    public synchronized boolean isSuccessful() {
        return mComplete && mException == null;
    }

    public synchronized TResult getResult() {
        return mResult;
    }

    synchronized void complete(TResult result, Exception exception) {
        if (mComplete) throw new IllegalStateException("task already complete");
        mComplete = true;
        mResult = result;
        mException = exception;
        if (exception == null) {
            for (OnSuccessListener<TResult> l : mSuccessListeners) dispatch(() -> l.onSuccess(result));
        } else {
            for (OnFailureListener l : mFailureListeners) dispatch(() -> l.onFailure(exception));
        }
        mSuccessListeners.clear();
        mFailureListeners.clear();
    }

    private static void dispatch(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

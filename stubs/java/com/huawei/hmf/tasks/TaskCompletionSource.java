/*
 * Stand-in for com.huawei.hmf.tasks.TaskCompletionSource of Huawei's HMS core (hmf tasks), which
 * cannot be had here. Completes its Task with a result or an exception.
 */
package com.huawei.hmf.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> mTask = new Task<>();

    public Task<TResult> getTask() {
        return mTask;
    }

    public void setResult(TResult result) {
        mTask.complete(result, null);
    }

    public void setException(Exception exception) {
        mTask.complete(null, exception);
    }
}

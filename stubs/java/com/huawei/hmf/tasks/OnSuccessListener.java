/*
 * Stand-in for com.huawei.hmf.tasks.OnSuccessListener of Huawei's HMS core (hmf tasks), which cannot
 * be had here. Told when a Task succeeds (on the main thread).
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

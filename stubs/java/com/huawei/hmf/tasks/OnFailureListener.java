/*
 * Stand-in for com.huawei.hmf.tasks.OnFailureListener of Huawei's HMS core (hmf tasks), which cannot
 * be had here. Told when a Task fails (on the main thread).
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

// Stand-in for XXPermissions (com.hjq.permissions, getActivity), which no reachable registry serves.
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request. */
public interface OnPermissionCallback {

    /** permissions: those granted; all: whether every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: whether one of them is denied for good (no more asking). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

// Stand-in for XXPermissions (com.hjq.permissions, getActivity), which no reachable registry serves.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    /** Tag the fragment is added under. */
    public static final String TAG = "XXPermissions.PermissionFragment";
    /**
     * XXPermissions picks a fresh request code for each request; this stub uses one fixed code for
     * all of them.
     */
    private static final int REQUEST_CODE = 1025;

    private ArrayList<String> mPermissions;
    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private boolean mRequested;

    public static void beginRequest(Activity activity, ArrayList<String> permissions,
                                    IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mInterceptor = interceptor != null ? interceptor : XXPermissions.getInterceptor();
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested || mPermissions == null) {
            return;
        }
        mRequested = true;
        // Every name goes to requestPermissions here; XXPermissions sends special permissions,
        // such as all-files access, to their settings pages instead.
        requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPermissions == null) {
            return;
        }
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            boolean isGranted = false;
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (permission.equals(permissions[i])) {
                    isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    break;
                }
            }
            if (!isGranted && activity != null && XXPermissions.isGranted(activity, permission)) {
                isGranted = true;
            }
            (isGranted ? granted : denied).add(permission);
        }
        IPermissionInterceptor interceptor = mInterceptor;
        OnPermissionCallback callback = mCallback;
        List<String> all = mPermissions;
        mCallback = null;
        detach(activity);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, true, callback);
        } else {
            boolean never = activity != null && XXPermissions.isPermanentDenied(activity, denied);
            interceptor.deniedPermissionRequest(activity, all, denied, never, callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }

    private void detach(Activity activity) {
        if (activity != null && !activity.isDestroyed() && isAdded()) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

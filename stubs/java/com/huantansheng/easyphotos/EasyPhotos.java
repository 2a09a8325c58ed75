// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no reachable registry serves.
// Written from the app's calls: createAlbum/createCamera return an AlbumBuilder whose start(SelectCallback)
// opens the system picker (album) or the system camera and reports the photos through the callback.
package com.huantansheng.easyphotos;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /** Album picking; isShowCamera and useWidth are accepted for the callers' sake (the system picker decides). */
    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return AlbumBuilder.album(fragment, null, imageEngine);
    }

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return AlbumBuilder.album(null, activity, imageEngine);
    }

    /** Takes one photo with the system camera. */
    public static AlbumBuilder createCamera(Fragment fragment, boolean useWidth) {
        return AlbumBuilder.camera(fragment, null);
    }

    public static AlbumBuilder createCamera(FragmentActivity activity, boolean useWidth) {
        return AlbumBuilder.camera(null, activity);
    }
}

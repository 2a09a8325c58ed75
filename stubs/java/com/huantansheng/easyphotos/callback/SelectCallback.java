// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no reachable registry serves.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Result of picking or taking photos. */
public abstract class SelectCallback {
    /** photos: the chosen photos; isOriginal: whether the original size was asked for (always false here). */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The user backed out without choosing. */
    public abstract void onCancel();
}

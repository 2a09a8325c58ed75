// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no reachable registry serves.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

/** One picked or taken photo. */
public class Photo {
    public String name;
    public Uri uri;
    /** File path when known (taken photos), else null. */
    public String path;
    public long time;
    public int width;
    public int height;
    public long size;
    public String type;
    public boolean selectedOriginal;

    public Photo(String name, Uri uri, String path, long time, int width, int height, long size, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.type = type;
    }

    @Override
    public String toString() {
        return "Photo{name='" + name + "', uri=" + uri + ", path='" + path + "', size=" + size + ", type='" + type + "'}";
    }
}

// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no reachable registry serves.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

public class AlbumBuilder {
    private static final String TAG = "EasyPhotos";

    private final Fragment mFragment;
    private final FragmentActivity mActivity;
    private final boolean mCamera;
    private final ImageEngine mImageEngine;
    private String mFileProviderAuthority;
    private int mCount = 1;

    private AlbumBuilder(Fragment fragment, FragmentActivity activity, boolean camera, ImageEngine imageEngine) {
        mFragment = fragment;
        mActivity = activity;
        mCamera = camera;
        mImageEngine = imageEngine;
    }

    public static AlbumBuilder album(Fragment fragment, FragmentActivity activity, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment, activity, false, imageEngine);
    }

    public static AlbumBuilder camera(Fragment fragment, FragmentActivity activity) {
        return new AlbumBuilder(fragment, activity, true, null);
    }

    /** FileProvider authority the camera's output file is shared through. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        mFileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /** Most photos that may be chosen. */
    public AlbumBuilder setCount(int selectorMaxCount) {
        // The system picker is never told this limit and may return more photos; onActivityResult
        // keeps only the first count items. EasyPhotos enforces the limit in its own album screen.
        mCount = Math.max(1, selectorMaxCount);
        return this;
    }

    /** The album's puzzle menu; the system picker has none. */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        // The flag is ignored here, while EasyPhotos shows or hides this menu in its own album
        // screen.
        return this;
    }

    /** The album's "clean" menu; the system picker has none. */
    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    /**
     * EasyPhotos opens its own album or camera screen here; this stub instead adds a fragment
     * without a view, which launches the system picker or the camera intent.
     */
    public void start(SelectCallback callback) {
        FragmentManager fm;
        if (mFragment != null) {
            if (!mFragment.isAdded()) {
                return;
            }
            fm = mFragment.getChildFragmentManager();
        } else if (mActivity != null) {
            fm = mActivity.getSupportFragmentManager();
        } else {
            return;
        }
        HolderFragment holder = new HolderFragment();
        holder.camera = mCamera;
        holder.count = mCount;
        holder.authority = mFileProviderAuthority;
        holder.callback = callback;
        fm.beginTransaction().add(holder, HolderFragment.TAG).commitAllowingStateLoss();
    }

    /** Launches the picker once it is added and receives the result. */
    public static class HolderFragment extends Fragment {
        public static final String TAG = "EasyPhotos.HolderFragment";
        static final int REQUEST_ALBUM = 0x2A;
        static final int REQUEST_CAMERA = 0x2B;

        boolean camera;
        int count;
        String authority;
        SelectCallback callback;
        private File cameraFile;
        private Uri cameraUri;
        private boolean launched;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (launched || callback == null) {
                return;
            }
            launched = true;
            try {
                if (camera) {
                    launchCamera();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
                    startActivityForResult(intent, REQUEST_ALBUM);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "cannot open the picker", e);
                finish(null);
            }
        }

        private void launchCamera() {
            Context context = requireContext();
            File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "Pictures");
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            // Needs a <provider androidx.core.content.FileProvider> with this authority in the manifest.
            cameraUri = FileProvider.getUriForFile(context, authority, cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
                return;
            }
            if (resultCode != Activity.RESULT_OK) {
                finish(null);
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            if (requestCode == REQUEST_CAMERA) {
                photos.add(new Photo(cameraFile.getName(), cameraUri, cameraFile.getAbsolutePath(),
                        cameraFile.lastModified(), 0, 0, cameraFile.length(), "image/jpeg"));
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                        Uri uri = clip.getItemAt(i).getUri();
                        if (uri != null) {
                            photos.add(photoOf(uri));
                        }
                    }
                } else if (data.getData() != null) {
                    photos.add(photoOf(data.getData()));
                }
            }
            finish(photos.isEmpty() ? null : photos);
        }

        private Photo photoOf(Uri uri) {
            String name = uri.getLastPathSegment();
            long size = 0;
            String type = null;
            Context context = getContext();
            if (context != null) {
                type = context.getContentResolver().getType(uri);
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (nameIndex >= 0 && !cursor.isNull(nameIndex)) {
                            name = cursor.getString(nameIndex);
                        }
                        if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                            size = cursor.getLong(sizeIndex);
                        }
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, "no details for " + uri, e);
                }
            }
            // Width and height stay 0 and time is the moment of picking rather than the photo's
            // own date, unlike the entries EasyPhotos builds from its media scan.
            return new Photo(name, uri, null, System.currentTimeMillis(), 0, 0, size, type);
        }

        /** Reports the photos (or a cancel when null) and removes this fragment. */
        private void finish(@Nullable ArrayList<Photo> photos) {
            SelectCallback cb = callback;
            callback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (cb == null) {
                return;
            }
            if (photos == null) {
                cb.onCancel();
            } else {
                cb.onResult(photos, false);
            }
        }
    }
}

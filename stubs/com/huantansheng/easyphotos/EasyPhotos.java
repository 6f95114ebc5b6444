// Stand-in replacement for the EasyPhotos album picker (not served here); written from the app's
// calls. It starts Android's own picker (ACTION_GET_CONTENT) instead of an album screen.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class EasyPhotos {
    /** Extra of the result Intent that holds the picked photos (ArrayList of Photo). */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    private static final String TAG = "EasyPhotos";
    private static final String FRAGMENT_TAG = "EasyPhotosPicker";

    /**
     * isShowCamera and imageEngine are accepted but unused: the system picker offers its own
     * sources and draws its own thumbnails.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, Object imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final FragmentActivity mActivity;
        int mCount = 1;
        boolean mGif = true;
        long mMinFileSize;

        AlbumBuilder(FragmentActivity activity) {
            mActivity = activity;
        }

        public AlbumBuilder setCount(int count) {
            mCount = count;
            return this;
        }

        /** Only the camera would need it; the system picker does not. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        /** There is no puzzle screen here. */
        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setGif(boolean gif) {
            mGif = gif;
            return this;
        }

        /** Picked files smaller than this many bytes are left out. */
        public AlbumBuilder setMinFileSize(long minFileSize) {
            mMinFileSize = minFileSize;
            return this;
        }

        /** The result comes to the activity's onActivityResult with RESULT_PHOTOS. */
        public void start(int requestCode) {
            launch(requestCode, null);
        }

        public void start(SelectCallback callback) {
            launch(0, callback);
        }

        private void launch(int requestCode, SelectCallback callback) {
            PickerFragment fragment = new PickerFragment();
            fragment.mBuilder = this;
            fragment.mRequestCode = requestCode;
            fragment.mCallback = callback;
            mActivity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitNow();
            fragment.pick();
        }
    }

    /** Headless fragment that runs the system picker and turns its answer into Photos. */
    public static class PickerFragment extends Fragment {
        private static final int CODE_PICK = 0x5e1;
        AlbumBuilder mBuilder;
        int mRequestCode;
        SelectCallback mCallback;

        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mBuilder.mCount > 1);
            startActivityForResult(intent, CODE_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != CODE_PICK) {
                return;
            }
            if (mBuilder == null) {
                // Recreated after the process died: the caller's settings and callback are gone.
                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    // Picks past the count are dropped here without notice, because the system
                    // picker cannot cap a multiple selection; the library's album stops the user
                    // at the count.
                    if (photos.size() >= mBuilder.mCount) {
                        break;
                    }
                    File file = toFile(requireContext(), uri);
                    // Files under the minimum size, and GIFs when they are turned off, can still
                    // be picked and are then left out silently, whereas the library's album does
                    // not list them at all.
                    if (file != null && file.length() >= mBuilder.mMinFileSize
                            && (mBuilder.mGif || !isGif(requireContext(), uri, file))) {
                        photos.add(new Photo(file.getAbsolutePath()));
                    }
                }
            }
            FragmentActivity activity = requireActivity();
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mCallback != null) {
                // isOriginal is always false here, since there is no original-image toggle, while
                // in the library it carries the user's choice; a cancelled pick also arrives here
                // as onResult with an empty list.
                mCallback.onResult(photos, false);
            } else {
                Intent result = new Intent();
                result.putParcelableArrayListExtra(RESULT_PHOTOS, photos);
                deliver(activity, mRequestCode, resultCode, result);
            }
        }

        /** Hands the result to the activity's own onActivityResult under the code it asked with. */
        private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot deliver the picked photos", e);
            }
        }

        private static boolean isGif(Context context, Uri uri, File file) {
            String type = context.getContentResolver().getType(uri);
            return "image/gif".equals(type) || file.getName().toLowerCase().endsWith(".gif");
        }

        /** A file Uri is used as it is; content is copied into the app's cache. */
        private static File toFile(Context context, Uri uri) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return new File(uri.getPath());
            }
            String name = null;
            try (Cursor c = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    name = c.getString(0);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "no name for " + uri, e);
            }
            if (name == null || name.isEmpty()) {
                name = "photo.jpg";
            }
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            // The Photo path points at this copy in the cache rather than at the picked image's
            // own file, as the library's does; a new copy is made on each pick and is not deleted
            // here.
            File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + new File(name).getName());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return file;
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "cannot read " + uri, e);
                return null;
            }
        }
    }
}

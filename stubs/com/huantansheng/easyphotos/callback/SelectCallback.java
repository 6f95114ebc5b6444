// Stand-in replacement for EasyPhotos' SelectCallback (not served here); written from the app's
// calls.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Gets the picked photos; an empty list when the user backs out. */
public interface SelectCallback {
    void onResult(ArrayList<Photo> photos, boolean isOriginal);
}

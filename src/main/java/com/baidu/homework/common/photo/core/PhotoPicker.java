/*
 * Tries the gallery's pick action first and, when no app answers it, the generic content chooser.
 * The return value tells the caller whether either one started.
 */
package com.baidu.homework.common.photo.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the system gallery to pick one image; the picked image's uri comes back to the
 * activity's onActivityResult as the result intent's data.
 */
public class PhotoPicker {

    /** Returns false when no gallery app can take the pick. */
    public boolean pickPhoto(Activity activity, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        try {
            activity.startActivityForResult(pick, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            // CATEGORY_OPENABLE limits the offer to sources whose uri can be opened as a stream.
            content.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                activity.startActivityForResult(content, requestCode);
                return true;
            } catch (ActivityNotFoundException e1) {
                // Neither intent has a handler, so nothing was started and no result will arrive.
                return false;
            }
        }
    }
}

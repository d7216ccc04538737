// Stand-in for the PhotoPicker library's PhotoPreview, written for this app; not the library itself.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Shows photos (file paths or URLs) full screen, starting at the given one. On return the caller
 * gets RESULT_OK with the same list under {@link PhotoPicker#KEY_SELECTED_PHOTOS}.
 */
public class PhotoPreview {

    public static final int REQUEST_CODE = 666;

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos;
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photoPaths) {
            this.photos = photoPaths;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /** No photo can be deleted here; the option is accepted only. */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class)
                    .putStringArrayListExtra(PhotoPickerActivity.EXTRA_PHOTOS, photos)
                    .putExtra(PhotoPickerActivity.EXTRA_CURRENT_ITEM, currentItem), requestCode);
        }
    }
}

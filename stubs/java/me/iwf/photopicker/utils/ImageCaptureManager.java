// Stand-in for the PhotoPicker library's ImageCaptureManager, written for this app; not the library itself.
package me.iwf.photopicker.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the device's camera. {@link #dispatchTakePictureIntent()} gives the camera
 * intent (the caller starts it for result) and reserves a file for the photo; the camera writes the
 * photo into the gallery, and {@link #galleryAddPic()} copies it from there into that file, whose
 * path {@link #getCurrentPhotoPath()} returns.
 */
public class ImageCaptureManager {

    public static final int REQUEST_TAKE_PHOTO = 1;

    private final Context mContext;
    private String mCurrentPhotoPath;
    private Uri mPhotoUri;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File photoFile = new File(dir, name);
        if (!photoFile.exists() && !photoFile.createNewFile()) {
            throw new IOException("cannot create " + photoFile);
        }
        mCurrentPhotoPath = photoFile.getAbsolutePath();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mPhotoUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (mPhotoUri == null) {
            throw new IOException("cannot create a gallery entry");
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** Copies the photo the camera saved in the gallery into the file at {@link #getCurrentPhotoPath()}. */
    public void galleryAddPic() {
        if (mPhotoUri == null || mCurrentPhotoPath == null) {
            return;
        }
        try {
            InputStream in = mContext.getContentResolver().openInputStream(mPhotoUri);
            if (in == null) {
                return;
            }
            OutputStream out = new FileOutputStream(mCurrentPhotoPath);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}

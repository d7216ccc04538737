// Stand-in for the PhotoPicker library's screens, written for this app; not the library itself.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen behind {@link PhotoPicker} and {@link PhotoPreview} (must be declared in the manifest).
 * <ul>
 * <li>Pick (extra {@link #EXTRA_MAX_COUNT}): opens the device's gallery (ACTION_GET_CONTENT, images),
 * copies each chosen image into the app's cache and returns RESULT_OK with their file paths under
 * {@link PhotoPicker#KEY_SELECTED_PHOTOS}; nothing chosen returns RESULT_CANCELED.</li>
 * <li>Preview (extra {@link #EXTRA_PHOTOS}): pages through the photos, starting at
 * {@link #EXTRA_CURRENT_ITEM}, and returns RESULT_OK with the same list.</li>
 * </ul>
 */
public class PhotoPickerActivity extends Activity {

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    private static final int REQUEST_GALLERY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos != null) {
            // Set before showing, so leaving the pager returns the list unchanged; unlike the
            // library's preview, this one offers no deleting.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
            ViewPager pager = new ViewPager(this);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return photos.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView imageView = new ImageView(PhotoPickerActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    container.addView(imageView);
                    Glide.with(PhotoPickerActivity.this).load(photos.get(position)).into(imageView);
                    return imageView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
            setContentView(pager);
        } else if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            // The system picker has no upper limit; extra choices are cut off in order below,
            // whereas the library's grid stops selection at the maximum.
            if (getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (paths.size() >= maxCount) {
                break;
            }
            try {
                paths.add(copyToCache(uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If no copy succeeded, RESULT_CANCELED is returned even when photos were chosen.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        }
        finish();
    }

    private String copyToCache(Uri uri) throws IOException {
        // Returns a path to a cache copy, always named .jpg whatever the image type, not the
        // photo's own file path as the library gives.
        File file = new File(getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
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
        return file.getAbsolutePath();
    }
}

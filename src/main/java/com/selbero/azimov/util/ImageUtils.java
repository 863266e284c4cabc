package com.selbero.azimov.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.LruCache;

import androidx.fragment.app.Fragment;

import com.selbero.azimov.Controller;
import com.selbero.azimov.R;
import com.selbero.azimov.services.TaskExecutors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The app's picture loading and editing.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** The picture at a web, file, content or android.resource URI; null if unreadable. */
    public static Bitmap decodeUri(Uri uri) {
        String scheme = uri.getScheme();
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme) ? new URL(uri.toString()).openStream()
                : Controller.getAppContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file path of a file URI, else null. */
    public static String getPath(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /** Saves the picture as a JPEG in the cache; its path, or null if it could not be saved. */
    public static String saveToFile(Bitmap bitmap) {
        File file = new File(Controller.getAppContext().getCacheDir(), "picture.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getPath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The picture turned a quarter to the right. */
    public static Bitmap rotate(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The picture blurred by the radius: scaled down by it and back up. */
    public static Bitmap blur(Context context, Bitmap bitmap, String key, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / radius), Math.max(1, height / radius), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    public static void pickFromGallery(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }

    /** The camera's intent to take a photo into the named cache file, or the error why there is none. */
    public static CameraIntent createCameraIntent(Context context, String fileName) {
        CameraIntent info = new CameraIntent();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            info.error = context.getString(R.string.error_no_camera);
            return info;
        }
        info.file = new File(context.getCacheDir(), fileName);
        info.intent = intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(info.file));
        return info;
    }

    public static class CameraIntent {
        public Intent intent;
        public File file;
        public String error;
    }

    /**
     * Loads the picture at a URL, resized where a size is given, and hands it to the callback on the
     * main thread; pictures loaded before come from memory at once (found).
     */
    public static class BitmapRequest {

        public interface Callback {
            void onBitmap(String key, Bitmap bitmap, boolean found);
        }

        private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);

        private final String url;
        private final Callback callback;
        private int width;
        private int height;

        private BitmapRequest(String url, Callback callback) {
            this.url = url;
            this.callback = callback;
        }

        public static BitmapRequest create(String url, Callback callback) {
            return new BitmapRequest(url, callback);
        }

        public BitmapRequest resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public void load() {
            String key = url + "@" + width + "x" + height;
            Bitmap cached = CACHE.get(key);
            if (cached != null) {
                callback.onBitmap(key, cached, true);
                return;
            }
            TaskExecutors.imaging().execute(() -> {
                Bitmap bitmap = decodeUri(Uri.parse(url));
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                if (bitmap != null) {
                    CACHE.put(key, bitmap);
                }
                Bitmap loaded = bitmap;
                UiUtils.runOnUiThread(() -> callback.onBitmap(key, loaded, false));
            });
        }
    }
}

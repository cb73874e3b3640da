/*
 * Loads bitmaps off the main thread and shows them in ImageViews, keeping decoded images in a
 * per-loader map of soft references. showImageAsync shows the default resource first, serves a
 * cached bitmap directly, or else tags the view with the URL and starts an ImageDownloadTask. The
 * task decodes in the background, stores the result in the soft cache, and sets it on the view
 * only if the view's tag still equals that URL.
 */
package com.talvelor.ai.utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {


    private static final String TAG = AsyncImageLoader.class.getSimpleName();

    /**
     * Shared by every loader instance: a URL is present only while some task is decoding it, and
     * doInBackground skips the work when it finds the URL already here.
     */
    private static volatile Map<String, String> cacheUrlMap = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * 软引用Map
     */
    private Map<String, SoftReference<Bitmap>> caches;


    public AsyncImageLoader() {

        if (caches == null) {
            caches = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
        }

    }


    /**
     * Clears this loader's soft cache and also the static in-flight map, which affects tasks
     * started by other loaders too.
     */
    public void onDestroy() {
        if (caches != null) {
            caches.clear();
        }
        if (cacheUrlMap != null) {
            cacheUrlMap.clear();
        }
    }


    public void showImageAsync(ImageView imageView, String url, int defResId, boolean isThumb) {
        showImageAsync(imageView, url, defResId, isThumb, 0, 0);
    }

    public void showImageAsync(ImageView imageView, String url, int defResId, int width, int height) {
        showImageAsync(imageView, url, defResId, false, width, height);
    }

    public void showImageAsync(ImageView imageView, String url, final int defResId, boolean isThumb, final int width, final int height) {

        if (imageView == null) {
            return;
        }
        imageView.setImageResource(defResId);
        Bitmap bitmap = null;

        if (caches.containsKey(url)) {
            SoftReference<Bitmap> reference = caches.get(url);
            bitmap = reference.get();
            // The garbage collector may have reclaimed the softly referenced bitmap; the stale
            // entry is dropped so the image is loaded again below.
            if (bitmap == null) {
                caches.remove(url);
            }
        }

        if (bitmap == null) {
            // The tag records the latest URL wanted by this view, so a task finishing for an older
            // URL, for example after the view was reused in a list, does not overwrite it.
            imageView.setTag(url);
            // If either size is 0, the task instead reads the view's current width and height,
            // which can both be 0 before layout.
            if (width != 0 && height != 0) {
                new ImageDownloadTask(imageView, isThumb, width, height).execute(url);

            } else {
                new ImageDownloadTask(imageView, isThumb).execute(url);
            }

        } else {
            if (cacheUrlMap.containsKey(url)) {
                cacheUrlMap.remove(url);
            }

            imageView.setImageBitmap(bitmap);

        }

    }

    /**
     * Runs on the AsyncTask executor; the caches map is a synchronized map written here from the
     * background thread.
     */
    class ImageDownloadTask extends AsyncTask<String, Integer, Bitmap> {

        private ImageView imageView;
        private int width;
        private int height;
        private String url;
        private boolean isthumb;

        public ImageDownloadTask(ImageView imageView, boolean isthumb) {
            this.imageView = imageView;
            this.isthumb = isthumb;
            width = imageView.getWidth();
            height = imageView.getHeight();

        }

        public ImageDownloadTask(ImageView imageView, boolean isthumb, int width, int height) {
            this.imageView = imageView;
            this.isthumb = isthumb;
            this.width = width;
            this.height = height;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            url = strings[0];
            // Another task is already decoding this URL, so this one returns null and its view
            // keeps the default image.
            if (cacheUrlMap.containsKey(url)) {
                return null;
            }
            cacheUrlMap.put(url, url);
            Bitmap bitmap;
            if (isthumb) {
                bitmap = PicUtil.getVideoThumbnail(url, 180, 120);
            } else {
                bitmap = PicUtil.getBitmapToFile(url, width, height);

            }

            if (bitmap != null) {
                caches.put(url, new SoftReference<Bitmap>(bitmap));
            }


            if (cacheUrlMap.containsKey(url)) {
                cacheUrlMap.remove(url);
            }
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null && imageView != null) {
                if (imageView.getTag() != null && imageView.getTag().equals(url)) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

    }


}

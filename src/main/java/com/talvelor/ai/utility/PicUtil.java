package com.talvelor.ai.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片加载、压缩、保存工具类
 */
public class PicUtil {

    private static final String TAG = PicUtil.class.getSimpleName();

    /**
     * 附件下载地址，{contentUrl}为附件的存储键
     */
    private static final String ATTACHMENT_URL = "/attachment?contentUrl=";

    /**
     * 非原图上传时，图片长边不超过此值
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    private static final int QUALITY_ORIGINAL = 95;

    private static final int QUALITY_COMPRESS = 75;

    /**
     * 加载人员头像，无头像时显示默认头像
     */
    public static void loadHeadPhoto(ImageView imageView, String url) {
        loadImage(imageView, R.mipmap.head, url, false);
    }

    /**
     * 加载客户头像，无头像时显示默认头像
     */
    public static void loadClientHeadPhoto(ImageView imageView, String url) {
        loadImage(imageView, R.mipmap.head, url, false);
    }

    /**
     * 首页标题栏的企业Logo，无Logo时显示应用图标
     */
    public static void homeLoadHeadPhoto(ImageView imageView, String url) {
        loadImage(imageView, OemUtils.getLauncher(imageView == null ? null : imageView.getContext()), url, false);
    }

    /**
     * Shows defResId at once and while loading, and keeps it when url is empty or fails. url may
     * be a full address, a local path or an attachment key (contentUrl); with isVideo a frame of
     * the video is shown.
     */
    public static void loadImage(ImageView imageView, int defResId, String url, boolean isVideo) {
        if (imageView == null) {
            return;
        }
        Object model = getImageModel(url);
        if (model == null) {
            Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
            imageView.setImageResource(defResId);
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(defResId).error(defResId).dontAnimate();
        if (isVideo) {
            options = options.frame(0);
        }
        try {
            Glide.with(imageView.getContext().getApplicationContext()).load(model).apply(options).into(imageView);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            imageView.setImageResource(defResId);
        }
    }

    /**
     * 清除内存中的图片缓存，需在主线程调用
     */
    public static void clearImgCaches() {
        if (EweiDeskInfo.getDeskApplication() == null) {
            return;
        }
        try {
            Glide.get(EweiDeskInfo.getDeskApplication()).clearMemory();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 按目标宽高缩小读取本地图片，宽高为0时使用默认大小
     */
    public static Bitmap getBitmapToFile(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            return Utils.getSmallBitmap(path);
        }
        return Utils.getSmallBitmap(path, width, height);
    }

    /**
     * 本地视频缩略图
     */
    public static Bitmap getVideoThumbnail(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return Utils.getVideoThumbnail(path, width, height, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * Re-encodes an image as JPEG named fileName + ".jpg" in the user's picture folder, turned
     * upright by its EXIF orientation. An original keeps its size at high quality; otherwise the
     * long side is cut to 1280 pixels. formPhoto marks a camera shot, which stays where it is (it
     * was already handed to the gallery). Returns the new path, or the source path when the image
     * cannot be read or written, so the upload still goes ahead.
     */
    public static String compression(Context context, String srcPath, String fileName, boolean original, boolean formPhoto) {
        if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) {
            return srcPath;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return srcPath;
            }
            options.inSampleSize = original ? 1 : Utils.calculateInSampleSize(options, MAX_IMAGE_SIDE, MAX_IMAGE_SIDE);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap == null) {
                return srcPath;
            }
            Matrix matrix = new Matrix();
            int degree = getExifDegree(srcPath);
            if (degree != 0) {
                matrix.postRotate(degree);
            }
            int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (!original && longSide > MAX_IMAGE_SIDE) {
                float scale = (float) MAX_IMAGE_SIDE / longSide;
                matrix.postScale(scale, scale);
            }
            if (!matrix.isIdentity()) {
                Bitmap changed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (changed != bitmap) {
                    bitmap.recycle();
                    bitmap = changed;
                }
            }
            String name = TextUtils.isEmpty(fileName) ? Utils.getUid() : fileName;
            File outFile = new File(EweiCacheFileUtils.getImagePath(), name + ".jpg");
            OutputStream out = new FileOutputStream(outFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, original ? QUALITY_ORIGINAL : QUALITY_COMPRESS, out);
                out.flush();
            } finally {
                out.close();
                bitmap.recycle();
            }
            return outFile.getPath();
        } catch (Exception | OutOfMemoryError e) {
            LogUtils.e(TAG, e.toString());
            return srcPath;
        }
    }

    /**
     * Downloads the image at url and stores it unchanged as fileName in the picture folder. Blocks,
     * so it must run off the main thread. Returns false when it cannot be fetched or written.
     */
    public static boolean saveBitmapToFile(String fileName, String url) {
        Object model = getImageModel(url);
        if (model == null || EweiDeskInfo.getDeskApplication() == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            File source = Glide.with(EweiDeskInfo.getDeskApplication()).asFile().load(model).submit().get();
            if (source == null || !source.exists()) {
                return false;
            }
            File target = getSavedImageFile(fileName, url);
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Where saveBitmapToFile stores the image: fileName in the picture folder, or a name made from
     * url when fileName is empty.
     */
    public static File getSavedImageFile(String fileName, String url) {
        String name = TextUtils.isEmpty(fileName) ? Utils.getMD5Name(url) + ".jpg" : FileUtil.getFileName(fileName);
        return new File(EweiFilePathUtils.getImgPath(), name);
    }

    /**
     * Turns what the server or the page gives into something Glide loads: a local path as it is,
     * an address as it is, and an attachment key as the current host's attachment address. Only
     * requests to the current host carry the login token.
     */
    private static Object getImageModel(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            return null;
        }
        String path = url.trim();
        if (path.startsWith("/") || path.startsWith("file:") || path.startsWith("content:")) {
            return path;
        }
        String host = EweiDeskInfo.getmHost();
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = host + ATTACHMENT_URL + path;
        }
        String token = EweiDeskInfo.getmToken();
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(host) && isOnHost(path, host)) {
            return new GlideUrl(path, new LazyHeaders.Builder().addHeader("_token", token).build());
        }
        return path;
    }

    /** True when path is host itself or an address under it, not a longer host name sharing its prefix. */
    private static boolean isOnHost(String path, String host) {
        if (!path.startsWith(host)) {
            return false;
        }
        if (path.length() == host.length() || host.endsWith("/")) {
            return true;
        }
        char next = path.charAt(host.length());
        return next == '/' || next == '?' || next == '#';
    }

    /** The turn that the camera recorded in the image file, in degrees (0 when none or unreadable). */
    public static int getExifDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 关闭失败可忽略
            }
        }
    }
}

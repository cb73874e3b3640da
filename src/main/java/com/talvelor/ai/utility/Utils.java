/*
 * Static helpers shared across the app, with no instance state: apart from two cached display
 * dimensions, each method works only on its arguments and platform services. They cover
 * deep-copying lists by Java serialization, size and label formatting, regex checks on user input,
 * dp-to-pixel conversion, package metadata and version lookup, task and process checks, bitmap
 * downsampling and thumbnails, audio routing, package installation, network status and MD5 naming.
 * Some helpers build on others: both getSmallBitmap overloads feed calculateInSampleSize,
 * replaceQuestionURL goes through isQuestion and replaceURL, chgTicketViewTitle maps each entry
 * through getTicketViewTitle, and equals(Object,Object) compares through toString.
 */
package com.talvelor.ai.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.talvelor.ai.MainActivity;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiHelpDeskApplication;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.entity.TicketView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

public class Utils {
    private static final String TAG = Utils.class.getSimpleName();
    /**
     * Cached screen width in pixels, where zero means not yet read; getDisplayWidth queries the
     * window manager once and returns this value for every later call, even if the display
     * changes.
     */
    private static int DisplayWidth;
    /**
     * Cached screen height in pixels, filled on the first getDisplayHeight call and reused
     * afterwards in the same way as the width.
     */
    private static int DisplayHight;
    /**
     * Byte-unit base for getFormatSize; the largest product used, 1024^3 = 1073741824, still fits
     * in an int.
     */
    private static final int SIZE_STANDARD = 1024;

    /**
     * Copies a list by writing it through Java serialization and reading it back, so every element
     * and everything it references must be Serializable, otherwise writeObject throws and the
     * method returns null. The elements of the result are fresh objects, not shared with src.
     */
    public static <T> List<T> deepCopyList(List<T> src) {
        ByteArrayOutputStream byOut = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ByteArrayInputStream byIn = null;
        ObjectInputStream in = null;
        List<T> dest = null;
        try {
            out = new ObjectOutputStream(byOut);
            // Writing the whole list in one writeObject call means objects shared between elements
            // stay shared within the copy.
            out.writeObject(src);
            byIn = new ByteArrayInputStream(byOut.toByteArray());
            in = new ObjectInputStream(byIn);
            // The cast is unchecked; wrapping in a new ArrayList gives a mutable ArrayList
            // whatever List type came back.
            dest = new ArrayList<T>((List<T>) in.readObject());
        } catch (IOException e) {
            // copy failed, null is returned
        } catch (ClassNotFoundException e) {
            // copy failed, null is returned
        } finally {
            // Errors while closing are only logged, so they never discard a result that was
            // already built.
            try {
                byOut.close();
                if (out != null) {
                    out.close();
                }
                if (byIn != null) {
                    byIn.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                LogUtils.e(TAG, e.toString());
            }
        }
        return dest;
    }

    /**
     * Formats a byte count with base 1024 and two decimals above plain bytes; null or zero gives a
     * fixed placeholder string. Example: 1536 is not below 1024 but is below 1048576, so it
     * becomes 1536/1024 = 1.5, printed as 1.50kb. A negative value is below 1024 and is printed as
     * plain bytes. String.format uses the default locale, so the decimal separator follows the
     * device.
     */
    public static String getFormatSize(Long size) {
        if(size==null || size == 0L){
            return "未知大小";
        }
        String BSize;
        if(size<SIZE_STANDARD){
            BSize =String.format("%db",size);
        }else if(size<SIZE_STANDARD*SIZE_STANDARD){
            BSize =String.format("%.2fkb",Float.valueOf(size/(float)SIZE_STANDARD));
        }else if(size<SIZE_STANDARD*SIZE_STANDARD*SIZE_STANDARD){
            BSize =String.format("%.2fmb",Float.valueOf(size/(float)(SIZE_STANDARD*SIZE_STANDARD)));
        }else{
            // Everything from 1024^3 up is shown in gb, so very large sizes give large gb numbers
            // rather than a higher unit.
            BSize =String.format("%.2fgb",Float.valueOf(size/(float)(SIZE_STANDARD*SIZE_STANDARD*SIZE_STANDARD)));
        }
        return BSize;
    }

    /**
     * On Lollipop and later colours the status bar with the text_button colour resource; on older
     * releases it does nothing, and any exception is printed rather than thrown.
     */
    public static void setWindowStatusBarColor(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.text_button));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies dp by the display density and rounds to the nearest int, e.g. 10dp at density
     * 2.75 gives 27.5, rounded to 28.
     */
    public static int convertDpToPx(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(value * scale);
    }

    /**
     * Reads a manifest meta-data entry for this package and returns it as text. Returns null when
     * either argument is null, the package lookup fails or there is no meta-data bundle; a key
     * absent from an existing bundle gives the string "null" because String.valueOf receives null.
     */
    public static String getMetaValue(Context ctx, String key) {
        String msg = null;
        if (ctx != null && key != null) {
            try {
                ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);

                Bundle bundle = null != appInfo ? appInfo.metaData : null;
                if (null != bundle) {
                    msg = String.valueOf(bundle.get(key));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    public static boolean isURL(String username) {
        if(TextUtils.isEmpty(username))
            return false;
        // Optional scheme (http, https, ftp or ftps), a host ending in one of the listed top-level
        // domains, an optional port and path; matches() needs the whole string to fit, so any
        // surrounding text makes it fail.
        String reg = "(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z0-9].)[a-zA-Z0-9\\-\\.]+\\.(com|tw|xyz|edu|it|hn|top|cn|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\\\+&%\\$#\\=~_\\-]+))*";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(username).matches();
    }

    public static boolean isURLDomain(String username) {
        if(TextUtils.isEmpty(username))
            return false;
        // Accepts one label of 1 to 65 characters: a leading letter or digit, then letters, digits
        // or hyphens; dots are not allowed, so "a.b" fails.
        String reg = "[a-zA-Z0-9][-a-zA-Z0-9]{0,64}";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(username).matches();
    }

    public static boolean isEmail(String username) {
        if(TextUtils.isEmpty(username))
            return false;
        String reg = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(username).matches();
    }

    public static boolean isMobileNO(String username) {
        if(TextUtils.isEmpty(username))
            return false;
        // Exactly 11 digits with a leading 1; a 10-digit number or one starting with 0 fails.
        String reg = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(username).matches();
    }

    public static boolean isPassWord(String username) {
        if(TextUtils.isEmpty(username))
            return false;
        // 6 to 16 characters, each a printable ASCII character other than space and backslash; no
        // mix of letters, digits or symbols is required.
        String reg = "^[!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ\\[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~]{6,16}$";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(username).matches();
    }

    public static boolean isTelephone(String username) {
        if(TextUtils.isEmpty(username))
            return false;
        // Because matches() needs the whole input, this accepts either 0 plus two digits, hyphen,
        // eight digits, or 0 plus three digits, hyphen, seven or eight digits, each with an
        // optional hyphen and one-to-four-digit extension; e.g. 010-12345678-12 passes.
        String reg = "^(0\\d{2}-\\d{8}(-\\d{1,4})?)|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)$";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(username).matches();
    }

    //判断是否为数字
    public static boolean isNumeric(String str) {
        if(TextUtils.isEmpty(str))
            return false;
        // With the empty check above, this means one or more ASCII digits; signs, decimal points
        // and spaces fail, so "-1" and "1.5" return false.
        String reg = "[0-9]*";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(str).matches();
    }

    /**
     * Only the first call needs a context with a window manager; later calls return the cached
     * width and ignore the context.
     */
    public static int getDisplayWidth(Context context) {
        if(DisplayWidth!=0)
            return DisplayWidth;

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        return DisplayWidth = wm.getDefaultDisplay().getWidth();

    }
    public static int getDisplayHeight(Context context) {
        if(DisplayHight!=0)
            return DisplayHight;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        return DisplayHight=wm.getDefaultDisplay().getHeight();
    }

    /**
     * An empty or null regex accepts any input; otherwise the whole username must match, and the
     * pattern is compiled anew on each call.
     */
    public static boolean isValidity(String username,String regex) {
        return TextUtils.isEmpty(regex) ? true : Pattern.compile(regex).matcher(username).matches();
    }

    /**
     * Replaces the text from the first '{' through the first '}' with id, e.g. "/a/{id}/b" with
     * "42" becomes "/a/42/b". String.replace swaps every occurrence of that placeholder text, and
     * the url is returned unchanged when either brace is missing or id is empty.
     */
    public static String replaceURL(String url,String id){
        int index = url.indexOf("{");
        int eIndex = url.indexOf("}");
        if(index!=-1 && eIndex!=-1 && !TextUtils.isEmpty(id))
            url = url.replace(url.substring(index,eIndex+1),id);
        return url;
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package; a
     * null context gives false.
     */
    public static boolean isForeground(Context context) {
        boolean result = false;
        if (context != null) {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            String mAppName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
            if (!TextUtils.isEmpty(mAppName)) {
                result = mAppName.equals(context.getPackageName());
            }
        }
        return result;
    }

    /**
     * Scans running process names for an exact match with packageName, so a process whose name
     * adds a suffix to the package does not count.
     */
    public static boolean isAppAlive(Context context, String packageName){
        ActivityManager activityManager= (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for(int i = 0; i < processInfos.size(); i++){
            if(processInfos.get(i).processName.equals(packageName)){
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the MainActivity component, then checks the base and top activity of up to ten
     * running tasks for it; returns false if the component cannot be resolved.
     */
    private static boolean isHasMain(Context context){
        // 获取主程序
        Intent mainIntent = new Intent(context, MainActivity.class);
        // 寻找启动主程序的 Activity
        ComponentName componentName = mainIntent.resolveActivity(context.getPackageManager());
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //当获取的主 Activity 不为空的时候，遍历当前的活动来对比是否有相同的 Activity，有的话，判定程序是存活状态
        if (componentName != null) {
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.equals(componentName) || info.topActivity.equals(componentName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any of three checks succeeds: the running-task scan above, the application class's
     * static check, or MainActivity's own; evaluation stops at the first true.
     */
    public static boolean isHasMainActivity(Context context){
        return isHasMain(context) || EweiHelpDeskApplication.isActivityMainExist() || MainActivity.isHasMainActivity();
    }

    /**
     * Random UUID with its four hyphens removed, giving 32 lowercase hex characters.
     */
    public static String getUid(){
        return UUID.randomUUID().toString().replace("-","");
    }

    /**
     * Builds one comma-separated line of device model, SDK level, release, brand and this app's
     * version name, config version name and version code.
     */
    public static String getAndroidSystemInfo(Context context){
        String model = "";
        model += "MODEL: " + android.os.Build.MODEL;//手机型号
        model += ", SDK: " + android.os.Build.VERSION.SDK;//sdk
        model += ", VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE;//系统版本
        model += ", BRAND: " + android.os.Build.BRAND;//系统定制商
        // The package version name and the config version name are joined with no separator
        // between them.
        model += ", EWEI.VERSION:" + getVersion(context) + EweiSettingConfig.getVersionName();
        model +=", EWEI.VERSION.CODE:" + getVersionCode(context);
        return model;
    }

    /**
     * 获取自己app的版本名称
     * @param context
     * @return
     */
    public static String getVersion(Context context) {
        // Returns this package's versionName; a null context returns a fixed placeholder, and a
        // failed package lookup falls back to the version_unknown string resource.
        if(context==null)
            return "未知版本";
        try {
            PackageInfo manager = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return manager.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.i(TAG,e.toString());
        }
        return context
                .getString(R.string.version_unknown);
    }

    /**
     * 获取自己app的版本号
     * @param context
     * @return
     */
    public static int getVersionCode(final Context context) {
        // Returns this package's versionCode, or 0 for a null context or a failed lookup.
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo manager = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return manager.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.i(TAG,e.toString());
        }
        return 0;
    }

    /**
     * True only when File.exists() says so; any exception while building or checking the File,
     * such as from a null path, gives false.
     */
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    //通过BitmapFactory.Options来缩放图片，有效防止OOM发生
    public static Bitmap getSmallBitmap(String filePath) {
        // Two-pass decode: the first pass with inJustDecodeBounds fills only outWidth and
        // outHeight, the sample size is chosen for a 480x800 target, and the second pass decodes
        // the pixels at that reduced size. Any exception yields null.
        try{
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
            options.inSampleSize = calculateInSampleSize(options, 480, 800);
            // The flag must be reset, otherwise the second decode would again return only bounds
            // and no bitmap.
            options.inJustDecodeBounds = false;
            return NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        }catch (Exception ex){

        }
        return null;
    }

    /**
     * Decodes the file, draws it stretched onto a new width x height bitmap with the same config,
     * then round-trips it through JPEG at quality 100 and decodes the bytes back. Nothing is
     * written to disk; on an exception the error is logged and whatever map held by then is
     * returned, which is null if the failure came before createBitmap.
     */
    public static Bitmap compressBitmapToFile(String filePath,int width,int height){
        Bitmap map = null;
        try {
            Bitmap tempBitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath);
            map = Bitmap.createBitmap(width, height, tempBitmap.getConfig());
            Canvas canvas = new Canvas(map);
            // A null source rectangle draws the whole image, scaled to fill the destination
            // without keeping aspect ratio.
            canvas.drawBitmap(tempBitmap, null, new Rect(0, 0, width, height), null);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG has no alpha channel, so transparent areas do not survive this round trip.
            map.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            map = NBSBitmapFactoryInstrumentation.decodeByteArray(b, 0, b.length);
        }catch (Exception e){
            LogUtils.e(TAG,e.toString());
        }
        return map;
    }

    //通过BitmapFactory.Options来缩放图片，有效防止OOM发生
    public static Bitmap getSmallBitmap(String filePath, int width, int height) {
        // Same two-pass decode as the one-argument overload, with the caller's target size instead
        // of 480x800.
        try{
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        }catch (Exception ex){

        }
        return null;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values half up, e.g. 3dp at density 1.5
        // gives 4.5 + 0.5 = 5. For negative values truncation goes toward zero, so -0.7 becomes 0
        // here but -1 in convertDpToPx.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getUrl(String url){
        if(!url.contains("http://")&&!url.contains("https://")){
            return "http://"+url;
        }
        return url;
    }

    /**
     * Inclusive range check, latitude in [-90, 90] and longitude in [-180, 180]; NaN fails every
     * comparison and so returns false.
     */
    public static boolean isLocation(double latitude,double longitude){
        return longitude>=-180f && longitude<=180f && latitude>=-90f && latitude<=90f;
    }

    /**
     * 计算缩放比例
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Uses the bounds that a prior inJustDecodeBounds decode wrote into options. When either
        // side exceeds the request, it takes the smaller of the rounded ratios: 4000x3000 against
        // 480x800 gives width round(8.33) = 8 and height round(3.75) = 4, so 4. A ratio can round
        // to 0 when one side is far below its target, and BitmapFactory treats any value of 1 or
        // less as 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = null;
        // kind selects the thumbnail size class, then extractThumbnail centre-crops and scales it
        // to width x height; OPTIONS_RECYCLE_INPUT recycles the intermediate frame, so only the
        // returned bitmap stays usable.
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    /**
     * Turning the speaker on sets normal mode first; turning it off routes audio to the earpiece,
     * makes this activity's volume keys control the voice-call stream and switches to in-call
     * mode.
     */
    public static void setSpeakerphoneOn(boolean on,Activity context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager == null) {
            return;
        }
        if (on) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);//关闭扬声器
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            context.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED; a read-only mount
     * reports a different state and gives false.
     */
    public static boolean checkSDCard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    public static void noSdcardInstallApk(Context mContext, File file) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            Uri uri = FileProvider.getUriForFile(mContext,mContext.getPackageName()+".fileprovider",file);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }else{
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    /**
     * 判断当前是否有网
     * @param context
     * @return
     */
    public static boolean haveNet(Context context) {
        /**没网*/
        boolean flag = false;
        // Returns false for a null context, a missing service, no active network or any exception;
        // otherwise whether the active network reports itself connected.
        if (context == null) {
            return flag;
        }
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cwjManager == null) {
                return flag;
            }
            NetworkInfo info = cwjManager.getActiveNetworkInfo();

            if (info != null) {
                flag = info.isConnected();
            }
        } catch (Exception e) {

        }

        return flag;
    }

    /**
     * Two nulls are equal, one null and one non-null are not; the result is a boxed Boolean.
     */
    public static Boolean equals(String str1,String str2){
        return (str1==null && str2==null) || (str1!=null && str1.equals(str2));
    }

    /**
     * Unlike the String overload, null on either side gives false, even both null; otherwise the
     * values are compared by their toString() text, so Integer 5 and String "5" count as equal.
     * The overload is picked by static type, so two String-typed arguments go to the one above.
     */
    public static Boolean equals(Object str1,Object str2){
        return str1!=null && str2!=null && equals(toString(str1),toString(str2));
    }

    public static String toString(Object str){
        return str!=null?str.toString():null;
    }

    public static String toString(Object str,String defaultStr){
        return str!=null?str.toString():defaultStr;
    }

    /**
     * Each channel is drawn uniformly from 0 to 255, and Color.rgb sets alpha to 255, so the
     * colour is always opaque.
     */
    public static int getRandomColor() {
        Random rd = new Random(); // 该类提供的方法如下rd.nextInt(num);
        int a = rd.nextInt(256);
        int b = rd.nextInt(256);
        int c = rd.nextInt(256);
        return Color.rgb(a, b, c);
    }

    /**
     * Hashes the UTF-8 bytes of url with MD5 and returns 32 lowercase hex characters; returns null
     * only when MD5 or UTF-8 is unavailable.
     */
    public static String getMD5Name(String url) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(url.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e1) {
            LogUtils.e(TAG,e1.toString());
            return null;
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG,e.toString());
            return null;
        }

        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking turns the signed byte into 0..255, and a zero is prepended below 16 so each
            // byte gives exactly two digits, e.g. 0x0A becomes "0a" rather than "a".
            int pi = b & 0xFF;
            if (pi < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(pi));
        }
        return sb.toString();
    }

    /**
     * Sets titleName on each entry in place from its title key through getTicketViewTitle.
     */
    public static void chgTicketViewTitle(List<TicketView> ticketViewList){
        for(TicketView ticketView:ticketViewList){
            ticketView.titleName=getTicketViewTitle(ticketView.title);
        }
    }

    /**
     * Maps known view keys to fixed display labels and returns any other key unchanged; a null
     * title throws, since a switch on a String calls its hashCode.
     */
    public static String getTicketViewTitle(String title){
        switch (title){
            case "VIEW_TITLE_TICKET_ALL":
                return "全部工单";
            case "VIEW_TITLE_TICKET_MY":
                return "我的待处理";
            case "VIEW_TITLE_TICKET_MY_GROUP":
                return "我所在组的工单";
            case "VIEW_TITLE_TICKET_CC":
                return "抄送我的";
            case "VIEW_TITLE_TICKET_MY_COMMIT":
                return "我提交的";
            case "VIEW_TITLE_TICKET_SUBSCRIPTION":
                return "我关注的";
            case "VIEW_TITLE_TICKET_NEW":
                return "待分配";
            case "VIEW_TITLE_TICKET_ASSIGNED_MY":
                return "我的待接单";
            case "VIEW_TITLE_TICKET_ASSIGNED":
                return "已分配";
            case "VIEW_TITLE_TICKET_OPEN":
                return "进行中";
            case "VIEW_TITLE_TICKET_PENDING":
                return "暂停中";
            case "VIEW_TITLE_TICKET_SOLVED":
                return "待审核";
            case "VIEW_TITLE_TICKET_CLOSED":
                return "已关闭";
            case "VIEW_TITLE_TICKET_SUSPENDED":
                return "隔离区";
            case "VIEW_TITLE_TICKET_DELETED":
                return "回收站";
            case "VIEW_TITLE_TICKET_MY_CREATE":
                return "我创建的";
        }
        return title;
    }

    /**
     * Null or empty gives ""; the DEFAULT_SERVICE_DESK_NAME key becomes a fixed label and any
     * other name passes through.
     */
    public static String chgServiceDeskName(String tname){
        if(TextUtils.isEmpty(tname))
            return "";
        return "DEFAULT_SERVICE_DESK_NAME".equals(tname)?"默认组":tname;
    }

    /**
     * 将dp转换为与之相等的px
     * @param context
     * @param dpValue
     * @return
     */
    public static int getRefLength(Context context, float dpValue) {
        // Same half-up rounding as dp2px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale +0.5f);
    }

    /**
     * True only for the exact strings default, questions and deletes; the match is case-sensitive.
     */
    public static boolean isQuestion(String url){
        if(TextUtils.isEmpty(url))
            return false;
        switch (url){
            case "default":
            case "questions":
            case "deletes":
                return true;
        }
        return false;
    }

    /**
     * Question types build a forum detail path and all others an article detail path; {id} is
     * swapped through replaceURL, so an empty id leaves the placeholder in place.
     */
    public static String replaceQuestionURL(String type,String id){
        if(isQuestion(type))
            return replaceURL("/support/#/forum/detail/{id}",id);
        return replaceURL("/support/#/article/detail/{id}",id);
    }

}

package com.talvelor.ai.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * Automatically save Json cache data
 */
public class SharedPreferencesUtils {

    private final static String TAG = SharedPreferencesUtils.class.getSimpleName();
    private Context context;
    private String name;

    /**
     * name selects the preferences file. Every call reopens it with MODE_MULTI_PROCESS.
     */
    public SharedPreferencesUtils(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Stored data, set different data according to different type
     */
    public void setParam(String params, Object objs) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Only String, Integer, Boolean, Float and Long are written. Any other type, or null,
        // still commits but stores nothing.
        if (objs instanceof String) {
            editor.putString(params, (String) objs);
        } else if (objs instanceof Integer) {
            editor.putInt(params, (Integer) objs);
        } else if (objs instanceof Boolean) {
            editor.putBoolean(params, (Boolean) objs);
        } else if (objs instanceof Float) {
            editor.putFloat(params, (Float) objs);
        } else if (objs instanceof Long) {
            editor.putLong(params, (Long) objs);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * Get the saved data
     */
    public Object getParam(String params, Object objs) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);

        // The runtime type of the default picks the getter, so it must match the stored type. For
        // example, getInt on a key stored as a String throws ClassCastException. An unsupported or
        // null default returns null.
        if (objs instanceof String) {
            return sharedPreferences.getString(params, (String) objs);
        } else if (objs instanceof Integer) {
            return sharedPreferences.getInt(params, (Integer) objs);
        } else if (objs instanceof Boolean) {
            return sharedPreferences.getBoolean(params, (Boolean) objs);
        } else if (objs instanceof Float) {
            return sharedPreferences.getFloat(params, (Float) objs);
        } else if (objs instanceof Long) {
            return sharedPreferences.getLong(params, (Long) objs);
        }
        return null;
    }

    /**
     * To clear the data
     */
    public void remove(String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.name, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null or empty key clears the whole file, not one entry.
        if (TextUtils.isEmpty(name)) {
            editor.clear();
        } else {
            editor.remove(name);
        }
        editor.commit();
    }

    /**
     * Save Object data
     */
    public void setObject(String name, Object objs) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(this.name, Context.MODE_MULTI_PROCESS);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // objs must be Serializable. Otherwise NotSerializableException, an IOException, is
            // logged and nothing is stored.
            objectOutputStream.writeObject(objs);
            // Base64 is used because preferences hold only strings. DEFAULT inserts line breaks,
            // which decode with DEFAULT accepts.
            String productBase64 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), android.util.Base64.DEFAULT));

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(name, productBase64);
            editor.commit();
        } catch (IOException e) {
            LogUtils.i(TAG, e.toString());
        }finally {
            try {
                byteArrayOutputStream.close();
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *  Retrieve Object data
     */
    public <T> T getObject(String name, Class<T> cls) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(this.name, Context.MODE_MULTI_PROCESS);
        // A missing key returns null without decoding.
        if (sharedPreferences.contains(name)) {
            String productBase64 = sharedPreferences.getString(name, null);
            byte[] datas = Base64.decode(productBase64, android.util.Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(datas);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                Object objs = objectInputStream.readObject();
                // This cast is unchecked. A wrong type surfaces as ClassCastException at the
                // caller's assignment, not here.
                return (T) objs;
            } catch (StreamCorruptedException ex) {
                LogUtils.i(TAG, ex.toString());
            } catch (IOException ex) {
                LogUtils.i(TAG, ex.toString());
            } catch (ClassNotFoundException ex) {
                LogUtils.i(TAG, ex.toString());
            }finally {

                try {
                    byteArrayInputStream.close();
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException ex) {
                    LogUtils.i(TAG, ex.toString());
                }
            }
        }
        return null;
    }

    /**
     *   Store List data
     */
    public <T> void setDataList(String tag, List<T> list) {

        // A null or empty list stores nothing and leaves any earlier value under the key in place.
        if (null == list || list.size() <= 0)
            return;


        String strJson = GsonUtils.getGsonUtils().toJson(list);
        setParam(tag, strJson);
    }


    /**
     * Retrieve List data
     */
    public <T> List<T> getDataList(String TAG, Class<T> tClass) {

        List<T> datalist = new ArrayList<>();
        // A missing key yields "", which returns an empty list because Gson would parse it to
        // null.
        String strJson = (String) getParam(TAG, "");
        if (TextUtils.isEmpty(strJson))
            return datalist;

        Gson gson = GsonUtils.getGsonUtils();
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, tClass).getType());
        return datalist;

    }
}

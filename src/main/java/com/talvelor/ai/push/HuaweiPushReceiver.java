/*
 * Receives callbacks from the Huawei push service. A new token is logged and handed to
 * MyPushManager.setOnline tagged as Huawei. Pass-through payloads are decoded as UTF-8 and given
 * to PushMessageDao.resolveInfo, and connection state changes are only logged.
 */
package com.talvelor.ai.push;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.talvelor.ai.utility.LogUtils;

public class HuaweiPushReceiver extends PushReceiver {
    private final static String TAG = HuaweiPushReceiver.class.getSimpleName();

    /**
     * 获取到华为推送 token 后上报
     *
     * @param context
     * @param token   token
     */
    @Override
    public void onToken(final Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "get token and belongId successful, token = " + token + ",belongId = " + belongId;
        LogUtils.i(TAG, content);
        // setOnline silently ignores this token if a report is already in flight, if push was
        // stopped, or if the token is empty.
        MyPushManager.getInstance(context).setOnline(token, MyPushManager.PHONE_BRAND_HUAWEI);
    }

    //收到透传消息后，该回调解析消息内容。
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // Decoding and resolving run inside one try, so a bad payload or a failure in resolveInfo
        // is logged rather than thrown out of the callback.
        try {
            String content = new String(msg, "UTF-8");
            PushMessageDao.getInstance().resolveInfo(context, content);
            String content2 = "Receive a Push pass-by message： " + new String(msg, "UTF-8");
            LogUtils.i(TAG, content2);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return false;
    }

    //连接上华为Push服务端后，该回调会收到相应信息。
    @Override
    public void onPushState(Context context, boolean state) {
        try {
            String content = "The current push status： " + (state ? "Connected" : "Disconnected");
            LogUtils.d(TAG, content);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

}

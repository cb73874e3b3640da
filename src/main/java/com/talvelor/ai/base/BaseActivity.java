/*
 * A base activity for the app's screens. onCreate registers the activity in an application-level
 * registry under a returned key, and onDestroy removes it. It manages one loading dialog per
 * activity, soft-keyboard hiding, a common title bar and Umeng page tracking. Several statics
 * drive one Baidu location client shared by all activities: startLocClient and stopLocClient
 * create and tear it down. The listener writes each usable fix into the static PoiInfo, which
 * getmPoiInfo reads, and sends it through AccountService.
 */
package com.talvelor.ai.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiHelpDeskApplication;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.loading.CommProgressDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions callbacks. onRequestPermissionsResult forwards system results so that
 * onPermissionsGranted and onPermissionsDenied get called.
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = BaseActivity.class.getSimpleName();
    protected LinearLayout mLLBack;
    protected TextView mTvFinish;
    protected TextView mTvTitle;
    protected LinearLayout mLLMore;
    protected LinearLayout mLLSet;
    protected ImageView mIvSetIcon;
    /**
     * Returned by EweiHelpDeskApplication.addActivity in onCreate and passed back to
     * removeActivity in onDestroy.
     */
    private String uidKey;//用于栈管理的唯一uid
    /**
     * Created lazily on the first showLoadingDialog and reused afterward. onDestroy cancels it and
     * drops it.
     */
    private CommProgressDialog mLoadingDialog; //加载loading
    //百度定位需要的参数
    private static MyLocationListenner mLocationListenner;
    /**
     * These statics are shared by all activities. Only one location client and listener exist at a
     * time, and the last fix outlives any single activity.
     */
    private static LocationClient mLocClient; //定位
    private static PoiInfo mPoiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initGlobalObject must run before anything reads EweiDeskInfo.getDeskApplication().
        // startLocClient builds its client from that value.
        super.onCreate(savedInstanceState);
        Utils.setWindowStatusBarColor(this);
        initGlobalObject();
        uidKey = EweiHelpDeskApplication.addActivity(this);
        System.gc();//释放空间
        Runtime.getRuntime().freeMemory();
        Formatter.formatFileSize(getApplicationContext(), Runtime.getRuntime().freeMemory());
    }

    /**
     * 开始定位
     */
    public static void startLocClient() {
        // Creates the listener and client only when absent, so repeated calls keep a single
        // client. The scan span is 10 * 60 * 1000 = 600000 ms, one request every ten minutes. If
        // location is turned off, the client is still built but not started. A later call after
        // location is enabled starts it.
        if (mLocationListenner == null) {
            mLocationListenner = new MyLocationListenner();
        }

        if (mLocClient == null) {
            mLocClient = new LocationClient(EweiDeskInfo.getDeskApplication());
            mLocClient.registerLocationListener(mLocationListenner);
            // 定位结果的相关配置项
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
            option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
            option.setScanSpan(10 * 60 * 1000);//可选，设置发起定位请求的间隔，int类型，单位ms,如果设置为0，则代表单次定位，即仅定位一次，默认为0
            option.setIsNeedAddress(true);// 设置是否需要地址信息，默认无地址
            option.disableCache(true);
            mLocClient.setLocOption(option);
        }

        //只有开启了定位设置才进行定位
        if (EweiDeskInfo.isOpenLoction() && !mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    /**
     * 返回poiInfo
     */
    public PoiInfo getmPoiInfo() {
        // Returns the shared fix only when it has coordinates that pass Utils.isLocation.
        // Otherwise it returns null, e.g. before the first usable fix arrives.
        return mPoiInfo != null && mPoiInfo.location != null && Utils.isLocation(mPoiInfo.location.latitude, mPoiInfo.location.longitude) ? mPoiInfo : null;
    }

    /**
     * 停止定位
     */
    public static void stopLocClient() {
        // Nulls both client and listener, so the next startLocClient builds fresh ones. mPoiInfo
        // is kept, and getmPoiInfo still returns the last fix after stopping.
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }

        if (mLocationListenner != null) {
            mLocationListenner = null;
        }
    }

    @Override
    protected void onDestroy() {
        // hideLoadingDialog skips cancel while the activity is finishing, which is the usual case
        // here. The explicit cancel a few lines down closes the dialog in that case too.
        hideLoadingDialog();
        hideSoftKeyboard();
        super.onDestroy();
        EweiHelpDeskApplication.removeActivity(uidKey);
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
        System.gc();//释放空间
        Runtime.getRuntime().freeMemory();
        Formatter.formatFileSize(getApplicationContext(), Runtime.getRuntime().freeMemory());
    }

    /**
     * 初始化全局数据
     */
    private void initGlobalObject() {
        // Stores the application only on the first activity creation; later activities find it
        // already set.
        if (EweiDeskInfo.getDeskApplication() == null) {
            EweiDeskInfo.setDeskApplication((EweiHelpDeskApplication) getApplication());
        }

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(IBinder imm) {
        // A null window token does nothing.
        if (imm != null) {
            InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMgr != null) {
                inputMgr.hideSoftInputFromWindow(imm,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public boolean hideSoftKeyboard(EditText edt) {
        // Returns true when there is nothing to hide (no input manager or a null field). Otherwise
        // it returns what hideSoftInputFromWindow reports.
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMgr == null || edt == null || inputMgr.hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘
     */
    public boolean hideSoftKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the currently focused view's window token. Returns true when there is no manager or
        // no focused view.
        return inputMgr == null || getCurrentFocus() == null || (inputMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0));
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String msg) {
        // The check for an already showing dialog returns before setLoadingText. A second call
        // while the dialog is up therefore keeps the old message; call setLoadingText directly to
        // change it.
        if (isFinishing()) {
            return;
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = CommProgressDialog.createDialog(this);
        }

        if (mLoadingDialog.isShowing()) {
            return;
        }

        setLoadingText(msg);
        mLoadingDialog.show();
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置加载的文字
     */
    public void setLoadingText(String msg) {
        CommProgressDialog.setMessage(mLoadingDialog, msg);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Both callbacks only log the request code and the count of permissions; subclasses
        // override them to act.
        LogUtils.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadingDialog() {
        // Cancels only while the dialog is showing and the activity is not finishing. The dialog
        // object is kept for reuse.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (!isFinishing()) {
                mLoadingDialog.cancel();
            }
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showToast(int msgId) {
        ToastUtils.showToast(msgId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking runs only outside debug builds. onPause derives the page name the same way, so
        // each start has a matching end. A subclass whose toString lacks "@" makes indexOf return
        // -1, and substring then throws.
        if (!EweiSettingConfig.isDebug()) {
            //友盟统计
            String name = toString();
            // The page name is the text between the last "." and "@" of toString(); e.g.
            // "com.talvelor.ai.MainActivity@1a2b" gives "MainActivity".
            String s = name.substring(name.lastIndexOf(".") + 1, name.indexOf("@"));
            MobclickAgent.onResume(this);
            MobclickAgent.onPageStart(s);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!EweiSettingConfig.isDebug()) {
            //友盟统计
            String name = toString();
            // Must yield the same page name as onResume so Umeng can pair the end with its start.
            String s = name.substring(name.lastIndexOf(".") + 1, name.indexOf("@"));
            MobclickAgent.onPause(this);
            MobclickAgent.onPageEnd(s);
        }
    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // Back presses that arrive while the activity is already finishing are ignored.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    /**
     * 初始化标题
     *
     * @param title 设置标题
     */
    protected void initTitle(String title) {
        // "only" hides the finish, more and set buttons, leaving the title and back button.
        initTitle(title, "only");
    }

    /**
     * 初始化标题
     *
     * @param title    设置标题
     * @param showType 显示类型
     */
    protected void initTitle(String title, String showType) {
        // Call after setContentView with a layout that includes the common title bar. Otherwise
        // these lookups return null and the setText call below throws. A null, empty or
        // unrecognized showType skips the switch, and the views keep their layout visibility.
        mTvTitle = (TextView) findViewById(R.id.tv_common_title);
        mLLBack = (LinearLayout) findViewById(R.id.ll_common_back);
        mTvFinish = (TextView) findViewById(R.id.tv_common_finish);
        mLLMore = (LinearLayout) findViewById(R.id.ll_common_more);
        mLLSet = (LinearLayout) findViewById(R.id.ll_common_set);
        mIvSetIcon = (ImageView) findViewById(R.id.iv_common_set_icon);
        if (!TextUtils.isEmpty(showType)) {
            switch (showType) {
                case "only":
                    mTvFinish.setVisibility(View.GONE);
                    mLLMore.setVisibility(View.GONE);
                    mLLSet.setVisibility(View.GONE);
                    break;
                case "finish":
                    mTvFinish.setVisibility(View.VISIBLE);
                    mLLMore.setVisibility(View.GONE);
                    mLLSet.setVisibility(View.GONE);
                    break;
                case "more":
                    mTvFinish.setVisibility(View.GONE);
                    mLLMore.setVisibility(View.VISIBLE);
                    mLLSet.setVisibility(View.GONE);
                    break;
                case "set":
                    mTvFinish.setVisibility(View.GONE);
                    mLLSet.setVisibility(View.VISIBLE);
                    mLLMore.setVisibility(View.GONE);
                    break;
            }
        }

        //设置标题文字
        mTvTitle.setText(title);
        // The back area always finishes the activity, whatever showType was given.
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置完成按钮属性
     *
     * @param text 按钮文字，为空时显示“确定”
     */
    protected void setFinishClick(String text, View.OnClickListener listener) {
        // Does nothing before initTitle has found mTvFinish. A null or empty text falls back to
        // "确定".
        if (mTvFinish != null) {
            if (!TextUtils.isEmpty(text)) {
                mTvFinish.setText(text);
            } else {
                mTvFinish.setText("确定");
            }
            mTvFinish.setOnClickListener(listener);
        }
    }

    /**
     * 设置完成按钮属性
     */
    protected void setFinishClick(View.OnClickListener listener) {
        setFinishClick(null, listener);
    }

    /**
     * 设置更多按钮属性
     */
    protected void setMoreClick(View.OnClickListener listener) {
        // The setters below follow the same rule: they do nothing until initTitle has looked up
        // the view.
        if (mLLMore != null) {
            mLLMore.setOnClickListener(listener);
        }
    }

    /**
     * 设置配置按钮设置属性
     */
    protected void setSetInfo(int setIcon, View.OnClickListener listener) {
        setSetIcon(setIcon);
        setSetClick(listener);
    }

    /**
     * 设置配置按钮的点击事件
     */
    protected void setSetClick(View.OnClickListener listener) {
        if (mLLSet != null) {
            mLLSet.setOnClickListener(listener);
        }
    }

    /**
     * 设置配置按钮的图标
     */
    protected void setSetIcon(int setIcon) {
        if (mIvSetIcon != null) {
            mIvSetIcon.setImageResource(setIcon);
        }
    }

    /**
     * 判断软键盘是否显示
     */
    public boolean isSoftInputShow() {
        // 判断view是否为空
        View view = getWindow().peekDecorView();
        // Returns true when the input manager is active and the window has a focused view. That is
        // a proxy for a visible keyboard, not a direct check.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger != null && inputmanger.isActive() && getWindow().getCurrentFocus() != null) {
                return true;
            }
        }
        return false;
    }


    /**
     * 初始化定位结果监听器
     */
    private static class MyLocationListenner implements BDLocationListener {

        /**
         * Logs every result first, then drops the listed failure location types. Only results that
         * pass update the shared PoiInfo.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //日志
            LogUtils.i("Location", GsonUtils.getGsonUtils().toJson(location));

            // 过滤定位失败的结果
            if (location == null || location.getLocType() == 0
                    || location.getLocType() == 67
                    || location.getLocType() == 63
                    || location.getLocType() == BDLocation.TypeServerError
                    || location.getLocType() == 68
                    || location.getLocType() == BDLocation.TypeCriteriaException) {
                return;
            }

            // The same PoiInfo object is reused across fixes, so getmPoiInfo always sees the
            // latest one.
            if (mPoiInfo == null) {
                mPoiInfo = new PoiInfo();
            }

            Address address = location.getAddress();
            // Joins the non-empty address parts with no separators, e.g. city "A", district "B",
            // street "C" and no number give "ABC".
            StringBuffer sb = new StringBuffer("");
            if (!TextUtils.isEmpty(address.city)) {
                sb.append(address.city);
            }

            if (!TextUtils.isEmpty(address.district)) {
                sb.append(address.district);
            }

            if (!TextUtils.isEmpty(address.street)) {
                sb.append(address.street);
            }

            if (!TextUtils.isEmpty(address.streetNumber)) {
                sb.append(address.streetNumber);
            }

            mPoiInfo.address = sb.toString();
            mPoiInfo.location = new LatLng(location.getLatitude(), location.getLongitude());

            // Each accepted fix is sent through AccountService with a null second argument.
            AccountService.getInstance().sendLocation(mPoiInfo.location, null);
        }
    }
}

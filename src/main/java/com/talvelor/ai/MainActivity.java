/*
 * Hosts the signed-in main screen: a four-page ViewPager driven by a bottom RadioGroup, a left
 * drawer with account items, and a title bar with add, search and notification actions. onCreate
 * starts a batch of asynchronous requests (user info, permissions, provider info, notifications,
 * version check, chat seat state), and their callbacks write into the views and into the shared
 * EweiDeskInfo state, so the views must be bound first. It binds WebSocketService and uses
 * EventBus as the hub: callbacks and other screens post EventBusNotify messages, and onEvent
 * reacts by type. Channel subscriptions are added only once the handshake, the provider ID and the
 * user info are all present. The activity also runs the APK update flow, QR scan routing and
 * logout.
 */
package com.talvelor.ai;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.SDKInitializer;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.asset.AssetManageActivity;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.adapter.BaseFragmentPageAdapter;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.chat.ChatHandle;
import com.talvelor.ai.chat.ChatSeatSetActivity;
import com.talvelor.ai.client.ClientGroupPropertiesActivity;
import com.talvelor.ai.client.ClientPropertiesActivity;
import com.talvelor.ai.engineer.EngineerPropertiesActivity;
import com.talvelor.ai.engineer.ServiceDeskPropertiesActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.NotifyLogResult;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.Permission;
import com.talvelor.ai.entity.ProviderInfo;
import com.talvelor.ai.entity.ProviderLicense;
import com.talvelor.ai.entity.ProviderLogoInfo;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.UserOnline;
import com.talvelor.ai.entity.VersionInfo;
import com.talvelor.ai.entity.asset.AssetTokenResult;
import com.talvelor.ai.globalnotify.GlobalNotifyActivity;
import com.talvelor.ai.globalnotify.GlobalSearchActivity;
import com.talvelor.ai.knowledge.KnowledgeSecondNode;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.otherui.UpdateDomainActivity;
import com.talvelor.ai.personal.MineAccountActivity;
import com.talvelor.ai.personal.MineEnterpriseInfoActivity;
import com.talvelor.ai.personal.MineFeedbackActivity;
import com.talvelor.ai.personal.MinePersonalDataActivity;
import com.talvelor.ai.personal.MineSetupActivity;
import com.talvelor.ai.push.MyPushManager;
import com.talvelor.ai.push.NotificationUtils;
import com.talvelor.ai.scan.CaptureActivity;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.service.AdminService;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.DownloadService;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.OtherService;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.WebSocketService;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.service.base.EweiCallBack.RequestListener;
import com.talvelor.ai.ticket.NewTicketActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.utility.AssetUtils;
import com.talvelor.ai.utility.FileUtil;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.PermissionUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.utility.sqlitedao.NotifyLogDao;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.talvelor.ai.widget.ActionSheetDialog.SheetItemColor;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.servicecatalog.ServiceCatalogWindow;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Page fragments are built once with the activity. Only the home, ticket view, knowledge and
     * mine fragments are added to the pager in initViewPager, in that order, giving pages 0 to 3.
     */
    private final HomePageFragment1 mHomePageFragment1 = HomePageFragment1.newInstance(new Bundle());
    private final ChatOnlineFragment mChatOnlineFragment = new ChatOnlineFragment();
    private final ManageFragment mManageFragment = new ManageFragment();
    private final MineFragment mMineFragment = new MineFragment();
    private final TicketViewFragment1 mTicketViewFragment = new TicketViewFragment1();
    private final KonwledgeFragment mKonwledgeFragment = new KonwledgeFragment();
    private ViewPager mViewPager;
    private PopupWindow mAddPop;
    private DrawerLayout drawerLayout;
    private RelativeLayout mainLeftDrawerLayout;
    //菜单上的item
    private LinearLayout mLLEnterpriseInfo, mLLnoEnterpriseInfo, mLLBinginfo;
    private ImageView mIvUpdatePoint;
    private TextView mTvBinginfoMsg;
    //标题栏
    private View mIncludeMainTitlebar;
    private RoundedImageView mRivHead, mRivTitleHead;
    private RelativeLayout mRlTitleBar, mRlGlobal;
    private TextView mTvTitleName;
    private ImageView mIvHeadToggle, mIvGlobalToggle;
    private TextView mTvName, mTvServiceDesk, mTvRole, mTvCompanyName;
    private ImageView mIvActionAdd;
    private ImageView mIvSeatOnline;
    private LinearLayout mLLSeats;
    private TextView mTvSeatNum;
    private RadioButton mRBHomePage, mRBChatPage, mRBWorkOrder, mRBClient;
    private ComAlertDialog mComDialog;
    private ComAlertDialog checkDownloadDialog;

    /**
     * Engineer ID read from EweiDeskInfo in onCreate before getUserPermissions and getUserInfo,
     * which both pass it to their services.
     */
    private String mEngrId;
    /**
     * Kept in a field because checkPermissionAndDownload may run later, after the user returns
     * from the install-permission settings screen, and it reads the URL from here rather than from
     * the dialog.
     */
    private String versionInfoUrl; //新版本的下载地址
    /**
     * Chat seat online state. It is set by getChatSeatSet or by the result of ChatSeatSetActivity,
     * passed back into that activity, and drawn by setChatSeat.
     */
    private boolean chatSeatSet;
    /**
     * Static, so isHasMainActivity can report whether an instance exists; true from onCreate until
     * onDestroy.
     */
    private static boolean isHasMainActivity;

    /**
     * Last non-null provider info from requestEnterpriseInfo, handed to
     * MineEnterpriseInfoActivity; it stays null until that request has returned a result.
     */
    public ProviderInfo piData;
    /**
     * Index of the selected pager page, updated in onPageSelected; onEvent reads it to decide
     * whether to draw the chat red dot.
     */
    private int nowPage; //当前的page
    /**
     * Created lazily by getNotifyLog or showClearNotify and closed in onDestroy.
     */
    private NotifyLogDao notifyLogDao;
    /**
     * Set when the WebSocket handshake succeeds and cleared by createLongConn, so a 1002 event
     * subscribes the channels only once per handshake.
     */
    private boolean onHandShakeSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so events posted from the asynchronous callbacks
        // below (1002, 5001, 5002 and others) reach onEvent.
        EventBus.getDefault().register(this);
        isHasMainActivity = true;
        setContentView(R.layout.activity_main);
        // The first-login flag is cleared before the dialog is shown, so the subdomain dialog
        // appears once and not on every creation.
        if (EweiDeskInfo.isFirstLogin()) {
            EweiDeskInfo.setIsFirstLogin(false);
            showUpdateSubdomainDialog(EweiDeskInfo.getmHost());
        }
        mEngrId = EweiDeskInfo.getEngineerID();
        // Views are bound before the requests start, because the callbacks of getUserInfo,
        // requestProviderInfo and the others write straight into these fields.
        initControl();
        getUserPermissions();
        getUserInfo();
        requestProviderLicense();
        requestProviderInfo();
        // The pager must exist before the network receiver is registered below, because onReceive
        // reads mViewPager.
        initViewPager();

        //通知
        getNotifyLog();
        //七牛Token
        ConfigService.getInstance().requestQiniuToken();
        //oem
        if (EweiDeskInfo.getOemConfig() == null) {
            // The OEM config is requested only when none is held in EweiDeskInfo.
            ConfigService.getInstance().requestOEMConfig();
        }
        //位置信息
        if (EweiDeskInfo.isOpenLoction() && PermissionUtils.checkLocationPermission(this)) {
            startLocClient();
        }
        checkUpdateVersion();

        //ws
        startWebSocket();

        //初始化坐席的状态(坐席设置界面没有处理，走消息界面的状态)
        getChatSeatSet();
        requestProviderLogo();
        CustomFieldCache.init();
        //注册广播，监听网络状态
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myNetReceiver, filter);
        // Push needs the phone-state permission; checkPushFlag then consumes any pending push
        // target that was stored before this activity was created.
        runPush();
        checkPushFlag();
        // The window is constructed with this activity, and the instance is not kept in a field.
        new ServiceCatalogWindow(this, true);
        PermissionUtils.checkBaseWritePermission(this);
        NotificationUtils.clearNftIdList(this);
        getStorePermission();
        initBaidu();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Uses the application context, which outlives this activity.
     */
    private void initBaidu() {
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * Requests the all-files storage permission; a grant needs no further action, and a denial
     * only shows a toast.
     */
    private void getStorePermission() {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        showToast("获取存储权限失败");
                    }

                });
    }

    /**
     * 根据推送标记跳转
     * 1. 全局通知
     * 2. 单个工单
     */
    private void checkPushFlag() {
        // Flag 1 opens the global notification list. Flag 2 opens one ticket, and only when a
        // non-zero ticket ID is stored, passing it as a string extra. The flag is reset to 0
        // before the screen starts, so the same push is not replayed on the next creation. With
        // flag 2 and ticket ID 0 the flag stays set.
        int pushFlag = EweiDeskInfo.getTicketPushFlag(
                this.getApplicationContext());
        int ticketId = EweiDeskInfo.getTicketId(getApplicationContext());
        switch (pushFlag) {
            case 1:
                //全局通知
                EweiDeskInfo.setTicketPushFlag(
                        this.getApplicationContext(), 0);
                Intent i1 = new Intent();
                i1.setClass(this, GlobalNotifyActivity.class);
                startActivity(i1);
                break;
            case 2:
                //单个工单
                if (ticketId != 0) {
                    EweiDeskInfo.setTicketPushFlag(this.getApplicationContext(), 0);
                    Intent intent = new Intent();
                    intent.putExtra("ticketId", String.valueOf(ticketId));
                    intent.setClass(this, TicketActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog; called from onCreate and again after a complete-provider result
     * for request 91.
     */
    private void requestProviderLicense() {
        showLoadingDialog("");

    }


    /**
     * When the license includes assets, marks the provider as asset-enabled and fetches the asset
     * domain. On a non-empty success it stores the domain and rebuilds the asset Retrofit client
     * first. The asset login then runs whether or not the domain request succeeded, using the
     * license's rootDomain.
     */
    private void checkAssetPermissions(final ProviderLicense providerLicense) {
        if (EweiProviderLicenseCheck.isHasAsset(providerLicense)) {
            EweiAssetInfo.setIsHasPermissionsForProvider(true);
            showLoadingDialog("");
            ConfigService.getInstance().getAssetDomain(new EweiCallBack.RequestListener<String>() {
                @Override
                public void requestInfo(String assetDomain, boolean isSucceed, boolean isCache) {
                    hideLoadingDialog();
                    if (isSucceed && !TextUtils.isEmpty(assetDomain)) {
                        EweiSettingConfig.setmAssetUrl(assetDomain);
                        BaseService.resetAssetRetrofit();
                    }
                    loginForAppAsset(providerLicense.rootDomain);
                }
            });
        }
    }

    /**
     * The token is stored, and user-level asset permission granted, only when the returned user's
     * functional string contains asset_management. A null result or null user leaves EweiAssetInfo
     * as it was.
     */
    private void loginForAppAsset(String rootDomain) {
        showLoadingDialog("");
        AssetService.getInstance().loginForApp(rootDomain, new EweiCallBack.RequestListener<AssetTokenResult>() {
            @Override
            public void requestInfo(AssetTokenResult assetTokenResult, boolean isSucceed, boolean isCache) {
                hideLoadingDialog();
                if (assetTokenResult == null || assetTokenResult.user == null) {
                    return;
                }
                if (!TextUtils.isEmpty(assetTokenResult.user.functional) && assetTokenResult.user.functional.contains("asset_management")) {
                    EweiAssetInfo.setAssetToken(MainActivity.this, assetTokenResult._token);
                    EweiAssetInfo.setIsHasPermissionsForUser(true);
                }
            }
        });
    }

    /**
     * Toggles the drawer in code; initControl locks it closed, so swipes cannot open it.
     */
    public void openLeftLayout() {
        if (drawerLayout.isDrawerOpen(mainLeftDrawerLayout)) {
            drawerLayout.closeDrawer(mainLeftDrawerLayout);
        } else {
            drawerLayout.openDrawer(mainLeftDrawerLayout);
        }

    }

    public static boolean isHasMainActivity() {
        return isHasMainActivity;
    }

    @Override
    protected void onDestroy() {
        // Clears the static flag, closes the notification database, stops location and empties the
        // custom field cache before tearing down the WebSocket.
        super.onDestroy();
        isHasMainActivity = false;

        if (notifyLogDao != null) {
            notifyLogDao.closeDataBase();
        }
        //注销定位
        stopLocClient();
        CustomFieldCache.clearCache();

        //websocket 关闭
        onHandShakeSuccess = false;
        // The handshake flag was cleared just above, and the service is unbound only when the
        // connection had stored one in EweiDeskInfo; the stored reference is then dropped.
        if (EweiDeskInfo.getWsService() != null) {
            unbindService(mServiceConnection);
            EweiDeskInfo.setWsService(null);
        }
        //注销网络监听
        unregisterReceiver(myNetReceiver);
        // Unregistered last, so onEvent keeps receiving events while the steps above run.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听网络变化
     */
    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        // Only reports to the home page: while page 0 is current it posts type 1003 with obj false
        // when the network is available and true when it is not. A change that happens while
        // another page is shown is not posted at all.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (Utils.haveNet(MainActivity.this)) {
                    //有网络
                    LogUtils.i("onReceive", "onReceive: 有网");
                    if (mViewPager.getCurrentItem() == 0) {
                        EventBusNotify eventBusNotify = new EventBusNotify();
                        eventBusNotify.type = 1003;
                        eventBusNotify.obj = false;
                        EventBus.getDefault().post(eventBusNotify);
                    }
                } else {
                    //没有网络
                    LogUtils.i("onReceive", "onReceive: 没网");
                    if (mViewPager.getCurrentItem() == 0) {
                        EventBusNotify eventBusNotify = new EventBusNotify();
                        eventBusNotify.type = 1003;
                        eventBusNotify.obj = true;
                        EventBus.getDefault().post(eventBusNotify);
                    }
                }
            }
        }
    };

    /**
     * Runs on the main thread because most branches touch views. Types 30010, 30013, 3008, 3009
     * and 30020 put the red-dot drawable on the chat button unless nowPage is 1; selecting page 2
     * restores the plain drawable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify event) {
        switch (event.type) {
            case 30010:
            case 30013:
            case 3008:
            case 3009:
            case 30020:
                //消息通知
                if (mRBChatPage != null) {
                    if (nowPage != 1) {
                        Drawable d = getResources().getDrawable(
                                R.drawable.main_chat_hongdian_drawble);
                        mRBChatPage.setCompoundDrawablesWithIntrinsicBounds(
                                null, d, null, null);
                    }
                }
                break;
            // 1002 is posted from three places: the handshake listener, a successful getUserInfo
            // and a successful requestProviderInfo. Whichever of handshake, provider ID and user
            // info arrives last triggers createLongConn, which clears the flag so later posts are
            // ignored until the next handshake.
            case 1002:
                // 握手成功且已有用户信息时创建长链接
                if (!TextUtils.isEmpty(EweiDeskInfo.getProviderID()) &&
                        EweiDeskInfo.getUserInfo() != null && onHandShakeSuccess) {
                    createLongConn();
                }
                break;
            case 1005:
                //重连ws
                reStartWebSocket();
                break;
            // Moving to page 1 also checks the work-order button, through onPageSelected.
            case 30021:
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(1);
                }
                break;
            case 30023:
                getUserInfo();
                break;
            case 30024:
                requestEnterpriseInfo();
                break;
            // Only when obj is true. The stored fetch time is milliseconds kept as a string, and
            // minutes are found by integer division. A gap of 299999 ms gives 4 and nothing is
            // fetched, while 300000 ms gives 5 and getNotifyLog runs. The notification ID list is
            // cleared in both cases.
            case 1006:
                //收到一条新的通知
                if ((boolean) (event.obj)) {
                    //已经拿到通知了，拿上次请求时间与当前时间比较
                    long beforeTime = Long.valueOf(EweiDeskInfo.getmNotifyLogTime());
                    long nowTime = System.currentTimeMillis();
                    long min = (nowTime - beforeTime) / (1000 * 60);
                    if (min >= 5) {
                        getNotifyLog();
                    }
                    NotificationUtils.clearNftIdList(this);
                }
                break;
            // 5001 and 5002 come from getNotifyLog and show or hide the unread marker on the
            // notification icon.
            case 5001:
                mIvGlobalToggle.setVisibility(View.VISIBLE);
                break;
            case 5002:
                mIvGlobalToggle.setVisibility(View.GONE);
                break;
            // Opens a knowledge node in the in-app browser. For node ID 12 the path is
            // /support/#/forum/list/12/recommendindex, and the current token is appended as the
            // _token query parameter. no_token is passed as true alongside a URL that already
            // carries the token.
            case 30026:
                KnowledgeSecondNode knowledgeSecondNode = (KnowledgeSecondNode) event.obj;
                String path = String.format("/support/#/forum/list/%1$s/recommendindex", knowledgeSecondNode.getId());
                String url = path + String.format("?_token=%1$s", EweiDeskInfo.getmToken());
                Log.d("vvs", path);
                Intent intent = new Intent(this, ArticleDetailWebBrowserActivity.class);
                intent.putExtra("title", knowledgeSecondNode.getName());
                intent.putExtra("url", url);
                intent.putExtra("no_token", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the flag before posting 1001 and 1002; if 1002 were handled before the flag was set,
     * onEvent would skip createLongConn.
     */
    private WebSocketService.WebSocketListener mainWebSocketListener = new WebSocketService.WebSocketListener() {
        @Override
        public void onHandShakeSuccess() {
            onHandShakeSuccess = true;
            EventBusNotify eventBusNotify = new EventBusNotify();
            eventBusNotify.type = 1001;
            EventBus.getDefault().post(eventBusNotify);

            EventBusNotify eventBusNotify2 = new EventBusNotify();
            eventBusNotify2.type = 1002;
            EventBus.getDefault().post(eventBusNotify2);
        }
    };

    /**
     * Stores the bound service in EweiDeskInfo, where reStartWebSocket, createLongConn,
     * requestLogout and onDestroy look it up. It then connects and attaches the listener.
     * Disconnection is ignored, so the stored reference is not cleared there.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            EweiDeskInfo.setWsService(((WebSocketService.LocalBinder) service)
                    .getService());
            EweiDeskInfo.getWsService().connect();
            EweiDeskInfo.getWsService().setWebSocketListener(mainWebSocketListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };

    /**
     * 启动WebSocket服务
     */
    private void startWebSocket() {
        // The push URL setting is reset before binding. BIND_AUTO_CREATE creates the service if it
        // is not already running, and the binder arrives in mServiceConnection.
        EweiSettingConfig.reSetEweiPushUrl();
        Intent startIntent = new Intent(this, WebSocketService.class);
        bindService(startIntent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 重新启动WebSocket
     */
    private void reStartWebSocket() {
        // With a stored service it reconnects in place; otherwise it unbinds and binds again. Any
        // exception, such as one from unbinding a connection that is not bound, is caught and
        // logged.
        LogUtils.i("WebSocketService", "reStartWebSocket");
        try {
            if (EweiDeskInfo.getWsService() != null) {
                EweiDeskInfo.getWsService().connect();
            } else {
                unbindService(mServiceConnection);
                startWebSocket();
            }
        } catch (Exception e) {
            LogUtils.e("WebSocketService", e.toString());
        }
    }

    /**
     * 创建长链接
     */
    private void createLongConn() {
        // Clearing the flag first stops repeated 1002 events from adding the same handlers again.
        // ChatHandle's handler is subscribed to the provider channel and to one channel per
        // service desk of the current user. For provider p and desk 7 the keys are /provider/p and
        // /provider/p/serviceDesk/7. A user with no service desks gets only the provider channel.
        onHandShakeSuccess = false;
        String providerKey = "/provider/{providerId}";
        providerKey = providerKey.replace("{providerId}", EweiDeskInfo.getProviderID());
        EweiDeskInfo.getWsService().addSubscribeHandler(providerKey, ChatHandle.getInstance().getHandler());
        Engineer data = EweiDeskInfo.getUserInfo();
        if (data != null && data.serviceDesks != null && data.serviceDesks.size() > 0) {
            for (ServiceDesk s : data.serviceDesks) {
                String key = "/provider/{providerId}/serviceDesk/{servicedeskId}";
                key = key.replace("{providerId}", EweiDeskInfo.getProviderID());
                key = key.replace("{servicedeskId}", String.valueOf(s.id));
                EweiDeskInfo.getWsService().addSubscribeHandler(key, ChatHandle.getInstance().getHandler());
            }
        }
    }

    /**
     * 启动推送
     */
    private void runPush() {
        // Does nothing without the phone-state permission; onPermissionsGranted calls it again for
        // code 1304. With the permission it starts push and reports the app as active, with no
        // callback.
        if (PermissionUtils.checkPhoneStatePermission(this)) {
            MyPushManager.getInstance(getApplicationContext()).runPush();
            //发送活跃状态
            AccountService.getInstance().sendAppActive(true, null);
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Only a result with a non-null user is used. It posts 1002, stores the engineer in
        // EweiDeskInfo, refreshes the drawer and MineFragment, and also loads enterprise info for
        // a creator. A failed or empty result changes nothing.
        EngineerService.getInstance().getEngineerInfo(false,
                mEngrId, "", new EweiCallBack.RequestListener<Engineer>() {
            @Override
            public void requestInfo(final Engineer data,
                                    boolean isSucceed, boolean isCache) {
                if (data != null && data.user != null) {
                    EventBusNotify eventBusNotify = new EventBusNotify();
                    eventBusNotify.type = 1002;
                    EventBus.getDefault().post(eventBusNotify);
                    EweiDeskInfo.setUserInfo(data);
                    updateUserInfo(data);
                    if (mMineFragment != null) {
                        mMineFragment.updateUserInfo(data);
                    }
                    Log.d("123bv", String.valueOf(data.isCreator));
                    if (data.isCreator) {
                        //只有创建者才获取公司信息
                        requestEnterpriseInfo();
                    }

                }
            }
        });
    }

    /**
     * 获取通知信息
     */
    private void getNotifyLog() {
        // Skipped while the unread toggle is set, so once notifications are found no further fetch
        // runs until the toggle is cleared. Otherwise it asks the server with Page(1, 1) and the
        // highest ID in the local log table. On success it stamps the fetch time used by event
        // 1006. A non-empty result sets the toggle and posts 5001; an empty one clears it and
        // posts 5002. A failed request leaves the time and the toggle unchanged.
        if (EweiDeskInfo.isNotifyToggle()) {
            return;
        }
        if (notifyLogDao == null) {
            notifyLogDao = new NotifyLogDao(this);
        }
        Integer maxId = notifyLogDao.getMaxId();
        Page page = new Page(1, 1);
        OtherService.getInstance().getNotifyLog(page, maxId, new EweiCallBack.RequestListener<NotifyLogResult>() {
            @Override
            public void requestInfo(NotifyLogResult notifyLogResult, boolean isSuccess, boolean isFromCache) {
                if (isSuccess) {
                    EweiDeskInfo.setmNotifyLogTime("" + System.currentTimeMillis());
                    if (!notifyLogResult.empty) {
                        //有通知
                        EweiDeskInfo.setNotifyToggle(true);
                        EventBusNotify eventBusNotify = new EventBusNotify();
                        eventBusNotify.type = 5001;
                        EventBus.getDefault().post(eventBusNotify);
                    } else {
                        //无通知
                        EweiDeskInfo.setNotifyToggle(false);
                        EventBusNotify eventBusNotify = new EventBusNotify();
                        eventBusNotify.type = 5002;
                        EventBus.getDefault().post(eventBusNotify);
                    }
                }
            }
        });
    }


    /**
     * Shows the current host right after first login. The window is sized after show(), at the
     * display width minus 160 px; a 1080 px display gives 920. Change reads the host again at
     * click time, opens UpdateDomainActivity and cancels the dialog; the other button only
     * dismisses it.
     */
    private void showUpdateSubdomainDialog(String mHost) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_update_subdomain, null);
        dlg.setView(contentView);
        dlg.show();
        dlg.getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = (int) (Utils.getDisplayWidth(this) - 80 * 2);
        dlg.getWindow().setAttributes(lp);

        //取当前子域名
        TextView tv_subdomain = (TextView) contentView.findViewById(R.id.tv_us_domain);
        tv_subdomain.setText(mHost);

        TextView tv_change = (TextView) contentView.findViewById(R.id.tv_us_change);
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                String currentDomain = EweiDeskInfo.getmHost();
                Intent intent = new Intent(MainActivity.this, UpdateDomainActivity.class);
                intent.putExtra("subdomain", currentDomain);
                MainActivity.this.startActivity(intent);
                dlg.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView tv_know = (TextView) contentView.findViewById(R.id.tv_us_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dlg.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Back sends the whole task to the background instead of finishing this activity. Every key
     * returns false, so no event is reported as handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        }
        return false;

    }

    /**
     * 初始化控件
     */
    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    private void initControl() {

        RadioGroup mainTabGroup = (RadioGroup) findViewById(R.id.rg_main_rg);
        mRBHomePage = (RadioButton) findViewById(R.id.rb_main_home);
        mRBChatPage = (RadioButton) findViewById(R.id.rb_main_chat);
        mRBWorkOrder = (RadioButton) findViewById(R.id.rb_main_workorder);
        mRBClient = (RadioButton) findViewById(R.id.rb_main_manage);
        mainTabGroup.setOnCheckedChangeListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        // Locked closed so swipes cannot open the drawer; openLeftLayout is the way in.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mainLeftDrawerLayout = (RelativeLayout) findViewById(R.id.main_left_drawer_layout);
        mRivHead = (RoundedImageView) findViewById(R.id.riv_mine_head);
        mTvName = (TextView) findViewById(R.id.tv_mine_name);
        mTvRole = (TextView) findViewById(R.id.tv_mine_role);
        mTvServiceDesk = (TextView) findViewById(R.id.tv_mine_service_desk);
        mTvCompanyName = (TextView) findViewById(R.id.tv_mine_company_name);
        RelativeLayout headInfoLayout = (RelativeLayout) findViewById(R.id.rl_main_head);
        LinearLayout logoutLayout = (LinearLayout) findViewById(R.id.minefragment_out);
        LinearLayout feedbackLayout = (LinearLayout) findViewById(R.id.minefragment_minefeedback);
        LinearLayout minepPersonaldataLayout = (LinearLayout) findViewById(R.id.minefragment_minepersonaldata);
        mLLEnterpriseInfo = (LinearLayout) findViewById(R.id.minefragment_enterpriseinfo);
        RelativeLayout setupLayout = (RelativeLayout) findViewById(R.id.minefragment_minesetup);
        mIvUpdatePoint = (ImageView) findViewById(R.id.iv_main_set_update_point);
        mLLnoEnterpriseInfo = (LinearLayout) findViewById(R.id.minefragment_enterpriseinfo_no);
        LinearLayout accountInfoLayout = (LinearLayout) findViewById(R.id.minefragment_account);
        mLLBinginfo = (LinearLayout) findViewById(R.id.minefragment_binginfo_no);
        mTvBinginfoMsg = (TextView) findViewById(R.id.minefragment_binginfo_msg);
        // The enterprise info row starts hidden.
        mLLEnterpriseInfo.setVisibility(View.GONE);

        headInfoLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        minepPersonaldataLayout.setOnClickListener(this);
        mLLEnterpriseInfo.setOnClickListener(this);
        setupLayout.setOnClickListener(this);
        accountInfoLayout.setOnClickListener(this);
        mLLBinginfo.setOnClickListener(this);

        //标题栏
        mRlTitleBar = (RelativeLayout) findViewById(R.id.rlTitleBar);
        mRivTitleHead = (RoundedImageView) findViewById(R.id.mian_title_head_img);
        mTvTitleName = (TextView) findViewById(R.id.mian_title_name);
        mIvHeadToggle = (ImageView) findViewById(R.id.mian_title_head_img_toggle);
        ImageView ivGlobalSearch = (ImageView) findViewById(R.id.mian_title_global_search);
        ImageView ivGlobalNotify = (ImageView) findViewById(R.id.mian_title_global_notify);
        mIvGlobalToggle = (ImageView) findViewById(R.id.mian_title_global_toggle);
        mIvActionAdd = (ImageView) findViewById(R.id.mian_title_add);
        // Long-press offers to clear the local notification log. Returning false does not consume
        // the long press, so the click listener can still fire on release.
        ivGlobalNotify.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //清理通知缓存
                showClearNotify();
                return false;
            }
        });
        mRivTitleHead.setOnClickListener(this);
        ivGlobalSearch.setOnClickListener(this);
        ivGlobalNotify.setOnClickListener(this);
        mIvActionAdd.setOnClickListener(this);

        mRlGlobal = (RelativeLayout) findViewById(R.id.mian_title_global);
        mIvSeatOnline = (ImageView) findViewById(R.id.iv_chat_seats_img);
        mLLSeats = (LinearLayout) findViewById(R.id.ll_chat_seats);
        mTvSeatNum = (TextView) findViewById(R.id.tv_chat_seats_num);
        mLLSeats.setOnClickListener(this);

        TextView minefragment_version_information = (TextView) findViewById(R.id.minefragment_version_information);
        // The version line appears only in debug builds. It is built from the app version, the
        // configured version name and the type name.
        if (EweiSettingConfig.isDebug()) {
            minefragment_version_information.setVisibility(View.VISIBLE);
            String versionName = "当前版本：V%1$s(%2$s)";
            versionName = String.format(versionName, Utils.getVersion(this) + EweiSettingConfig.getVersionName(), EweiSettingConfig.getTypeName());
            minefragment_version_information.setText(versionName);
        }
        // Fills the drawer from any user already held in EweiDeskInfo before the fresh getUserInfo
        // result arrives; updateUserInfo ignores null.
        updateUserInfo(EweiDeskInfo.getUserInfo());
    }

    /**
     * Confirm creates the DAO if needed, empties the local notification log, closes the dialog and
     * shows a toast.
     */
    private void showClearNotify() {
        final ComAlertDialog comAlertDialog = new ComAlertDialog(this);
        comAlertDialog.setConfirmText("确定")
                .setCancelText("取消")
                .setTitleName("是否清除通知缓存？");
        comAlertDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (notifyLogDao == null) {
                    notifyLogDao = new NotifyLogDao(MainActivity.this);
                }
                notifyLogDao.clearNotifyLog();
                comAlertDialog.dismiss();
                showToast("清除成功");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        comAlertDialog.show();
    }

    /**
     * Role and default service desk text are overwritten only when non-empty, so older values stay
     * otherwise. Email verification is checked before phone, so a user missing both sees the email
     * message. The head red dot shows only when a binding is missing and the per-engineer
     * first-show preference is still true.
     */
    private void updateUserInfo(Engineer engineer) {
        if (engineer == null) {
            return;
        }
        PicUtil.loadHeadPhoto(mRivHead, engineer.getPhotoUrl());
        PicUtil.loadHeadPhoto(mRivTitleHead, engineer.getPhotoUrl());
        mTvName.setText(engineer.user.name);
        if (engineer.role != null && !TextUtils.isEmpty(engineer.role.name)) {
            mTvRole.setText(engineer.role.name);
        }
        if (engineer.defaultServiceDesk != null && !TextUtils.isEmpty(engineer.defaultServiceDesk.name)) {
            mTvServiceDesk.setText(Utils.chgServiceDeskName(engineer.defaultServiceDesk.name));
        }
        //是否显示提示信息
        boolean settingMsgVisible = false;
        // The key is per engineer and defaults to true; the account and enterprise rows in onClick
        // set it to false.
        boolean isFirstShow = (boolean) EweiDeskInfo.getmSharedPrefs().getParam("isFirstShowAccountAndProvider" + EweiDeskInfo.getEngineerID(), true);
        if (!engineer.user.getEmailExamined()) {
            settingMsgVisible = true;
            //未设置邮箱
            mLLBinginfo.setVisibility(View.VISIBLE);
            mTvBinginfoMsg.setText("未绑定邮箱");
        } else if (!engineer.user.getMobilePhoneExamined()) {
            settingMsgVisible = true;
            mLLBinginfo.setVisibility(View.VISIBLE);
            mTvBinginfoMsg.setText("未绑定手机");
        } else {
            //都设置了
            mLLBinginfo.setVisibility(View.GONE);
        }
        if (settingMsgVisible && isFirstShow) {
            mIvHeadToggle.setVisibility(View.VISIBLE);
        } else {
            mIvHeadToggle.setVisibility(View.GONE);
        }
    }

    /**
     * Built lazily once and then reused, so the permission-based hiding below is fixed when the
     * popup is first opened. Width is 282/720 of the display: 1080 * 282 / 720 = 423 px. Focusable
     * and outside-touchable let a tap outside close it.
     */
    public PopupWindow getmAddPop() {
        if (mAddPop == null) {
            mAddPop = new PopupWindow(this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popwindow_mian_add, null);
            mAddPop.setContentView(view);
            mAddPop.setBackgroundDrawable(new BitmapDrawable(getResources(),
                    (Bitmap) null));
            int displayWidth = Utils.getDisplayWidth(this);
            int width = displayWidth * 282 / 720;

            mAddPop.setWidth(width);
            mAddPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mAddPop.update();

            mAddPop.setFocusable(true);
            mAddPop.setOutsideTouchable(true);

            LinearLayout scanLayout = (LinearLayout) view
                    .findViewById(R.id.main_pop_add_scan);
            LinearLayout clientGroupLayout = (LinearLayout) view
                    .findViewById(R.id.main_pop_add_clientgroup);
            LinearLayout clientLayout = (LinearLayout) view
                    .findViewById(R.id.main_pop_add_client);
            LinearLayout ticketLayout = (LinearLayout) view
                    .findViewById(R.id.main_pop_add_ticket);
            LinearLayout engineerLayout = (LinearLayout) view
                    .findViewById(R.id.main_pop_add_engineer);
            LinearLayout engineerGroupLayout = (LinearLayout) view
                    .findViewById(R.id.main_pop_add_engineergroup);

            // Rows whose create permission is missing are hidden. onClick checks the same
            // permission names again before acting.
            if (!EweiPermission.isHasPermission("ticket_create")) {
                ticketLayout.setVisibility(View.GONE);
            }
            if (!EweiPermission.isHasPermission("engieer_create")) {
                engineerLayout.setVisibility(View.GONE);
            }

            if (!EweiPermission.isHasPermission("service_desk_create")) {
                engineerGroupLayout.setVisibility(View.GONE);
            }

            if (!EweiPermission.isHasPermission("customer_group_create")) {
                clientGroupLayout.setVisibility(View.GONE);
            }

            if (!EweiPermission.isHasPermission("customer_create")) {
                clientLayout.setVisibility(View.GONE);
            }

            scanLayout.setOnClickListener(this);
            clientGroupLayout.setOnClickListener(this);
            clientLayout.setOnClickListener(this);
            ticketLayout.setOnClickListener(this);
            engineerLayout.setOnClickListener(this);
            engineerGroupLayout.setOnClickListener(this);
        }
        return mAddPop;
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // The order of addFragment defines the page indices used everywhere: 0 home, 1 ticket
        // view, 2 mKonwledgeFragment, 3 mMineFragment.
        BaseFragmentPageAdapter pageAdapter = new BaseFragmentPageAdapter(
                getSupportFragmentManager());

        pageAdapter.addFragment(mHomePageFragment1);
        pageAdapter.addFragment(mTicketViewFragment);
        pageAdapter.addFragment(mKonwledgeFragment);
        pageAdapter.addFragment(mMineFragment);

        mViewPager = (ViewPager) findViewById(R.id.vp_main_navi_bar);

        // A limit of 4 keeps every other page alive, so all four fragments stay created while
        // switching.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.setAdapter(pageAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom buttons in step with swipes; checking a button also calls
                // onCheckedChanged with the same index. Pages 0 and 1 show the title head, name
                // and global area. Page 2 hides the global area, refreshes the seat state and
                // swaps the red-dot drawable for the plain one. Page 3 hides the title head, name
                // and global area.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                nowPage = position;
                switch (position) {
                    case 0:
                        if (mRivTitleHead.getVisibility() == View.GONE) {
                            mRivTitleHead.setVisibility(View.VISIBLE);
                        }
                        if (mTvTitleName.getVisibility() == View.GONE) {
                            mTvTitleName.setVisibility(View.VISIBLE);
                        }
                        mRBHomePage.setChecked(true);
                        if (mRlGlobal.getVisibility() == View.GONE) {
                            mRlGlobal.setVisibility(View.VISIBLE);
                        }


                        break;
                    case 1:
                        if (mRivTitleHead.getVisibility() == View.GONE) {
                            mRivTitleHead.setVisibility(View.VISIBLE);
                        }
                        if (mTvTitleName.getVisibility() == View.GONE) {
                            mTvTitleName.setVisibility(View.VISIBLE);
                        }
                        mRBWorkOrder.setChecked(true);
                        if (mRlGlobal.getVisibility() == View.GONE) {
                            mRlGlobal.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (mRivTitleHead.getVisibility() == View.GONE) {
                            mRivTitleHead.setVisibility(View.VISIBLE);
                        }
                        if (mTvTitleName.getVisibility() == View.GONE) {
                            mTvTitleName.setVisibility(View.VISIBLE);
                        }
                        mRBChatPage.setChecked(true);

                        if (mRlGlobal.getVisibility() == View.VISIBLE) {
                            mRlGlobal.setVisibility(View.GONE);
                        }
                        getChatSeatSet();

                        Drawable drawable = getResources().getDrawable(
                                R.drawable.main_chat_drawble);
                        mRBChatPage.setCompoundDrawablesWithIntrinsicBounds(
                                null, drawable, null, null);
                        break;
                    case 3:
                        if (mRlGlobal.getVisibility() == View.VISIBLE) {
                            mRlGlobal.setVisibility(View.GONE);
                        }
                        if (mRivTitleHead.getVisibility() == View.VISIBLE) {
                            mRivTitleHead.setVisibility(View.GONE);
                        }
                        if (mTvTitleName.getVisibility() == View.VISIBLE) {
                            mTvTitleName.setVisibility(View.GONE);
                        }
                        mRBClient.setChecked(true);
                        break;
                    default:
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Any drag or settle closes the add popup so it is not left over another page.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (mAddPop != null && mAddPop.isShowing()) {
                    mAddPop.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // If the install-permission prompt is still showing when the user comes back, the check
        // runs again and downloads once the permission is on.
        if (checkDownloadDialog != null && checkDownloadDialog.isShowing()) {
            checkPermissionAndDownload();
        }
    }

    @Override
    protected void onPause() {
        // The add popup is closed before pausing so it is not left open behind another activity.
        addPopDismiss();
        super.onPause();
    }

    private void addPopDismiss() {
        if (mAddPop != null && mAddPop.isShowing()) {
            mAddPop.dismiss();
        }
    }

    /**
     * 1302 opens the scanner with request code 440, the same code the scan row uses. 1304 retries
     * runPush, and 1306 starts location only if the setting is on.
     */
    @Override
    public void onPermissionsGranted(int requestCode,
                                     List<String> permissions) {
        super.onPermissionsGranted(requestCode, permissions);
        switch (requestCode) {
            case 1302:
                //跳转二维码扫描界面
                startActivityForResult(new Intent(this, CaptureActivity.class), 440);
                break;
            case 1304:
                //打开推送
                runPush();
                break;
            case 1306:
                if (EweiDeskInfo.isOpenLoction()) {
                    startLocClient();
                }
                break;
        }
    }

    /**
     * Every exit path calls onClickEventExit to match the enter call, including the early returns.
     * The create rows check the permission name, then start the editor only when checkLicenceRight
     * returns false. The popup is closed in both license cases.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // The scanner starts only when the camera check passes; its result returns as request
            // 440.
            case R.id.main_pop_add_scan:
                if (PermissionUtils.checkCameraPermission(MainActivity.this)) {
                    //跳转二维码扫描界面
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 440);
                }
                break;
            case R.id.main_pop_add_clientgroup:
                if (!EweiPermission.isHasPermission("customer_group_create")) {
                    showToast("无新建客户组权限");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (!EweiProviderLicenseCheck.checkLicenceRight(this)) {
                    Intent chargeIntent = new Intent(this, ClientGroupPropertiesActivity.class);
                    startActivity(chargeIntent);
                }
                addPopDismiss();
                break;
            case R.id.main_pop_add_client:
                if (!EweiPermission.isHasPermission("customer_create")) {
                    showToast("无新建客户权限");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (!EweiProviderLicenseCheck.checkLicenceRight(this)) {
                    Intent chargeIntent = new Intent(this, ClientPropertiesActivity.class);
                    startActivity(chargeIntent);
                }
                addPopDismiss();
                break;
            case R.id.main_pop_add_ticket:
                // The analytics event is skipped in debug builds.
                if (!EweiSettingConfig.isDebug()) {
                    MobclickAgent.onEvent(this, "fab_add_ticket");
                }
                if (!EweiPermission.isHasPermission("ticket_create")) {
                    showToast("无新建工单权限");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (!EweiProviderLicenseCheck.checkLicenceRight(this)) {
                    Intent chargeIntent = new Intent(this, NewTicketActivity.class);
                    startActivity(chargeIntent);
                }
                addPopDismiss();
                break;
            case R.id.main_pop_add_engineer:

                if (!EweiPermission.isHasPermission("engieer_create")) {
                    showToast("无新建客服权限");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (!EweiProviderLicenseCheck.checkLicenceRight(this)) {
                    final Intent intent = new Intent(this, EngineerPropertiesActivity.class);
                    startActivity(intent);

                }
                addPopDismiss();
                break;
            case R.id.main_pop_add_engineergroup:
                if (!EweiPermission.isHasPermission("service_desk_create")) {
                    showToast("无新建客服组权限");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (!EweiProviderLicenseCheck.checkLicenceRight(this)) {
                    final Intent intent = new Intent(this, ServiceDeskPropertiesActivity.class);
                    startActivity(intent);
                }
                addPopDismiss();
                break;
            // Toggles the popup under the add icon; getmAddPop builds it on first use.
            case R.id.mian_title_add:
                if (getmAddPop().isShowing()) {
                    getmAddPop().dismiss();
                } else {
                    getmAddPop().showAsDropDown(mIvActionAdd);
                }
                break;
            case R.id.mian_title_global_notify:
                startActivity(new Intent(this, GlobalNotifyActivity.class));
                break;
            case R.id.mian_title_global_search:
                startActivity(new Intent(this, GlobalSearchActivity.class));
                break;
            case R.id.rl_main_head:
            case R.id.minefragment_minepersonaldata:
                Intent intent = new Intent(this, MinePersonalDataActivity.class);
                startActivityForResult(intent, 1011);
                break;
            // Opening the account screen hides the head red dot and saves the per-engineer flag,
            // so updateUserInfo and requestEnterpriseInfo stop showing it.
            case R.id.minefragment_binginfo_no:
            case R.id.minefragment_account:
                // 隐藏头像小红点提示
                mIvHeadToggle.setVisibility(View.GONE);
                EweiDeskInfo.getmSharedPrefs().setParam("isFirstShowAccountAndProvider"
                        + EweiDeskInfo.getEngineerID(), false);
                intent = new Intent(this, MineAccountActivity.class);
                startActivityForResult(intent, 1011);
                break;
            case R.id.minefragment_minefeedback:
                startActivity(new Intent(this, MineFeedbackActivity.class));
                break;
            case R.id.minefragment_out:
                logout();
                break;
            case R.id.minefragment_minesetup:
                intent = new Intent(this, MineSetupActivity.class);
                // Passes the update dot's visibility int (View.VISIBLE or View.GONE), which tells
                // the settings screen whether checkUpdateVersion found a newer version.
                intent.putExtra("is_need_update", mIvUpdatePoint.getVisibility());
                startActivity(intent);
                break;
            case R.id.minefragment_enterpriseinfo:
                // 隐藏头像小红点提示
                mIvHeadToggle.setVisibility(View.GONE);
                EweiDeskInfo.getmSharedPrefs().setParam("isFirstShowAccountAndProvider"
                        + EweiDeskInfo.getEngineerID(), false);
                intent = new Intent(this, MineEnterpriseInfoActivity.class);
                intent.putExtra("ProviderInfo", piData);
                startActivityForResult(intent, 1014);
                break;
            // Sends the current seat state; the edited value comes back as request 21.
            case R.id.ll_chat_seats:
                intent = new Intent();
                intent.putExtra("chat_info_seat_set", chatSeatSet);
                intent.setClass(this, ChatSeatSetActivity.class);
                startActivityForResult(intent, 21);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only RESULT_OK results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 440 is the QR scanner; an empty scan string is ignored.
                case 440:
                    String scanInfo = data.getStringExtra("scanInfo");
                    if (!TextUtils.isEmpty(scanInfo)) {
                        checkScanResult(scanInfo);
                    }
                    break;
                case 1011:
                    //更新当前用户的基本信息
                    getUserInfo();
                    break;
                case 1014:
                    requestEnterpriseInfo();
                    break;
                case 1307:
                    //从来源未知应用设置界面返回的
                    checkPermissionAndDownload();
                    break;
                // 21 brings back the seat state from ChatSeatSetActivity and redraws it.
                case 21:
                    chatSeatSet = data.getBooleanExtra("chat_info_seat_set", false);
                    setChatSeat();
                    break;
                // 91 treats a missing intent or a false is_provider_complete as an incomplete
                // company and logs out. Otherwise it reloads user, enterprise and license data.
                case 91:
                    boolean bProvider = false;
                    if (data != null) {
                        bProvider = data.getBooleanExtra("is_provider_complete", false);
                    }
                    if (!bProvider) {
                        //公司信息未完善，退出登录
                        requestLogout();
                    } else {
                        //界面需要数据：公司信息，License，用户基本信息（Toggle）
                        getUserInfo();
                        requestEnterpriseInfo();
                        requestProviderLicense();
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Plain text is shown in the shared dialog without a cancel button. An asset URL for a
     * different provider opens in the browser like any other URL. For this provider it needs asset
     * permission and a non-empty UUID before AssetManageActivity opens; otherwise a toast names
     * the failed check.
     */
    private void checkScanResult(String scanInfo) {
        if (!Utils.isURL(scanInfo)) {
            getmComDialog().setTitleName(scanInfo).hideCancelText().show();
            return;
        }
        //判断是否为资产的码
        if (AssetUtils.isAssetUrl(scanInfo)) {
            //当前二维码是属于哪家企业的资产
            String providerID = AssetUtils.getAssetProviderId(scanInfo);
            if (!Utils.equals(providerID, EweiDeskInfo.getProviderID())) {
                openUrl(scanInfo);
            } else {
                //判断当前登录用户是否有资产管理的权限
                if (EweiAssetInfo.isHasAssetPermissions()) {
                    //跳转资产内容展示界面
                    String uuid = AssetUtils.getAssetUuid(scanInfo);
                    if (!TextUtils.isEmpty(uuid)) {
                        Intent intent = new Intent(this, AssetManageActivity.class);
                        intent.putExtra("intent_asset_uuid", uuid);
                        startActivity(intent);
                    } else {
                        showToast("参数错误");
                    }
                } else {
                    showToast("授权失败");
                }
            }
        } else {
            //打开网页
            openUrl(scanInfo);
        }
    }

    private void openUrl(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK starts it in a
        // new task.
        Uri uri = Uri.parse(url);
        //打开浏览器
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    public ComAlertDialog getmComDialog() {
        // Created lazily and reused for scan messages; confirm is set to dismiss it.
        if (mComDialog == null) {
            mComDialog = new ComAlertDialog(this);
            mComDialog.setConfirmClickDismiss();
        }
        return mComDialog;
    }

    /**
     * 退出
     */
    private void logout() {
        // Only the sheet item calls requestLogout; cancelling or touching outside just closes the
        // sheet.
        new ActionSheetDialog(this).builder().setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("退出当前账号将清除本账号所有缓存信息")
                .addSheetItem("退出登录",
                        SheetItemColor.Orange, new OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestLogout();
                            }
                        }).show();
    }

    /**
     * 请求企业Logo
     */
    private void requestProviderLogo() {
        // Writes provider_name, name and provider_logo to preferences whenever a result arrives,
        // even when they are empty. The title name and head image change only for non-empty
        // values.
        ProviderService.getInstance().getProviderLogo(new RequestListener<ProviderLogoInfo>() {
            @Override
            public void requestInfo(ProviderLogoInfo providerLogoInfo, boolean isSucceed, boolean isCache) {
                if (providerLogoInfo != null) {
                    EweiDeskInfo.getmSharedPrefs().setParam("provider_info_name", providerLogoInfo.provider_name);
                    EweiDeskInfo.getmSharedPrefs().setParam("provider_name", providerLogoInfo.name);
                    EweiDeskInfo.getmSharedPrefs().setParam("provider_logo", providerLogoInfo.provider_logo);
                    if (!TextUtils.isEmpty(providerLogoInfo.provider_name)) {
                        mTvTitleName.setText(providerLogoInfo.provider_name);
                    }
                    if (!TextUtils.isEmpty(providerLogoInfo.provider_logo)) {
                        PicUtil.homeLoadHeadPhoto(mRivTitleHead, providerLogoInfo.provider_logo);
                    }
                }
            }
        });
    }

    /**
     * 注销
     */
    private void requestLogout() {
        // Location, the WebSocket service (if one is stored) and push are stopped before the
        // server call. The callback runs the same cleanup whether or not the call succeeded: it
        // drops the stored password, returns to login, and clears the location flag and both
        // tokens.
        showLoadingDialog(null);
        stopLocClient();
        //停止websocket
        if (EweiDeskInfo.getWsService() != null) {
            Intent startIntent = new Intent(this, WebSocketService.class);
            stopService(startIntent);
        }
        //停止推送服务
        MyPushManager.getInstance(getApplicationContext()).stopPush();
        AccountService.getInstance().requestLogout(new RequestListener() {

            @Override
            public void requestInfo(Object t, boolean isSucceed,
                                    boolean isCache) {
                hideLoadingDialog();
                EweiDeskInfo.getmSharedPrefs().remove("user_pwd");
                EweiDeskInfo.getDeskApplication().finishAllToLoginActivity();
                EweiDeskInfo.clearIsOpenLoction();
                EweiDeskInfo.removeToken();
                EweiAssetInfo.removeToken(MainActivity.this);
            }
        });
    }

    /**
     * 获取坐席设置
     */
    private void getChatSeatSet() {
        // A failure or null result counts as offline, so the seat shows offline instead of keeping
        // an earlier state.
        ChatService.getInstance().getAppOnline(new RequestListener<UserOnline>() {
            @Override
            public void requestInfo(UserOnline userOnline, boolean isSucceed, boolean isFromCache) {
                chatSeatSet = (isSucceed && userOnline != null && userOnline.appOnline);
                setChatSeat();
            }
        });
    }

    /**
     * 设置坐席状态
     */
    private void setChatSeat() {
        // Offline shows the idle icon, text and hint color; online shows the selected icon, text
        // and button color.
        if (!chatSeatSet) {
            mIvSeatOnline.setImageResource(R.mipmap.chat_shimang);
            mTvSeatNum.setText("坐席离线");
            mTvSeatNum.setTextColor(getResources().getColor(R.color.et_hint_color));
        } else {
            mIvSeatOnline.setImageResource(R.mipmap.gongdan_xuanzhong);
            mTvSeatNum.setText("坐席在线");
            mTvSeatNum.setTextColor(getResources().getColor(R.color.text_button));
        }
    }

    /**
     * 获取用户权限列表
     */
    private void getUserPermissions() {
        // Skips the request when permissions are already held. Only a non-empty list is stored, so
        // an empty or failed response keeps the current state. The loading dialog is hidden in
        // every callback.
        if (EweiPermission.isHasPermission()) {
            return;
        }
        showLoadingDialog("");
        ConfigService.getInstance().getUserPermissions(true,
                mEngrId, new RequestListener<Permission>() {
                    @Override
                    public void requestInfo(Permission permission, boolean isSucceed, boolean isCache) {
                        hideLoadingDialog();
                        if (permission != null && permission.permission != null && !permission.permission.isEmpty()) {
                            EweiPermission.setPermission(permission);
                        }
                    }
                });

    }

    private void checkUpdateVersion() {
        // Compares the installed version code with the server's. Installed 41 against server 42
        // shows the update dialog and the settings red dot; an equal or higher installed code
        // hides the dot. A null result changes nothing.
        AdminService.getInstance().checkUpdateVersion(new RequestListener<VersionInfo>() {
            @Override
            public void requestInfo(VersionInfo info, boolean isSucceed, boolean isCache) {
                if (info != null) {
                    int versionCode = Utils.getVersionCode(
                            MainActivity.this);
                    if (versionCode < info.versionCode) {
                        showUpdateDialog(info);
                        mIvUpdatePoint.setVisibility(View.VISIBLE);
                    } else {
                        mIvUpdatePoint.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 检测是否开启了安装从来源未知APP权限 选项
     *
     * @return true：已开启
     */
    private boolean isHasInstallPermissionWithO() {
        // canRequestPackageInstalls exists from API 26; the only caller checks SDK_INT >= O first.
        return this.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 跳转到开启安装从来源未知APP权限 开关
     */
    private void startInstallPermissionSettingActivity() {
        // Opens this app's own unknown-sources switch; the return comes back as request 1307.
        Uri packageURI = Uri.parse("package:" + this.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1307);
    }

    /**
     * 获取公司信息
     */
    private void requestEnterpriseInfo() {
        // A null result leaves piData as it was, and the enterprise == null check comes first so
        // piData is not read then. Info is incomplete when name, contactPhone or contactName is
        // empty. That shows the drawer's missing-info row, MineFragment's marker and, while the
        // first-show preference is true, the head red dot. Complete info hides the row and the
        // marker but leaves the red dot as it is.
        ProviderService.getInstance().getProviderInfo(new RequestListener<ProviderInfo>() {
            @Override
            public void requestInfo(ProviderInfo enterprise, boolean isSucceed, boolean isCache) {
                if (enterprise != null) {
                    Log.d("323j", "23232323");
                    piData = enterprise;
                    EweiDeskInfo.setProvider(enterprise);
                }
                if (enterprise == null || TextUtils.isEmpty(piData.name)
                        || TextUtils.isEmpty(piData.contactPhone)
                        || TextUtils.isEmpty(piData.contactName)) {
                    if (mMineFragment != null) {
                        mMineFragment.setEnterpriseInfoVisibile(View.VISIBLE);
                    }
                    mLLnoEnterpriseInfo.setVisibility(View.VISIBLE);
                    boolean isFirstShow = (boolean) EweiDeskInfo.getmSharedPrefs().getParam("isFirstShowAccountAndProvider" + EweiDeskInfo.getEngineerID(), true);
                    if (isFirstShow) {
                        mIvHeadToggle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mMineFragment != null) {
                        mMineFragment.setEnterpriseInfoVisibile(View.GONE);
                    }
                    mLLnoEnterpriseInfo.setVisibility(View.GONE);
                }
            }
        });
    }

    private void requestProviderInfo() {
        // Stores the provider, shows its name in the drawer when non-empty, and posts 1002 so
        // onEvent can subscribe the channels if the handshake and user info are already in.
        ProviderService.getInstance().getProviderInfo(new RequestListener<ProviderInfo>() {
            @Override
            public void requestInfo(ProviderInfo providerInfo, boolean isSucceed, boolean isCache) {
                if (providerInfo == null) {
                    return;
                }
                EweiDeskInfo.setProvider(providerInfo);
                if (!TextUtils.isEmpty(providerInfo.name)) {
                    mTvCompanyName.setText(providerInfo.name);
                }
                EventBusNotify eventBusNotify = new EventBusNotify();
                eventBusNotify.type = 1002;
                EventBus.getDefault().post(eventBusNotify);

            }
        });
    }

    private void showUpdateDialog(VersionInfo info) {
        // Width is the display width minus 120 px. A forced update hides cancel and makes the
        // dialog non-cancelable, so the download button is the only way out. The URL is saved to
        // versionInfoUrl because the download path reads the field, not the argument. An exception
        // while starting the download hides the loading dialog and shows a toast, and the dialog
        // closes in both cases.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_main_update, null);
        dlg.setView(contentView);
        dlg.show();
        dlg.getWindow().setBackgroundDrawableResource(R.drawable.shape_clearedittext_bk);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = (int) (Utils.getDisplayWidth(this) - 60 * 2);
        dlg.getWindow().setAttributes(lp);

        TextView tvTilte = contentView.findViewById(R.id.tv_cf_update_title);
        TextView tvDescription = contentView.findViewById(R.id.tv_cf_update_description);
        tvTilte.setText("最新版本：" + info.versionName);
        tvDescription.setText(info.description);


        TextView cancelBtn = (TextView) contentView.findViewById(R.id.tv_cf_update_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dlg.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView okBtn = (TextView) contentView.findViewById(R.id.tv_cf_update_ok);

        if (info.forcedUpdate) {
            cancelBtn.setVisibility(View.GONE);
            dlg.setCancelable(false);
        }

        versionInfoUrl = info.url;
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                try {
                    checkPermissionAndDownload();
                } catch (Exception e) {
                    //下载apk失败
                    hideLoadingDialog();
                    ToastUtils.showToast("下载错误，请" + "稍后再试。");
                }
                dlg.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * 版本更新并检测安装权限
     */
    private void checkPermissionAndDownload() {
        // Before API 26 no install permission is needed and the download starts at once. From API
        // 26 it waits for canRequestPackageInstalls; until then a prompt, created once and reused,
        // offers the settings screen. The check runs again from onResume while the prompt is
        // showing and from the 1307 result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否开启了 安装从来源未知APP 权限
            if (isHasInstallPermissionWithO()) {
                //去下载
                downloadNewAPK(versionInfoUrl);
            } else {
                if (checkDownloadDialog == null) {
                    checkDownloadDialog = new ComAlertDialog(MainActivity.this).setTitleName("请前往系统安全设置，允许安装未知来源的应用。");
                    checkDownloadDialog.setConfirmClick(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    startInstallPermissionSettingActivity();
                                    checkDownloadDialog.hide();
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                }
                if (!checkDownloadDialog.isShowing()) {
                    checkDownloadDialog.show();
                }
            }
        } else {
            //去下载
            downloadNewAPK(versionInfoUrl);
        }
    }

    /**
     * 下载最新的APK
     */
    private void downloadNewAPK(String url) {
        // Closes the install prompt, then requires external storage. Any earlier APK at the target
        // path is deleted so the download starts from an empty file. On success the APK goes to
        // the installer; otherwise a network error toast is shown.
        if (checkDownloadDialog != null && checkDownloadDialog.isShowing()) {
            checkDownloadDialog.dismiss();
        }
        if (!Utils.checkSDCard()) {
            showToast(R.string.no_sdcoard_text);
            return;
        }
        final File newApk = new File(FileUtil.getUpDateApk());
        if (newApk.exists()) {
            newApk.delete();
        }
        showLoadingDialog("正在下载更新包，请稍后...");

        // The URL is trimmed, so leading or trailing whitespace does not reach the download.
        DownloadService.getInstance().startDownload(url.trim(), newApk, new DownloadService.DownloadCallBack() {
            @Override
            public void onLoading(long current, long total) {
                // Doubles avoid integer division, which would give 0 until the download finished.
                // For 512 of 2048 bytes the message is 25, and the main-looper Handler sets the
                // loading text to 当前进度：25% on the UI thread.
                double current_d = current;
                double total_d = total;
                (new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        String loadingTxt = "当前进度：%1$d%%";
                        MainActivity.this.setLoadingText(
                                String.format(loadingTxt, msg.what));
                    }

                }).sendEmptyMessage((int) (current_d / total_d * 100));
            }

            @Override
            public void onLoadEnd(boolean isSuccess) {
                hideLoadingDialog();
                if (isSuccess) {
                    // 跳转安装
                    Utils.noSdcardInstallApk(getApplicationContext(), newApk);
                } else {
                    ToastUtils.showToast(R.string.network_errer);
                }
            }
        });

    }

    // 主菜单的子界面选择器
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Home maps to page 0, work order to 1, chat to 2 and manage to 3, so the chat button
        // shows the third fragment added in initViewPager.
        switch (checkedId) {
            case R.id.rb_main_home: // 首页
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_main_workorder: // 工单页
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_main_chat: // 消息
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_main_manage: // 管理页
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    public void setCurrentItem(int i) {
        // Lets callers holding this activity switch pages; onPageSelected then syncs the bottom
        // buttons.
        mViewPager.setCurrentItem(i);
    }

    /**
     * These lifecycle hooks only report to the performance monitor around the superclass call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

/*
 * Shows a Baidu map centred on the device's first usable location fix and lists engineers found
 * around the map centre, so the user can open an engineer's details or assign a ticket to one. The
 * first fix, or a finished pan that moves far enough, records a new centre and schedules a
 * debounced range search. The search result redraws the map markers and fills the list adapter. It
 * then sends three more requests whose replies add online status, ticket counts and chat counts to
 * that adapter. The location client is set up and started in onResume and stopped in onPause, and
 * the "confirm" intent extra decides what tapping a list row does.
 */
package com.talvelor.ai.ticket.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.engineer.EngineerDetailActivity;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerChatCount;
import com.talvelor.ai.entity.EngineerOnlineStatus;
import com.talvelor.ai.entity.EngineerTicketCount;
import com.talvelor.ai.entity.EnginnerListResult;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketTurnActivity;
import com.talvelor.ai.ticket.adapter.TicketEngineerListAdapter;
import com.talvelor.ai.utility.TicketTurnUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding the map and a collapsible engineer list; it serves as its own click, row-click,
 * map-status and map-loaded listener, so these callbacks all share the fields below.
 */
public class TicketHandlerLocationFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapLoadedCallback {

    private static final String TAG = TicketHandlerLocationFragment.class.getSimpleName();

    private LocationClient mLocClient;
    /**
     * One listener instance is registered in every onResume and unregistered in onPause, so both
     * calls must get this same object.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LinearLayout mLLEngrList;
    private ImageView mIvChange;
    private ListView mLvEngrList;
    private TicketEngineerListAdapter mEngineerListAdapter;
    /**
     * False means the list panel is at its collapsed 70dp height; onClick flips it after each
     * resize.
     */
    private boolean mExpand = false;
    /**
     * Only the first usable fix recentres the map and starts a search; once this is false, later
     * fixes do nothing.
     */
    private boolean isFirstrequest = true;
    /**
     * Centre of the most recently scheduled search; while it is null, calculateOffset always asks
     * for a search.
     */
    private LatLng lastLatLngInfo;
    /**
     * Degrees of latitude or longitude the centre must move, measured from the last search centre,
     * before a pan triggers a new search.
     */
    private static final double MAX_MOVE_OFFSET = 0.01f;
    /**
     * Range value passed with the centre to the engineer range request.
     */
    private static final double REQUEST_RANGE_OFFSET = 0.024f;
    /**
     * Used only to delay and coalesce range searches, via searchRunnable.
     */
    private Handler searchHandler = new Handler();
    private Ticket mTicketInfo;
    /**
     * Read from the intent, default 0: 0 opens engineer details, 1 assigns through the turn
     * screen, any other value returns the choice to the caller.
     */
    private int mConfirm;

    @Override
    protected int getLayout() {
        return R.layout.fragment_ticket_handler_location;
    }

    @Override
    protected void initView(View view) {
        // Both values come from the host activity's intent, so this fragment relies on how that
        // activity was launched.
        mConfirm = getActivity().getIntent().getIntExtra("confirm", 0);
        mTicketInfo = (Ticket) getActivity().getIntent().getSerializableExtra("ticket_info");

        mLLEngrList = (LinearLayout) view.findViewById(R.id.ll_thl_engr);

        mIvChange = (ImageView) view.findViewById(R.id.iv_thl_chg);
        mIvChange.setOnClickListener(this);

        mLvEngrList = (ListView) view.findViewById(R.id.lv_thl_engr);
        mEngineerListAdapter = new TicketEngineerListAdapter(getActivity(), false);
        mLvEngrList.setAdapter(mEngineerListAdapter);
        mLvEngrList.setOnItemClickListener(this);

        mMapView = (MapView) view.findViewById(R.id.mv_thl_map);
        // The map's status and load callbacks go to this fragment; a finished status change is
        // what drives searches after the first fix.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapLoadedCallback(this);

        // 定位初始化
        mLocClient = new LocationClient(getActivity().getApplicationContext());

    }

    /**
     * Left empty; loading starts from the location callback instead.
     */
    @Override
    protected void getData() {

    }

    @Override
    public boolean canScrollVertically(int i) {
        // Always false, so this fragment never reports that it can scroll vertically.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped only if it is still running; onPause normally stops it earlier.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
            mLocClient = null;
        }
        if (mBaiduMap != null) {
            // Overlays are cleared before the map view itself is destroyed.
            mBaiduMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_thl_chg:
                // Switches between 70dp and 280dp, each converted to pixels for the screen
                // density, and swaps the arrow icon to match.
                if (mExpand) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLLEngrList
                            .getLayoutParams();// 取控件mLLEngrList当前的布局参数
                    layoutParams.height = Utils.convertDpToPx(getActivity(), 70);// 控件的高强制设70

                    mLLEngrList.setLayoutParams(layoutParams);// 使设置好的布局参数应用到控件mLLEngrList
                    mIvChange.setImageResource(R.mipmap.ditu_shangla);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLLEngrList
                            .getLayoutParams();// 取控件mLLEngrList当前的布局参数
                    layoutParams.height = Utils.convertDpToPx(getActivity(), 280);// 控件的高强制设280

                    mLLEngrList.setLayoutParams(layoutParams);// 使设置好的布局参数应用到控件mLLEngrList
                    mIvChange.setImageResource(R.mipmap.ditu_xiala);
                }
                // Flipped after resizing, so mExpand now describes the height just set.
                mExpand = !mExpand;
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Engineer engineer = (Engineer) mEngineerListAdapter.getItem(position);
        // The dialog appears only for a non-null engineer when mConfirm is nonzero; in every other
        // case the details screen opens with the row's engineer as "engineer_info".
        if (engineer != null && mConfirm != 0) {
            showHandlerDialog(engineer);
        } else {
            Intent intent = new Intent(getActivity(), EngineerDetailActivity.class);
            intent.putExtra("engineer_info", engineer);
            startActivity(intent);
        }
    }

    private void showHandlerDialog(final Engineer engineer) {

        // The title reads desk name, "-", then user name; an engineer with no default desk gives a
        // title that starts with "-".
        String svcin = "";
        if (engineer.defaultServiceDesk != null) {
            svcin = engineer.defaultServiceDesk.name;
        }
        String handler = svcin + "-" + engineer.getUserName();

        ComAlertDialog dialog = new ComAlertDialog(getActivity()).setTitleName("将工单分派给：\n"
                + handler).setConfirmClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unless confirm is 1 (an existing ticket), the chosen engineer and desk are
                // returned to the caller with type 1. Otherwise the turn screen is opened with
                // request code 12 on the activity, so the result goes to the activity rather than
                // this fragment.
                if (mConfirm != 1) {
                    Intent intent = new Intent();
                    intent.putExtra("engineer", engineer);
                    intent.putExtra("svcdesk", engineer.defaultServiceDesk);
                    intent.putExtra("type", 1);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), TicketTurnActivity.class);
                    intent.putExtra(
                            "ticket_turn_info",
                            TicketTurnUtils.setData(mTicketInfo, engineer,
                                    engineer.defaultServiceDesk));
                    intent.putExtra("ticket_turn_type", "assign");
                    getActivity().startActivityForResult(intent, 12);
                }
            }
        });
        dialog.show();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        // The map view is shown and resumed before super.onResume, and the location options are
        // rebuilt and the client restarted on every resume.
        mMapView.setVisibility(View.VISIBLE);
        mMapView.onResume();
        super.onResume();
        // 注册定位监听者
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        // A scan span of 0 asks for one fix per start; each resume restarts the client, but only
        // the first usable fix moves the map.
        option.setScanSpan(0);// 只定位一次
        option.setIsNeedAddress(true);
        option.disableCache(true);// 禁止启用缓存定位
        mLocClient.setLocOption(option);
        // 开启定位
        mLocClient.start();
    }

    @Override
    public void onPause() {
        mMapView.setVisibility(View.INVISIBLE);
        mMapView.onPause();
        super.onPause();
        // 暂停定位，注销定位监听者
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
    }

    /**
     * Start and in-progress status changes are ignored; only a finished change can trigger a
     * search.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Searches only when the new centre is at least MAX_MOVE_OFFSET away from the last search
        // centre.
        boolean need = calculateOffset(status.target);
        if (!need) {
            return;
        }
        requestRangeEngineer(status.target);
    }

    /**
     * Example: last (39.900, 116.400), new (39.905, 116.412); the latitude moves 0.005, below
     * 0.01, but the longitude moves 0.012, at least 0.01, so this returns true.
     */
    private boolean calculateOffset(LatLng latLng) {
        if (lastLatLngInfo == null) {
            return true;
        }
        double latOffset = Math.abs(latLng.latitude - lastLatLngInfo.latitude);
        double lngOffset = Math.abs(latLng.longitude - lastLatLngInfo.longitude);
        if (latOffset >= MAX_MOVE_OFFSET || lngOffset >= MAX_MOVE_OFFSET) {
            return true;
        }
        return false;
    }

    private void markLocation(Bitmap bitmap, Engineer enginner) {
        // LatLng takes latitude first, so axisY is used as latitude and axisX as longitude.
        LatLng ll = new LatLng(enginner.axisY, enginner.axisX);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions option = new MarkerOptions().position(ll).icon(descriptor)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        Bundle bundle = new Bundle();
        bundle.putSerializable("engineer", enginner);
        option.extraInfo(bundle);
        // The engineer is stored in the marker's extra info under "engineer"; the bitmap is
        // recycled right after, so callers must not reuse it.
        mBaiduMap.addOverlay(option);
        // 需要及时回收，以节约内存
        bitmap.recycle();
    }

    private Bitmap getViewBitmap(View view) {
        // Measuring with UNSPECIFIED lets the inflated view take its natural size, which it is
        // laid out to before its drawing cache is built.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Copies the drawing cache into its own bitmap, which markLocation recycles once the
        // marker holds it.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    /**
     * Receives fixes from mLocClient while registered between onResume and onPause.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored.
            if (location == null) {
                return;
            }
            int locType = location.getLocType();
            // Failed fixes (no fix, or location conditions not met) are dropped without moving the
            // map or searching.
            if (locType == BDLocation.TypeServerError || locType == BDLocation.TypeCriteriaException) {
                return;
            }
            // On the first usable fix the map animates to it at zoom 16 and a search is scheduled
            // around it; requestRangeEngineer also stores it as lastLatLngInfo.
            if (isFirstrequest) {
                LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(cenpt).zoom(16.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (isFirstrequest) {
                    isFirstrequest = false;
                    requestRangeEngineer(cenpt);
                }
            }
        }
    }

    private void refreshControl(List<Engineer> engineers) {
        // Old markers are removed first; the loop stops early once the activity is gone or
        // finishing, because inflating each marker view needs it.
        mBaiduMap.clear();
        for (int i = 0; i < engineers.size(); i++) {
            Engineer engineer = engineers.get(i);
            if (getActivity() == null || getActivity().isFinishing()) {
                break;
            }
            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.map_marker, null);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_map_marker);
            // Engineers without a user get an empty marker label.
            tvName.setText(engineer.user != null ? engineer.user.name : "");
            markLocation(getViewBitmap(convertView), engineer);
        }
        // The three follow-up requests each build their own ID list from this same result and
        // update the adapter only if their reply is non-empty.
        mEngineerListAdapter.addList(engineers);
        // 设置某些工程师离线在线状态
        getUserOnline(engineers);
        // 统计工程师的工单数
        countTicketByEngineerIds(engineers);
        // 统计工程师的会话数
        countChatByEngineerIds(engineers);
    }

    private void requestRangeEngineer(LatLng latlng) {
        // A null centre is ignored and lastLatLngInfo is kept.
        if (latlng == null) {
            return;
        }
        // The centre is stored before the delay, so the runnable searches the latest one. Removing
        // the pending runnable then posting it again means rapid calls send one request: two calls
        // 300 ms apart give a single request 600 ms after the second.
        lastLatLngInfo = latlng;
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 600);
    }

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads lastLatLngInfo when it runs, not when posted, and passes the current engineer
            // ID from EweiDeskInfo; a null result leaves the markers and list as they were.
            EngineerService.getInstance().requestRangeEngineer(lastLatLngInfo, REQUEST_RANGE_OFFSET,
                    EweiDeskInfo.getEngineerID(), 1, 50,
                    new EweiCallBack.RequestListener<EnginnerListResult>() {
                        @Override
                        public void requestInfo(EnginnerListResult info, boolean flag,
                                                boolean isCache) {
                            if (info != null) {
                                refreshControl(info.enginners);
                            }
                        }
                    });
        }

    };

    /**
     * 获取用户是否在线
     */
    private void getUserOnline(List<Engineer> engineers) {
        // Collects user IDs (engineer.user.id), skipping null engineers and engineers without a
        // user; the request is sent even when the list is empty.
        List<Integer> userIds = new ArrayList<Integer>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.user != null) {
                userIds.add(engineer.user.id);
            }
        }

        EngineerService.getInstance().listOnlineByUserIds(userIds,
                new EweiCallBack.RequestListener<List<EngineerOnlineStatus>>() {

                    @Override
                    public void requestInfo(List<EngineerOnlineStatus> entity, boolean flag,
                                            boolean isCache) {
                        if (entity == null || entity.isEmpty()) {
                            return;
                        }
                        mEngineerListAdapter.updateOnline(entity);
                    }
                });
    }

    private void countTicketByEngineerIds(List<Engineer> engineers) {
        // Ticket counts are keyed by engineer.id, not user ID; entries with a null id are skipped.
        List<Integer> engineerIds = new ArrayList<Integer>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.id != null) {
                engineerIds.add(engineer.id);
            }
        }

        EngineerService.getInstance().countTicketByEngineerIds(engineerIds,
                new EweiCallBack.RequestListener<List<EngineerTicketCount>>() {

                    @Override
                    public void requestInfo(List<EngineerTicketCount> entity, boolean flag,
                                            boolean isCache) {
                        if (entity == null || entity.isEmpty()) {
                            return;
                        }
                        mEngineerListAdapter.updateCountTicket(entity);
                    }
                });
    }

    private void countChatByEngineerIds(List<Engineer> engineers) {
        // Chat counts use the same engineer.id list rule as the ticket counts.
        List<Integer> engineerIds = new ArrayList<Integer>();
        for (Engineer engineer : engineers) {
            if (engineer != null && engineer.id != null) {
                engineerIds.add(engineer.id);
            }
        }

        EngineerService.getInstance().countChatByEngineerIds(engineerIds,
                new EweiCallBack.RequestListener<List<EngineerChatCount>>() {

                    @Override
                    public void requestInfo(List<EngineerChatCount> entity, boolean flag,
                                            boolean isCache) {
                        if (entity == null || entity.isEmpty()) {
                            return;
                        }
                        mEngineerListAdapter.updateCountChat(entity);
                    }
                });
    }

    /**
     * Registered in initView but does nothing; searching does not wait for the map to load.
     */
    @Override
    public void onMapLoaded() {

    }
}

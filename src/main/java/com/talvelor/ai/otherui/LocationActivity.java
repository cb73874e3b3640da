/*
 * Shows a map centred on the device's location fix, reverse-geocodes a point into a list of nearby
 * POIs, and lets the user pick one to return to the caller. A point reaches the map in three ways:
 * a location fix from the client listener, a search result returned through onActivityResult, or a
 * pan or zoom the user finishes by gesture. Each one calls getPoiInfoList and markLocation for
 * that point. Tapping a list row only moves the marker and the selection. Sending stores the
 * selected PoiInfo in this activity's launching intent, then snapshots the map and finishes with
 * RESULT_OK carrying "poiinfo" and the image "path".
 */
package com.talvelor.ai.otherui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.otherui.adapter.LocationPoiListAdapter;
import com.talvelor.ai.utility.TempFileManager;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 百度地图主界面
 *
 * 获取当前位置信息
 * 获取当前位置附近的POI信息，显示地址，点击选中后返回
 * 搜索地点模块，选中搜索结果后也会回到这里
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapStatusChangeListener, AdapterView.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    private LinearLayout mLLBack;
    private TextView mTvTitle;
    private ImageView mIvSearch;
    private TextView mTvSend;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * Created when the field is initialised, so it exists before initControl registers it with the
     * location client; onDestroy sets it to null.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Holds the POI returned by the search screen; it is passed as the selected entry so that it
     * heads the reloaded list.
     */
    private PoiInfo mPoiInfo = new PoiInfo();
    /**
     * City name from the latest location fix, sent to the search screen as the "city" extra; it
     * stays null until the first fix arrives.
     */
    private String cityInfo;
    private ListView mPois;
    private ImageView mMyPos;
    /**
     * Starts with null data and is filled only by reverse-geocode results; its selected row is
     * what the send button returns.
     */
    private LocationPoiListAdapter mPoiListAdapter;
    /**
     * True while the current map status change was started by a user gesture.
     */
    private boolean mGestureMove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Must run after setContentView, because every view is looked up with findViewById.
        initControl();
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        mLLBack = (LinearLayout) findViewById(R.id.ll_cmn_bss_back);
        mLLBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_cmn_bss_title);
        mTvTitle.setText("位置");
        mIvSearch = (ImageView) findViewById(R.id.iv_cmn_bss_search);
        mIvSearch.setOnClickListener(this);
        mTvSend = (TextView) findViewById(R.id.tv_cmn_bss_send);
        mTvSend.setOnClickListener(this);
        mPoiListAdapter = new LocationPoiListAdapter(this,null);
        mPois = (ListView) findViewById(R.id.lv_bdmap_pois);
        mPois.setAdapter(mPoiListAdapter);
        mPois.setOnItemClickListener(this);
        mMyPos = (ImageView) findViewById(R.id.iv_bdmap_mypos);
        mMyPos.setOnClickListener(this);

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.mv_bd_map);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Every finished pan or zoom made by a user gesture triggers a new reverse geocode and
        // re-marks the map centre.
        mBaiduMap.setOnMapStatusChangeListener(this);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        // The listener is registered before start(), so the first fix is delivered to it.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度
        option.setCoorType("bd09ll");// 可选，设置定位结果类型，默认gcj02
        option.setIsNeedAddress(true);
        option.disableCache(true);// 禁止启用缓存定位
        mLocClient.setLocOption(option);
        // Each fix that arrives re-centres the map, reloads the POI list and re-places the marker;
        // the my-position button asks for a new fix with requestLocation.
        mLocClient.start();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_cmn_bss_back:// 点击返回
                finish();
                break;
            case R.id.iv_bdmap_mypos:// 点击定位
                // Clearing removes the current marker, and the next fix re-marks the device
                // position. The location layer is turned back on because a search pick in
                // onActivityResult turns it off.
                mBaiduMap.clear();
                mBaiduMap.setMyLocationEnabled(true);
                mLocClient.requestLocation();
                break;
            case R.id.iv_cmn_bss_search:// 点击搜索
                Intent intent = new Intent(this, LocationSearchActivity.class);
                // Passes the city from the last fix so the search is limited to that city.
                intent.putExtra("city", cityInfo);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_cmn_bss_send:// 点击发送
                PoiInfo selectInfo = mPoiListAdapter.getDataSelected();
                if (selectInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("poiinfo", selectInfo);
                    // The POI goes into this activity's own launching intent, which
                    // onSnapshotReady later sets as the result, so the caller receives "poiinfo"
                    // and "path" together.
                    getIntent().putExtras(bundle);
                    // No result is set here; the activity finishes only when the asynchronous
                    // snapshot is ready.
                    getMapSnapshot();
                } else {
                    ToastUtils.showToast(R.string.location_select_addr_tip);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 0 is handled; a cancelled search leaves the map and
        // list unchanged.
        if (RESULT_OK == resultCode && 0 == requestCode) {
            Bundle extras = data.getExtras();
            mPoiInfo = extras.getParcelable("poiinfo");
            // Hides the device location dot so that only the searched place's marker shows; the
            // my-position button turns the dot back on.
            mBaiduMap.setMyLocationEnabled(false);
            // 标记搜索地点
            markLocation(mPoiInfo.location);
            // The searched POI is passed as selectInfo, so it is placed first in the list and
            // selected, even if the geocoder's nearby results leave it out.
            getPoiInfoList(mPoiInfo.location, mPoiInfo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 截图地图并保存到本地，将图片地址作为结果返回
     */
    private void getMapSnapshot() {
        // 显示加载框
        showLoadingDialog("保存位置截图中...");
        // The callback runs after the map is rendered to a bitmap, and the loading dialog stays up
        // until then.
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {

            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                // 隐藏
                hideLoadingDialog();
                // Saves the bitmap and returns the path of the saved file.
                String corpPath = TempFileManager.saveMapFile(LocationActivity.this, snapshot);
                getIntent().putExtra("path", corpPath);
                // The same intent already holds "poiinfo" from the send click, so the result
                // carries both the POI and the image path.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    /**
     * 定位图层接收结果
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The accuracy circle uses the fix radius, while the heading is a fixed 100 degrees
            // rather than a measured one.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).longitude(location.getLongitude())
                    .latitude(location.getLatitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // 更新地图位置
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 15 is the same level that markLocation applies.
            builder.target(latLng).zoom(15.0f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // Updated on every fix, so the search screen always gets the city of the most recent
            // fix.
            cityInfo = location.getCity();
            // The POI list is loaded and the marker placed for the new fix.
            getPoiInfoList(latLng);
            // 标记搜索地点
            markLocation(latLng);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the marker and the selection change; the list is not reloaded, so the send button
        // returns this row.
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Clears every earlier selection before marking the tapped row, so only one row is ever
        // selected.
        mPoiListAdapter.cleanSelects();
        mPoiListAdapter.setSelectIndex(position);
        markLocation(((PoiInfo) mPoiListAdapter.getItem(position)).location);
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * 标记搜索地点
     */
    private void markLocation(LatLng latLng) {
        // Removes every overlay, so only the newest marker is shown; this also removes any earlier
        // snapshot state drawn on the map.
        mBaiduMap.clear();
        // Centring and zooming are sent as two separate updates, which leaves the map at zoom 15
        // on the point whatever the previous zoom was.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.position_search);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap).animateType(MarkerOptions.MarkerAnimateType.grow);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * Intermediate status updates during a drag are ignored; only onMapStatusChangeFinish reacts.
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        return;
    }

    /**
     * The overload without a reason is ignored; the overload with a reason records whether a
     * gesture started the change.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        return;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        // Only REASON_GESTURE sets the flag. Changes started in other ways, such as the
        // setMapStatus calls in markLocation, leave it false, so the finish handler does not start
        // another geocode for them.
        mGestureMove = i == REASON_GESTURE;
        return;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Status changes made by code end here, so moving the map programmatically never reloads
        // the list.
        if (!mGestureMove) {
            return;
        }
        // The flag is reset so that one gesture triggers exactly one reload.
        mGestureMove = false;
        // 地图范围改变，重新获取poiinfo，更新数据
        getPoiInfoList(mapStatus.target);
        // 标记搜索地点
        markLocation(mapStatus.target);
    }

    /**
     * 获取地址详情
     */
    private void getPoiInfoList(LatLng latLng) {
        // With no selected entry, the list holds only the geocoder's POIs and its first row is
        // selected.
        getPoiInfoList(latLng, null);
    }

    private void getPoiInfoList(LatLng latLng, final PoiInfo selectInfo) {
        // A new GeoCoder is created for each lookup, and its listener captures selectInfo for that
        // request.
        GeoCoder geoCode = GeoCoder.newInstance();
        geoCode.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                List<PoiInfo> poiInfoList = new ArrayList<PoiInfo>();
                // When the result has no POIs, the list keeps its previous rows and selection.
                if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                    // 将获取到的poiinfo放入list
                    poiInfoList.addAll(result.getPoiList());
                    // Scrolls to the top, where the selected row will be after the reload.
                    mPois.smoothScrollToPosition(0);
                    // The old rows are cleared first, so the list reflects only this point.
                    mPoiListAdapter.removeAllData();
                    // 将选中的poiinfo交给适配器
                    if (selectInfo != null) {
                        // The selected POI is added before the geocoder's list, so it becomes row
                        // 0.
                        mPoiListAdapter.addData(selectInfo);
                        // 将搜索结果中的选中项清除，保证选中项肯定在第一条
                        ListIterator<PoiInfo> listIterator = poiInfoList.listIterator();
                        while (listIterator.hasNext()) {
                            PoiInfo item = listIterator.next();
                            // Removes only the first POI whose uid matches. For example, results
                            // [A, B(uid x), C] with selectInfo uid x give rows [selectInfo, A, C].
                            if (Utils.equals(item.uid, selectInfo.uid)) {
                                listIterator.remove();
                                break;
                            }
                        }
                    }
                    // Row 0 is either selectInfo or the geocoder's first POI, and the following
                    // selection call marks that row.
                    mPoiListAdapter.addListData(poiInfoList);
                    // 设置第一条poiinfo选中
                    mPoiListAdapter.setSelectIndex(0);
                }
            }
        });
        // Starts the asynchronous lookup; the list changes only when the listener above runs.
        geoCode.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // The MapView is told about the resume and pause lifecycle events, so its rendering
        // follows the activity's state.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Setting mMapView to null after destroying it is what makes the location listener ignore
        // late fixes.
        mMapView.onDestroy();
        mMapView = null;
        myListener = null;
        super.onDestroy();
    }

    /**
     * The remaining lifecycle overrides only report to instrumentation around their call to super.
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

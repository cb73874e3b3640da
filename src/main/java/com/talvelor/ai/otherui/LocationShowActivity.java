/*
 * Shows a single location on a map with its address text, read from the string extras
 * "location_address", "location_longitude" and "location_latitude". onCreate parses the
 * coordinates, initControl binds the views and the map, and markAddress then centres the map, adds
 * a marker and animates to zoom 16. markAddress needs the mBaiduMap that initControl sets, so that
 * order must stay. onDestroy turns off the location layer and destroys the MapView.
 */
package com.talvelor.ai.otherui;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;

/**
 * 位置信息显示界面
 *
 * 地图显示带坐标的位置标记和地址信息
 */
public class LocationShowActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView mAddress;
    private LatLng mLatLng;
    /**
     * Replaced in onCreate by the "location_address" extra, which is shown under the map.
     */
    private String mAddr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_show);
        mAddr = getIntent().getStringExtra("location_address");
        String longitude = getIntent().getStringExtra("location_longitude");
        String latitude = getIntent().getStringExtra("location_latitude");
        // Both coordinate extras must be present and numeric, because Double.parseDouble throws
        // otherwise. LatLng takes latitude first, so the extras are passed in reverse order of how
        // they were read.
        mLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        initControl();
        markAddress();
        NBSTraceEngine.exitMethod();
    }

    private void initControl(){
        // initTitle comes from BaseActivity and sets the screen title.
        initTitle("位置信息");
        mAddress = (TextView) findViewById(R.id.tv_bdmap_address);
        mAddress.setText(mAddr);
        mMapView = (MapView) findViewById(R.id.mv_bdmap_show);
        mBaiduMap = mMapView.getMap();
    }

    /**
     * 标注位置地点
     */
    private void markAddress(){
        // Centres the map on the point at once, before the marker is added and the zoom is
        // animated.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLatLng);
        mBaiduMap.setMapStatus(u);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.position_search);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(mLatLng).icon(bitmap).animateType(MarkerOptions.MarkerAnimateType.grow);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(mLatLng).zoom(16f);
        // Animates from the current zoom to 16 around the same point, so the marker stays in the
        // centre.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // mMapView is set to null after being destroyed, so it is not used again.
        mMapView.onDestroy();
        mMapView = null;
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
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

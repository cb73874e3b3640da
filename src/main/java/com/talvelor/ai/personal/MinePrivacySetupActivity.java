/*
 * Holds one toggle for sharing the engineer's location, stored through
 * EweiDeskInfo.setIsOpenLoction. Switching it on starts the location client at once if the
 * permission is already held, or later from onPermissionsGranted. Switching it off stops the
 * client and sends the last known PoiInfo location through AccountService.sendLocation.
 */
package com.talvelor.ai.personal;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.baidu.mapapi.search.core.PoiInfo;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.constants.PermissionsValue;
import com.talvelor.ai.service.AccountService;
import com.talvelor.ai.utility.PermissionUtils;

import java.util.List;

/**
 * 隐私设置：位置共享
 * With the switch on, the engineer's position is reported (BaseActivity's location client), which
 * puts them on the engineer map; off stops the client, and the last report is replaced by an
 * out-of-range position (AccountService.sendLocation), so the server no longer shows one.
 */
public class MinePrivacySetupActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ToggleButton mTbLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_privacy_setup);
        initControl();
    }

    private void initControl() {
        initTitle("隐私设置");
        mTbLocation = (ToggleButton) findViewById(R.id.mine_setup_loction);
        // The stored value is set before the listener is attached, so showing it starts or stops
        // nothing.
        mTbLocation.setChecked(EweiDeskInfo.isOpenLoction());
        mTbLocation.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is stored before the permission check, so it stays on while permission is
        // pending; the grant callback below then starts the client.
        EweiDeskInfo.setIsOpenLoction(isChecked);
        if (isChecked) {
            if (PermissionUtils.checkLocationPermission(this)) {
                startLocClient();
            }
        } else {
            stopLocClient();
            PoiInfo poiInfo = getmPoiInfo();
            // If no position is known yet, nothing is sent.
            if (poiInfo != null) {
                AccountService.getInstance().sendLocation(poiInfo.location, null);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The flag check keeps a late grant from starting the client after the user has switched
        // sharing off again.
        if (requestCode == PermissionsValue.VALUE_ACCESS_LOCATION && EweiDeskInfo.isOpenLoction()) {
            startLocClient();
        }
    }
}

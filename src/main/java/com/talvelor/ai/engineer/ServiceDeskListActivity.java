/*
 * Shows the full service desk list in a ServiceDeskFragment built with its default settings, under
 * a fixed title.
 */
package com.talvelor.ai.engineer;

import android.os.Bundle;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.engineer.fragment.ServiceDeskFragment;

public class ServiceDeskListActivity extends BaseActivity {

    private ServiceDeskFragment serviceDeskFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicedesk_list);

        // The fragment is created before initControl because initControl commits it into the
        // frame.
        serviceDeskFragment=ServiceDeskFragment.newInstance();
        initControl();
    }

    private void initControl() {
        initTitle("客服组");
        getSupportFragmentManager().beginTransaction().replace(R.id.xlv_servicedesk_frame, serviceDeskFragment).commit();
    }
}

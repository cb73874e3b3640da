package com.talvelor.ai.utility;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.OEMConfig;

/**
 * 版权信息工具类
 */
public class CopyRightUtils {

    private boolean isEweiApp;

    private ImageView mIvCopyright;

    private TextView mTvCopyright;
    private LinearLayout mLLLogoInfo;

    private Activity context;

    private boolean isHideCopyright;


    /**
     * A new instance is made on every call, so the views are looked up and hidden again each time.
     */
    public static CopyRightUtils getInstance(Activity activity) {
        return new CopyRightUtils(activity);
    }


    private CopyRightUtils(Activity activity) {
        this.context = activity;
        // The decor view must contain all three ids, since the constructor calls setVisibility on
        // each result directly.
        mIvCopyright = context.getWindow().getDecorView().findViewById(R.id.iv_ewei_copyright);
        mTvCopyright = context.getWindow().getDecorView().findViewById(R.id.tv_ewei_copyright);
        mLLLogoInfo = context.getWindow().getDecorView().findViewById(R.id.ll_ewei_logo_info);
        mLLLogoInfo.setVisibility(View.GONE);
        mTvCopyright.setVisibility(View.GONE);
        mIvCopyright.setVisibility(View.GONE);
        //先取oem 配置信息
        String oem_config = EweiDeskInfo.getmSharedPrefs().getParam("oem_config", "").toString();
        if (!TextUtils.isEmpty(oem_config)) {
            OEMConfig oemConfig = (OEMConfig) GsonUtils.parsingHttpToT(oem_config, OEMConfig.class);
            if (oemConfig != null && oemConfig.open && oemConfig.hideCopyright) {
                isHideCopyright = true;
            }
        }
        //判断应用类型
        isEweiApp = Utils.equals("yulu", "ewei");
    }

    public void showCopyRight() {
        if (!isEweiApp) {
            mIvCopyright.setVisibility(View.GONE);
            mIvCopyright.setVisibility(View.GONE);

        } else {
            if (isHideCopyright) {

                String content = (String) EweiDeskInfo.getmSharedPrefs().getParam("provider_info_name", "");
                if (!TextUtils.isEmpty(content)) {
                    mTvCopyright.setVisibility(View.GONE);
                    mTvCopyright.setText(content);
                }
            }


        }
    }


    public void showLogoInfo() {
        if (!isEweiApp || isHideCopyright) {
            // INVISIBLE keeps the logo area's layout space, unlike the GONE set in the
            // constructor.
            mLLLogoInfo.setVisibility(View.INVISIBLE);
        } else {
            mLLLogoInfo.setVisibility(View.VISIBLE);
        }
    }


}

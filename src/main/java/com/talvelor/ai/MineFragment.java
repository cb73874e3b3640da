/*
 * Shows the engineer's own profile page: name, avatar, an enterprise-info row, prompts for missing
 * company details or unverified contact data, and rows that open the account, personal data,
 * enterprise, feedback and settings screens. onViewCreated finds the views, sets the
 * company-details prompt from the provider info held in EweiDeskInfo, and attaches the listeners.
 * It then requests the engineer record, and the callback fills in the rest through updateUserInfo.
 * The account, binding and enterprise rows first store false under a per-engineer
 * shared-preferences key. Most screens are opened for a result, with request code 1011, or 1014
 * for the enterprise screen.
 */
package com.talvelor.ai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.ProviderInfo;
import com.talvelor.ai.personal.MineAccountActivity;
import com.talvelor.ai.personal.MineEnterpriseInfoActivity;
import com.talvelor.ai.personal.MineFeedbackActivity;
import com.talvelor.ai.personal.MinePersonalDataActivity;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.PicUtil;

public class MineFragment extends Fragment {

    private TextView mTvName;
    private RoundedImageView mRivHead;
    private LinearLayout mLLnoEnterpriseInfo,mLLEnterpriseInfo,mLLBinginfo;
    private TextView mTvBinginfoMsg;

    /**
     * Hosting activity, cast lazily in getPiData on first use.
     */
    private MainActivity mMainActivity;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Unlike a fragment that reuses its cached view, this always inflates a fresh layout. The
        // old view is only detached, and onViewCreated then rebinds every field to the new views.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        view = inflater.inflate(R.layout.fragment_mine, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields are assigned before getUserInfo is called, because its callback writes to
        // them.
        mTvName = (TextView) view.findViewById(R.id.tv_mine_name);
        mRivHead = (RoundedImageView) view.findViewById(R.id.riv_mine_head);
        mLLEnterpriseInfo= (LinearLayout) view.findViewById(R.id.minefragment_enterpriseinfo);
        mLLnoEnterpriseInfo=(LinearLayout)view.findViewById(R.id.minefragment_enterpriseinfo_no);
        mLLBinginfo= (LinearLayout) view.findViewById(R.id.minefragment_binginfo_no);
        mTvBinginfoMsg= (TextView) view.findViewById(R.id.minefragment_binginfo_msg);
        // The prompt shows when provider info is missing or any of name, contactPhone or
        // contactName is empty; all three must be non-empty for it to be hidden.
        if (EweiDeskInfo.getProviderInfo() == null || TextUtils.isEmpty(EweiDeskInfo.getProviderInfo().name)
                || TextUtils.isEmpty(EweiDeskInfo.getProviderInfo().contactPhone) || TextUtils.isEmpty(EweiDeskInfo.getProviderInfo().contactName)) {
            mLLnoEnterpriseInfo.setVisibility(View.VISIBLE);
        }else {
            mLLnoEnterpriseInfo.setVisibility(View.GONE);
        }
        //工程师绑定信息
        view.findViewById(R.id.minefragment_binginfo_no).setOnClickListener(v->{
            //把“完善信息”按钮的显示状态 改为false
            EweiDeskInfo.getmSharedPrefs().setParam("isFirstShowAccountAndProvider"+EweiDeskInfo.getEngineerID(),false);
            // The preference key ends with the engineer ID, so each engineer on the device has a
            // separate flag. It is set to false on the line above before the account screen opens.
            Intent i=new Intent(getActivity(),MineAccountActivity.class);
            startActivityForResult(i,1011);
        });
        //工程师头像牵引
        view.findViewById(R.id.rl_main_head).setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), MinePersonalDataActivity.class), 1011));
        //个人信息牵引
        view.findViewById(R.id.minefragment_minepersonaldata).setOnClickListener(v->startActivityForResult(new Intent(getActivity(), MinePersonalDataActivity.class), 1011));
        //企业信息牵引
        view.findViewById(R.id.minefragment_enterpriseinfo).setOnClickListener(v -> {
            //完善信息完毕后，隐藏“完善信息”按钮
            EweiDeskInfo.getmSharedPrefs().setParam("isFirstShowAccountAndProvider"+EweiDeskInfo.getEngineerID(),false);
            Intent enterpriseIntent = new Intent(getActivity(), MineEnterpriseInfoActivity.class);
            // The current provider info is passed as the "ProviderInfo" extra; it may be null if
            // none is held in EweiDeskInfo.
            enterpriseIntent.putExtra("ProviderInfo",EweiDeskInfo.getProviderInfo());
            startActivityForResult(enterpriseIntent,1014);
        });
        //意见反馈牵引
        view.findViewById(R.id.minefragment_minefeedback).setOnClickListener(v -> startActivity(new Intent(getActivity(), MineFeedbackActivity.class)));
        //账户信息牵引
        view.findViewById(R.id.minefragment_account).setOnClickListener(v ->{
            //完善信息完毕后，隐藏“完善信息”按钮
            EweiDeskInfo.getmSharedPrefs().setParam("isFirstShowAccountAndProvider"+EweiDeskInfo.getEngineerID(),false);
            Intent ai=new Intent(getActivity(),MineAccountActivity.class);
            startActivityForResult(ai,1011);
        });
        //设置牵引
        view.findViewById(R.id.minefragment_setting).setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingActivity.class)));
        // The engineer request starts last, after all views and listeners are in place.
        getUserInfo();
    }

    /**
     * Casts the host to MainActivity the first time and returns its piData. The cast throws if the
     * host is another activity, and piData must be non-null because its name is logged.
     */
    private ProviderInfo getPiData(){
        if (mMainActivity == null){
            mMainActivity = (MainActivity) getActivity();
        }
        Log.d("22bbb",mMainActivity.piData.name);
        return mMainActivity.piData;
    }

    private void getUserInfo() {
        EngineerService.getInstance().getEngineerInfo(false, EweiDeskInfo.getEngineerID(), "", new EweiCallBack.RequestListener<Engineer>() {
            @Override
            public void requestInfo(Engineer engineer, boolean isFromCache, boolean isSuccess) {
                // The listener ignores isFromCache and isSuccess, so a cached record also updates
                // the page. engineer.user is checked here because updateUserInfo reads it without
                // checking.
                if (engineer != null && engineer.user != null) {
                    updateUserInfo(engineer);
                }
            }
        });
    }

    /**
     * A null engineer leaves the page unchanged; otherwise engineer.user must be non-null, and the
     * views must already be bound by onViewCreated.
     */
    public void updateUserInfo(Engineer engineer) {
        if (engineer == null) {
            return;
        }
        PicUtil.loadHeadPhoto(mRivHead,engineer.getPhotoUrl());
        mTvName.setText(engineer.user.name);
        // The enterprise-info row is shown only to the engineer flagged as creator.
        if(engineer.isCreator){
            mLLEnterpriseInfo.setVisibility(View.VISIBLE);
        }else {
            mLLEnterpriseInfo.setVisibility(View.GONE);
        }
        // Email is checked before phone. An engineer with neither verified sees "未绑定邮箱" (email not
        // bound); the phone message appears only once email is verified, and the row hides only
        // when both are verified.
        if(!engineer.user.getEmailExamined()){
            mLLBinginfo.setVisibility(View.VISIBLE);
            mTvBinginfoMsg.setText("未绑定邮箱");
        }else if(!engineer.user.getMobilePhoneExamined()){
            mLLBinginfo.setVisibility(View.VISIBLE);
            mTvBinginfoMsg.setText("未绑定手机");
        }else {
            mLLBinginfo.setVisibility(View.GONE);
        }
    }

   /**
    * Takes a View visibility constant such as View.GONE for the company-details prompt. It must be
    * called after onViewCreated, when mLLnoEnterpriseInfo is set.
    */
   public void setEnterpriseInfoVisibile(int visibile){
        mLLnoEnterpriseInfo.setVisibility(visibile);
   }

}

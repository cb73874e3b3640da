/*
 * Shows the online chat area as a swipeable pager of chat lists, under a tab strip whose titles
 * match the pages added. initView builds the pages and the pager. getData fills the offline notice
 * with two tappable links. onEvent, fed by the event bus registered in onCreate and unregistered
 * in onDestroy, either marks tabs with a tip or swaps the pager for the offline notice.
 * onPageSelected updates nowPos, which onEvent reads so that a tip is only raised on a tab the
 * user is not viewing.
 */
package com.talvelor.ai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.base.adapter.MyFragmentPageAdapter;
import com.talvelor.ai.chat.fragment.ChatMonitorFragment;
import com.talvelor.ai.chat.fragment.ChatMyFragment;
import com.talvelor.ai.chat.fragment.ChatWaitFragment;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NavigationTabStrip;
import com.talvelor.ai.widget.dialog.CallDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatOnlineFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = ChatOnlineFragment.class.getSimpleName();

    private ViewPager mPager;
    private MyFragmentPageAdapter myFragmentPageAdapter;
    private NavigationTabStrip mNtsTabStrip;
    private ChatWaitFragment mChatWaitFragment;
    private ChatMyFragment mChatMyFragment;
    private ChatMonitorFragment mChatMonitorFragment;
    private LinearLayout mLLChatOffline;
    private TextView mTvOfflineText;
    /**
     * Index of the page last selected; it starts at 0, which matches the setCurrentItem(0) call in
     * initView before any page change arrives.
     */
    private int nowPos;

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_chat_online;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without this call onEvent would never be
        // called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View parentRoot) {
        mNtsTabStrip = parentRoot.findViewById(R.id.nts_chat_online);

        mChatWaitFragment = ChatWaitFragment.newInstance();
        mChatMyFragment = ChatMyFragment.newInstance();
        mChatMonitorFragment = ChatMonitorFragment.newInstance();
        List<BaseFragment> list = new ArrayList<>();
        list.add(mChatWaitFragment);
        list.add(mChatMyFragment);

        // The monitoring tab and its page are added only with the force-join permission, so the
        // title array and the page list stay the same length, two or three entries.
        if (EweiPermission.isHasPermission("ticket_force_join_chat")) {
            mNtsTabStrip.setTitles(new String[]{"待接通", "我的会话", "会话监听"});
            list.add(mChatMonitorFragment);
        } else {
            mNtsTabStrip.setTitles(new String[]{"待接通", "我的会话"});
            list.remove(mChatMonitorFragment);
        }
        mPager = parentRoot.findViewById(R.id.vp_chat_online);
        myFragmentPageAdapter = new MyFragmentPageAdapter(getChildFragmentManager(), list);
        // Page order is list order: 0 pending, 1 my conversations, 2 monitoring when present.
        // onEvent relies on these indices when it picks which tab to flag.
        mPager.setAdapter(myFragmentPageAdapter);
        mNtsTabStrip.setViewPager(mPager);
        mPager.setCurrentItem(0);

        // The listener is set after the pager is attached, so page selections reach
        // onPageSelected, which updates nowPos and clears the tip of the chosen tab.
        mNtsTabStrip.setOnPageChangeListener(this);
        if (mChatWaitFragment != null) {
            mChatWaitFragment.onRefresh();
        }
        if (mChatMyFragment != null) {
            mChatMyFragment.onRefresh();
        }
        if (mChatMonitorFragment != null) {
            mChatMonitorFragment.onRefresh();
        }

        mLLChatOffline = parentRoot.findViewById(R.id.ll_chat_offline);
        mTvOfflineText = parentRoot.findViewById(R.id.tv_chat_offline_text);
        // The offline panel starts hidden, and only the 30018 event in onEvent shows it.
        mLLChatOffline.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        // The notice text is built piece by piece. Each link is its own SpannableString with a
        // span covering its full length, so the plain text between the links cannot be tapped.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("申请开通请咨询 ");
        SpannableString onlineService = new SpannableString("在线客服 ");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The help chat address carries the user name; the email and mobile phone are then
                // appended as further query parameters.
                String eweiHelpChatUrl = "https://support.chatdesk.example/client/?provider_id=216&uid=YOUR_UID&name="
                        + EweiDeskInfo.getmUserName();
                // Without cached user info, email and phone go empty.
                Engineer me = EweiDeskInfo.getUserInfo();
                eweiHelpChatUrl = eweiHelpChatUrl +
                        "&email=" + (me == null ? "" : me.getUserEmail());
                eweiHelpChatUrl = eweiHelpChatUrl+"&mobilePhone="+(me == null || me.user == null ? "" : me.user.mobilePhone);
                LogUtils.i(TAG, "eweiHelpChatUrl:" + eweiHelpChatUrl);
                // Any failure in parsing or launching, such as no app able to handle the view
                // intent, is caught and shown as a toast instead of crashing.
                try {
                    Uri uri = Uri.parse(Utils.getUrl(eweiHelpChatUrl));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK opens the viewer as its own task rather than inside this app's back
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showToast("访问错误，未找到默认浏览器！");
                    LogUtils.i(TAG, e.toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the client_view color with no underline or shadow, so it looks
                // like styled text rather than a default link.
                ds.setColor(getResources().getColor(R.color.client_view));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        onlineService.setSpan(clickableSpan1, 0, onlineService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(onlineService);
        spannableString.append(" 或致电 ");
        SpannableString callPhone = new SpannableString("400-000-0000");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Tapping the number opens CallDialog preset to the same number shown in the text,
                // rather than dialing directly.
                CallDialog callDialog = new CallDialog(getActivity());
                callDialog.setPhone("400-000-0000").show();
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.client_view));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        callPhone.setSpan(clickableSpan2, 0, callPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(callPhone);
        mTvOfflineText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and neither link would respond.
        mTvOfflineText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify notify) {
        // Types 3008, 30010 and 30020 flag tab 1, and types 3009 and 30013 flag tab 0, unless the
        // provider license is a trial. For example, with nowPos 0, event 3008 puts a tip on tab 1,
        // and onPageSelected(1) later clears it.
        switch (notify.type) {
            case 3008:
            case 30010:
            case 30020:
                if (EweiProviderLicenseCheck.isTrial()) {
                    return;
                }
                if (mPager != null && nowPos != 1) {
                    mNtsTabStrip.setTitlesTip(1, true);
                }
                break;
            case 3009:
            case 30013:
                if (EweiProviderLicenseCheck.isTrial()) {
                    return;
                }
                if (mPager != null && nowPos != 0) {
                    mNtsTabStrip.setTitlesTip(0, true);
                }
                break;
            case 30018:
                // Shows the offline notice in place of the pager; nothing in this class reverses
                // this.
                mLLChatOffline.setVisibility(View.VISIBLE);
                if (mPager != null) {
                    mPager.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are sent only when the setting config is not in debug mode. onPause
        // repeats this check, so each page start has a matching end.
        if (!EweiSettingConfig.isDebug()) {
            MobclickAgent.onPageStart("ChatOnlineFragment"); //手动统计页面
            MobclickAgent.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!EweiSettingConfig.isDebug()) {
            MobclickAgent.onPageEnd("ChatOnlineFragment");
            MobclickAgent.onPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page records it in nowPos and removes that tab's tip, so the tip disappears
        // once the user opens the tab.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        nowPos = position;
        mNtsTabStrip.setTitlesTip(position, false);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns false for every direction, so this fragment reports that it cannot scroll
     * vertically.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}

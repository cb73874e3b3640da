/*
 * Shows and changes the engineer's seat state and concurrent-visitor count. onCreate takes the
 * state from the intent and asks the server for the count; toggling the switch sends the app seat
 * state and then the chat online state, and isSeatOnline changes only when both succeed. Tapping
 * the count row opens ChatConcurrentActivity, whose pick is saved through setConcurrent, and
 * finish always returns isSeatOnline.
 */
package com.talvelor.ai.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.constants.ChatValue;
import com.talvelor.ai.entity.ChatConcurrent;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.base.EweiCallBack;

/**
 * 坐席设置：坐席在线/离线，同时接待访客数
 * Started by MainActivity with "chat_info_seat_set" (the seat state shown there); the state in
 * force when the screen closes goes back under the same key.
 */
public class ChatSeatSetActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private ToggleButton mTbSeatSwitch;
    private LinearLayout mLLSeatNum;
    private LinearLayout mLLSeatMsg;
    private TextView mTvSeatNum;

    /**
     * Last confirmed seat state; the switch can differ from it while a request runs, and a failure
     * puts the switch back to it.
     */
    private boolean isSeatOnline;       //坐席是否在线
    private int mConcurrentNum = -1;    //同时接待访客数，未获取时为-1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_seat_set);

        // Defaults to offline when the starter passes nothing.
        isSeatOnline = getIntent().getBooleanExtra(ChatValue.CHAT_INFO_SEAT_SET, false);
        initControl();
        // Runs after initControl so the callback finds the views ready; until it answers, the
        // count text stays empty.
        requestConcurrent();
    }

    private void initControl() {
        initTitle("坐席设置");

        mTbSeatSwitch = (ToggleButton) findViewById(R.id.tb_chat_seat_set_switch);
        mLLSeatNum = (LinearLayout) findViewById(R.id.ll_chat_seat_set_num);
        mLLSeatMsg = (LinearLayout) findViewById(R.id.ll_chat_seat_set_msg);
        mTvSeatNum = (TextView) findViewById(R.id.tv_chat_seat_set_num);

        // The state is set before the listener, so showing it sends nothing.
        mTbSeatSwitch.setChecked(isSeatOnline);
        mTbSeatSwitch.setOnCheckedChangeListener(this);
        mLLSeatNum.setOnClickListener(this);
        updateSeatView();
    }

    /**
     * 在线时可设置接待数，离线时显示提示
     */
    private void updateSeatView() {
        // Online shows the count row and hides the offline message; offline does the reverse.
        mLLSeatNum.setVisibility(isSeatOnline ? View.VISIBLE : View.GONE);
        mLLSeatMsg.setVisibility(isSeatOnline ? View.GONE : View.VISIBLE);
        // Example: -1 shows nothing, 0 shows 示忙, 3 shows 3人.
        if (mConcurrentNum < 0) {
            mTvSeatNum.setText("");
        } else if (mConcurrentNum == 0) {
            mTvSeatNum.setText("示忙");
        } else {
            mTvSeatNum.setText(String.format("%1$d人", mConcurrentNum));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // The dialog stays up across both requests; every ending path hides it.
        showLoadingDialog(null);
        ChatService.getInstance().updateAppOnline(isChecked, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean isSuccess, boolean isFinish) {
                // The chat request goes out only after the app request succeeds, so a failure in
                // the first never reaches the chat channel.
                if (isSuccess) {
                    // The chat channel follows the app seat, so dispatch sees the same state.
                    ChatService.getInstance().setChatOnline(isChecked, new EweiCallBack.RequestListener() {
                        @Override
                        public void requestInfo(Object data, boolean isSuccess, boolean isFinish) {
                            if (!isSuccess) {
                                seatSetFailed();
                                return;
                            }
                            hideLoadingDialog();
                            // This is the only place isSeatOnline changes, after both requests
                            // succeed.
                            isSeatOnline = isChecked;
                            updateSeatView();
                            showToast(isChecked ? "坐席已在线" : "坐席已离线");
                        }
                    });
                } else {
                    seatSetFailed();
                }
            }
        });
    }

    private void seatSetFailed() {
        hideLoadingDialog();
        showToast("坐席状态设置失败");
        // Puts the switch back without sending again.
        mTbSeatSwitch.setOnCheckedChangeListener(null);
        mTbSeatSwitch.setChecked(isSeatOnline);
        mTbSeatSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_chat_seat_set_num:
                Intent intent = new Intent(this, ChatConcurrentActivity.class);
                // Passes -1 when the count was never fetched, which ChatConcurrentActivity shows
                // with no row checked.
                intent.putExtra(ChatValue.CHAT_INFO_CONCURRENT, mConcurrentNum);
                startActivityForResult(intent, ChatValue.REQUEST_CHAT_CONCURRENT);
                break;
        }
    }

    /**
     * 获取同时接待访客数
     */
    private void requestConcurrent() {
        ChatService.getInstance().requestConcurrent(EweiDeskInfo.getEngineerID(),
                new EweiCallBack.RequestListener<ChatConcurrent>() {
                    @Override
                    public void requestInfo(ChatConcurrent concurrent, boolean isSuccess, boolean isFinish) {
                        // Only a non-null result updates the count; otherwise the row keeps its
                        // previous text.
                        if (concurrent != null) {
                            mConcurrentNum = concurrent.number;
                            updateSeatView();
                        }
                    }
                });
    }

    /**
     * 保存同时接待访客数
     */
    private void setConcurrent(final int number) {
        ChatConcurrent concurrent = new ChatConcurrent();
        concurrent.number = number;
        showLoadingDialog(null);
        ChatService.getInstance().setConcurrent(EweiDeskInfo.getEngineerID(), concurrent,
                new EweiCallBack.RequestListener() {
                    @Override
                    public void requestInfo(Object data, boolean isSuccess, boolean isFinish) {
                        hideLoadingDialog();
                        if (isSuccess) {
                            // The count is stored locally only after the server accepts it, so on
                            // failure the old value stays shown.
                            mConcurrentNum = number;
                            updateSeatView();
                        } else {
                            showToast("接待数设置失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == ChatValue.REQUEST_CHAT_CONCURRENT && data != null) {
            // Falls back to the current count when the extra is missing, which the next check
            // treats as no change.
            int number = data.getIntExtra(ChatValue.CHAT_INFO_CONCURRENT, mConcurrentNum);
            // Negative values and an unchanged pick send nothing.
            if (number >= 0 && number != mConcurrentNum) {
                setConcurrent(number);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every way out (title back, back key) hands the current seat state to MainActivity.
     */
    @Override
    public void finish() {
        // Overriding finish covers every exit; the result is the last confirmed state, not the
        // switch position.
        Intent intent = new Intent();
        intent.putExtra(ChatValue.CHAT_INFO_SEAT_SET, isSeatOnline);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}

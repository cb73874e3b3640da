/*
 * Builds the placeholder shown for a failed or empty list: an image, a message, an action button
 * and a progress bar, all from one inflated layout. updateView picks the image and text for a
 * kind. A tap on the button swaps it for the progress bar and then forwards the click to the
 * registered listener. getParams supplies the LinearLayout params the host uses when adding the
 * view.
 */
package com.talvelor.ai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;

/**
 * 网络异常/无数据的占位视图，点击按钮后显示加载进度
 */
public class NetWorkView {

    /**
     * Built on the first getParams call and returned unchanged after that, whatever height is
     * passed later.
     */
    private LinearLayout.LayoutParams thisParams;

    private TextView mTvNetworkMsg;
    private TextView mTvNetworkBtn;
    private ImageView mIvNetworkBg;
    private ProgressBar pbNetworkLoding;
    private View thisView;

    private View.OnClickListener onClickListener;

    public NetWorkView(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        thisView = LayoutInflater.from(context).inflate(R.layout.view_for_network, null);
        mTvNetworkMsg = thisView.findViewById(R.id.network_msg);
        mTvNetworkBtn = thisView.findViewById(R.id.network_btn);
        mIvNetworkBg = thisView.findViewById(R.id.network_bg);
        pbNetworkLoding = thisView.findViewById(R.id.network_pb);

        // The button hides itself and shows the progress bar before calling the listener, and the
        // progress bar stays until updateView runs again.
        mTvNetworkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mTvNetworkBtn) {
                    mTvNetworkBtn.setVisibility(View.GONE);
                }
                if (null != pbNetworkLoding) {
                    pbNetworkLoding.setVisibility(View.VISIBLE);
                }
                if (null != onClickListener) {
                    onClickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 更新view
     *
     * @param kindNetWork 0 网络错误（重试），1 2 无数据（刷新），3 无数据（无按钮）
     */
    public void updateView(int kindNetWork) {

        // Every call first resets to button shown and progress hidden, undoing an earlier tap;
        // kind 3 then hides the button again.
        if (mTvNetworkBtn != null) {
            mTvNetworkBtn.setVisibility(View.VISIBLE);
        }
        if (pbNetworkLoding != null) {
            pbNetworkLoding.setVisibility(View.GONE);
        }
        switch (kindNetWork) {
            case 0:
                mIvNetworkBg.setImageResource(R.mipmap.network_wangluo_bg);
                setMsg("网络错误，建议检查后重试");
                mTvNetworkBtn.setText("点击重试");
                break;
            case 1:
                mIvNetworkBg.setImageResource(R.mipmap.network_tongzhi_bg);
                setMsg("暂时没有新的数据");
                mTvNetworkBtn.setText("点击刷新");
                break;
            case 2:
                mIvNetworkBg.setImageResource(R.mipmap.network_wugd_bg);
                setMsg("暂时没有新的数据");
                mTvNetworkBtn.setText("点击刷新");
                break;
            case 3:
                mIvNetworkBg.setImageResource(R.mipmap.network_tongzhi_bg);
                setMsg("暂时没有新的数据");
                if (mTvNetworkBtn != null) {
                    mTvNetworkBtn.setVisibility(View.GONE);
                }
                if (pbNetworkLoding != null) {
                    pbNetworkLoding.setVisibility(View.GONE);
                }
                break;
            // Any other kind keeps the previous image, message and button text.
            default:
                break;
        }
    }

    public void setListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so once set, a listener can be replaced but not cleared.
        if (onClickListener != null)
            this.onClickListener = onClickListener;
    }

    public void setMsg(String msg) {
        mTvNetworkMsg.setText(msg);
    }

    public View getView() {
        return thisView;
    }

    public LinearLayout.LayoutParams getParams(int height) {
        if (thisParams == null) {
            // A height of 0, as from a host not yet laid out, means fill the parent instead.
            if (height == 0) {
                thisParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                thisParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        height);
            }
        }
        return thisParams;
    }
}

package com.talvelor.ai.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.chat.adapter.ChatMonitorListAdapter;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatResult;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.widget.NetWorkList;

import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可监听会话列表
 */
public class ChatMonitorFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {
    private NetWorkList mPtrChatList;
    private boolean isDateGeting = false;
    private static final int COUNT_NUM = 30;
    private int mPage = 1; // 页数
    private ChatMonitorListAdapter mChatMonitorListAdapter;

    public static ChatMonitorFragment newInstance() {
        return new ChatMonitorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNotify data) {
        switch (data.type) {
            case 1006:
                onRefresh();
                break;
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3007:
            case 3009:
            case 3011:
            case 30010:
            case 30011:
                onRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ChatMonitorFragment.this);
    }

    @Override
    protected void initView(View view) {
        mPtrChatList = view
                .findViewById(R.id.xlv_chat_list);
        mPtrChatList.setPullLoadEnable(false);
        mChatMonitorListAdapter = new ChatMonitorListAdapter(getActivity());
        mPtrChatList.setAdapter(mChatMonitorListAdapter);
        mPtrChatList.setOnLoadListener(this);
        mPtrChatList.setOnItemClickListener(this);
        mPtrChatList.setNoNetClickListener(v -> onRefresh());
    }

    @Override
    protected void getData() {
        requestMonitorChat();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Chat chat = (Chat) parent.getAdapter().getItem(position);
        if (chat != null) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("chat_info_chatid", chat.id.toString());
            intent.putExtra("chat_info_isleader", true);
            getParentFragment().startActivityForResult(intent, 13);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onRefresh() {
        if (!isDateGeting) {
            mPage = 1;
        }
        requestMonitorChat();
    }

    private void cancelLoadUI() {
        if (mPtrChatList != null) {
            mPtrChatList.stopLoad();
        }
    }

    @Override
    public void onLoadMore() {
        requestMonitorChat();
    }

    /**
     * 请求可监听的会话列表
     */
    private void requestMonitorChat() {
        if (isDateGeting) {
            return;
        }
        isDateGeting = true;
        if (mPtrChatList != null) {
            mPtrChatList.showLoadingDialog();
        }
        ChatService.getInstance().requestMonitorChat(mPage, COUNT_NUM, (data, requestOk, isTimeOut) -> {
            cancelLoadUI();
            isDateGeting = false;
            if (mPage == 1) {
                if (requestOk && data != null) {
                    if (data.chats != null && !data.chats.isEmpty()) {
                        if (mPtrChatList != null) {
                            mPtrChatList.hideNetWork();
                        }
                        resolveData(data);
                    } else {
                        if (mPtrChatList != null) {
                            mPtrChatList.showNoData(2, "没有可监听会话");
                        }
                    }
                } else {
                    if (mPtrChatList != null) {
                        mPtrChatList.showNoNetWork();
                    }
                }
            } else {
                if (data != null && data.chats != null && data.chats.size() > 0) {
                    resolveData(data);
                }
            }
        });
    }

    private void resolveData(ChatResult resListBean) {
        if (resListBean == null) {
            return;
        }
        // 如果当前页获取的列表数量小于每页希望获取的数量，则认为列表已经全部加载完毕
        if (resListBean.chats != null && resListBean.chats.size() < COUNT_NUM) {
            mPtrChatList.setPullLoadEnable(false);
        } else {
            mPtrChatList.setPullLoadEnable(true);
        }
        int num = cleanUpHistoryChat(resListBean.chats);
        if (mPage == 1) {
            if (num == 0) {
                if (mPtrChatList != null) {
                    mPtrChatList.showNoData(2, "没有可监听会话");
                }
            } else {
                if (mChatMonitorListAdapter != null) {
                    mChatMonitorListAdapter.addList(resListBean.chats);
                }
            }
        } else {
            if (mChatMonitorListAdapter != null) {
                mChatMonitorListAdapter.appendList(resListBean.chats);
            }
        }
        mPage++;
    }

    private int cleanUpHistoryChat(List<Chat> chats) {
        if (chats != null && chats.size() > 0) {
            ListIterator listIterator = chats.listIterator();
            while (listIterator.hasNext()) {
                Chat chat = (Chat) listIterator.next();
                if (chat.engineer == null) {
                    listIterator.remove();
                }
            }
            return chats.size();
        }
        return 0;
    }

    @Override
    protected boolean isOnRefresh() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_online_list;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mPtrChatList != null && mPtrChatList.getListView()
                .canScrollVertically(direction);
    }
}

package com.talvelor.ai.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.chat.ChatNewMsgPool;
import com.talvelor.ai.chat.adapter.ChatMyListAdapter;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatTipNum;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.MyChatResult;
import com.talvelor.ai.entity.PushProvider;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  我的会话列表
 */
public class ChatMyFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, NetWorkList.OnLoadListener {

	private NetWorkList mPtrChatList;
	private boolean isDateGeting = false;
    private ChatMyListAdapter mChatMyListAdapter;

	public static ChatMyFragment newInstance() {
		return new ChatMyFragment();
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
		case 30022:
			onRefresh();
			break;
		case 3003:
		case 3004:
		case 3005:
		case 3006:
		case 3007:
			requestMyChat();
			break;
		case 3008:
			//未读信息提醒，主要是为了更改adapter中未读信息数
			PushProvider chatTip = (PushProvider) data.obj;
			if (chatTip != null) {
				setChatTip(chatTip);	
			}
			break;
		case 3001:
		case 3002:
		case 3011:
			//需要把该会话从列表中移除
			removeChat((String) data.obj);
			break;
		case 30010:
			receiveMyChat();
			break;
		case 30011:
			requestMyChat();
			break;
		}
	}

	/**
	 * 用新数据替换原来的该对话数据
	 */
	private void setChatTip(PushProvider chatTip) {
		if (mChatMyListAdapter != null && chatTip.chatId != null) {
			mChatMyListAdapter.updateTipInfo(chatTip);
		}
	}

	/**
	 * 移除列表中的该会话
	 */
	private void removeChat(String chatId) {
		List<Chat> list = mChatMyListAdapter.getList();
		if (list != null && list.size() > 0) {
			ListIterator<Chat> iterator = list.listIterator();
			while (iterator.hasNext()) {
               Chat chat = iterator.next();
				if (Utils.equals(chatId, chat.id)) {
					iterator.remove();
                    mChatMyListAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
		// 请求我的会话列表接口
		requestMyChat();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(ChatMyFragment.this);
	}

	@Override
    protected void initView(View view) {
		mPtrChatList = view
				.findViewById(R.id.xlv_chat_list);
		mPtrChatList.setPullLoadEnable(false);

        mChatMyListAdapter = new ChatMyListAdapter(getActivity());
		mPtrChatList.setAdapter(mChatMyListAdapter);
		mPtrChatList.setOnLoadListener(this);
		mPtrChatList.setOnItemClickListener(this);
	}

	@Override
	protected void getData() {
		requestMyChat();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		Chat chat = (Chat) parent.getAdapter().getItem(
				position);
		if (chat != null) {
			// 设置提示信息的时间
			ChatNewMsgPool.setTipNumTime(chat.uid);
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("chat_info_chatid", String.valueOf(chat.id));
			startActivityForResult(intent, 13);
			mChatMyListAdapter.setTipInfo(chat.uid, 0);
		}
		NBSActionInstrumentation.onItemClickExit();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		requestMyChat();
	}

	private void cancelLoadUI() {
		if (mPtrChatList != null) {
			mPtrChatList.stopLoad();
		}
	}

	@Override
	public void onLoadMore() {
		requestMyChat();
	}

	/**
	 * 接收我的会话后刷新列表
	 */
	private void receiveMyChat() {
		ChatService.getInstance().receiveMyChat(new EweiCallBack.RequestListener() {

			@Override
			public void requestInfo(Object data, boolean requestOk,
					boolean isTimeOut) {
				requestMyChat();
			}
		});
	}

	/**
	 * 请求我的会话列表
	 */
	private void requestMyChat() {
		if (isDateGeting) {
			return;
		}
		isDateGeting = true;
		if (mPtrChatList != null) {
			mPtrChatList.showLoadingDialog();
		}
		ChatService.getInstance().getMyChatList(new EweiCallBack.RequestListener<MyChatResult>() {
			@Override
			public void requestInfo(MyChatResult data, boolean requestOk,
					boolean isTimeOut) {
				cancelLoadUI();
				isDateGeting = false;
				if (requestOk && data != null) {
					if (data.empty) {
						if (mPtrChatList != null) {
							mPtrChatList.showNoData(
									2, "没有我的会话");
						}
					} else {
						if (mPtrChatList != null) {
							mPtrChatList.hideNetWork();
						}
						addChat(data.list);
					}
				} else {
					if (mPtrChatList != null) {
						mPtrChatList.showNoNetWork();
					}
				}
			}
		});
	}
	
	/**
	 * 获取未读消息数
	 */
	private void getChatTipNum(List<Map<String, String>> chats) {
		ChatService.getInstance().getChatTipNum(chats,
				new EweiCallBack.RequestListener<List<ChatTipNum>>() {
					@Override
					public void requestInfo(List<ChatTipNum> data,
							boolean requestOk, boolean isTimeOut) {
						if (data != null && mChatMyListAdapter != null) {
							mChatMyListAdapter.setTipInfo(data);
						}
					}
				});
	}

	/**
	 * 添加列表数据
	 */
	private void addChat(List<Chat> chats) {
		if (mChatMyListAdapter != null) {
			mChatMyListAdapter.addList(chats);
		}
		ChatNewMsgPool.checkChat(chats);
		// 获取各会话的未读消息数
		if (chats.size() > 0) {
			List<Map<String, String>> chatList = new ArrayList<>();
			for (Chat chat : chats) {
				Map<String, String> map = new HashMap<>();
				map.put("chatUid", chat.uid);
				map.put("startAt", ChatNewMsgPool.getTipTime(chat.uid));
				chatList.add(map);
			}
			getChatTipNum(chatList);
		}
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

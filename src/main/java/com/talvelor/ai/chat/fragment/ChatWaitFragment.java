package com.talvelor.ai.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.chat.ChatAssignListActivity;
import com.talvelor.ai.chat.ChatNewMsgPool;
import com.talvelor.ai.chat.adapter.ChatWaitListAdapter;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatResult;
import com.talvelor.ai.entity.ChatWait;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.NotificationResult;
import com.talvelor.ai.entity.Notifications;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.NetWorkList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists chats waiting to be taken, along with invite, transfer and warning notifications, and
 * handles accept or reject actions on each row.
 */
public class ChatWaitFragment extends BaseFragment implements ChatWaitListAdapter.OnChatOperation, NetWorkList.OnLoadListener {
	
	private ChatWaitListAdapter mChatWaitListAdapter;
	private NetWorkList mPtrChatList;
	
	public static ChatWaitFragment newInstance() {
		return new ChatWaitFragment();
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_chat_online_list;
	}

	@Override
	protected boolean isOnRefresh() {
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so events are received while the
		// view is torn down; every view access in the reload path is null-checked for that reason.
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Runs on the main thread because every handled type reloads the list and touches adapter and
	 * views; unknown types are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusNotify event) {
		switch (event.type) {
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
			case 30013:
				requestWaitForChat();
				break;
			case 1006:
				onRefresh();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	
	@Override
	protected void initView(View root) {
		mPtrChatList = (NetWorkList) root.findViewById(R.id.xlv_chat_list);
		// Pull-to-load is turned off because the list is always loaded as one page.
		mPtrChatList.setPullLoadEnable(false);
		// 分配列表
		mChatWaitListAdapter = new ChatWaitListAdapter(getActivity());
		mChatWaitListAdapter.setOnChatOperation(this);
		mPtrChatList.setAdapter(mChatWaitListAdapter);
		mPtrChatList.setOnLoadListener(this);
	}

	@Override
	public void onAssignChat(Integer chatId) {
		
		Intent toAssignList = new Intent(getActivity(), ChatAssignListActivity.class);
		toAssignList.putExtra("type", 1);
		toAssignList.putExtra("chat_info_chatid", chatId.toString());
		// Started from the parent fragment so that fragment receives the result under request code
		// 11.
		getParentFragment().startActivityForResult(toAssignList, 11);
		
	}

	@Override
	public void onRefuseChat(String group, Integer chatId, int position) {
		
		// A row without a chat id cannot be acted on, so the tap is ignored; unknown groups are
		// ignored too.
		if (chatId == null) {
			return;
		}
		
		switch (group) {
			case "transfer":
				rejectTransferChat(chatId.toString(), position);
				break;
			case "invite":
				rejectInviteChat(chatId.toString(), position);
				break;
			default:
				break;
		}
		
	}

	@Override
	public void onJoinChat(String group, Integer chatId, int position) {
		if (chatId == null) {
			return;
		}
		
		// Normal chats have no notification, so only the other groups pass the row position on as
		// the notification id.
		switch (group) {
			case "invite":
				acceptInviteChat(chatId.toString(), position);
				break;
			case "normal":
				acceptChat(chatId.toString());
				break;
			case "transfer":
				acceptTransferChat(chatId.toString(), position);
				break;
			case "warning":
				acceptWarningChat(chatId.toString(), position);
				break;
			default:
				break;
		}
		
	}
	
	private void acceptChat(final String chatId) {
		
		showLoadingDialog(null);
		
		ChatService.getInstance().acceptChat(chatId, new EweiCallBack.RequestListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void requestInfo(Object obj, boolean ok, boolean cache) {
				// 对话框消失
				hideLoadingDialog();
				// On failure the list is reloaded, since the chat may already have been taken
				// elsewhere.
				if (ok) {
					// 删除已经分配的
					mChatWaitListAdapter.removeAssignedChat(chatId);
					// 通知对话列表增加一个
					EventBusNotify eventBusNotify = new EventBusNotify();
					// Tells other lists a chat was accepted; this fragment also listens for 3006
					// and reloads, which is skipped if a load is already running.
					eventBusNotify.type = 3006;
					EventBus.getDefault().post(eventBusNotify);
					
					// 跳转到对话详情界面
					Intent toChatInfo = new Intent(getActivity(), ChatActivity.class);
					toChatInfo.putExtra("chat_info_chatid", chatId);
					getParentFragment().startActivityForResult(toChatInfo, 12);
				} else {
					requestWaitForChat();
				}
				
			}
			
		});
	}
	
	// 坐席邀请状态--接受邀请
	private void acceptInviteChat(final String chatId, int notifyId) {
		showLoadingDialog(null);
		
		ChatService.getInstance().acceptInviteChat(chatId, notifyId, new EweiCallBack.RequestListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void requestInfo(Object obj, boolean ok, boolean cache) {
				// 对话框消失
				hideLoadingDialog();
				
				if (ok) {
					
					// An accepted invite is not removed locally; the reload rebuilds the list from
					// the server instead.
					requestWaitForChat();
					
					// 通知消息栏增加一个新会话
					EventBusNotify eventBusNotify = new EventBusNotify();
					eventBusNotify.type = 3003;
					EventBus.getDefault().post(eventBusNotify);
					
					// 跳转到对话详情界面
					Intent toChatInfo = new Intent(getActivity(), ChatActivity.class);
					toChatInfo.putExtra("chat_info_chatid", chatId);
					getParentFragment().startActivityForResult(toChatInfo, 14);
				}
				
			}
			
		});
	}
	
	// 坐席邀请状态--拒绝邀请
	private void rejectInviteChat(final String chatId, int notifyId) {
		showLoadingDialog(null);
		
		ChatService.getInstance().rejectInviteChat(chatId, notifyId, new EweiCallBack.RequestListener() {
			
			@Override
			public void requestInfo(Object obj, boolean ok, boolean cache) {
				
				hideLoadingDialog();
				
				if (ok) {
					
					requestWaitForChat();
					
				}
			}
		});
	}
	
	
	// 接收告警分配
	private void acceptWarningChat(final String chatId, int notifyId) {
		showLoadingDialog(null);
		
		ChatService.getInstance().acceptWarningChat(chatId, notifyId, new EweiCallBack.RequestListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void requestInfo(Object obj, boolean ok, boolean cache) {
				// 对话框消失
				hideLoadingDialog();
				if (ok) {
					
					// 删除已经分配的
					mChatWaitListAdapter.removeChat(chatId);
					
					EventBusNotify eventBusNotify = new EventBusNotify();
					eventBusNotify.type = 3003;
					EventBus.getDefault().post(eventBusNotify);
					
					// 跳转到对话详情界面
					Intent toChatInfo = new Intent(getActivity(), ChatActivity.class);
					toChatInfo.putExtra("chat_info_chatid", chatId);
					getParentFragment().startActivityForResult(toChatInfo, 12);
					
				} else {
					requestWaitForChat();
				}
				
			}
		});
		
		
	}
	
	// 接收转接
	private void acceptTransferChat(final String chatId, int notifyId) {
		showLoadingDialog(null);
		
		ChatService.getInstance().acceptTransferChat(chatId, notifyId, new EweiCallBack.RequestListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void requestInfo(Object obj, boolean ok, boolean cache) {
				
				// 对话框消失
				hideLoadingDialog();
				if (ok) {
					
					// 删除已经分配的
					mChatWaitListAdapter.removeChat(chatId);
					
					EventBusNotify eventBusNotify = new EventBusNotify();
					eventBusNotify.type = 3004;
					EventBus.getDefault().post(eventBusNotify);
					
					// 跳转到对话详情界面
					Intent toChatInfo = new Intent(getActivity(), ChatActivity.class);
					toChatInfo.putExtra("chat_info_chatid", chatId);
					getParentFragment().startActivityForResult(toChatInfo, 15);
					
				} else {
					requestWaitForChat();
				}
				
			}
		});
		
	}
	
	// 拒绝转接
	private void rejectTransferChat(final String chatId, int notifyId) {
		showLoadingDialog(null);
		
		ChatService.getInstance().rejectTransferChat(chatId, notifyId, new EweiCallBack.RequestListener() {
			
			@Override
			public void requestInfo(Object obj, boolean ok, boolean cache) {
				
				hideLoadingDialog();
				
				// On failure the row stays, and unlike the accept paths no reload is started.
				if (ok) {
					mChatWaitListAdapter.removeChat(chatId);
				}
			}
		});
		
	}

	@Override
	protected void getData() {
		requestWaitForChat();
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		requestWaitForChat();
	}

	// 取消下拉状态
	private void cancelLoadUI() {
		if (mPtrChatList != null) {
			mPtrChatList.stopLoad();
		}
	}
	
	// 上拉刷新
	@Override
	public void onLoadMore() {
		requestWaitForChat();
	}

	///////////////////////////////////////////////////////////////////////////////////////////// 网络请求 ///////////////////////////////////
	
	private boolean isDateGeting = false;
	/**
	 * 获取待接入列表
	 */
	private void requestWaitForChat() {
		
		// Reentrancy guard: the flag stays set across both requests and is cleared only when the
		// chat request fails or when the notification callback runs, so event bursts,
		// pull-to-refresh and load-more taps while a load is in flight are dropped rather than
		// queued.
		if (isDateGeting) {
			return;
		}
		
		isDateGeting =  true;
		
		if (mPtrChatList != null) {
			mPtrChatList.showLoadingDialog();
		}
		
		// Only the first page of 50 is ever fetched, so load-more simply reloads the same page.
		ChatService.getInstance().getWaitForChat(1, 50, new EweiCallBack.RequestListener<ChatResult>() {
			
			@Override
			public void requestInfo(ChatResult obj, boolean ok, boolean cache) {
				
				// ui消失
				cancelLoadUI();
				
				// 请求成功
				if (ok) {
					
					if (mPtrChatList != null) {
						mPtrChatList.hideNetWork();
					}
					
					if (mChatWaitListAdapter != null) {
						// The adapter is emptied before the new chats are added, so each round
						// replaces the whole list; the notifications added later go on top of this
						// fresh list.
						mChatWaitListAdapter.removeAll();
					}
					
					if (obj != null) {
						ChatNewMsgPool.checkWaitChat(obj.chats);
						addChat(obj.chats);
					}
					
					// 获取系统通知信息
					getChatNotification();
				} else {
					
					isDateGeting = false;
					
					if (mPtrChatList != null) {
						mPtrChatList.showNoNetWork();
					}
				}
			}
		});
		
	}
	
	// 获取系统通知
	private void getChatNotification() {
		// Integer.MAX_VALUE as page size asks for every notification in one page.
		ChatService.getInstance().getChatNotification(1, Integer.MAX_VALUE, new EweiCallBack.RequestListener<NotificationResult>() {
			
			@Override
			public void requestInfo(NotificationResult obj, boolean ok, boolean cache) {
				// ui消失
				cancelLoadUI();
				
				// Clearing the guard here, after the second request, keeps a new load from
				// starting between the chat list and the notification list and mixing rows from
				// two rounds.
				isDateGeting = false;
				
				if (obj != null) {
					ChatNewMsgPool.checkNotifyChat(obj.notifications);
					addNotification(obj.notifications);
				}
				
				int count = 0;
				
				if (mChatWaitListAdapter != null) {
					count = mChatWaitListAdapter.getCount();
				}
				
				// The count is taken after both lists are merged, so the empty view appears only
				// when neither chats nor notifications exist; a failed notification request with
				// chats still shown leaves the list visible.
				if (!ok && count == 0) {
					if (mPtrChatList != null) {
						mPtrChatList.showNoNetWork();
					}
				} else if (ok && count == 0) {
					if (mPtrChatList != null) {
						mPtrChatList.showNoData(2, "\u6ca1\u6709\u5f85\u63a5\u901a\u7684\u4f1a\u8bdd");
					}
				} else {
					if (mPtrChatList != null) {
						mPtrChatList.hideNetWork();
					}
				}
				
			}
		});
		
	}
	
	private void addChat(List<Chat> chats) {
		
		// Null or empty lists add nothing, so the adapter keeps whatever it already holds.
		if (chats != null && chats.size() > 0) {
			List<ChatWait> chatWaits = new ArrayList<ChatWait>();
			
			for (Chat chat : chats) {
				
				ChatWait chatWait = new ChatWait();
				chatWait.chat = chat;
				chatWaits.add(chatWait);
				// 是否新消息
				ChatNewMsgPool.setTipWaitChat(chat.uid);
				
			}
			
			if (mChatWaitListAdapter != null) {
				mChatWaitListAdapter.addList(chatWaits);
			}
		}
	}
	
	private void addNotification(List<Notifications> notifications) {
		
		if (notifications != null && notifications.size() > 0) {
			List<ChatWait> chatWaits = new ArrayList<ChatWait>();
			
			for (Notifications notification : notifications) {
				
				ChatWait chatWait = new ChatWait();
				chatWait.notification = notification;
				chatWaits.add(chatWait);
				// 是否新的通知
				ChatNewMsgPool.setTipNotify(notification.id + "");
				
			}
			
			if (mChatWaitListAdapter != null) {
				//放在前面
				mChatWaitListAdapter.appendList(0, chatWaits);
			}
		}
	}

	@Override
	public boolean canScrollVertically(int direction) {
		return mPtrChatList != null && mPtrChatList.canScrollVertically(direction);
	}
}

/*
 * Shows one user's chat history as a paged list fetched from ChatService, and opens a chat when a
 * row is tapped. The user id travels through the fragment arguments set by newInstance and is read
 * back in onCreate, before initView builds the list and adapter. The initial load, pull-to-refresh
 * and load-more all go through requestChatLogList. Its callback chooses between the no-network
 * view, the empty view and resolveData. mPage is shared state: onRefresh resets it to 1 and
 * resolveData advances it after each page it accepts.
 */
package com.talvelor.ai.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.client.adapter.ClientChatListAdapter;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatResult;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.widget.NetWorkList;

public class ClientChatListFragment extends BaseFragment implements
		NetWorkList.OnLoadListener, AdapterView.OnItemClickListener {
	
	private static final String CLIENTCHATLIST_USERID = "clientchatlist_userid";
	
	private NetWorkList mChatList;

	private ClientChatListAdapter mChatListAdapter;
	
	private String mUserId;

	// 当前页
	private int mPage = 1;
	// 每页显示记录数
	private int mCount = 10;

	/**
	 * Use this factory rather than the constructor so the user id is kept in the arguments bundle,
	 * which Android restores when the fragment is recreated.
	 */
	public static ClientChatListFragment newInstance(String userId) {
		ClientChatListFragment fragment = new ClientChatListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(CLIENTCHATLIST_USERID, userId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getArguments();
		if(bundle != null){
			mUserId = bundle.getString(CLIENTCHATLIST_USERID);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_xlist_list;
	}

	@Override
	protected void initView(View view) {
		mChatList = (NetWorkList) view.findViewById(R.id.xlv_xlistview_list);
		// Load-more stays off until resolveData sees that a further page exists.
		mChatList.setPullLoadEnable(false);
		mChatListAdapter = new ClientChatListAdapter(getActivity());
		mChatList.setAdapter(mChatListAdapter);
		mChatList.setOnLoadListener(this);
		mChatList.setAnimation(false);
		mChatList.setOnItemClickListener(this);
	}

	@Override
	public void getData() {
		requestChatLogList();
	}

	@Override
	public void onRefresh() {
		// Going back to page 1 makes the callback treat the reply as a fresh list rather than an
		// extra page.
		mPage = 1;
		requestChatLogList();
	}

	@Override
	public void onLoadMore() {
		// Relies on mPage already pointing at the next page, because resolveData increments it
		// after each accepted page.
		requestChatLogList();
	}

	private void requestChatLogList() {
		
		mChatList.showLoadingDialog();
		ChatService.getInstance().getClientChatList(mUserId, mPage, mCount,
				"id,engineer.id,engineer.user.name,engineer.user.photo.contentUrl,createdAt,firstMessage",
				new EweiCallBack.RequestListener<ChatResult>() {
					@Override
					public void requestInfo(final ChatResult result,
							boolean success, boolean isCache) {
						mChatList.stopLoad();
						// Only the first page may switch the list to the no-network or empty view;
						// a failed later page is ignored, so the rows already shown stay.
						if (mPage == 1) {
							if (!success || result == null) {
								mChatList.showNoNetWork();
							} else if (result._total == 0 ||
									result.chats == null || result.chats.size() == 0) {
								mChatList.showNoData(2);
								mChatList.showNetMsg("没有会话记录");
							} else {
								mChatList.hideNetWork();
								resolveData(result);
							}
						} else {
							if (result != null) {
								resolveData(result);
							}
						}
					}
				});
	}

	/**
	 * Enables load-more only when the page was full and the rows fetched so far are fewer than
	 * _total. For example, with _total 25 and mCount 10, pages 1 and 2 (10 and 20 rows so far)
	 * enable it, and page 3 (5 rows) turns it off. A null chats list leaves load-more enabled.
	 */
	private void resolveData(ChatResult result){
		if (result.chats != null) {
			if (result.chats.size() < mCount
					|| mPage * mCount >= result._total) {
				mChatList.setPullLoadEnable(false);
			} else {
				mChatList.setPullLoadEnable(true);
			}
		} else {
			mChatList.setPullLoadEnable(true);
		}

		// Page 1 goes through addList and later pages through appendList; mPage then moves on to
		// the next page to request.
		if (mPage == 1) {
			mChatListAdapter.addList(result.chats);
		} else {
			mChatListAdapter.appendList(result.chats);
		}
		mPage++;
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Before initView has run there is no list, so the host is told the content cannot scroll.
		if (mChatList == null) {
			return false;
		} else {
			return mChatList.getListView().canScrollVertically(direction);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		// Rows come from the list's own adapter, and only a non-null item starts ChatActivity,
		// with its id passed as a string.
		Chat chat = (Chat) parent.getAdapter().getItem(position);
		if(chat != null){
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("chat_info_chatid", String.valueOf(chat.id));
			getActivity().startActivity(intent);
		}
		NBSActionInstrumentation.onItemClickExit();
	}

}

/*
 * Shows the detail screen for one chat, which arrives in the intent as a Chat under
 * "chat_info_chat". The screen holds the customer header, the handler and other participants,
 * visitor property rows, the linked ticket, the service catalog, tags and pin state, plus the
 * actions the current role allows. onCreate binds views in initControl and fills them from the
 * passed chat in initData. It then fires three independent requests (client detail, participants
 * and chat config), and each callback refreshes only its own part of the screen, in whatever order
 * they return. Actions call ChatService and, on success, post EventBusNotify events; finish, quit
 * and transfer also return RESULT_OK with "chat_info_isclose" set before closing. mChatInfo is the
 * shared state: callbacks replace or patch it, and later clicks read the latest values from it.
 */
package com.talvelor.ai.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.application.EweiProviderLicenseCheck;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.chat.adapter.ChatPropertiesAdapter;
import com.talvelor.ai.client.ClientGroupPropertiesActivity;
import com.talvelor.ai.client.ClientPropertiesActivity;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatConfig;
import com.talvelor.ai.entity.ChatCustomInfo;
import com.talvelor.ai.entity.ChatFinish;
import com.talvelor.ai.entity.ChatFinishMessage;
import com.talvelor.ai.entity.ChatParticipant;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.ServiceCatalog;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.service.ChatService;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.PicUtil;
import com.talvelor.ai.utility.PropertyUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.XCRoundRectImageView;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.servicecatalog.ServiceCatalogWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话详情页面
 */
public class ChatDetailAcitivity extends BaseActivity implements View.OnClickListener{

	public NBSTraceUnit _nbs_trace;

	private ListView mXlvProperties;
	private ChatPropertiesAdapter mPropertiesAdapter;
	
	private TextView mTvSubject;
	private TextView mTvName;
	private LinearLayout mLLBack;
	private LinearLayout mLLMore;
	private LinearLayout mLLInfo;
	private ScrollView mSVChatDetail;
	
	private RoundedImageView mRivClientHead;
	private TextView mTvCreator;
	private TextView mTvEmail;
	private ImageView mIvCall;
	private TextView mTvTicket;
	private TextView mTvGroup;
	private LinearLayout mLLDetailHead;
	
	private TextView[] mTvEngineerName;
	private XCRoundRectImageView[] mRivHead;
	private TextView mTvChatTransfer;
	private TextView mTvChatJoin;
	private LinearLayout mLLChatTop;
	private LinearLayout mLLChatEngineerInfo;
	private TextView mTvChatTopText;
	private ImageView mIvChatTopImg;

	/**
	 * Rows for the properties list. updateList clears and refills this same list object on every
	 * call, custom-info rows first and then eight fixed rows.
	 */
	private List<NameValue> mNameValues = new ArrayList<NameValue>();
	
	/**
	 * Chat currently shown. requestChatDetail replaces it, and callbacks patch its user, ticket,
	 * serviceCatalog and tags fields in place, so clicks always read the latest values.
	 */
	private Chat mChatInfo;
	private UserGroup mUserGroup;
	/**
	 * Quit confirmation dialog, built once on first use and then reused.
	 */
	private ComAlertDialog comAlertDialog;
	/**
	 * Read from the "chat_info_isleader" extra. When true, refreshControl hides the transfer, join
	 * and pin controls, and showActionDialog may offer only the forced transfer.
	 */
	private boolean isChatLeader;
	/**
	 * Mirrors the server's pin state. setChatTop sets it, and doChatTop flips it only after a
	 * successful request.
	 */
	private boolean isChatTop;
	
	private LinearLayout mLLServiceCatalog;
	private TextView mTvServiceCatalog;
	private ServiceCatalogWindow serviceCatalogWindow;
	private TextView mTvScTitle;
	private LinearLayout mLLChatTag;
	private TextView mTvChatTags;
	
	/**
	 * Null until getChatConfig returns; while it is null, chatFinish skips the required-catalog
	 * check.
	 */
	private ChatConfig mChatConfig;

    /**
     * Null until getChatParticipant returns. Both refreshChatParticipant and the participant-area
     * click read it.
     */
    private List<ChatParticipant> mChatParticipantList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing opened here must be closed by exitMethod on every return path, including the
		// early return below.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_chat_detail_properties);
		
		// Registration happens before the null check, so onDestroy also unregisters on the
		// early-finish path.
		EventBus.getDefault().register(this);
		mChatInfo = (Chat) getIntent().getSerializableExtra("chat_info_chat");
		isChatLeader = getIntent().getBooleanExtra("chat_info_isleader", false);
		// Nothing below can run without a chat, because initControl already reads
		// mChatInfo.status.
		if ( mChatInfo == null ) 
		{
			showToast("会话信息异常，请重新获取。");
			finish();
			NBSTraceEngine.exitMethod();
			return;
		}
		serviceCatalogWindow = new ServiceCatalogWindow(this);
		
		// initControl must run before initData, because initData writes into the views that
		// initControl looks up.
		initControl();
		initData();
        // These requests run independently, and each callback refreshes only its own part of the
        // screen, so their completion order does not matter.
        requestClientDetail();
        getChatParticipant();
		getChatConfig();
        NBSTraceEngine.exitMethod();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final EventBusNotify notify) {
		// Only type 30014 is handled, and it closes this screen; every other type posted on the
		// bus is ignored here.
		switch (notify.type)
		{
			case 30014:
				finish();
				break;
		}
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
		
		// Pairs with the registration in onCreate, so the finished activity stops receiving
		// events.
		EventBus.getDefault().unregister(this);
    }
    
    private void initControl() 
    {
    	mXlvProperties = (ListView) findViewById(R.id.xlv_cp_list);
      	mPropertiesAdapter = new ChatPropertiesAdapter(ChatDetailAcitivity.this);
    	mXlvProperties.setAdapter(mPropertiesAdapter);
    	
    	mTvSubject = (TextView)findViewById(R.id.tv_cmn_bm_titles);
    	mTvName = (TextView)findViewById(R.id.tv_cmn_bm_title_name);
    	mLLBack = (LinearLayout)findViewById(R.id.ll_cmn_bm_back);
    	mLLBack.setOnClickListener(this);
    	mLLMore = (LinearLayout)findViewById(R.id.ll_cmn_bm_more);
    	mLLInfo = (LinearLayout)findViewById(R.id.ll_cmn_bm_info);
    	// INVISIBLE rather than GONE, so the title bar keeps this view's space.
    	mLLInfo.setVisibility(View.INVISIBLE);
    	
    	mSVChatDetail = (ScrollView) findViewById(R.id.sv_chat_detail);
    	
    	// 会话详情头部
    	mRivClientHead = (RoundedImageView)findViewById(R.id.riv_chat_detail_client);
    	mTvCreator = (TextView)findViewById(R.id.tv_chat_detail_creator);
    	mTvEmail = (TextView)findViewById(R.id.tv_chat_detail_email);
    	mIvCall = (ImageView)findViewById(R.id.iv_chat_detail_call);
    	mIvCall.setOnClickListener(this);
    	mTvTicket = (TextView)findViewById(R.id.tv_chat_detail_ticket);
    	mTvTicket.setOnClickListener(this);
    	mTvGroup = (TextView)findViewById(R.id.tv_chat_detail_group);
    	mTvGroup.setOnClickListener(this);
    	mLLDetailHead = (LinearLayout)findViewById(R.id.ll_chat_detail_head);
    	mLLDetailHead.setOnClickListener(this);
    	
    	// Five slots: index 0 always holds the chat's handler, and indexes 1 to 4 hold other
    	// participants in list order.
    	mTvEngineerName = new TextView[5];
    	mRivHead = new XCRoundRectImageView[5];
    	
    	mTvEngineerName[0] = (TextView)findViewById(R.id.tv_chat_engineer_name_1);
    	mRivHead[0] = (XCRoundRectImageView)findViewById(R.id.iv_chat_engineer_head_1);
    	
    	mTvEngineerName[1] = (TextView)findViewById(R.id.tv_chat_engineer_name_2);
		mRivHead[1] = (XCRoundRectImageView)findViewById(R.id.iv_chat_engineer_head_2);
		
		mTvEngineerName[2] = (TextView)findViewById(R.id.tv_chat_engineer_name_3);
		mRivHead[2] = (XCRoundRectImageView)findViewById(R.id.iv_chat_engineer_head_3);
		
		mTvEngineerName[3] = (TextView)findViewById(R.id.tv_chat_engineer_name_4);
		mRivHead[3] = (XCRoundRectImageView)findViewById(R.id.iv_chat_engineer_head_4);
		
		mTvEngineerName[4] = (TextView)findViewById(R.id.tv_chat_engineer_name_5);
		mRivHead[4] = (XCRoundRectImageView)findViewById(R.id.iv_chat_engineer_head_5);
		
		mLLChatEngineerInfo = (LinearLayout)findViewById(R.id.ll_chat_engineer_info);
		mTvChatTransfer = (TextView)findViewById(R.id.tv_chat_transfer);
		mTvChatJoin = (TextView)findViewById(R.id.tv_chat_join);
		// 置顶
		mLLChatTop = (LinearLayout)findViewById(R.id.ll_chat_detail_top);
		mTvChatTopText = (TextView)findViewById(R.id.tv_chat_detail_top_text);
		mIvChatTopImg = (ImageView)findViewById(R.id.iv_chat_detail_top_img);
		mLLChatTop.setOnClickListener(this);
		
		// 只有当会话的状态不为关闭和放弃的时候才能操作. 
		if (!"closed".equals(mChatInfo.status) && !"canceled".equals(mChatInfo.status))
		{
			// Action listeners are attached only while the chat is open and isLicenceRight()
			// returns false. When it returns true, the transfer and join buttons are hidden
			// instead.
			if (!EweiProviderLicenseCheck.isLicenceRight()) 
			{
				mLLChatEngineerInfo.setOnClickListener(this);
				mTvChatTransfer.setOnClickListener(this);
				mTvChatJoin.setOnClickListener(this);
				mLLMore.setOnClickListener(this);
			}
			else
			{
				// 如果服务不可用需要隐藏相应的按钮
				mTvChatTransfer.setVisibility(View.GONE);
				mTvChatJoin.setVisibility(View.GONE);
			}
		}
		else
		{
			// 如果会话已经关闭或者放弃的话，需要隐藏相应的按钮
			mTvChatTransfer.setVisibility(View.GONE);
			mTvChatJoin.setVisibility(View.GONE);
		}

		// The catalog and tag rows stay clickable whatever the chat status.
		mLLServiceCatalog = findViewById(R.id.ll_chat_servicecatalog);
		mTvServiceCatalog = findViewById(R.id.tv_chat_servicecatalog_content);
		mTvScTitle =  findViewById(R.id.tv_chat_servicecatalog_title);
		mLLServiceCatalog.setOnClickListener(this);
		
		mLLChatTag = findViewById(R.id.ll_chat_tags);
		mTvChatTags =  findViewById(R.id.tv_chat_tags_content);
		mLLChatTag.setOnClickListener(this);
    }

	private void getChatParticipant() {
        // Requests only each participant's user name, id and photo URL. The success flag is not
        // read: whatever list arrives is stored, and a null list hides the participant area in
        // refreshChatParticipant.
        ChatService.getInstance().getChatParticipant(String.valueOf(mChatInfo.id), "user.name,user.id,user.photo.contentUrl", new EweiCallBack.RequestListener<List<ChatParticipant>>() {
            @Override
            public void requestInfo(List<ChatParticipant> chatParticipantList, boolean success, boolean hasPermission) {
                mChatParticipantList = chatParticipantList;
                refreshChatParticipant();
            }
        });
    }

    /**
     * 展示当前会话的参与人员信息.
     */
    private void refreshChatParticipant() {
		// Slot 0 starts from the chat's own handler fields, so it is filled even before or without
		// the participant list.
		mTvEngineerName[0].setText(mChatInfo.getUserName());
		PicUtil.loadHeadPhoto(mRivHead[0], mChatInfo.engineer == null ? "" : mChatInfo.engineer.getPhotoUrl());

		if (mChatParticipantList != null) {
			// hasPaint is the next free slot; starting at 1 keeps slot 0 for the handler.
			int hasPaint = 1;
			for (ChatParticipant participant : mChatParticipantList) {
				// A participant whose user id equals the handler's id overwrites slot 0 rather
				// than taking a new slot. A participant without a user is compared using an empty
				// string.
				if (Utils.equals(mChatInfo.getUserId(),participant.user != null ? participant.user.id : "")) {
					mTvEngineerName[0].setText(participant.user.name);
					PicUtil.loadHeadPhoto(mRivHead[0], participant.user == null ? "" : participant.user.getPhotoUrl());
					continue;
				}
				// At most four non-handler participants are drawn. For example, with seven
				// participants including the handler, the handler fills slot 0, the next four fill
				// slots 1 to 4, and the last two are not drawn but can be reached through the full
				// list, which opens when there are more than five.
				if (hasPaint < 5) {
					mTvEngineerName[hasPaint].setVisibility(View.VISIBLE);
					mRivHead[hasPaint].setVisibility(View.VISIBLE);
					mTvEngineerName[hasPaint].setText(participant.user.name);
					PicUtil.loadHeadPhoto(mRivHead[hasPaint], participant.user == null ? "" : participant.user.getPhotoUrl());
					++hasPaint;
				}
			}
		} else {
			// With no list the participant area stays in the layout but is not shown.
			mLLChatEngineerInfo.setVisibility(View.INVISIBLE);
		}
    }

	private void requestClientDetail() {
        // Fetches full details for the chat's customer and swaps them into mChatInfo.user. The
        // original user's type is copied onto the fetched user first, because the header click
        // later tests it for "customer". Only a non-null user triggers refreshControl; the success
        // flag is not read.
        ClientService.getInstance().requestClientDetail(String.valueOf(mChatInfo.user.id), new EweiCallBack.RequestListener<User>() {
            @Override
            public void requestInfo(User user, boolean success, boolean hasPermission) {
                if ( user != null )
                {
                    user.type = mChatInfo.user.type;
                    mChatInfo.user = user;
                    refreshControl(mChatInfo);
                }
            }
        });
    }
	
	/**
	 * 获取会话的设置信息.
	 */
	private void getChatConfig()
	{
		// The callback stores the config and adds an asterisk to the catalog title when a catalog
		// is required. A null config leaves both unchanged.
		ChatService.getInstance().getChatConfig(new EweiCallBack.RequestListener<ChatConfig>()
			{
				@Override
				public void requestInfo(ChatConfig enerity, boolean success, boolean hasPermission) {
					if (enerity != null)
					{
						mChatConfig = enerity;
						
						// 是否必填设置为*.
						mTvScTitle.setText(mChatConfig.serviceCatalogRequired ? "服务目录*" : "服务目录");
					}
				}
			});
	}
	
	/**
	 * Re-reads the whole chat and reruns initData, so the properties, header, ticket line and pin
	 * state come from the fresh copy. On failure or a null chat, the current data stays as it is.
	 */
	private void requestChatDetail()
	{
		ChatService.getInstance().getChatDetail(this.mChatInfo.id,
				new EweiCallBack.RequestListener<Chat>() {
					@Override
					public void requestInfo(Chat enerity, boolean success,
											boolean hasPermission) {
						hideLoadingDialog();
						if (success && enerity != null) {
							mChatInfo = enerity;
							initData();
						}
					}
				});
	}
	
	/**
	 * Uses the accessibility call as a permission check. On success it opens the client properties
	 * screen with mChatInfo.user (not the returned user) under request code 3101, which
	 * onActivityResult answers by reloading the client. When permission is denied it shows a
	 * toast; other failures stay silent.
	 */
	private void requestClientDetail(Integer uid) {
		showLoadingDialog(null);
		ClientService.getInstance().getClientDetailAccessable(String.valueOf(uid), new EweiCallBack.RequestListener<User>() {
			@Override
			public void requestInfo(User user, boolean success, boolean hasPermission) {
				hideLoadingDialog();
				if (success && user != null)
				{
					Intent intent = new Intent(ChatDetailAcitivity.this,
							ClientPropertiesActivity.class);
					intent.putExtra("user", mChatInfo.user);
					startActivityForResult(intent, 3101);
				}
				else if ( !hasPermission )
				{
					showToast("您没有权限查看此用户!");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Every branch ends at the exit call below, so any branch that returns early must call
		// onClickEventExit itself, as the call and group branches do.
		switch (v.getId()) {
		case R.id.ll_cmn_bm_back:
			finish();
			break;
		case R.id.tv_chat_join:
			// Join and transfer open the same picker with types 4 and 2, which
			// showChatAssignListActivity maps to request codes 14 and 15.
			showChatAssignListActivity(4);
			break;
		case R.id.tv_chat_transfer:
			showChatAssignListActivity(2);
			break;
		case R.id.ll_chat_detail_head:
			// Only customers open the client properties screen; other user types do nothing.
			if (mChatInfo != null && mChatInfo.user != null && "customer".equals(mChatInfo.user.type))
			{
				requestClientDetail(mChatInfo.user.id);
			}
			break;
		case R.id.iv_chat_detail_call:
			if ( mChatInfo.user == null )
			{
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			// The mobile number is preferred and the landline is the fallback. With neither, no
			// dialog appears, which matches refreshControl hiding the button in that case.
			String phone = mChatInfo.user.mobilePhone;
			if ( TextUtils.isEmpty(phone) )
			{
				phone = mChatInfo.user.phone;
			}
			
			if ( !TextUtils.isEmpty(phone) )
			{
				new CallDialog(this).setPhone(phone).show();
			}
			break;
		case R.id.tv_chat_detail_group:
			if ( mChatInfo.user == null
					|| mChatInfo.user.userGroup == null
					|| mChatInfo.user.userGroup.id == null )
			{
				NBSActionInstrumentation.onClickEventExit();
				return ;
			}
			// Opens the customer's group through requestClientGroupDetail, which also handles the
			// permission check.
			requestClientGroupDetail(mChatInfo.user.userGroup.id);
			break;
		case R.id.ll_cmn_bm_more:
			
			showActionDialog();
			
			break;
		case R.id.tv_chat_detail_ticket:
			
			// The ticket line's listener is set regardless of status, so closed and canceled chats
			// are filtered out here.
			if (!"closed".equals(mChatInfo.status) && !"canceled".equals(mChatInfo.status))
			{
				showRelatedTicketDialog();
			}
			break;
		case R.id.ll_chat_detail_top:
			doChatTop();
			break;
		case R.id.ll_chat_engineer_info:	
		    // 判断当前参与人数是否需要展示所有参与人的头像
	        if (mChatParticipantList != null && mChatParticipantList.size() > 5) {
	            Intent intent = new Intent(this,ChatEngineersActivity.class);
	            intent.putExtra("chat_info_deal_engineer",mChatInfo.engineer);
	            intent.putExtra("chat_info_engineers",(Serializable) mChatParticipantList);
		        startActivity(intent);
	        }
			break;
		case R.id.ll_chat_servicecatalog:
			if (serviceCatalogWindow != null && mChatInfo != null) {
				// The window opens preselected on the current catalog id, or on none. The confirm
				// listener is reset on every open, so it always calls updateSvcCatalog for this
				// chat.
				serviceCatalogWindow.initData(mChatInfo.serviceCatalog!=null?mChatInfo.serviceCatalog.id:null);
				serviceCatalogWindow.setConfirmonClickListener(new ServiceCatalogWindow.ConfirmonClickListener() {
					@Override
					public void confirmClick(String clickStr, ServiceCatalog clickData) {
						updateSvcCatalog(clickStr, clickData);
						serviceCatalogWindow.hide();
					}
				});
				serviceCatalogWindow.show();
			}
			break;
		case R.id.ll_chat_tags:
			//弹出标签选择框.
			Intent intent = new Intent(this, TicketTagsActivity.class);
			// Request code 8 returns the chosen tags to onActivityResult, which updates the label
			// and calls updateTags.
			intent.putExtra("tagType", "ticket_r_tag");
			intent.putExtra("tags", (Serializable) mChatInfo.tags);
			startActivityForResult(intent, 8);
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

    /**
     * 置顶和取消置顶用一个方法, 通过{@link #isChatTop}来判断
     */
    private void doChatTop() {
        showLoadingDialog("");
        // The request asks for the opposite of the current state; for example, while unpinned it
        // sends true. Only on success does isChatTop flip and the pin style redraw, after which
        // type 30022 is posted.
        ChatService.getInstance().doChatTop(mChatInfo.id, !isChatTop, (object, success, hasPermission) -> {
            hideLoadingDialog();
            if (success) {
                isChatTop = !isChatTop;
                setChatTop(isChatTop);
                EventBusNotify notify = new EventBusNotify();
                notify.type = 30022;
                EventBus.getDefault().post(notify);
            }
        });
    }

    private void updateSvcCatalog(String clickStr, ServiceCatalog clickData) {
		// A null selection is replaced by a new empty ServiceCatalog, so clickData.id can still be
		// read and sent; that empty object is what mChatInfo keeps on success.
		if (clickData == null) {
			clickData = new ServiceCatalog();
		}
		showLoadingDialog(null);
		// Copied into a local that is never reassigned, because the anonymous callback can only
		// capture effectively final variables and clickData is reassigned above.
		ServiceCatalog finalClickData = clickData;
		ChatService.getInstance().updateChatSvcCatalog(mChatInfo.id, clickData.id, new EweiCallBack.RequestListener() {
			@Override
			public void requestInfo(Object object, boolean success, boolean hasPermission) {
				hideLoadingDialog();
				// The label, mChatInfo.serviceCatalog and the type 30012 event change only after
				// the server accepts. The label matters later, because chatFinish reads it for the
				// required-catalog check.
				if (success) {
					showToast("更新服务目录成功");
					mTvServiceCatalog.setText(clickStr);
					mChatInfo.serviceCatalog = finalClickData;
					EventBusNotify notify = new EventBusNotify();
					notify.type = 30012;
					EventBus.getDefault().post(notify);
				} else {
					showToast("更新服务目录失败");
				}
			}
		});
    }

	private void showChatAssignListActivity(int type)
	{
		Intent intent = new Intent(this, ChatAssignListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("chat_info_chatid", String.valueOf(mChatInfo.id));
		intent.putExtra("chat_info_handler_id",mChatInfo.getUserId());
		// Maps the picker type to the request code that onActivityResult expects: 2 gives 15, 3
		// gives 17, 4 gives 14, and any other type gives 0.
		int requestCode = 0;
		switch(type)
		{
			case 2 : requestCode = 15; break;
			case 3 : requestCode = 17; break;
			case 4 : requestCode = 14; break;
		}
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK go straight to super.
		if (resultCode == Activity.RESULT_OK)
		{
			switch(requestCode)
			{
				case 15: 
					// 转接会话
					getIntent().putExtra("chat_info_isclose", true);
					setResult(Activity.RESULT_OK, getIntent());
					finish();
					break;
				case 17:
					// 强制转接会话
					requestClientDetail();
					getChatParticipant();
					break;
                case 8:

				    // The label updates immediately from the returned tags, while mChatInfo.tags
				    // changes only when updateTags succeeds.
				    List<Tag> newTags = (List<Tag>)data.getSerializableExtra("tags");
				    mTvChatTags.setText(PropertyUtils.extractTagContent(newTags));
				    updateTags(newTags);
                    setResult(Activity.RESULT_OK, getIntent());
				    break;
				case 18:	// 关联工单

					// The event is posted even when no data came back. A result without a ticket
					// extra clears the ticket line through setTicketInfo(null).
					if (data != null) {
						Ticket ticket = (Ticket) data.getSerializableExtra("chat_info_ticket");
						setTicketInfo(ticket);
					}
					EventBusNotify notify = new EventBusNotify();
					notify.type = 30012;
					EventBus.getDefault().post(notify);
					break;
                case 3101:
                case 4100:
                    // Returning from the client or client group screen reloads the client, so the
                    // header shows current values.
                    requestClientDetail();
                    break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void showActionDialog() {
		// Menu contents depend on role. A leader flag together with force-transfer permission
		// shows only the forced transfer; otherwise myRoleName picks the items, and a missing or
		// unknown role shows nothing at all.
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCanceledOnTouchOutside(true).setCancelable(true);
		
		// 添加操作动作
		ActionSheetDialog.SheetItem item1 = new ActionSheetDialog.SheetItem("结束会话",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						chatFinish("close_chat");
					}
				});
		ActionSheetDialog.SheetItem item2 = new ActionSheetDialog.SheetItem("结束会话，工单继续跟踪",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						chatFinish("go_ticket");
					}
				});
		ActionSheetDialog.SheetItem item3 = new ActionSheetDialog.SheetItem("结束会话，结束关联工单",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						chatFinish("completed");
					}
				});
		ActionSheetDialog.SheetItem item4 = new ActionSheetDialog.SheetItem("退出会话",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						showChatQuitDialog();
					}
				});
		// 强制转接会话
		ActionSheetDialog.SheetItem item5 = new ActionSheetDialog.SheetItem("强制转接会话",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						showChatAssignListActivity(3);
					}
				});
        if (isChatLeader && EweiPermission.isHasPermission("chat_force_transfer")) {
            dialog.addSheetItem(item5).show();
        } else if (!TextUtils.isEmpty(mChatInfo.myRoleName)) {
            switch (mChatInfo.myRoleName) {
                case "partner":
                    dialog.addSheetItem(item4).show();
                    break;
                case "handler":
                    // The handler gets both finish options, plus the option that also closes the
                    // ticket, but that last one only when a ticket is linked.
                    dialog.addSheetItem(item1);
                    dialog.addSheetItem(item2);
                    if (mChatInfo.ticket != null) {
                        dialog.addSheetItem(item3);
                    }
                    dialog.show();
                    break;
                case "leader":
                    // A leader role always gets quit, and gets forced transfer only with the
                    // chat_force_transfer permission.
                    dialog.addSheetItem(item4);
                    if (EweiPermission.isHasPermission("chat_force_transfer")) {
                        dialog.addSheetItem(item5);
                    }
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
		
	}
	private void showChatQuitDialog()
	{
		// Built once and reused, so the confirm listener below is attached a single time.
		if (comAlertDialog == null)
		{
			comAlertDialog = new ComAlertDialog(ChatDetailAcitivity.this);
			comAlertDialog.setTitleName("确定退出当前会话吗");
			comAlertDialog.setConfirmText("确定");
			comAlertDialog.setCancelText("取消");
			comAlertDialog.setConfirmClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					// Quitting needs the signed-in user info; without it, a failure toast appears
					// instead. The dialog is dismissed either way.
					if (EweiDeskInfo.getUserInfo() != null) {
						chatQuit();
					} else {
						showToast("退出会话失败！");
					}
					comAlertDialog.dismiss();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
		comAlertDialog.show();
	}

	private void chatFinish(String action) {
		if (mChatInfo != null && mChatInfo.id != null) {
			// Finishing is refused when the config requires a catalog and the catalog label is
			// blank. The label, not mChatInfo.serviceCatalog, is what gets checked, so it must
			// stay in step with updateSvcCatalog and refreshControl. The action string is sent as
			// is: close_chat, go_ticket or completed.
			if (mChatConfig != null && mChatConfig.serviceCatalogRequired
					&& TextUtils.isEmpty(mTvServiceCatalog.getText().toString().trim())) {
				new ComAlertDialog(this).onlyShowMessage("您还没有为当前会话指定服务目录，无法结束会话");
				return ;
			}
			showLoadingDialog(null);
			ChatService.getInstance().requestChatFinish(mChatInfo.id, action,
					new EweiCallBack.RequestListener<ChatFinish>() {
						@Override
						public void requestInfo(ChatFinish entity,
												boolean success, boolean hasPermission) {
							hideLoadingDialog();
							if (success && entity != null) {
								// Only go_ticket opens a ticket. entity.message is parsed as JSON
								// into a ChatFinishMessage, and when that carries a ticketId, the
								// ticket screen opens before this one finishes.
								if (Utils.equals(action, "go_ticket")){
									if (!TextUtils.isEmpty(entity.message)) {
										ChatFinishMessage message = GsonUtils.parsingHttpToT(entity.message,
												ChatFinishMessage.class);
										if (message != null && message.ticketId != null) {
											Intent intent = new Intent(ChatDetailAcitivity.this,
													TicketActivity.class);
											intent.putExtra("ticketId", ""
													+ message.ticketId);
											startActivity(intent);
										}
									}
								}
								// Every successful finish posts type 3001 with the chat id, then
								// sets chat_info_isclose and returns RESULT_OK to the caller.
								EventBusNotify notify = new EventBusNotify();
								notify.type = 3001;
								notify.obj = mChatInfo.id;
								EventBus.getDefault().post(notify);
								getIntent().putExtra("chat_info_isclose", true);
								setResult(Activity.RESULT_OK, getIntent());
								finish();
							} else {
								showToast("结束会话失败！");
							}
						}

					});
		}
	}

	private void chatQuit() {
		if (mChatInfo != null && mChatInfo.id != null) {
			showLoadingDialog(null);
			ChatService.getInstance().requestChatQuit(mChatInfo.id,
					new EweiCallBack.RequestListener<ChatFinish>() {
						@Override
						public void requestInfo(ChatFinish entity,
												boolean success, boolean hasPermission) {
							hideLoadingDialog();
							if (success && entity != null) {
								// Same close sequence as chatFinish, but with event type 3002.
								EventBusNotify notify = new EventBusNotify();
								notify.type = 3002;
								notify.obj = mChatInfo.id;
								EventBus.getDefault().post(notify);
								
								getIntent().putExtra("chat_info_isclose", true);
								setResult(Activity.RESULT_OK, getIntent());
								finish();
							} else {
								showToast("退出会话失败！");
							}
						}

					});
		}
	}
	
	private void showRelatedTicketDialog() {
		// With a ticket linked, the sheet offers viewing and replacing it. Without one, it offers
		// linking a past ticket and, with ticket_create permission, creating one. Linking and
		// replacing both open RelatedTicketActivity under request code 18.
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCanceledOnTouchOutside(true).setCancelable(true);
		
		// 添加操作动作
		ActionSheetDialog.SheetItem item1 = new ActionSheetDialog.SheetItem("关联历史工单",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						Intent intent = new Intent(ChatDetailAcitivity.this, RelatedTicketActivity.class);
						intent.putExtra("chat_info_userid",mChatInfo.user.getIdString());
						intent.putExtra("chat_info_chatid", String.valueOf(mChatInfo.id));
						startActivityForResult(intent, 18);
					}
				});
		
		ActionSheetDialog.SheetItem item3 = new ActionSheetDialog.SheetItem("创建新工单",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						
						// Permission is checked again on click; creation then also needs
						// checkLicenceRight to return false.
						if (!EweiPermission.isHasPermission("ticket_create"))
						{
							showToast("无新建工单权限");
						}
						else if (!EweiProviderLicenseCheck.checkLicenceRight(ChatDetailAcitivity.this))
						{
							creatNewTicket();
						}
					}
				});
		ActionSheetDialog.SheetItem item4 = new ActionSheetDialog.SheetItem("更换关联工单",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						Intent intent = new Intent(ChatDetailAcitivity.this, RelatedTicketActivity.class);
						intent.putExtra("chat_info_userid",mChatInfo.user.getIdString());
						intent.putExtra("chat_info_chatid", String.valueOf(mChatInfo.id));
						startActivityForResult(intent, 18);
					}
				});
		// 查看关联工单
		ActionSheetDialog.SheetItem item5 = new ActionSheetDialog.SheetItem("查看工单详情",ActionSheetDialog.SheetItemColor.Gray,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						Intent intent = new Intent(ChatDetailAcitivity.this, TicketActivity.class);
						// Passes both the id as a string and the whole linked ticket to the ticket
						// screen.
						intent.putExtra("ticketId", String.valueOf((mChatInfo.ticket.id)));
						intent.putExtra("ticket_info",  mChatInfo.ticket);
						startActivity(intent);
					}
				});
		
		
		if (mChatInfo.ticket != null){
			// 有关联工单，那么就不考虑新建工单了.
			dialog.addSheetItem(item5).addSheetItem(item4).show();
		}
		else{
			// 没有关联工单的情况.
			dialog.addSheetItem(item1);
			// 如果有新建工单权限, 就展示:
			if (EweiPermission.isHasPermission("ticket_create"))
			{
				dialog.addSheetItem(item3);
			}
			
			dialog.show();
		}
	}
	
	/**
	 * 根据会话新创建工单
	 */
	private void creatNewTicket()
	{
		Ticket ticket = new Ticket();
		ticket.subject = mChatInfo.firstMessage;
		showLoadingDialog(null);
		ChatService.getInstance().setChatToTicket(ticket.no, String.valueOf(mChatInfo.id),
				new EweiCallBack.RequestListener<Object>() {
				
					@Override
					public void requestInfo(Object object, boolean success, boolean hasPermission) {
						hideLoadingDialog();
						// On success the chat is fetched again so the new ticket link appears, and
						// type 30012 is posted for other listeners.
						if (success)
						{
							requestChatDetail();
							showToast("新建关联工单成功");
							EventBusNotify notify = new EventBusNotify();
							notify.type = 30012;
							EventBus.getDefault().post(notify);
						}
						else
						{
							showToast("新建关联工单失败，请重试！");
						}
					}
				});
	}

	/**
	 * Called again by requestChatDetail after a ticket is created; updateList clears mNameValues
	 * before rebuilding the property rows.
	 */
	private void initData() {
		updateList(mChatInfo);
		refreshControl(mChatInfo);
        // Syncs isChatTop with the server's isTopping value each time the chat is loaded or
        // reloaded.
        setChatTop(mChatInfo.isTopping);
	}

    /**
     * Stores the state and restyles the pin control: filled background, white text and the pressed
     * icon when pinned, and the plain style otherwise.
     */
    private void setChatTop(boolean isTopping) {
        isChatTop = isTopping;
        if (isTopping) {
            mLLChatTop.setBackgroundResource(R.drawable.shape_chat_status_top);
            mTvChatTopText.setTextColor(getResources().getColor(R.color.white));
            mIvChatTopImg.setImageResource(R.mipmap.ic_session_top_d);
        } else {
            mLLChatTop.setBackgroundResource(R.drawable.shape_chat_status_untop);
            mTvChatTopText.setTextColor(getResources().getColor(R.color.text_button));
            mIvChatTopImg.setImageResource(R.mipmap.ic_session_top);
        }
    }

    /**
     * The user fields are checked for null from data, but the call button reads mChatInfo.user
     * directly, so this expects a user to be present. The button is hidden or shown again here.
     */
    private void refreshControl(Chat data) {
        if ( data == null )
        {
            return ;
        }

        // A blank first message clears the subject, so text from an earlier chat copy cannot
        // linger after a reload.
        if (!TextUtils.isEmpty(data.firstMessage))
        {
            mTvSubject.setText(data.firstMessage);
        }
        else
        {
            mTvSubject.setText("");
        }

        // A missing user still loads the head image, using an empty URL.
        PicUtil.loadHeadPhoto(mRivClientHead, data.user == null ? "" : data.user.getPhotoUrl());

        if ( data.user != null && !TextUtils.isEmpty(data.user.name) )
        {
            mTvCreator.setText(data.user.name);
            mTvName.setText(data.user.name);
        }
        else
        {
            mTvCreator.setText("");
            mTvName.setText("");
        }

        if ( data.user != null && !TextUtils.isEmpty(data.user.email) )
        {
            mTvEmail.setText(data.user.email);
        }
        else
        {
            mTvEmail.setText("");
        }

        if (data.user != null
                && data.user.userGroup != null
                && !TextUtils.isEmpty(data.user.userGroup.name))
        {
            mTvGroup.setText(data.user.userGroup.name);
        }
        else
        {
            // A dash, rather than an empty string, marks a missing group.
            mTvGroup.setText(" - ");
        }

        // 手机和电话都没有时才隐藏拨号按钮
        if ( TextUtils.isEmpty(mChatInfo.user.mobilePhone) && TextUtils.isEmpty(mChatInfo.user.phone))
        {
            mIvCall.setVisibility(View.GONE);
        }
        else
        {
            mIvCall.setVisibility(View.VISIBLE);
        }

        // Also writes data.ticket back into mChatInfo.ticket.
        setTicketInfo(data.ticket);

        // The role rules here only ever make transfer and join visible, and each needs its
        // permission plus isLicenceRight() returning false. The block below runs afterwards and
        // can hide them again.
        if (!TextUtils.isEmpty(data.myRoleName)) {
            switch (data.myRoleName) {
                case "handler":
                    if (EweiPermission.isHasPermission("chat_transfer") && !EweiProviderLicenseCheck.isLicenceRight()) {
                        mTvChatTransfer.setVisibility(View.VISIBLE);
                    }
                    if (EweiPermission.isHasPermission("chat_invite") && !EweiProviderLicenseCheck.isLicenceRight()) {
                        mTvChatJoin.setVisibility(View.VISIBLE);
                    }
                    break;
                case "partner":
                    if (EweiPermission.isHasPermission("chat_invite") && !EweiProviderLicenseCheck.isLicenceRight()) {
                        mTvChatJoin.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        // A leader, or a closed or canceled chat, loses transfer, join and pin, whatever the role
        // block above decided.
        if (isChatLeader || "closed".equals(mChatInfo.status) || "canceled".equals(mChatInfo.status)) {
            mTvChatTransfer.setVisibility(View.GONE);
            mTvChatJoin.setVisibility(View.GONE);
            mLLChatTop.setVisibility(View.GONE);
        }
        // Catalog and tags are written only when present, so an absent value leaves whatever the
        // label already shows.
        if (mChatInfo.serviceCatalog != null) {
            mTvServiceCatalog.setText(mChatInfo.serviceCatalog.name);
        }
        if (mChatInfo.tags != null && !mChatInfo.tags.isEmpty()) {
            mTvChatTags.setText(PropertyUtils.extractTagContent(mChatInfo.tags));
        }
    }
	
	/**
	 * 获取用户群组信息
	 */
	private void requestClientGroupDetail(Integer uid)
	{
		showLoadingDialog("");
		ClientService.getInstance().requestClientGroupDetail(uid,
				new EweiCallBack.RequestListener<UserGroup>() {
					
					@Override
					public void requestInfo(UserGroup entity, boolean success,boolean hasPermission) {
						hideLoadingDialog();
						
						// Without permission a toast appears. Otherwise a non-null group is kept
						// and opened under request code 4100, and a null group does nothing.
						if (!hasPermission) 
						{
							ToastUtils.showToast("无权限查看该客户组");
						}
						else if (entity != null)
						{
							 mUserGroup = entity;
							
							Intent intent = new Intent(ChatDetailAcitivity.this, ClientGroupPropertiesActivity.class);
							intent.putExtra("userGroup", mUserGroup);
							startActivityForResult(intent, 4100);
						}
					}
				});
	}

	private void setTicketInfo(Ticket ticket) {
		// Formats the ticket line as "#" plus number, a space and the subject; for example, number
		// 1024 with subject "Login error" gives "#1024 Login error". A null ticket shows the link
		// prompt. The ticket is also stored in mChatInfo.ticket, so the menus and finish options
		// see it.
		StringBuffer sBuffer = new StringBuffer();
		if (ticket == null) {
			sBuffer.append("暂无关联工单，点击关联");
		} else {
			sBuffer.append("#");
			sBuffer.append(ticket.no);
			sBuffer.append(" ");
			sBuffer.append(ticket.subject);
		}
		mTvTicket.setText(sBuffer.toString());
		mChatInfo.ticket = ticket;
	}
	
	private void updateList(Chat data)
	{
		mNameValues.clear();
		// Custom info is a JSON array of title/content entries, and each entry becomes a row ahead
		// of the fixed rows. A blank string or an empty array adds no rows.
		if(!TextUtils.isEmpty(data.customInfo)){
			List<ChatCustomInfo> customInfos = GsonUtils.parsingToListT(data.customInfo,
					ChatCustomInfo[].class);
			if(customInfos != null && !customInfos.isEmpty()){
				for(ChatCustomInfo info : customInfos){
					NameValue nameValue2 = new NameValue();
					nameValue2.name = info.title;
					nameValue2.value = info.content;
					mNameValues.add(nameValue2);
				}
			}
		}
		
		// Each fixed row shows an empty value, rather than null, when its field is missing.
		NameValue nameValue0 = new NameValue();
		nameValue0.name = "本次来访:";
		if (TextUtils.isEmpty(data.nowTime)) 
		{
			nameValue0.value = "";
		} 
		else 
		{
			nameValue0.value = data.nowTime;
		}
		mNameValues.add(nameValue0);
		
		NameValue nameValue1 = new NameValue();
		nameValue1.name = "上次来访:";
		if (TextUtils.isEmpty(data.preTime)) 
		{
			nameValue1.value = "";
		} 
		else 
		{
			nameValue1.value = data.preTime;
		}
		mNameValues.add(nameValue1);
		
		NameValue nameValue2 = new NameValue();
		nameValue2.name = "渠道:";
		if (data.via == null) 
		{
			nameValue2.value = "";
		} 
		else 
		{
			nameValue2.value = data.via.channelName;
		}
		mNameValues.add(nameValue2);
		
		NameValue nameValue3 = new NameValue();
		nameValue3.name = "客户端:";
		if (TextUtils.isEmpty(data.clientType)) 
		{
			nameValue3.value = "";
		} 
		else 
		{
			nameValue3.value = data.clientType;
		}
		mNameValues.add(nameValue3);
		
		NameValue nameValue4 = new NameValue();
		nameValue4.name = "操作系统:";
		if (TextUtils.isEmpty(data.os)) 
		{
			nameValue4.value = "";
		} 
		else 
		{
			nameValue4.value = data.os;
		}
		mNameValues.add(nameValue4);
		
		NameValue nameValue5 = new NameValue();
		nameValue5.name = "浏览器:";
		if (TextUtils.isEmpty(data.browser)) 
		{
			nameValue5.value = "";
		} 
		else 
		{
			nameValue5.value = data.browser;
		}
		mNameValues.add(nameValue5);
		
		NameValue nameValue6 = new NameValue();
		nameValue6.name = "位置:";
		if (TextUtils.isEmpty(data.location)) 
		{
			nameValue6.value = "";
		} 
		else 
		{
			nameValue6.value = data.location;
		}
		mNameValues.add(nameValue6);
		
		NameValue nameValue7 = new NameValue();
		nameValue7.name = "IP:";
		if (TextUtils.isEmpty(data.fromIp)) 
		{
			nameValue7.value = "";
		} 
		else 
		{
			nameValue7.value = data.fromIp;
		}
		mNameValues.add(nameValue7);
		
		// The adapter receives the same list object every time, and the height is recomputed after
		// each change.
		mPropertiesAdapter.addList(mNameValues);
		mPropertiesAdapter.notifyDataSetChanged();

		setListViewHeight();
	}

	private void setListViewHeight(){
		// The list sits inside a ScrollView, so its height is set explicitly to fit every row.
		// Each row view is built and measured unconstrained, then 10 px is added per row plus one
		// divider per row. For example, 10 rows of 40 px with a 1 px divider give 10 × 50 + 10 =
		// 510.
		final int count = mPropertiesAdapter.getCount();
		int totalHeight = 0;
		int dividerHeight = mXlvProperties.getDividerHeight();
		for(int i=0;i<count;i++){
			View listItem = mPropertiesAdapter.getView(i, null, mXlvProperties);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight()+10;
		}
		ViewGroup.LayoutParams param = mXlvProperties.getLayoutParams();
		param.height = totalHeight + (count * dividerHeight);
		mXlvProperties.setLayoutParams(param);
		// Scrolling to the top is posted, so it runs after the new height has been laid out.
		mSVChatDetail.post(new Runnable() {
			@Override
			public void run() {
				mSVChatDetail.fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}

    /**
	 * 更新会话标签.
	 */
	private void updateTags(final List<Tag> nowTags) {
        // Only tag ids are sent, keyed by mChatInfo.uid. A null or empty list sends an empty id
        // list.
        List<Integer> ids = new ArrayList<>();
        if (nowTags != null && !nowTags.isEmpty()) {
            for (Tag tag :
                    nowTags) {
                ids.add(tag.id);
            }
        }
        ChatService.getInstance().updateChatTagsRelation(
				ids, mChatInfo.uid,
				new EweiCallBack.RequestListener() {

					@Override
					public void requestInfo(Object obj, boolean success, boolean hasPermission) {
						// mChatInfo.tags changes only on success; a failure shows a toast and
						// keeps the previous list.
						if (success) {
							mChatInfo.tags = nowTags;
						} else {
							ToastUtils.showToast("更新会话标签失败，请重试！");
						}
					}
				});
	}

	/**
	 * Each lifecycle override below reports the event to the tracing library and then calls
	 * through to super.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}

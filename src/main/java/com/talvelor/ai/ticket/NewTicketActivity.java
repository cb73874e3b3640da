/*
 * Builds, drafts and submits a new ticket form. onCreate takes a ticket from the intent extra
 * (clearing its id) or a JSON draft from the cache, fillFixedFields lays out twelve fixed rows in
 * mFFList, and requestCustomFieldList appends custom-field rows plus a footer list of fields for
 * the chosen ticket type. Taps reach onClickData, which opens a picker activity or dialog;
 * onActivityResult and the dialog callbacks write each answer into both mTicket and the matching
 * row. loadTicketTemplate applies template operations and starts lookups whose callbacks fill
 * fixed rows by index. createTicket validates and copies mTicket into a fresh request, while
 * onPause writes a draft copy to the cache until creation succeeds.
 */
package com.talvelor.ai.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.CopyTo;
import com.talvelor.ai.entity.CreateTicketResult;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.Operation;
import com.talvelor.ai.entity.ServiceCatalog;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketComment;
import com.talvelor.ai.entity.TicketCustomField;
import com.talvelor.ai.entity.TicketFieldResult;
import com.talvelor.ai.entity.TicketFields;
import com.talvelor.ai.entity.TicketMetric;
import com.talvelor.ai.entity.TicketProperty;
import com.talvelor.ai.entity.TicketTemplate;
import com.talvelor.ai.entity.TicketType;
import com.talvelor.ai.entity.TicketTypeResult;
import com.talvelor.ai.entity.UploadAttachment;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.entity.UserListByIdsResult;
import com.talvelor.ai.entity.WorkflowTemplate;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.OtherService;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.PropertyUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkView;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DateTimeDialog;
import com.talvelor.ai.widget.customfielddialog.DialogManage;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.form.FormLineAdapter;
import com.talvelor.ai.widget.form.FormType;
import com.talvelor.ai.widget.servicecatalog.ServiceCatalogWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NewTicketActivity extends BaseActivity implements FormLineAdapter.IReturnClickData<TicketProperty>{

	private static final String TAG = NewTicketActivity.class.getSimpleName();
	/**
	 * Cache location shared by the draft read in onCreate, the write in saveTicket and the delete
	 * after a successful create.
	 */
	private static final String CACHE_PATH = "/newticketactivity";
	private static final String CACHE_NAME = "NewTicketActivity";
	public NBSTraceUnit _nbs_trace;
	private LinearLayout llContent;
	private ListView mLvFields,mLvTypeFields;
	private FormLineAdapter<TicketProperty> mFFAdapter;
	private FormLineAdapter mFFTypeAdapter;
	private DialogManage dialogManage;
	/**
	 * Working model that every picker result updates; saveTicket and createTicket both read from
	 * it and never send it as is.
	 */
	private Ticket mTicket;
	/**
	 * Snapshot rebuilt from mTicket on each saveTicket call, holding only the parts written to the
	 * draft cache.
	 */
	private Ticket mCacheTicket;
	/**
	 * Fixed rows sit at indexes 0 to 11 in the order fillFixedFields adds them, and custom-field
	 * rows follow; loadTicketTemplate and the lookup callbacks address the fixed rows by those
	 * indexes.
	 */
	private List<TicketProperty> mFFList = new ArrayList<TicketProperty>();
	/**
	 * Scratch row reused while rows are built; each row gets a new instance before it is added.
	 */
	private TicketProperty tempTp;
	private NetWorkView netWorkView;
	/**
	 * Upload list returned by the attachment picker and handed back to it as "donelist" so earlier
	 * uploads show again.
	 */
	private List<UploadAttachment> mUaList;
	private ServiceCatalogWindow serviceCatalogWindow;
	/**
	 * Option lists parsed from the customFieldOptions of the type and priority system fields in
	 * fillCustomFields; mPriorityList is also passed to the priority picker.
	 */
	private List<NameValue> mTypeList = new ArrayList<NameValue>();
	private List<NameValue> mPriorityList = new ArrayList<NameValue>() ;
	/**
	 * Currently chosen priority pair, passed to the priority picker as its preselection.
	 */
	private NameValue mPriority = new NameValue();
	/**
	 * Set from the "ticket_copy" extra; while true, fillCustomFields keeps copied values instead
	 * of applying defaults and option values.
	 */
	private boolean isCopy;
	/**
	 * Rebuilt by saveTicket and createTicket from the CustomField objects held by both row lists.
	 */
	private List<CustomField> customFields;
	private ComAlertDialog comAlertDialog;
	/**
	 * Set only after a successful create, so the onPause that follows finish does not write back
	 * the draft that was just deleted.
	 */
	private boolean isCreatSuccess = false;
	/**
	 * Rows for the current ticket type's extra form; fillTypeFields replaces it with a new list
	 * each time.
	 */
	private List<TicketProperty> mFFTypeList = new ArrayList<TicketProperty>();

	/**
	 * Sorts type form fields by ascending position before fillTypeFields turns them into rows.
	 */
	private static final Comparator COMP_TICKET_POSITION = new Comparator<TicketFields>() {
		@Override
		public int compare(TicketFields o1, TicketFields o2) {
			return o1.position.compareTo(o2.position);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing instrumentation brackets the whole of onCreate; exitMethod at the end closes it.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_editor);
		// A ticket passed in as "ticket_info" is edited as a copy, so its id is cleared below to
		// make the server create a new one.
		mTicket = (Ticket) getIntent().getSerializableExtra("ticket_info");
		if (mTicket == null) {
			// With no ticket extra, the draft saved by saveTicket is restored; an empty cache
			// leaves mTicket null until the fallback below.
			String cache = CacheUtils.getCache(CACHE_NAME,CACHE_PATH);
			if (!TextUtils.isEmpty(cache)) {
				mTicket = GsonUtils.parsingHttpToT(cache, Ticket.class);
			}
		}else {
			mTicket.id = null;
		}
		if (mTicket == null) {
			mTicket = new Ticket();
		}
		isCopy = getIntent().getBooleanExtra("ticket_copy",false);
		// Order matters: views and adapters must exist first, the fixed rows must be in mFFList
		// before fillCustomFields matches system fields against them, and requestCustomFieldList
		// uses llContent and mTvFinish.
		initControl();
		fillFixedFields();
		requestCustomFieldList();
		if (isCopy) {
			// After a 500 ms delay, a one-button alert tells the user that description attachments
			// are not cloned and must be uploaded again.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ComAlertDialog comAlertDialog = new ComAlertDialog(NewTicketActivity.this);
					comAlertDialog.setTitleName("描述附件不支持克隆，请重新上传").hideCancelText().setConfirmClick(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							NBSActionInstrumentation.onClickEventEnter(view, this);
							comAlertDialog.hide();
							NBSActionInstrumentation.onClickEventExit();
						}
					}).setConfirmClickDismiss().show();
				}
			},500);

		}
		NBSTraceEngine.exitMethod();
	}

	private void initControl() {

		llContent = (LinearLayout) findViewById(R.id.ll_content);
		// mTvTitle, mLLBack and mTvFinish are not declared here and come from BaseActivity.
		mTvTitle = (TextView) findViewById(R.id.tv_common_title);
		mLLBack = (LinearLayout) findViewById(R.id.ll_common_back);
		mTvFinish = (TextView) findViewById(R.id.tv_common_finish);
		// The "clear" view in the title bar serves as a form reset.
		TextView tvAddFields = (TextView) findViewById(R.id.tv_common_clear);

		mTvTitle.setText("新建工单");

		mLLBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		mTvFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				createTicket();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// Reset starts from an empty Ticket, drops the type form rows and rebuilds the fixed and
		// custom rows; the cache is not touched here, so the next onPause overwrites the draft
		// with this empty form.
		tvAddFields.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				mTicket = new Ticket();
				mFFList.clear();
				fillTypeFields(null);
				fillFixedFields();
				requestCustomFieldList();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// Two adapters: the main list reports taps to this activity's onClickData, the type form
		// list to returnClickData. mFFTypeAdapter is attached to a ListView only when
		// fillTypeFields inflates the footer.
		mFFAdapter = new FormLineAdapter<TicketProperty>(this);
		mFFTypeAdapter = new FormLineAdapter<TicketProperty>(this);
		mLvFields = (ListView) findViewById(R.id.lv_tp_fields);
		mLvFields.setAdapter(mFFAdapter);
		mFFAdapter.setReturnClickData(this);
		mFFTypeAdapter.setReturnClickData(returnClickData);

		serviceCatalogWindow = new ServiceCatalogWindow(this);
	}


	@Override
	protected void onPause() {
		// Each time the screen leaves the foreground, the form is saved as a draft unless the
		// ticket was already created.
		if (!isCreatSuccess){
			saveTicket();
		}
		super.onPause();
	}

	/**
	 * 保存工单
	 */
	private void saveTicket(){
		/**
		 * 1.重新new一个Ticket，然后赋list每个值
		 * 2.最后添加自定义字段信息
		 * 3.存入缓存
		 */
		mCacheTicket = new Ticket();
		//基本属性
		mCacheTicket.subject = mTicket.subject;
		mCacheTicket.ticketComment = mTicket.ticketComment;// 包含描述和开启关闭状态
		mCacheTicket.mUaList = mTicket.mUaList;
		//处理属性
		if (mTicket.requester != null){
			mCacheTicket.requester = mTicket.requester;
		}
		// Only one kind of handler is kept, in the order engineer, service desk, workflow
		// template. The engineer branch copies id and user and keeps the existing desk reference,
		// or an empty ServiceDesk when there is none; the desk-only branch copies id and name.
		if (mTicket.engineer != null) {
			mCacheTicket.engineer = new Engineer();
			mCacheTicket.engineer.id = mTicket.engineer.id;
			mCacheTicket.engineer.user = mTicket.engineer.user;
			mCacheTicket.serviceDesk = new ServiceDesk();
			if (mTicket.serviceDesk !=null){
				mCacheTicket.serviceDesk = mTicket.serviceDesk;
			}
		} else if (mTicket.serviceDesk != null) {
			mCacheTicket.serviceDesk = new ServiceDesk();
			mCacheTicket.serviceDesk.id = mTicket.serviceDesk.id;
			mCacheTicket.serviceDesk.name = mTicket.serviceDesk.name;
		} else if (mTicket.workflowTemplate != null) {
			mCacheTicket.workflowTemplate = new WorkflowTemplate();
			mCacheTicket.workflowTemplate = mTicket.workflowTemplate;
		}

		//抄送给属性
		if (mTicket.ccs != null && mTicket.ccs.size() > 0){
			//ccs 是引用类型,直接赋值不创建新的
			mCacheTicket.ccs = mTicket.ccs;
		}
		if (mTicket.ticketType != null){
			mCacheTicket.ticketType = new TicketType();
			mCacheTicket.ticketType = mTicket.ticketType;
		}
		if (mTicket.serviceCatalog != null){
			mCacheTicket.serviceCatalog = new ServiceCatalog();
			mCacheTicket.serviceCatalog = mTicket.serviceCatalog;
		}
		// The planned finish time is kept only when it holds text.
		if (mTicket.ticketMetric != null && !TextUtils.isEmpty(mTicket.ticketMetric.planSolvedAt)){
			mCacheTicket.ticketMetric = new TicketMetric();
			mCacheTicket.ticketMetric.planSolvedAt = mTicket.ticketMetric.planSolvedAt;
		}
		if (!TextUtils.isEmpty(mTicket.priority)){
			mCacheTicket.priority = mTicket.priority;
		}
		// Tags are copied field by field, keeping both id and name so fillFixedFields can show
		// names after a restore.
		if (mTicket.tags != null){
			mCacheTicket.tags = new ArrayList<Tag>();
			for (Tag tag : mTicket.tags) {
				Tag t = new Tag();
				t.id = tag.id;
				t.name = tag.name;
				mCacheTicket.tags.add(t);
			}
		}
		//自定义字段
		customFields= new ArrayList<>();
		// The CustomField objects in both row lists already carry their current values, since the
		// dialog callbacks write obj.value.
		for (TicketProperty ffe : mFFList) {
			if (ffe.obj != null) {
				CustomField TicketCustomField = ffe.obj;
				customFields.add(TicketCustomField);
			}
		}
		for (TicketProperty ffe : mFFTypeList) {
			if (ffe.obj != null) {
				CustomField TicketCustomField = ffe.obj;
				customFields.add(TicketCustomField);
			}
		}
		// Each field goes into a TicketCustomField with no separate value; on restore,
		// fillCustomFields and fillTypeFields fall back to customField.value when value is empty,
		// which is how the draft values return.
		if (customFields.size() > 0) {
			mCacheTicket.ticketCustomFields = new ArrayList<TicketCustomField>();
			for (CustomField customField : customFields) {
				TicketCustomField tcustomField = new TicketCustomField();
				tcustomField.customField = customField;
				mCacheTicket.ticketCustomFields.add(tcustomField);
			}
		}
		//写入缓存
		Gson gsonUtils = GsonUtils.getGsonUtils();
		// The draft is serialized to JSON and stored under CACHE_NAME and CACHE_PATH, the same key
		// onCreate reads.
		CacheUtils.writeToCache(!(gsonUtils instanceof Gson) ? gsonUtils.toJson(mCacheTicket)
				: NBSGsonInstrumentation.toJson((Gson) gsonUtils, mCacheTicket),CACHE_NAME,CACHE_PATH);
	}

	/**
	 * Creates one alert dialog on first call and returns the same instance afterwards.
	 */
	public ComAlertDialog getComAlertDialog(){
		if (comAlertDialog == null){
			comAlertDialog = new ComAlertDialog(this);
		}
		return comAlertDialog;
	}

	/**
	 * 新建工单请求
	 */
	private void createTicket() {
		// Both adapters run their own row checks first; if either fails, nothing is sent.
		if (!mFFAdapter.checkPropertyInfo() || !mFFTypeAdapter.checkPropertyInfo()) {
			return;
		}

		// Required flags are read from the rows rather than assumed, because fillCustomFields
		// overwrites the fixed rows' required values from the server's system field settings.
		boolean descRequired = false;
		boolean typeRequired = false;
		boolean serviceRequired = false;
		boolean priorityRequired = false;

		for (TicketProperty item : mFFList) {
			switch (item.fieldKey) {
				case "ticket_description":
					//描述
					descRequired = item.required;
					break;
				case "ticket_type":
					//类型
					typeRequired = item.required;
					break;
				case "service_catalog":
					//服务目录
					serviceRequired = item.required;
					break;
				case "priority":
					//优先级
					priorityRequired = item.required;
					break;
			}
		}

		Ticket reqTicket = new Ticket();

		// Status starts as "new"; the handler checks below may change it.
		reqTicket.status = "new";

		reqTicket.subject = mTicket.subject;
		// Subject is always mandatory, whatever the row flags say.
		if (TextUtils.isEmpty(reqTicket.subject)) {
			showToast("请输入主题");
			return;
		}

		String desc = null;
		// A description counts only when the comment content is non-empty.
		if (mTicket.ticketComment != null && !TextUtils.isEmpty(mTicket.ticketComment.content)) {
			desc = mTicket.ticketComment.content;
		}
		if (descRequired){
			if (TextUtils.isEmpty(desc)){
				showToast("请输入描述");
				return;
			}
		}

		// With a description, a comment is sent carrying its open flag; without one, both comment
		// and description stay null unless attachments below need a comment.
		if (desc != null) {
			reqTicket.ticketComment = new TicketComment();
			if (mTicket.ticketComment !=null){
				reqTicket.ticketComment.open = mTicket.ticketComment.open;
			}
			reqTicket.ticketComment.content = desc;
		} else {
			reqTicket.ticketComment = null;
			reqTicket.description = null;
		}

		// 添加描述中的附件
		if (mTicket.ticketComment != null && mTicket.ticketComment.attachments != null) {
			List<Attachment> activitiList = mTicket.ticketComment.attachments;
			for (Attachment activity : activitiList) {
				Attachment attachment = new Attachment();
				attachment.id= activity.id;
				if (reqTicket.ticketComment == null) {
					reqTicket.ticketComment = new TicketComment();
				}
				reqTicket.ticketComment.attachments.add(attachment);
			}
		}


		// A requester is mandatory and only its id is sent.
		if (mTicket.requester != null) {
			reqTicket.requester = new User();
			reqTicket.requester.id = mTicket.requester.id;
		} else {
			showToast("请选择客户");
			return;
		}


		// Handler precedence is engineer, then service desk, then workflow template. With an
		// engineer, status becomes "open" when it is the logged-in engineer
		// (EweiDeskInfo.getEngineerID) and "assigned" otherwise.
		if (mTicket.engineer != null) {
			//有工程师
			reqTicket.engineer = new Engineer();
			reqTicket.engineer.id = mTicket.engineer.id;
			//有工程师一定有服务台
			reqTicket.serviceDesk = new ServiceDesk();
			// Handler results set the desk. A template engineer uses its default desk until the
			// engineer detail reply sets one.
			reqTicket.serviceDesk.id = mTicket.serviceDesk != null ? mTicket.serviceDesk.id
					: mTicket.engineer.defaultServiceDesk != null ? mTicket.engineer.defaultServiceDesk.id : null;
			if (Utils.equals(EweiDeskInfo.getEngineerID(), reqTicket.engineer.id)) {
				reqTicket.status = "open";
			} else {
				reqTicket.status = "assigned";
			}
		} else if (mTicket.serviceDesk != null) {
			//有服务台
			reqTicket.serviceDesk = new ServiceDesk();
			reqTicket.serviceDesk.id = mTicket.serviceDesk.id;
			reqTicket.status = "new";
		} else if (mTicket.workflowTemplate != null) {
			//有流程
			reqTicket.activitiWorkflowTemplateId = mTicket.workflowTemplate.id;
		} else {
			//既没有工程师,又没有服务台,又没有流程
			showToast("请选择处理人");
			return;
		}


		// Each cc entry is reduced to one reference, picked in the order user id, email, group id,
		// desk id; an entry with none of these is sent as an empty CopyTo.
		if (mTicket.ccs != null && mTicket.ccs.size() > 0) {
			reqTicket.ccs = new ArrayList<CopyTo>();
			for (CopyTo oldCopy : mTicket.ccs) {
				CopyTo copyTo = new CopyTo();
				if (oldCopy.user != null) {
					copyTo.user = new User();
					copyTo.user.id = oldCopy.user.id;
				} else if (!TextUtils.isEmpty(oldCopy.email)) {
					copyTo.email = oldCopy.email;
				} else if (oldCopy.userGroup != null) {
					copyTo.userGroup = new UserGroup();
					copyTo.userGroup.id = oldCopy.userGroup.id;
				} else if (oldCopy.serviceDesk != null) {
					copyTo.serviceDesk = new ServiceDesk();
					copyTo.serviceDesk.id = oldCopy.serviceDesk.id;
				}
				reqTicket.ccs.add(copyTo);
			}
		}


		if (mTicket.ticketMetric != null && !TextUtils.isEmpty(mTicket.ticketMetric.planSolvedAt)) {
			reqTicket.ticketMetric = new TicketMetric();
			reqTicket.ticketMetric.planSolvedAt = mTicket.ticketMetric.planSolvedAt;
		}

		if (mTicket.ticketType != null) {
			reqTicket.ticketType = new TicketType();
			reqTicket.ticketType.id = mTicket.ticketType.id;
		} else {
			if (typeRequired){
				showToast("请选择类型");
				return;
			}
		}

		if (mTicket.serviceCatalog != null) {
			reqTicket.serviceCatalog = new ServiceCatalog();
			reqTicket.serviceCatalog.id = mTicket.serviceCatalog.id;
		} else {
			if (serviceRequired){
				showToast("请选择服务目录");
				return;
			}
		}

		if (!TextUtils.isEmpty(mTicket.priority)) {
			reqTicket.priority = mTicket.priority;
		} else {
			if (priorityRequired){
				showToast("请选择优先级");
				return;
			}
		}

		// Tags with an id are sent by id; tags without one, such as names from a template, are
		// sent by name.
		if (mTicket.tags != null) {
			reqTicket.tags = new ArrayList<Tag>();
			for (Tag tag : mTicket.tags) {
				Tag t = new Tag();
				//处理工单模板内标签
				if (tag.id != null) {
					t.id = tag.id;
				} else {
					t.name = tag.name;
				}
				reqTicket.tags.add(t);
			}
		}

		//自定义字段
		customFields = new ArrayList<>();
		for (TicketProperty ffe : mFFList) {
			if (ffe.obj != null) {
				CustomField TicketCustomField = ffe.obj;
				TicketCustomField.value = ffe.content;
				customFields.add(TicketCustomField);
			}
		}
		for (TicketProperty ffe : mFFTypeList) {
			if (ffe.obj != null) {
				CustomField TicketCustomField = ffe.obj;
				TicketCustomField.value = ffe.content;
				customFields.add(TicketCustomField);
			}
		}
		if (customFields.size() > 0) {
			reqTicket.ticketCustomFields = new ArrayList<TicketCustomField>();
			for (CustomField customField : customFields) {
				TicketCustomField tcustomField = new TicketCustomField();
				tcustomField.customField = new CustomField();
				tcustomField.customField.id = customField.id;
				tcustomField.value = customField.value;
				reqTicket.ticketCustomFields.add(tcustomField);
			}
		}

		// The intent is built now, before the reply; on success it gets the new ticketId as a
		// String next to the request copy.
		showLoadingDialog(null);

		final Intent intent = new Intent(NewTicketActivity.this,TicketActivity.class);
		intent.putExtra("ticket_info",reqTicket);

		TicketService.getInstance().createTicket(reqTicket, new EweiCallBack.RequestListener<CreateTicketResult>() {
			@Override
			public void requestInfo(CreateTicketResult createTicketResult, boolean isSuccess,boolean isDataFromCache) {
				hideLoadingDialog();
				// Success needs all three: the success flag, a result object and a non-zero
				// ticketId.
				if (isSuccess && createTicketResult != null && createTicketResult.ticketId != 0) {
					showToast("新工单已创建成功！");
					// Deleting the draft and setting isCreatSuccess both happen before finish, so
					// the onPause that follows skips saveTicket.
					CacheUtils.deleteCache(CACHE_NAME,CACHE_PATH);
					isCreatSuccess = true;
					intent.putExtra("ticketId",String.valueOf(createTicketResult.ticketId));
					showLoadingDialog("");
					// A second loading dialog covers a 1500 ms pause before TicketActivity opens
					// and this screen finishes.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							hideLoadingDialog();
							startActivity(intent);
							finish();
						}
					},1500);

				} else {
					showToast("工单创建失败！");
				}
			}
		});

	}

	/**
	 * 填充通用字段
	 */
	private void fillFixedFields() {
		// The rows are rebuilt from mTicket in a fixed order: 0 template, 1 subject, 2
		// description, 3 attachments, 4 requester, 5 handler, 6 ccs, 7 type, 8 service catalog, 9
		// plan time, 10 priority, 11 tags.
		if (mFFList.size() > 0) {
			mFFList.clear();
		}
		//1.工单模板
		tempTp = new TicketProperty();
		tempTp.name = "工单模板";
		tempTp.notes = "选取工单模板";
		tempTp.content = "";
		tempTp.fieldKey = "ticket_template";
		tempTp.isTextInfo = false;
		mFFList.add(tempTp);

		//2.主题
		tempTp = new TicketProperty();
		tempTp.name = "主题";
		tempTp.fieldKey = "subject";
		tempTp.required = true;
		tempTp.content = mTicket.subject;
		tempTp.isTextInfo = true;
		mFFList.add(tempTp);

		//3.描述
		tempTp = new TicketProperty();
		tempTp.name = "描述";
		tempTp.fieldKey = "ticket_description";
		tempTp.required = false;
		tempTp.isTextInfo = true;
		// Comment content is preferred; a plain description is also copied into the comment so
		// createTicket, which reads only the comment, sends it.
		if (mTicket.ticketComment != null && !TextUtils.isEmpty(mTicket.ticketComment.content)) {
			tempTp.content = mTicket.ticketComment.content;
		} else if (!TextUtils.isEmpty(mTicket.description)) {
			tempTp.content = mTicket.description;
			if (mTicket.ticketComment == null) {
				mTicket.ticketComment = new TicketComment();
			}
			mTicket.ticketComment.content = mTicket.description;
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		//4.描述附件
		tempTp = new TicketProperty();
		tempTp.name = "描述附件";
		tempTp.fieldKey = "description_attachment";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		// The row shows a count of attachments, e.g. 3 attachments give "已添加3个附件", and the saved
		// upload list is restored for the picker.
		if (mTicket.ticketComment != null && mTicket.ticketComment.attachments != null && mTicket.ticketComment.attachments.size() > 0) {
			tempTp.content = String.format("已添加%1$d个附件", mTicket.ticketComment.attachments.size());
			mUaList = mTicket.mUaList;
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		//5.客户
		tempTp = new TicketProperty();
		tempTp.name = "客户";
		tempTp.fieldKey = "requester";
		tempTp.required = true;
		tempTp.isTextInfo = false;
		// A "user" extra overrides any requester from the draft or copied ticket.
		User user = (User) getIntent().getSerializableExtra("user");
		if (user != null) {
			tempTp.content = user.name;
			mTicket.requester = user;
		} else if (mTicket.requester != null) {
			tempTp.content = mTicket.requester.name;
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		//6.处理人
		tempTp = new TicketProperty();
		tempTp.name = "处理人";
		tempTp.fieldKey = "handler";
		tempTp.required = true;
		tempTp.isTextInfo = false;
		ServiceDesk serviceDesk = mTicket.serviceDesk;
		Engineer engineer = mTicket.engineer;
		String serviceDeskName = "";
		// The handler row shows the desk name, or "desk/engineer" when both exist, e.g. desk
		// "Support" with engineer "Eng1" gives "Support/Eng1"; a workflow template name is used
		// only when there is no engineer.
		if (serviceDesk != null) {
			serviceDeskName = Utils.chgServiceDeskName(serviceDesk.name);
			tempTp.content = serviceDeskName;
		}

		if (!TextUtils.isEmpty(serviceDeskName) && engineer != null) {
			tempTp.content = String.format("%1$s/%2$s", serviceDeskName, engineer.user.name);
		} else if (engineer != null && engineer.user != null) {
			tempTp.content = String.format("%1$s", engineer.user.name);
		} else if (mTicket.workflowTemplate != null && !TextUtils.isEmpty(mTicket.workflowTemplate.name)) {
			tempTp.content = mTicket.workflowTemplate.name;
		}

		mFFList.add(tempTp);

		//7.抄送给
		tempTp = new TicketProperty();
		tempTp.name = "抄送给";
		tempTp.fieldKey = "ccs";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		if (mTicket.ccs != null && mTicket.ccs.size() > 0) {
			tempTp.content = extractCcsContent(mTicket.ccs);
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		//8.类型
		//显示name
		tempTp = new TicketProperty();
		tempTp.name = "类型";
		tempTp.fieldKey = "ticket_type";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		if (mTicket.ticketType != null) {
			tempTp.content = mTicket.ticketType.name;
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		//9.服务目录
		//显示name
		tempTp = new TicketProperty();
		tempTp.name = "服务目录";
		tempTp.isTextInfo = false;
		tempTp.fieldKey = "service_catalog";
		tempTp.required = false;
		if (mTicket.serviceCatalog != null) {
			tempTp.content = mTicket.serviceCatalog.name;
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		//10.完成时间
		tempTp = new TicketProperty();
		tempTp.name = "完成时间";
		tempTp.fieldKey = "ticket_plantime";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		if (mTicket.ticketMetric != null && !TextUtils.isEmpty(mTicket.ticketMetric.planSolvedAt)) {
			// When compareTime returns false, which the date picker treats as a time before
			// creation, the row shows DateUtils.getNow() while mTicket.ticketMetric keeps the
			// stored time.
			if (!DateUtils.compareTime(mTicket.ticketMetric.planSolvedAt, "")){
				tempTp.content = DateUtils.getNow();
			}else {
				tempTp.content = mTicket.ticketMetric.planSolvedAt;
			}
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		//11.优先级
		//显示name
		tempTp = new TicketProperty();
		tempTp.name = "优先级";
		tempTp.fieldKey = "priority";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		// The display name is preferred; with neither name nor value set, the row content stays at
		// its default.
		if (!TextUtils.isEmpty(mTicket.priorityname)){
			tempTp.content = mTicket.priorityname;
		}else if (!TextUtils.isEmpty(mTicket.priority)){
			tempTp.content = mTicket.priority;
		}
		mFFList.add(tempTp);


		//12.标签
		//显示name
		tempTp = new TicketProperty();
		tempTp.name = "标签";
		tempTp.isTextInfo = false;
		tempTp.fieldKey = "tags";
		tempTp.required = false;
		if (mTicket.tags != null && mTicket.tags.size() > 0) {
			tempTp.content = PropertyUtils.extractTagContent(mTicket.tags);
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

	}

	/**
	 * 填充自定义字段
	 *
	 * @param list
	 */
	private void fillCustomFields(List<CustomField> list) {
		for (CustomField item : list) {
			// Fields that getScanAble rejects get no row and leave no mark on the fixed rows.
			if (!item.getScanAble()){
				continue;
			}
			// Active, non-system fields belonging to the system custom form become rows; obj links
			// each row to its CustomField so edits and createTicket can reach the value.
			if (TextUtils.isEmpty(item.systemFieldKey) && item.sysCustomForm && item.active) {
				tempTp = new TicketProperty();
				tempTp.name = item.title;
				tempTp.required = item.requiredWhenCreateTicket;
				tempTp.obj = item;
				tempTp.notes = item.notes;
				tempTp.formType = FormType.CUSTOMFIELD;
				tempTp.setEditable(item.edit_able);
				// A value from the draft or copied ticket is restored, using itemTc.value first
				// and the nested customField.value when it is empty.
				if (mTicket.ticketCustomFields != null && mTicket.ticketCustomFields.size() > 0) {
					for (TicketCustomField itemTc : mTicket.ticketCustomFields) {
						if (itemTc.customField == null){
							continue;
						}
						if (Utils.equals(item.id, itemTc.customField.id)) {
							tempTp.content = TextUtils.isEmpty(itemTc.value) ? itemTc.customField.value : itemTc.value;
							tempTp.content = item.value = tempTp.content;
							break;
						}
					}
				}
				// Unless copying, multi-option fields show the text built from their options and
				// single-option fields show the default, replacing any restored value; for every
				// other case item.value is cleared while the row keeps its restored content, and
				// createTicket later writes content back into value.
				if ("multi_options".equals(item.type) && !isCopy) {
					List<Map<String, Object>> mapList = PropertyUtils.parsingCustomMultiOption(item.customFieldOptions);
					//将mapList拼装成字符串
					tempTp.content = PropertyUtils.replaceCustomMultiOption(mapList);
					item.value = tempTp.content;
				} else if ("options".equals(item.type) && !isCopy) {
					tempTp.content = item.defaultValue;
					item.value = item.defaultValue;
				} else {
					item.value = "";
				}
				tempTp.regexpForValidation = item.regexpForValidation;
				tempTp.isTextInfo = PropertyUtils.isTextProperty(item.type);
				mFFList.add(tempTp);

			} else if (!TextUtils.isEmpty(item.systemFieldKey)) {
				for (TicketProperty ticketProperty : mFFList) {
					if (Utils.equals(ticketProperty.fieldKey, item.systemFieldKey)) {
						ticketProperty.required = item.requiredWhenCreateTicket;
						ticketProperty.name = item.title;
						if (TextUtils.isEmpty(ticketProperty.content) && !isCopy) {
							ticketProperty.content = item.defaultValue;
						}
						ticketProperty.notes = item.notes;
						ticketProperty.setEditable(item.edit_able);
						// The priority row's raw value is turned into its option name, e.g.
						// content "2" with options [{name "High", value "2"}] shows "High" and
						// sets mPriority and mTicket.priority to that pair's value.
						if ("priority".equals(ticketProperty.fieldKey)) {
							List<NameValue> list2 = GsonUtils.parsingToListT(item.customFieldOptions, NameValue[].class);
							mPriorityList = list2;
							NameValue nv = replaceFixedOption(ticketProperty, list2);
							if (nv != null) {
								mPriority = nv;
								mTicket.priority = nv.value;
							}
						} else if ("ticket_type".equals(ticketProperty.fieldKey)) {
							List<NameValue> list3 = GsonUtils.parsingToListT(item.customFieldOptions, NameValue[].class);
							mTypeList = list3;
							NameValue nv = replaceFixedOption(ticketProperty, list3);
							if (nv != null) {
								mTicket.ticketType = new TicketType();
								mTicket.ticketType.id = Integer.valueOf(nv.value);
								mTicket.ticketType.name = nv.name;
							}
						}
					}
				}
			}
		}
		// The adapter gets the fixed and custom rows together once all of them are built.
		mFFAdapter.addList(mFFList);
		mFFAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns the first option whose value equals the row content and rewrites the content to its
	 * name; with a null list or no match it returns null and leaves the content.
	 */
	private NameValue replaceFixedOption(TicketProperty ffe, List<NameValue> list) {
		if (null != list) {
			for (NameValue nv : list) {
				if (Utils.equals(nv.value, ffe.content)) {
					ffe.content = nv.name;
					return nv;
				}
			}
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data is ignored whatever its code, and only RESULT_OK is handled; the
		// request codes match the ones onClickData uses when it starts each picker.
		if (data == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					String topic = data.getStringExtra("topic");
					mFFAdapter.updataResult("subject", topic);
					mTicket.subject = topic;
					break;
				case 2:
					User requester = (User) data.getSerializableExtra("ticket_requester");
					mFFAdapter.updataResult("requester", requester.name);
					mTicket.requester = requester;
					break;
				case 13:
					// Handler result kinds: 0 changes nothing, 1 sets engineer and desk, 2 sets a
					// desk, 3 sets a workflow template. Kinds 1 and 2 clear the template and kind
					// 3 clears desk and engineer, keeping createTicket's precedence clear.
					int handlerReqCode = data.getIntExtra("type", 0);
					String destrStr = "";
					if (handlerReqCode == 0) {
						break;
					} else if (handlerReqCode == 1) {
						ServiceDesk serviceDesk = (ServiceDesk) data.getSerializableExtra("svcdesk");
						Engineer engineer = (Engineer) data.getSerializableExtra("engineer");
						String serviceDeskName = Utils.chgServiceDeskName(serviceDesk.name);
						if (!TextUtils.isEmpty(serviceDeskName)) {
							destrStr = String.format("%1$s/%2$s", serviceDeskName, engineer.user.name);
						} else {
							destrStr = String.format("%1$s", engineer.user.name);
						}
						mTicket.serviceDesk = serviceDesk;
						mTicket.engineer = engineer;
						mTicket.workflowTemplate = null;
					} else if (handlerReqCode == 2) {
						ServiceDesk serviceDesk = (ServiceDesk) data.getSerializableExtra("svcdesk");
						destrStr = Utils.chgServiceDeskName(serviceDesk.name);
						mTicket.serviceDesk = serviceDesk;
						mTicket.workflowTemplate = null;
					} else if (handlerReqCode == 3) {
						WorkflowTemplate wkTemplate = (WorkflowTemplate) data
								.getSerializableExtra("wft");
						destrStr = wkTemplate.name;
						mTicket.workflowTemplate = wkTemplate;
						mTicket.serviceDesk = null;
						mTicket.engineer = null;
					}
					mFFAdapter.updataResult("handler", destrStr);
					break;
				case 5:
					// A cleared type, or one without an id, empties the type form; otherwise that
					// type's form is loaded from cache or server.
					TicketType type = (TicketType) data.getSerializableExtra("type");
					mFFAdapter.updataResult("ticket_type", type != null ? type.name : "");
					mTicket.ticketType = type;
					if (type == null || type.id == null) {
						fillTypeFields(null);
					} else {
						getTicketTypeField(String.valueOf(type.id));
					}
					break;
				case 7:
					// A null result resets priority to empty strings so neither createTicket nor
					// saveTicket sends the old value.
					NameValue priority = (NameValue) data.getSerializableExtra("priority");
					if (priority != null) {
						mPriority = priority;
						mTicket.priority = priority.value;
						mTicket.priorityname = priority.name;
					} else {
						mPriority = new NameValue();
						mPriority.name = "";
						mPriority.value = "";
						mTicket.priority = "";
					}
					mFFAdapter.updataResult("priority", priority != null ? priority.name : "");
					break;
				case 8:
					List<Tag> tags = (List<Tag>) data.getSerializableExtra("tags");
					mTicket.tags = tags;
					mFFAdapter.updataResult("tags", PropertyUtils.extractTagContent(tags));
					break;
				case 10:
					String desc = data.getStringExtra("ticket_description");
					mFFAdapter.updataResult("ticket_description", desc);
					if (mTicket.ticketComment == null) {
						mTicket.ticketComment = new TicketComment();
					}
					mTicket.ticketComment.content = desc;
					break;


				case 4:
					// The picker returns the full cc list, which replaces the current one.
					List<CopyTo> copyToList = (List<CopyTo>) data.getSerializableExtra("ccs");

					replaceCcsUser(copyToList);
					mFFAdapter.updataResult("ccs", extractCcsContent(mTicket.ccs));
					break;

				case 11:
					// Attachment ids are kept on the comment for createTicket, and the upload list
					// on mTicket for saveTicket and for the next visit to the picker; an empty
					// result clears both.
					List<Attachment> attachs = (List<Attachment>) data.getSerializableExtra("attachments");
					mUaList = (List<UploadAttachment>) data.getSerializableExtra("ualist");
					String content = "";
					if (attachs != null && attachs.size() > 0) {
						content = String.format("已添加%1$d个附件", attachs.size());
						if (mTicket.ticketComment == null) {
							mTicket.ticketComment = new TicketComment();
						}
						//描述附件
						//用于绑定关系 id list
						mTicket.ticketComment.attachments = attachs;
						//用于上传 ua list
						mTicket.mUaList = mUaList;
					} else {
						if (mTicket.ticketComment == null) {
							mTicket.ticketComment = new TicketComment();
						}
						mTicket.ticketComment.attachments = null;
						mTicket.mUaList = null;
						mFFAdapter.notifyDataSetChanged();
					}
					mFFAdapter.updataResult("description_attachment", content);
					break;

				case 9:
					// A chosen template first resets the whole form, as the clear button does, so
					// its operations land on a fresh mTicket and on rows that already include the
					// custom fields; row 0 then shows the template name.
					TicketTemplate ticketTemplate = (TicketTemplate) data.getSerializableExtra("template");
					mTicket = new Ticket();
					mFFList.clear();
					fillTypeFields(null);
					fillFixedFields();
					requestCustomFieldList();
					if (ticketTemplate != null) {

						mFFList.get(0).content = ticketTemplate.name;
						mFFAdapter.notifyDataSetChanged();

						loadTicketTemplate(ticketTemplate);
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	//添加抄送后去重替换文本内容
	private void replaceCcsUser(List<CopyTo> ccs) {
		// Replaces the contents of the existing cc list in place instead of assigning the new
		// list.
		if (null == mTicket.ccs) {
			mTicket.ccs = new ArrayList<CopyTo>();
		}
		mTicket.ccs.clear();
		mTicket.ccs.addAll(ccs);

	}

	//获取CC对象名字
	private String extractCcsContent(List<CopyTo> copyToList) {
		StringBuilder ccString = new StringBuilder();
		if (copyToList != null && copyToList.size() > 0) {
			for (CopyTo ccs : mTicket.ccs) {
				if (null != ccs.user) {
					ccString.append(ccString.toString().isEmpty() ? ccs.user.name : ", " + ccs.user.name);
				}else if (!TextUtils.isEmpty(ccs.email)) {
					ccString.append(ccString.toString().isEmpty() ? ccs.email : ", " + ccs.email);
				}else if (null != ccs.serviceDesk) {
					ccString.append(ccString.toString().isEmpty() ? Utils.chgServiceDeskName(ccs.serviceDesk.name) : ", " + Utils.chgServiceDeskName(ccs.serviceDesk.name));
				}else if (ccs.userGroup != null) {
					ccString.append(ccString.toString().isEmpty() ? ccs.userGroup.name : ", " + ccs.userGroup.name);
				}
			}
		}
		return ccString.toString();
	}

	 /**
	  * 填充工单模板
     */
	private void loadTicketTemplate(TicketTemplate ticketTemplate) {
		// A template without operations changes nothing beyond the reset the caller already did.
		if (ticketTemplate.operations == null) {
			return;
		}
		// 解析模板
		for (Operation op : ticketTemplate.operations) {

			// Operations with an empty value are skipped, so a template cannot clear a field.
			if (TextUtils.isEmpty(op.value)) {
				continue;
			}
			String val = "";
			switch (op.type) {
				case "subject":
					val = op.value;
					mFFList.get(1).content = val;
					mTicket.subject = op.value;
					break;
				case "comment":
					val = op.value;
					mFFList.get(2).content = val;
					if (mTicket.ticketComment == null) {
						mTicket.ticketComment = new TicketComment();
					}
					mTicket.ticketComment.content = op.value;
					break;
				case "comment_attribute":
					if (mTicket.ticketComment == null) {
						mTicket.ticketComment = new TicketComment();
					}
					// The comment is public unless the value is exactly "private".
					mTicket.ticketComment.open = !Utils.equals(op.value, "private");
					break;
				// The requester id is set at once; the row text arrives later through
				// getRequesterDetail.
				case "requester":
					mTicket.requester = new User();
					mTicket.requester.id = Integer.valueOf(op.value);
					getRequesterDetail(op.value);
					break;
				case "engineer":

					// The value takes three forms: "workflow_template,<id>" picks a template,
					// "<deskId>,<engineerId>" an engineer with that default desk, and a single id
					// a desk; e.g. "3,15" means desk 3, engineer 15.
					String[] es = op.value.split(",");
					if (es.length == 2) {
						if ("workflow_template".equals(es[0])) {
							mTicket.workflowTemplate = new WorkflowTemplate();
							mTicket.workflowTemplate.id = Integer.valueOf(es[1]);
							getWorkflowTemplateDetail(es[1]);
						} else {
							mTicket.engineer = new Engineer();
							mTicket.engineer.defaultServiceDesk = new ServiceDesk();
							mTicket.engineer.defaultServiceDesk.id = Integer.valueOf(es[0]);
							mTicket.engineer.id = Integer.valueOf(es[1]);
							getEngineerDetail(es[1]);
						}
					} else if (es.length == 1) {
						mTicket.serviceDesk = new ServiceDesk();
						mTicket.serviceDesk.id = Integer.valueOf(es[0]);
						getServiceDeskDetail(es[0]);
					}

					break;
				// Desks already in ccs by id are skipped; each new desk is appended to row 6 with
				// ", " between names.
				case "add_ticket_cc_servicedesk": {
					// 格式：[{"id":1},{"id":2}]
					List<ServiceDesk> ccServiceDesk = GsonUtils.parsingToListT(op.value, ServiceDesk[].class);
					boolean isExit = false;
					if (ccServiceDesk != null && ccServiceDesk.size() > 0) {
						if (mTicket.ccs == null) {
							mTicket.ccs = new ArrayList<CopyTo>();
						}
						for (ServiceDesk sd : ccServiceDesk) {
							isExit = false;
							for (CopyTo cc : mTicket.ccs) {
								if (cc.serviceDesk != null && Utils.equals(cc.serviceDesk.id, sd.id)) {
									isExit = true;
									break;
								}
							}
							if (!isExit) {
								CopyTo cc = new CopyTo(sd);
								mTicket.ccs.add(cc);
								if (TextUtils.isEmpty(mFFList.get(6).content)) {
									mFFList.get(6).content = sd.name;
								}else {
									mFFList.get(6).content +=  String.format(", %1$s", sd.name);
								}
							}
						}
					}
				}
				break;
				// The comma list mixes emails and user ids: an entry with "@" after its first
				// character is an email, added at once unless already present, and any other entry
				// is collected as an id. Each pass calls getEngineerDetailByCc with the ids
				// collected so far; that call returns at once while none is collected, and its
				// callback skips users already in ccs.
				case "add_ticket_cc":
					String[] cs = op.value.split(",");
					if (mTicket.ccs == null) {
						mTicket.ccs = new ArrayList<CopyTo>();
					}
					StringBuffer eid = new StringBuffer();
					boolean matched = false;
					for (String sc : cs) {
						if (sc.indexOf("@") > 0) {
							matched = false;
							for (CopyTo co : mTicket.ccs) {
								if (co.email != null && Utils.equals(co.email, sc)) {
									matched = true;
									break;
								}
							}
							if (!matched) {
								if (TextUtils.isEmpty(mFFList.get(6).content)) {
									mFFList.get(6).content = sc;
								} else {
									mFFList.get(6).content += String.format(", %1$s", sc);
								}
								mTicket.ccs.add(new CopyTo(sc));

							}
						} else {
							if (eid.length() == 0) {
								eid.append(sc);
							} else {
								eid.append("," + sc);
							}
						}
						getEngineerDetailByCc(eid.toString());
					}
					break;
				// The bare id is enough for createTicket; getTypeList later fills the name into
				// row 7, and getTicketTypeField loads the type's extra form.
				case "ticket_type":
					mTicket.ticketType = new TicketType();
					mTicket.ticketType.id = Integer.valueOf(op.value);
					getTypeList(mTicket.ticketType.id);
					getTicketTypeField(String.valueOf(mTicket.ticketType.id));
					break;
				case "servicecatalog":
					mTicket.serviceCatalog = new ServiceCatalog();
					mTicket.serviceCatalog.id = Integer.valueOf(op.value);
					getServiceCatalog(mTicket.serviceCatalog.id);
					break;
				// Row 10 shows the raw priority value here, not an option name.
				case "priority":
					val = op.value;
					mFFList.get(10).content = val;
					mTicket.priority = op.value;
					break;
				case "addtag":
					addTag(op.value);
					break;
				case "deletetag":
					// Despite the method name, this looks the tag up by name and removes it from
					// the ticket's tags.
					getTagList(op.value);
					break;
				// Only custom rows already in mFFList are matched by id; type form rows in
				// mFFTypeList are not.
				case "ticket_custom_field":
					for (TicketProperty ffe : mFFList) {
						if (ffe.obj != null) {
							CustomField cf = ffe.obj;
							if (Utils.equals(cf.id, op.ticketCustomFieldId)) {
								cf.value = op.value;
								ffe.content = op.value;
							}
						}
					}
					break;
			}

		}
		// All rows filled directly by the loop are redrawn once; rows filled by lookups redraw in
		// their own callbacks.
		mFFAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取用户
	 */
	private void getRequesterDetail(String requesterId) {
		EngineerService.getInstance().getUserDetail(Integer.parseInt(requesterId), new EweiCallBack.RequestListener<User>() {
			@Override
			public void requestInfo(User user, boolean isSuccess, boolean isDataCache) {
				if (user != null && mFFList.size() > 4) {
					mTicket.user = user;
					// Index 4 is the requester row because fillFixedFields adds template, subject,
					// description, attachment and then requester. The callback arrives later, so
					// it writes into whichever list is current at that moment; after onDestroy has
					// emptied the list, replies like this one are dropped.
					mFFList.get(4).content = user.name;
					mFFAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void getEngineerDetail(String engineerId) {
		// Only the default desk id and name and the user name are requested, which is all this
		// callback reads.
		EngineerService.getInstance().getEngineerInfo(true, engineerId, "defaultServiceDesk.id," +
				"defaultServiceDesk.name,user.name", new EweiCallBack.RequestListener<Engineer>() {
			@Override
			public void requestInfo(Engineer engineer, boolean isSuccess, boolean isDataFromCache) {
				// The size guard protects index 5, the handler row. The reply replaces
				// mTicket.serviceDesk with the engineer's default desk, which createTicket then
				// sends, and shows "desk - name", e.g. "Support - Eng1".
				if (engineer != null && mFFList.size() > 5) {
					if (mTicket.engineer == null) {
						mTicket.engineer = new Engineer();
					}
					mTicket.engineer.user = engineer.user;
					String destrStr = "";
					String serviceDeskName = Utils.chgServiceDeskName(engineer.defaultServiceDesk.name);
					mTicket.serviceDesk = engineer.defaultServiceDesk;
					destrStr = String.format("%1$s - %2$s", serviceDeskName, engineer.user.name);
					mFFList.get(5).content = destrStr;
					mFFAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void getServiceDeskDetail(String serviceId) {
		// The reply replaces the bare desk created from the template id and shows its name in the
		// handler row.
		TicketService.getInstance().getServiceDeskDetail(serviceId, new EweiCallBack.RequestListener<ServiceDesk>() {
			@Override
			public void requestInfo(ServiceDesk serviceDesk, boolean isSuccess, boolean isDataFromCache) {
				if (serviceDesk != null && mFFList.size() > 5) {
					mTicket.serviceDesk = serviceDesk;
					String destrStr = "";
					destrStr = Utils.chgServiceDeskName(serviceDesk.name);
					mFFList.get(5).content = destrStr;
					mFFAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void getWorkflowTemplateDetail(String tmplId) {
		// The reply replaces the bare template and shows its name in the handler row.
		TicketService.getInstance().getWorkflowTemplateDetail(Integer.valueOf(tmplId), new EweiCallBack.RequestListener<WorkflowTemplate>() {
			@Override
			public void requestInfo(WorkflowTemplate workflowTemplate, boolean isSuccess, boolean isDataFromCache) {
				if (workflowTemplate != null && mFFList.size() > 5) {
					mFFList.get(5).content = workflowTemplate.name;
					mFFAdapter.notifyDataSetChanged();
					mTicket.workflowTemplate = workflowTemplate;
				}
			}
		});
	}

	private void getEngineerDetailByCc(String engineerId) {
		// An empty id list sends no request.
		if (TextUtils.isEmpty(engineerId)) {
			return;
		}
		EngineerService.getInstance().getUserByIds(engineerId, new EweiCallBack.RequestListener<UserListByIdsResult>() {
			@Override
			public void requestInfo(UserListByIdsResult resultInfo, boolean isSuccess, boolean isDataFromCache) {
				// Returned users are checked against ccs by user id, so users added by an earlier
				// reply are not added twice; each new one is appended to row 6.
				if (resultInfo != null && resultInfo.users != null && resultInfo.users.size() != 0 && mFFList.size() > 6) {
					for (User user : resultInfo.users) {
						boolean isExit = false;
						for (CopyTo co : mTicket.ccs) {
							if (co.user != null && Utils.equals(co.user.id, user.id)) {
								isExit = true;
								break;
							}
						}
						if (!isExit) {
							if (TextUtils.isEmpty(mFFList.get(6).content)) {
								mFFList.get(6).content = user.name;
							} else {
								mFFList.get(6).content += String.format(", %1$s", user.name);
							}
							mFFAdapter.notifyDataSetChanged();
							mTicket.ccs.add(new CopyTo(user));
						}

					}
				}
			}
		});
	}

	private void getTypeList(final Integer typeId) {
		// The full type list is fetched and searched for the template's type id; the match
		// replaces the bare TicketType and its name goes into row 7.
		TicketService.getInstance().getTypeList(new EweiCallBack.RequestListener<TicketTypeResult>() {
			@Override
			public void requestInfo(TicketTypeResult result, boolean isSuccess, boolean isDataFromCache) {
				if (result != null && mFFList.size() > 7) {
					for (TicketType tType : result.ticketTypes) {
						if (Utils.equals(tType.id, typeId)) {
							mTicket.ticketType = tType;
							mFFList.get(7).content = tType.name;
							mFFAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		});
	}

	//getServiceCatalog
	private void getServiceCatalog(final Integer typeId) {
		TicketService.getInstance().getServiceCatalogInfo(String.valueOf(typeId), "", new EweiCallBack.RequestListener<ServiceCatalog>() {
			@Override
			public void requestInfo(ServiceCatalog serviceCatalog, boolean isSuccess, boolean isDataFromCache) {
				// The catalog row shows the catalog's fullname rather than its name.
				if (serviceCatalog != null && mFFList.size() > 8) {
					mTicket.serviceCatalog = serviceCatalog;
					mFFList.get(8).content = serviceCatalog.fullname;
					mFFAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	//添加标签
	private void addTag(final String tagStr) {
		// The tag is created or fetched by name; the returned tag gets that name before it is
		// added, and row 11 is set to this name alone.
		OtherService.getInstance().creatTag(tagStr, new EweiCallBack.RequestListener<Tag>() {
			@Override
			public void requestInfo(Tag tag, boolean isSuccess, boolean isDataFromCache) {
				if (tag != null && mFFList.size() > 11) {
					mFFList.get(11).content = tagStr;
					mFFAdapter.notifyDataSetChanged();
					if (mTicket.tags == null) {
						mTicket.tags = new ArrayList<Tag>();
					}
					tag.name = tagStr;
					mTicket.tags.add(tag);
				}
			}
		});
	}

	//删除标签
	private void getTagList(final String deleteTagName) {
		OtherService.getInstance().getTagInfo(deleteTagName, new EweiCallBack.RequestListener<Tag>() {
			@Override
			public void requestInfo(Tag tag, boolean isSuccess, boolean isDataFromCache) {
				// Every tag whose id equals the looked-up tag's id is removed; walking the list
				// backwards keeps indexes valid while removing, and row 11 is rebuilt from what
				// remains.
				if (tag != null && tag.id != null && mTicket.tags != null && mFFList.size() > 11) {
					for (int i = mTicket.tags.size() - 1; i >= 0; i--) {
						if (Utils.equals(mTicket.tags.get(i).id, tag.id)) {
							mTicket.tags.remove(i);
						}
					}
					mFFList.get(11).content = PropertyUtils.extractTagContent(mTicket.tags);
					mFFAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 获取工单自定义字段数据
	 */
	private void requestCustomFieldList() {
		// The status view is created once and inserted at the top of llContent, hidden until
		// needed.
		if (netWorkView == null){
			netWorkView = new NetWorkView(this);
			llContent.addView(netWorkView.getView(),0,netWorkView.getParams(llContent.getHeight()));
			netWorkView.getView().setVisibility(View.GONE);
		}
		// Fields come only from CustomFieldCache; when the cache holds them, the finish button
		// shows and rows are filled at once.
		if (CustomFieldCache.getInstance().isGetTicketField()) {
			netWorkView.getView().setVisibility(View.GONE);
			mTvFinish.setVisibility(View.VISIBLE);
			fillCustomFields(CustomFieldCache.getInstance().getTicketFields());
		} else {
			// Without cached fields the finish button is made INVISIBLE, so creation is blocked
			// while the layout keeps its space, and a retry view calls this method again to
			// re-check the cache.
			mTvFinish.setVisibility(View.INVISIBLE);
			netWorkView.getView().setVisibility(View.VISIBLE);
			netWorkView.updateView(0);
			netWorkView.setMsg("获取数据失败，不能新建工单");
			netWorkView.setListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSActionInstrumentation.onClickEventEnter(view, this);
					requestCustomFieldList();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
		//类型
		if (mTicket != null && mTicket.ticketType != null && mTicket.ticketType.id != null) {
			getTicketTypeField(String.valueOf(mTicket.ticketType.id));
		}
	}

	/**
	 * 类型不同工单表单可能不同,获取改变后的表单信息
	 * @param typeId
	 */
	public void getTicketTypeField(final String typeId) {
		// An empty type id clears the type form.
		if (TextUtils.isEmpty(typeId)) {
			fillTypeFields(null);
			return;
		}
		// Type forms are cached per type id; a miss fetches the form behind a loading dialog and
		// caches it on success.
		List<TicketFields> cacheList = CustomFieldCache.getTicketFields(typeId);
		if (cacheList != null) {
			fillTypeFields(cacheList);
		} else {
			showLoadingDialog("数据加载中...");
			TicketService.getInstance().getTicketcustomField(typeId, new EweiCallBack.RequestListener<TicketFieldResult>() {
				@Override
				public void requestInfo(TicketFieldResult ticketFieldResult, boolean isSuccess, boolean isDataFromCache) {
					hideLoadingDialog();
					if (isSuccess) {
						if (ticketFieldResult != null && ticketFieldResult.ticketCustomForm != null) {
							fillTypeFields(ticketFieldResult.ticketCustomForm.customFormFields);
							CustomFieldCache.putTicketField(typeId, ticketFieldResult.ticketCustomForm.customFormFields);
						} else {
							// A successful reply without a form clears the type rows; a failed
							// reply only shows a toast and keeps the earlier rows.
							fillTypeFields(null);
						}
					} else {
						showToast("获取扩展表单失败，请重试");
					}
				}
			});
		}
	}

	/**
	 * 填充类型字段
	 */
	private void fillTypeFields(List<TicketFields> list) {
		// The second list is created once, inside a footer view of the main list, so type rows
		// scroll together with the fixed rows.
		if (mLvTypeFields == null) {
			//如果mLvTypeFields为空,则认为是第一次创建布局
			View v = View.inflate(this, R.layout.linearlayout_ticket_editor, null);
			mLvTypeFields = (ListView) v.findViewById(R.id.lv_ticket_fields);
			mLvTypeFields.setAdapter(mFFTypeAdapter);
			mLvFields.addFooterView(v);
		}
		if (mFFTypeAdapter != null)
			mFFTypeAdapter.removeAll();
		if (list != null) {
			// Sorting changes the order of the given list itself, which can be the cached list.
			Collections.sort(list, COMP_TICKET_POSITION);
		}
		mFFTypeList = new ArrayList<TicketProperty>();
		if (list != null) {
			for (TicketFields item : list) {
				// A field needs all of these to get a row: not deleted, a CustomField present,
				// active, scan-able, and a match by id in the global ticket field cache that is
				// itself scan-able; editability is taken from the global copy.
				if (item.deleted){
					continue;
				}
				CustomField field = item.customField;
				if (field == null){
					continue;
				}
				if (!field.active){
					continue;
				}
				if (!field.getScanAble()){
					continue;
				}
				boolean matched = false;
				boolean isScanAble = false;
				for (CustomField cf : CustomFieldCache.getInstance().getTicketFields()) {
					if (Utils.equals(cf.id, field.id)) {
						matched = true;
						isScanAble = cf.getScanAble();
						field.edit_able=cf.edit_able;
						break;
					}
				}
				if (!isScanAble){
					continue;
				}

				// Only fields outside the system form get rows here; fields belonging to the
				// system form are handled by fillCustomFields instead.
				if (matched && TextUtils.isEmpty(field.systemFieldKey) && !field.sysCustomForm) {
					tempTp = new TicketProperty();
					tempTp.name = field.title;
					tempTp.required = field.requiredWhenCreateTicket;
					tempTp.notes = field.notes;
					tempTp.formType = FormType.CUSTOMFIELD;
					tempTp.setEditable(field.edit_able);

					if (mTicket.ticketCustomFields != null && mTicket.ticketCustomFields.size() > 0) {
						for (TicketCustomField itemTc : mTicket.ticketCustomFields) {
							Object fieldId = "";
							if (itemTc.customField != null) {
								fieldId = itemTc.customField.id;
							}
							if (Utils.equals(field.id, fieldId)) {
								// Same restore rule as fillCustomFields: row value first, nested
								// field value when that is empty.
								tempTp.content = TextUtils.isEmpty(itemTc.value) && itemTc.customField != null ? itemTc.customField.value : itemTc.value;
								break;
							}
						}
					}
					field.value = tempTp.content;
					tempTp.obj = field;
					mFFTypeList.add(tempTp);
				}
			}
			mFFTypeAdapter.addList(mFFTypeList);
		}
		// 计算整个子List的高度
		int totalHeight = 0;
		int count = mFFTypeAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View listItem = mFFTypeAdapter.getView(i, null, mLvTypeFields);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = mLvTypeFields.getLayoutParams();
		params.height = totalHeight + (mLvTypeFields.getDividerHeight() * count);
		mLvTypeFields.setLayoutParams(params);
	}

	@Override
	protected void onDestroy() {
		// Emptying the rows makes every later lookup callback fail its mFFList size guard and skip
		// its updates.
		super.onDestroy();
		if (mFFAdapter != null) {
			mFFAdapter.removeAll();
		}
		if (mFFList != null) {
			mFFList.clear();
		}
		if (customFields != null){
			customFields.clear();
		}
	}

	@Override
	public void onClickData(final TicketProperty obj, final int position) {
		// Rows marked non-editable ignore taps entirely.
		if (!obj.editable){
			return;
		}
		// Fixed rows have a fieldKey and open a picker; custom-field rows have none and go to a
		// field dialog below.
		if (!TextUtils.isEmpty(obj.fieldKey)) {
			Intent it;
			switch (obj.fieldKey) {
				case "ticket_template":
					//选择模板
					it = new Intent(this, TicketTemplateActivity.class);
					startActivityForResult(it, 9);
					break;
				case "subject":
					it = new Intent(this, TicketTopicActivity.class);
					it.putExtra("topic", obj.content);
					startActivityForResult(it, 1);
					break;

				case "requester":
					it = new Intent(this, TicketRequesterActivity.class);
					it.putExtra("isNewTicket", true);
					startActivityForResult(it, 2);
					break;
				case "handler":
					it = new Intent(this, TicketHandlerActivity.class);
					it.putExtra("ticket_info", mTicket);
					// The ticket is passed so the handler picker can show the current choice.
					it.putExtra("confirm", 2);
					startActivityForResult(it, 13);
					break;

				case "ccs":
					it = new Intent(this, TicketCopyToActivity.class);
					it.putExtra("ccs", (Serializable) mTicket.ccs);
					it.putExtra("ticket_requester", mTicket.requester);
					startActivityForResult(it, 4);
					break;
				case "ticket_description":
					it = new Intent(this, TicketDescriptionActivity.class);
					it.putExtra("ticket_description", obj.content);
					startActivityForResult(it, 10);
					break;
				case "description_attachment":
					it = new Intent(this, TicketAttachmentActivity.class);
					// Earlier uploads are passed back only when there are any.
					if (this.mUaList != null && this.mUaList.size() > 0) {
						it.putExtra("donelist", (Serializable) this.mUaList);
					}
					startActivityForResult(it, 11);
					break;
				case "ticket_type":
					it = new Intent(this, TicketTypeActivity.class);
					it.putExtra("required",obj.required);
					it.putExtra("type", mTicket.ticketType);
					startActivityForResult(it, 5);
					break;
				case "service_catalog":
					//打开服务目录dialog
					if (serviceCatalogWindow != null) {
						serviceCatalogWindow.initData(mTicket.serviceCatalog != null ? mTicket.serviceCatalog.id : null);
						serviceCatalogWindow.setRequired(obj.required);
						serviceCatalogWindow.setConfirmonClickListener(new ServiceCatalogWindow.ConfirmonClickListener() {
							@Override
							public void confirmClick(String content,ServiceCatalog serviceCatalog) {
								if (!TextUtils.isEmpty(content)){
									mFFList.get(position).content = content;
								}else {
									mFFList.get(position).content = "";
								}
								mFFList.get(position).isRemind = false;
								mFFAdapter.notifyDataSetChanged();
								mTicket.serviceCatalog = serviceCatalog;
								serviceCatalogWindow.hide();
							}
						});
						serviceCatalogWindow.show();
					}
					break;
				// The chosen time is checked with compareTime; on failure a toast says it may not
				// be earlier than creation, and neither the row nor planSolvedAt changes.
				case "ticket_plantime":
					if (mPriorityList != null) {
						DateTimeDialog dateTimeDialog = new DateTimeDialog(this);
						CustomField cfs = new CustomField();
						cfs.title = "";
						cfs.value = obj.content;
						dateTimeDialog.updateData(cfs);
						dateTimeDialog.setOnlyShow(false);
						dateTimeDialog.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
							@Override
							public void returnResult(String date) {
								if (mTicket.ticketMetric == null) {
									mTicket.ticketMetric = new TicketMetric();
								}
								if (!DateUtils.compareTime(date,"")){
									showToast("要求完成时间不得小于工单创建时间");
									return;
								}
								mTicket.ticketMetric.planSolvedAt = date;
								mFFList.get(position).content = date;
								mFFList.get(position).isRemind = false;
								mFFAdapter.notifyDataSetChanged();
							}
						});
						dateTimeDialog.showDialog();
					}
					break;

				case "priority":
					// The priority picker gets the current pair and the parsed options; with
					// mPriorityList null the tap does nothing.
					if (mPriorityList != null) {
						it = new Intent(this, TicketPriorityActivity.class);
						it.putExtra("priority", mPriority);
						it.putExtra("priorityList", (Serializable) mPriorityList);
						startActivityForResult(it, 7);
					}
					break;

				case "tags":
					it = new Intent(this, TicketTagsActivity.class);
					it.putExtra("tagType", "ticket_r_tag");
					it.putExtra("tags", (Serializable) mTicket.tags);
					startActivityForResult(it, 8);
					break;
			}
		}else {
			// One DialogManage is shared; its return listener is replaced on each tap, so a result
			// goes to the most recently tapped row, updating the row text, its reminder mark and
			// the field value.
			final CustomField cfs = obj.obj;
			if (dialogManage== null){
				dialogManage = new DialogManage();
			}
			dialogManage.setIsLock(false);
			dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
				@Override
				public void returnResult(String date) {
					mFFList.get(position).content = date;
					mFFAdapter.notifyDataSetChanged();
					mFFList.get(position).isRemind = false;
					mFFList.get(position).obj.value = date;
				}
			});
			dialogManage.showDialog(this,cfs);
		}
	}

	/**
	 * Same dialog flow as custom rows in the main list, but the result is written into mFFTypeList
	 * at the tapped position.
	 */
	private FormLineAdapter.IReturnClickData<TicketProperty> returnClickData = new FormLineAdapter.IReturnClickData<TicketProperty>() {
		@Override
		public void onClickData(final TicketProperty obj, final int position) {
			if (!obj.editable) {
				return;
			}
			final CustomField cfs = obj.obj;
			if (dialogManage== null){
				dialogManage = new DialogManage();
			}
			dialogManage.setIsLock(false);
			dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
				@Override
				public void returnResult(String date) {
					mFFTypeList.get(position).content = date;
					mFFTypeAdapter.notifyDataSetChanged();
					mFFTypeList.get(position).isRemind = false;
					mFFTypeList.get(position).obj.value = date;
				}
			});
			dialogManage.showDialog(NewTicketActivity.this,cfs);
		}
	};

	/**
	 * These lifecycle overrides only report each event to the tracing instrumentation around the
	 * super call.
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

/*
 * Presents a form for composing a new ticket and hands the finished ticket back to the caller
 * rather than sending it. onCreate takes an optional "ticket_info" Ticket as a starting draft and
 * builds ten fixed rows in mFFList. It then appends cached custom fields and, once a type is set,
 * fills a footer list of type-specific fields in mFFTypeList. Tapping a row opens a picker
 * activity, identified by request code, or a value dialog, and onActivityResult writes each choice
 * into both the row text and the draft mTicket. createTicket checks the required rows, copies only
 * ids and values into a fresh Ticket and returns it with RESULT_OK.
 */
package com.talvelor.ai.ticket.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.entity.CopyTo;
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
import com.talvelor.ai.ticket.TicketAttachmentActivity;
import com.talvelor.ai.ticket.TicketCopyToActivity;
import com.talvelor.ai.ticket.TicketDescriptionActivity;
import com.talvelor.ai.ticket.TicketPriorityActivity;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.ticket.TicketTemplateActivity;
import com.talvelor.ai.ticket.TicketTopicActivity;
import com.talvelor.ai.ticket.TicketTypeActivity;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.PropertyUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkView;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DateTimeDialog;
import com.talvelor.ai.widget.customfielddialog.DialogManage;
import com.talvelor.ai.widget.form.FormLineAdapter;
import com.talvelor.ai.widget.form.FormType;
import com.talvelor.ai.widget.servicecatalog.ServiceCatalogWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity itself handles taps on the main list; the type-specific list uses returnClickData,
 * so each handler uses the tapped position as an index into its own backing list.
 */
public class NewMoreTicketActivity extends BaseActivity implements FormLineAdapter.IReturnClickData<TicketProperty> {

	private static final String TAG = NewMoreTicketActivity.class.getSimpleName();

	public NBSTraceUnit _nbs_trace;
	/**
	 * Working draft that every picker result and template operation edits; createTicket reads it
	 * but returns only a trimmed copy.
	 */
	private Ticket mTicket;
	/**
	 * Scratch reference reused while rows are built; it points only at the last row added.
	 */
	private TicketProperty tempTp;
	private ListView mLvFields;
	/**
	 * Backing rows of the main form. The first ten are always added in this order: template,
	 * subject, description, attachments, ccs, type, service catalog, plan time, priority, tags.
	 * loadTicketTemplate and the async callbacks write to them by index 0 to 9, so moving a fixed
	 * row shifts those writes. Custom-field rows follow after index 9.
	 */
	private List<TicketProperty> mFFList = new ArrayList<>();
	private FormLineAdapter<TicketProperty> mFFAdapter;
	/**
	 * Filled only inside createTicket and cleared in onDestroy; it gathers the CustomField objects
	 * of both lists before they become TicketCustomField entries.
	 */
	private List<CustomField> customFields;
	/**
	 * Upload records from the attachment picker, passed back to it as "donelist" when it is opened
	 * again.
	 */
	private List<UploadAttachment> mUaList;
	/**
	 * Options parsed in fillCustomFields from the system field definitions; each NameValue maps a
	 * stored value to a display name.
	 */
	private List<NameValue> mTypeList = new ArrayList<>();
	/**
	 * Also handed to the priority picker together with the current selection mPriority.
	 */
	private List<NameValue> mPriorityList = new ArrayList<>();
	// 优先级
	private NameValue mPriority = new NameValue();
	/**
	 * Nested list for type-specific fields; fillTypeFields inflates it on first use and adds it as
	 * a footer of mLvFields.
	 */
	private ListView mLvTypeFields;
	private FormLineAdapter mFFTypeAdapter;
	/**
	 * Replaced by a new list on every fillTypeFields call, so a dialog result always indexes the
	 * list that is current when it arrives.
	 */
	private List<TicketProperty> mFFTypeList = new ArrayList<>();
	private ServiceCatalogWindow serviceCatalogWindow;
	/**
	 * Container into which the network error panel is inserted at the top.
	 */
	private LinearLayout llContent;
	/**
	 * Created once by requestCustomFieldList, then switched between hidden and the error state.
	 */
	private NetWorkView netWorkView;
	/**
	 * Created lazily and shared by both tap handlers; each tap replaces its return listener, so
	 * results go to the row tapped last.
	 */
	private DialogManage dialogManage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before any setup and is exited at the end of onCreate.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_editor);
		// An incoming ticket serves as a template: its id is cleared so the result is a new
		// ticket, while subject, description, type and the other values prefill the rows.
		mTicket = (Ticket) getIntent().getSerializableExtra("ticket_info");
		if (mTicket == null) {
			mTicket = new Ticket();
		}else {
			mTicket.id = null;
		}
		// The uid is set before the rows are built, and createTicket carries it into the result.
		mTicket.uId = Utils.getUid();
		// Order matters: initControl creates the adapters and mTvFinish, fillFixedFields then
		// builds the fixed rows, and requestCustomFieldList adjusts those rows and appends the
		// custom ones.
		initControl();
		fillFixedFields();
		requestCustomFieldList();
		NBSTraceEngine.exitMethod();
	}

	/**
	 * Binds the header controls, sets the title to "New ticket" and wires the back, finish and
	 * clear buttons. It creates both form adapters but attaches only the main one to a list here.
	 */
	private void initControl() {
		llContent = findViewById(R.id.ll_content);
		mTvTitle = findViewById(R.id.tv_common_title);
		mLLBack = findViewById(R.id.ll_common_back);
		mTvFinish = findViewById(R.id.tv_common_finish);
		TextView tv_clear = findViewById(R.id.tv_common_clear);
		mTvTitle.setText("新建工单");
		mLLBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// Finish returns a result only when createTicket passes every check; a failed check shows
		// a toast and leaves the screen open.
		mTvFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
			    createTicket();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// Clear rebuilds the form from an empty Ticket. mFFList is emptied first so the fixed rows
		// start again at index 0, custom fields are read again, and passing null to fillTypeFields
		// empties the type-specific list.
		tv_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				mTicket = new Ticket();
				mFFList.clear();
				fillFixedFields();
				requestCustomFieldList();
				fillTypeFields(null);
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// Both adapters exist before any rows do; mFFTypeAdapter gets its list view only later, in
		// fillTypeFields.
		mFFAdapter = new FormLineAdapter<>(this);
		mFFTypeAdapter = new FormLineAdapter<>(this);
		mLvFields = findViewById(R.id.lv_tp_fields);
		mLvFields.setAdapter(mFFAdapter);
		mFFAdapter.setReturnClickData(this);
		// The type list needs a separate handler because its positions index mFFTypeList, not
		// mFFList.
		mFFTypeAdapter.setReturnClickData(returnClickData);
		serviceCatalogWindow = new ServiceCatalogWindow(NewMoreTicketActivity.this);
	}

	/**
	 * Checks the form and, if it passes, builds a fresh Ticket holding only ids and values and
	 * returns it to the caller with RESULT_OK; no server call is made here. The checks run in a
	 * fixed order: both adapters, subject, description, type, service catalog, priority. The first
	 * failure shows a toast and returns.
	 */
	private void createTicket() {

		// Both adapters must accept their rows before any of the checks below run.
		if (mFFAdapter.checkPropertyInfo() && mFFTypeAdapter.checkPropertyInfo()) {
			// 检测整理后的必填项是否填写
			boolean isRefDesc = false;
			boolean isRefType = false;
			boolean isRefCatalog = false;
			boolean isRefPriority = false;

			// Required flags are read from the fixed rows because fillCustomFields may have
			// overwritten them from the field definitions. A key missing from mFFList leaves its
			// flag false.
			for (TicketProperty ticketProperty : mFFList) {
				switch (ticketProperty.fieldKey) {
					case "ticket_description":
						isRefDesc = ticketProperty.required;
						break;
					case "ticket_type":
						isRefType = ticketProperty.required;
						break;
					case "priority":
						isRefPriority = ticketProperty.required;
						break;
					case "service_catalog":
						isRefCatalog = ticketProperty.required;
						break;
					default:
						break;
				}
			}

			// A new Ticket is built so the result holds only what is needed; for example, the type
			// carries just its id rather than the full object chosen in the picker.
			Ticket mTicketInfo = new Ticket();
			mTicketInfo.uId = mTicket.uId;
			mTicketInfo.status = "new";
			// 主题
			mTicketInfo.subject = mTicket.subject;
			// The subject is checked whatever its row's required flag says.
			if (TextUtils.isEmpty(mTicketInfo.subject)) {
				showToast("请输入主题");
				return;
			}

			String content = null;

			// Only non-empty comment text counts as a description; an empty string is treated the
			// same as no comment.
			if (mTicket.ticketComment != null && !TextUtils.isEmpty(mTicket.ticketComment.content)) {
				content = mTicket.ticketComment.content;
			}

			// 描述
			if (isRefDesc && TextUtils.isEmpty(content)) {
				showToast("请输入描述");
				return;
			}

			// When there is text, a new comment keeps the draft's open flag. When there is none,
			// both comment and description are left null so no empty comment is sent.
			if (content != null) {
				mTicketInfo.ticketComment = new TicketComment();
				if(mTicket.ticketComment != null) {
					mTicketInfo.ticketComment.open = mTicket.ticketComment.open;
				}
				mTicketInfo.ticketComment.content = content;
			} else {
				mTicketInfo.ticketComment = null;
				mTicketInfo.description = null;
			}

			// 附件信息
			if (mTicket.ticketComment != null && mTicket.ticketComment.attachments != null) {
				// Attachments are copied by id only. A comment is created for them even when there
				// is no text, so attachments without a description are still carried.
				for (Attachment attachment : mTicket.ticketComment.attachments) {
					Attachment attTemp = new Attachment();
					attTemp.id = attachment.id;
					if (mTicketInfo.ticketComment == null) {
						mTicketInfo.ticketComment = new TicketComment();
					}
					mTicketInfo.ticketComment.attachments.add(attTemp);
				}
			}

			// 抄送人员或者邮箱
			if (mTicket.ccs != null && mTicket.ccs.size() > 0) {
				// Each recipient keeps one kind of target, tested in the order user, email, user
				// group, service desk. An entry with none of these is still added as an empty
				// CopyTo.
				mTicketInfo.ccs = new ArrayList<>();
				for (CopyTo cc : mTicket.ccs) {
					CopyTo copyTo = new CopyTo();
					if (cc.user != null) {
						copyTo.user = new User();
						copyTo.user.id = cc.user.id;
					} else if (!TextUtils.isEmpty(cc.email)) {
						copyTo.email = cc.email;
					} else if (cc.userGroup != null) {
						copyTo.userGroup = new UserGroup();
						copyTo.userGroup.id = cc.userGroup.id;
					}else if (cc.serviceDesk != null) {
						copyTo.serviceDesk = new ServiceDesk();
						copyTo.serviceDesk.id = cc.serviceDesk.id;
					}
					mTicketInfo.ccs.add(copyTo);
				}
			}

			// 计划完成时间
			if (mTicket.ticketMetric != null && !TextUtils.isEmpty(mTicket.ticketMetric.planSolvedAt)) {
				// The plan time is copied only when it is non-empty.
				mTicketInfo.ticketMetric = new TicketMetric();
				mTicketInfo.ticketMetric.planSolvedAt = mTicket.ticketMetric.planSolvedAt;
			}

			// 类型
			if (mTicket.ticketType != null) {
				// Type, catalog and priority are each copied when set. When unset, they cause a
				// rejection only if their row is required; otherwise they are left out.
				mTicketInfo.ticketType = new TicketType();
				mTicketInfo.ticketType.id = mTicket.ticketType.id;
			} else if (isRefType) {
				showToast("请选择类型");
				return;
			}

			// 服务目录
			if (mTicket.serviceCatalog != null) {
				mTicketInfo.serviceCatalog = new ServiceCatalog();
				mTicketInfo.serviceCatalog.id = mTicket.serviceCatalog.id;
			} else if (isRefCatalog) {
				showToast("请选择服务目录");
				return;
			}

			// 优先级
			if (!TextUtils.isEmpty(mTicket.priority)) {
				mTicketInfo.priority = mTicket.priority;
			} else if (isRefPriority) {
				showToast("请选择优先级");
				return;
			}

			// 标签
			if (mTicket.tags != null) {
				// Tags that have an id are sent by id; tags without one are sent by name.
				mTicketInfo.tags = new ArrayList<>();
				for (Tag tag : mTicket.tags) {
					Tag t = new Tag();
					if (tag.id != null) {
						t.id = tag.id;
					} else {
						t.name = tag.name;
					}
					mTicketInfo.tags.add(t);
				}
			}

			/************************* 公共属性赋值 结束*************************************/

			/************************* 自定义属性赋值 开始*************************************/
			customFields = new ArrayList<>();
			// Row content is the value that dialogs edit, so it is pushed into each row's
			// CustomField in place before conversion. The main rows are handled first, then the
			// type rows.
			for (TicketProperty tp : mFFList) {
				if (tp.obj != null) {
					CustomField cf = tp.obj;
					cf.value = tp.content;
					customFields.add(cf);
				}
			}
			for (TicketProperty tp : mFFTypeList) {
				if (tp.obj != null) {
					CustomField cf = tp.obj;
					cf.value = tp.content;
					customFields.add(cf);
				}
			}

			// Each field becomes a TicketCustomField carrying only the field id and the value.
			// With no custom rows, ticketCustomFields stays unset.
			if (customFields.size() > 0) {
				mTicketInfo.ticketCustomFields = new ArrayList<>();
				for (CustomField cf : customFields) {
					TicketCustomField tcf = new TicketCustomField();
					tcf.customField = new CustomField();
					tcf.customField.id = cf.id;
					tcf.value = cf.value;
					mTicketInfo.ticketCustomFields.add(tcf);
				}
			}

			/************************* 自定义属性赋值 结束*************************************/
			Intent intent = new Intent();
			// The caller gets the trimmed ticket under the same "ticket_info" key used to pass the
			// draft in.
			intent.putExtra("ticket_info", mTicketInfo);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Rebuilds the ten fixed rows from mTicket. Each row's content is the text shown in the form,
	 * so names are used where the draft has them. Required flags start false except for the
	 * subject, and fillCustomFields may change them later.
	 */
	private void fillFixedFields() {
		// Clearing first keeps the fixed rows at indices 0 to 9 even when the list already holds
		// rows.
		if (mFFList.size() > 0) {
			mFFList.clear();
		}
		/********************************
		 * 初始化属性 开始
		 ******************************************/

		// 工单模板
		tempTp = new TicketProperty();
		// The template row starts empty; request code 9 in onActivityResult writes the chosen
		// template's name into it.
		tempTp.name = "工单模板";
		tempTp.notes = "选取工单模板";
		tempTp.content = "";
		tempTp.fieldKey = "ticket_template";
		tempTp.isTextInfo = false;
		mFFList.add(tempTp);

		// 主题
		tempTp = new TicketProperty();
		tempTp.name = "主题";
		tempTp.fieldKey = "subject";
		tempTp.required = true;
		tempTp.content = mTicket.subject;
		tempTp.isTextInfo = true;
		mFFList.add(tempTp);

		// 描述
		tempTp = new TicketProperty();
		tempTp.name = "描述";
		tempTp.fieldKey = "ticket_description";
		tempTp.required = false;
		tempTp.isTextInfo = true;
		// The comment text is preferred, with mTicket.description as fallback. The fallback is
		// also copied into the comment because createTicket reads only the comment.
		if (mTicket.ticketComment != null && !TextUtils.isEmpty(mTicket.ticketComment.content)) {
			tempTp.content = mTicket.ticketComment.content;
		} else if (!TextUtils.isEmpty(mTicket.description)) {
			tempTp.content = mTicket.description;
			if(mTicket.ticketComment == null) {
				mTicket.ticketComment = new TicketComment();
			}
			mTicket.ticketComment.content = mTicket.description;
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		// 描述附件
		tempTp = new TicketProperty();
		tempTp.name = "描述附件";
		tempTp.fieldKey = "description_attachment";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		// The row shows a count text such as "3 attachments added". The matching upload records
		// are taken from the draft so the picker can show them again.
		if (mTicket.ticketComment != null && mTicket.ticketComment.attachments != null
				&& mTicket.ticketComment.attachments.size() > 0) {
			tempTp.content = String.format("已添加%1$d个附件", mTicket.ticketComment.attachments.size());
			mUaList = mTicket.mUaList;
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		// 抄送人员
		tempTp = new TicketProperty();
		tempTp.name = "抄送给";
		tempTp.fieldKey = "ccs";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		// Recipients appear as one comma-separated text built by extractCcsContent.
		if (mTicket.ccs != null && mTicket.ccs.size() > 0) {
			tempTp.content = extractCcsContent(mTicket.ccs);
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		// 类型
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

		// 服务目录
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

		// 计划完成时间
		tempTp = new TicketProperty();
		tempTp.name = "完成时间";
		tempTp.fieldKey = "ticket_plantime";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		// A stored plan time is shown only if DateUtils.compareTime accepts it. Otherwise the row
		// shows DateUtils.getNow while the draft keeps its stored value.
		if (mTicket.ticketMetric != null && !TextUtils.isEmpty(mTicket.ticketMetric.planSolvedAt)) {
			if(DateUtils.compareTime(mTicket.ticketMetric.planSolvedAt, "")) {
				tempTp.content = mTicket.ticketMetric.planSolvedAt;
			}else {
				tempTp.content = DateUtils.getNow();
			}
		} else {
			tempTp.content = "";
		}
		mFFList.add(tempTp);

		// 优先级
		tempTp = new TicketProperty();
		tempTp.name = "优先级";
		tempTp.fieldKey = "priority";
		tempTp.required = false;
		tempTp.isTextInfo = false;
		// The display name is preferred. Without one, the raw priority value is shown until
		// fillCustomFields maps it to its option name.
		if (!TextUtils.isEmpty(mTicket.priorityname)) {
			tempTp.content = mTicket.priorityname;
		} else if(!TextUtils.isEmpty(mTicket.priority)) {
			tempTp.content = mTicket.priority;
		}
		mFFList.add(tempTp);

		// 标签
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

		/********************************
		 * 初始化属性 结束
		 ******************************************/
	}

	/**
	 * Applies the field definitions to the form. Active fields with no system key that belong to
	 * the system form become new rows after the fixed ones. Fields with a system key overwrite the
	 * matching fixed row's title, required flag, notes, editability and default. Fields rejected
	 * by getScanAble are skipped. The rows are handed to the adapter at the end, so
	 * fillFixedFields must run first.
	 */
	private void fillCustomFields(List<CustomField> cfs) {
		for (CustomField field : cfs) {
			// 对扫描添加有效性控制的属性进行验证
			if(!field.getScanAble()) {
				continue;
			}
			// A field with no system key that is inactive or outside the system form matches
			// neither branch and adds no row.
			if (TextUtils.isEmpty(field.systemFieldKey) && field.sysCustomForm && field.active) {

				tempTp = new TicketProperty();
				tempTp.name = field.title;
				tempTp.required = field.requiredWhenCreateTicket;
				tempTp.obj = field;
				tempTp.notes = field.notes;
				tempTp.formType = FormType.CUSTOMFIELD;
				tempTp.setEditable(field.edit_able);
				// A value the draft already holds for this field id prefills the row. The ticket's
				// value is used, falling back to the value on its nested field.
				if(mTicket.ticketCustomFields != null && mTicket.ticketCustomFields.size() > 0) {
					for(TicketCustomField ticketCustomField  : mTicket.ticketCustomFields) {
						if(ticketCustomField.customField != null && Utils.equals(field.id, ticketCustomField.customField.id)) {
							tempTp.content = !TextUtils.isEmpty(ticketCustomField.value)?ticketCustomField.value:ticketCustomField.customField.value;
							field.value = tempTp.content;
							break;
						}
					}
				}
				// The field type then sets the final content. Multi-option fields show text built
				// from their option list and option fields show their default, both replacing any
				// value prefilled above. Other types keep the prefilled row text while their field
				// value is reset to empty.
				if ("multi_options".equals(field.type)) {
					List<Map<String, Object>> params = PropertyUtils.parsingCustomMultiOption(field.customFieldOptions);
					tempTp.content = PropertyUtils.replaceCustomMultiOption(params);
					field.value = tempTp.content;
				} else if ("options".equals(field.type)){
					tempTp.content = field.defaultValue;
					field.value = field.defaultValue;
				}else {
					field.value = "";
				}
				// The validation pattern and text flag are copied onto the row for the adapter.
				tempTp.regexpForValidation = field.regexpForValidation;
				tempTp.isTextInfo = PropertyUtils.isTextProperty(field.type);
				mFFList.add(tempTp);
			} else if (!TextUtils.isEmpty(field.systemFieldKey)) {
				for (TicketProperty tp : mFFList) {
					if (Utils.equals(tp.fieldKey, field.systemFieldKey)) {
						tp.required = field.requiredWhenCreateTicket;
						tp.name = field.title;
						// The default fills the row only when the draft left it empty.
						if (TextUtils.isEmpty(tp.content)) {
							tp.content = field.defaultValue;
						}
						tp.notes = field.notes;
						tp.setEditable(field.edit_able);
						// 优先级的文案与选项一致
						if ("priority".equals(tp.fieldKey)) {
							// For priority, the options are parsed and the row's stored value is
							// swapped for its option name. Example: options [{name "A", value
							// "x"}] with row content "x" give row text "A", make that option
							// mPriority and set mTicket.priority to "x". With no match, the row
							// keeps its text.
							mPriorityList = GsonUtils.parsingToListT(field.customFieldOptions,
									NameValue[].class);
							NameValue value = replaceFixedOption(tp, mPriorityList);
							if(value != null) {
								mPriority = value;
								mTicket.priority = value.value;
							}
							// continue only moves on to the next row of mFFList; the scan carries
							// on through the remaining rows.
							continue;
						}

						// 类型
						if ("ticket_type".equals(tp.fieldKey)) {
							// For type, the same lookup sets the draft's type id and name.
							// Integer.valueOf throws if the matching option value is not numeric.
							mTypeList = GsonUtils.parsingToListT(field.customFieldOptions,
									NameValue[].class);
							NameValue value = replaceFixedOption(tp, mTypeList);
							if(value != null) {
								mTicket.ticketType = new TicketType();
								mTicket.ticketType.id = Integer.valueOf(value.value);
								mTicket.ticketType.name = value.name;
							}
							continue;
						}
					}
				}
			}
		}

		// The rows are handed to the adapter only after every field has been applied.
		mFFAdapter.addList(mFFList);
		mFFAdapter.notifyDataSetChanged();
	}

	/**
	 * Finds the first option whose value equals the row content, replaces the content with that
	 * option's name and returns the option. Returns null and leaves the row unchanged for a null
	 * list or no match.
	 */
	private NameValue replaceFixedOption(TicketProperty property, List<NameValue> nvs) {
		if (nvs != null) {
			for (NameValue nv : nvs) {
				if (Utils.equals(nv.value, property.content)) {
					property.content = nv.name;
					return nv;
				}
			}
		}
		return null;
	}

	/**
	 * Applies a picker result to both the visible row, through updataResult by field key, and the
	 * draft. A null data intent is ignored, and results other than RESULT_OK change nothing. Codes
	 * 1, 4, 5, 7, 8, 9, 10 and 11 match those started in onClickData.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null)
			return;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					String ticket_topic = data.getStringExtra("topic");
					mFFAdapter.updataResult("subject", ticket_topic);
					mTicket.subject = ticket_topic;
					break;
				case 2:
					User requester = (User) data.getSerializableExtra("ticket_requester");
					mFFAdapter.updataResult("requester", requester.name);
					mTicket.requester = requester;
					break;
				case 4:
					// The picker returns the full list, which replaces the draft's recipients
					// rather than being merged into them.
					List<CopyTo> ccs = (List<CopyTo>) data.getSerializableExtra("ccs");
					replaceCcsUser(ccs);
					mFFAdapter.updataResult("ccs", extractCcsContent(mTicket.ccs));
					break;
				case 5:
					TicketType type = (TicketType) data.getSerializableExtra("type");
					// A new type reloads the type-specific fields; a cleared type empties that
					// list.
					mFFAdapter.updataResult("ticket_type", (type != null ? type.name : ""));
					mTicket.ticketType = type;
					// 请求类型扩展属性
					if (type != null && type.id != null) {
						getTicketTypeField(String.valueOf(type.id));
					} else { // 类型未赋值 则隐藏掉类型的扩展属性列表
						fillTypeFields(null);
					}
					break;
				case 7:
					// A null priority resets the selection to an empty name and value, so the
					// picker reopens with nothing chosen.
					NameValue priority = (NameValue) data.getSerializableExtra("priority");
					if(priority != null) {
						mPriority = priority;
						mTicket.priority = priority.value;
						mTicket.priorityname = priority.name;
					}else {
						mPriority = new NameValue();
						mPriority.name = "";
						mPriority.value = "";
						mTicket.priority = "";
					}
					mFFAdapter.updataResult("priority", priority != null ? priority.name : "");
					break;
				case 8:
					List<Tag> mTags = (List<Tag>) data.getSerializableExtra("tags");
					mTicket.tags = mTags;
					mFFAdapter.updataResult("tags", PropertyUtils.extractTagContent(mTags));
					break;
				case 9:
					// Choosing a template starts over: the form is reset as the clear button does
					// it, then the template name goes into row 0 and the template's operations are
					// applied on top.
					mTicket = new Ticket();
					mFFList.clear();
					fillFixedFields();
					requestCustomFieldList();
					fillTypeFields(null);
					TicketTemplate ticketTemplate = (TicketTemplate) data.getSerializableExtra("template");
					if(ticketTemplate != null) {
						mFFList.get(0).content = ticketTemplate.name;
						mFFAdapter.notifyDataSetChanged();
						loadTicketTemplate(ticketTemplate);
					}
					break;
				case 10:
					String description = data.getStringExtra("ticket_description");
					mFFAdapter.updataResult("ticket_description", description);
					if(mTicket.ticketComment == null) {
						mTicket.ticketComment = new TicketComment();
					}
					mTicket.ticketComment.content = description;
					break;
				case 11:
					// 描述附件
					List<Attachment> attachments = (List<Attachment>) data.getSerializableExtra("attachments");
					// Results carry both the attachment list and its upload records. Both are kept
					// on the draft, where fillFixedFields reads them.
					mUaList = (List<UploadAttachment>) data.getSerializableExtra("ualist");
					String desc;
					// An empty result clears both and leaves the row text empty.
					if (attachments != null && attachments.size() > 0) {
						desc = String.format("已添加%1$d个附件", attachments.size());
						if(mTicket.ticketComment == null) {
							mTicket.ticketComment = new TicketComment();
						}
						mTicket.ticketComment.attachments = attachments;
						mTicket.mUaList = mUaList;
					} else {
						desc = "";
						if(mTicket.ticketComment == null) {
							mTicket.ticketComment = new TicketComment();
						}
						mTicket.ticketComment.attachments = null;
						mTicket.mUaList = null;
						mFFAdapter.notifyDataSetChanged();
					}
					mFFAdapter.updataResult("description_attachment", desc);
					break;

				case 13:
					// 处理人
					String handler = "";
					// The type extra decides how the handler row is filled: 1 is an engineer
					// within a service desk, 2 a service desk, 3 a workflow template. A value of
					// 0, or a missing extra, changes nothing. A workflow clears desk and engineer,
					// and choices 1 and 2 clear the workflow.
					int type2 = data.getIntExtra("type", 0);
					if (type2 == 0) {
						break;
					}
					// 人员
					else if (type2 == 1) {
						ServiceDesk sd = (ServiceDesk) data.getSerializableExtra("svcdesk");
						Engineer egr = (Engineer) data.getSerializableExtra("engineer");

						String sdName = Utils.chgServiceDeskName(sd.name);
						// With a desk name, the text reads "desk name/user name"; without one, it
						// is the user name alone.
						handler = !TextUtils.isEmpty(sdName)
								? String.format("%1$s/%2$s", sdName, egr.user.name)
								: String.format("%1$s", egr.user.name);
						mTicket.serviceDesk = sd;
						mTicket.engineer = egr;
						mTicket.workflowTemplate = null;

					}
					// 服务台
					else if (type2 == 2) {
						ServiceDesk sd = (ServiceDesk) data.getSerializableExtra("svcdesk");
						handler = Utils.chgServiceDeskName(sd.name);
						mTicket.serviceDesk = sd;
						mTicket.workflowTemplate = null;
					}
					// 工作流
					else if (type2 == 3) {
						WorkflowTemplate wft = (WorkflowTemplate) data.getSerializableExtra("wft");
						handler = wft.name;
						mTicket.workflowTemplate = wft;
						mTicket.serviceDesk = null;
						mTicket.engineer = null;
					}
					mFFAdapter.updataResult("handler", handler);
					break;

				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Replaces the draft's recipient list in place, creating the list first if it is absent.
	 */
	private void replaceCcsUser(List<CopyTo> copyTos) {
		if(mTicket.ccs == null) {
			mTicket.ccs = new ArrayList<>();
		}
		mTicket.ccs.clear();
		mTicket.ccs.addAll(copyTos);
	}

	/**
	 * Joins recipients into display text with ", ". Each entry uses the first of user name, email,
	 * service desk name or group name that is present; for example, user "A" and email "b@c" give
	 * "A, b@c". The list walked is mTicket.ccs, the same list every caller passes.
	 */
	private String extractCcsContent(List<CopyTo> ccs) {
		StringBuilder sd = new StringBuilder();
		if(ccs != null && ccs.size() > 0) {
			for (CopyTo cc : mTicket.ccs) {
				if (cc.user != null) {
					sd.append(sd.toString().isEmpty() ? cc.user.name : ", " + cc.user.name);
				} else if (!TextUtils.isEmpty(cc.email)) {
					sd.append(sd.toString().isEmpty() ? cc.email : ", " + cc.email);
				} else if (cc.serviceDesk != null) {
					sd.append(sd.toString().isEmpty() ? Utils.chgServiceDeskName(cc.serviceDesk.name) : ", " + Utils.chgServiceDeskName( cc.serviceDesk.name ));
				} else if (cc.userGroup != null) {
					sd.append(sd.toString().isEmpty() ? cc.userGroup.name : ", " + cc.userGroup.name);
				}
			}
		}
		return sd.toString();
	}

	/**
	 * Applies template operations to the draft and to the fixed rows by index: 1 subject, 2
	 * description, 4 ccs, 8 priority. Operations with empty values are skipped. Some operations
	 * start requests whose callbacks fill rows later, so the final notifyDataSetChanged covers
	 * only the changes made right away.
	 */
	private void loadTicketTemplate(TicketTemplate ticketTemplate) {
		if (ticketTemplate.operations == null)
			return;
		for (Operation op : ticketTemplate.operations) {
			if (TextUtils.isEmpty(op.value))
				continue;
			switch (op.type) {
				case "subject":
					mFFList.get(1).content = op.value;
					mTicket.subject = op.value;
					break;
				case "comment":
					mFFList.get(2).content = op.value;
					if(mTicket.ticketComment == null) {
						mTicket.ticketComment = new TicketComment();
					}
					mTicket.ticketComment.content = op.value;
					break;
				case "comment_attribute":
					if(mTicket.ticketComment == null) {
						mTicket.ticketComment = new TicketComment();
					}
					// The comment is public unless the value equals "private".
					mTicket.ticketComment.open = (!Utils.equals(op.value, "private"));
					break;
				case "priority":
					// Priority shows the raw value here, not its option name.
					mFFList.get(8).content = op.value;
					mTicket.priority = op.value;
					break;
				case "add_ticket_cc_servicedesk":
					// Service desks arrive as JSON. Each desk whose id is not already among the
					// recipients is added, and its name is appended to row 4 after ", ".
					List<ServiceDesk> serviceDesks = GsonUtils.parsingToListT(op.value,
							ServiceDesk[].class);
					if (serviceDesks != null && serviceDesks.size() > 0) {
						if(mTicket.ccs == null) {
							mTicket.ccs = new ArrayList<>();
						}

						for(ServiceDesk svs : serviceDesks) {
							boolean isExit = false;
							for(CopyTo ccs : mTicket.ccs) {
								if(ccs.serviceDesk != null) {
									if(Utils.equals(ccs.serviceDesk.id, svs.id)) {
										isExit = true;
										break;
									}
								}
							}
							if(!isExit) {
								mTicket.ccs.add(new CopyTo(svs));
								if (TextUtils.isEmpty(mFFList.get(4).content)) {
									mFFList.get(4).content = svs.name;
								} else {
									mFFList.get(4).content += String.format(", %1$s", svs.name);
								}
							}
						}
					}
					break;
				case "add_ticket_cc":
					String[] ccs = op.value.split(",");
					if(mTicket.ccs == null) {
						mTicket.ccs = new ArrayList<>();
					}
					// 员工ID集合，用于组装查询员工的ID组
					StringBuffer accounts = new StringBuffer();
					for (String cc : ccs) {
						// 邮箱
						if (cc.indexOf("@") > 0) {
							boolean isExit = false;
							for(CopyTo ccc : mTicket.ccs) {
								if(ccc.email != null) {
									if(Utils.equals(ccc.email, cc)) {
										isExit = true;
										break;
									}
								}
							}
							if(!isExit) {
								if (TextUtils.isEmpty(mFFList.get(4).content)) {
									mFFList.get(4).content = cc;
								} else {
									mFFList.get(4).content += String.format(", %1$s", cc);
								}
								mTicket.ccs.add(new CopyTo(cc));
							}
						}
						// 员工
						else {
							if(accounts.length() == 0) {
								accounts.append(cc);
							}else {
								accounts.append("," + cc);
							}
						}
						getEngineerDetailByCc(accounts.toString());
					}
					break;
				case "ticket_type":
					mTicket.ticketType = new TicketType();
					// The id must be numeric or Integer.valueOf throws. The type name and the
					// type-specific fields are then fetched separately.
					mTicket.ticketType.id = Integer.valueOf(op.value);
					getTypeList(mTicket.ticketType.id);
					getTicketTypeField(String.valueOf(mTicket.ticketType.id));
					break;
				case "servicecatalog":
					mTicket.serviceCatalog = new ServiceCatalog();
					mTicket.serviceCatalog.id = Integer.valueOf(op.value);
					getServiceCatalog(mTicket.serviceCatalog.id);
					break;
				// addtag creates the tag through OtherService and adds it to the draft when the
				// call returns.
				case "addtag":
					addTag(op.value);
					break;
				case "deletetag":
					// deletetag looks the tag up by name and removes it from mTicket.tags. It does
					// not delete the tag on the server.
					getTagList(op.value);
					break;
				case "ticket_custom_field":
					// Values are matched by ticketCustomFieldId against the rows of mFFList,
					// setting both the field value and the row text.
					for (TicketProperty tp : mFFList) {
						if (tp.obj != null) {
							CustomField cField = tp.obj;
							if (Utils.equals(cField.id, op.ticketCustomFieldId)) {
								cField.value = op.value;
								tp.content = op.value;
							}
						}
					}
				default:
					break;
			}
		}
		mFFAdapter.notifyDataSetChanged();
	}

	/**
	 * Resolves comma-separated user ids to users. Each user not yet among the recipients is added,
	 * and their name is appended to row 4. Nothing happens for an empty id string, an empty
	 * result, or a form with fewer than five rows.
	 */
	private void getEngineerDetailByCc(String ccs) {
		if (TextUtils.isEmpty(ccs))
			return;
		EngineerService.getInstance().getUserByIds(ccs, new EweiCallBack.RequestListener<UserListByIdsResult>() {

			@Override
			public void requestInfo(UserListByIdsResult val, boolean flag, boolean isRefresh) {
				if (val != null && val.users != null) {
					if(val.users.size() == 0 || mFFList.size() <= 4) {
						return;
					}
					for(User user : val.users) {
						boolean isExit = false;
						for(CopyTo cc : mTicket.ccs) {
							if(cc.user != null) {
								if(Utils.equals(cc.user.id, user.id)) {
									isExit = true;
									break;
								}
							}
						}
						if(!isExit) {
							if(TextUtils.isEmpty(mFFList.get(4).content)) {
								mFFList.get(4).content = user.name;
							}else {
								mFFList.get(4).content += String.format(", %1$s", user.name);
							}
							mFFAdapter.notifyDataSetChanged();
							mTicket.ccs.add(new CopyTo(user));
						}
					}
				}
			}
		});
	}

	/**
	 * Fetches all types and adopts the one whose id matches. The id-only type set by the template
	 * is replaced with the full object, and its name is shown in row 5.
	 */
	private void getTypeList(Integer id) {
		TicketService.getInstance().getTypeList(new EweiCallBack.RequestListener<TicketTypeResult>() {

			@Override
			public void requestInfo(TicketTypeResult val, boolean flag, boolean isRefresh) {
				if (val != null && mFFList.size() > 5) {
					for (TicketType tt : val.ticketTypes) {
						if (Utils.equals(tt.id, id)) {
							mTicket.ticketType = tt;
							mFFList.get(5).content = tt.name;
							mFFAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * Loads the catalog entry by id, stores the full object on the draft and shows its full name
	 * in row 6.
	 */
	private void getServiceCatalog(Integer id) {
		TicketService.getInstance().getServiceCatalogInfo(String.valueOf(id), "",
				new EweiCallBack.RequestListener<ServiceCatalog>() {

					@Override
					public void requestInfo(ServiceCatalog val, boolean flag, boolean isRefresh) {
						if (val != null && mFFList.size() > 6) {
							mTicket.serviceCatalog = val;
							mFFList.get(6).content = val.fullname;
							mFFAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * The server returns the created tag, whose name is then set from the argument. Row 9 is set
	 * to this name alone, replacing any tag text shown there, while the tag is appended to the
	 * draft's list.
	 */
	private void addTag(final String name) {
		OtherService.getInstance().creatTag(name, new EweiCallBack.RequestListener<Tag>() {

			@Override
			public void requestInfo(Tag val, boolean flag, boolean isRefresh) {
				if (val != null && mFFList.size() > 9) {
					mFFList.get(9).content = name;
					mFFAdapter.notifyDataSetChanged();
					if (mTicket.tags == null) {
						mTicket.tags = new ArrayList<>();
					}
					val.name = name;
					mTicket.tags.add(val);
				}
			}
		});
	}

	/**
	 * Looks the tag up by name, removes every draft tag with the same id and rebuilds row 9 from
	 * the tags that remain.
	 */
	private void getTagList(final String name) {
		OtherService.getInstance().getTagInfo(name, new EweiCallBack.RequestListener<Tag>() {

			@Override
			public void requestInfo(Tag val, boolean flag, boolean isRefresh) {
				if (val != null && val.id != null && mTicket.tags != null) {
					Iterator<Tag> it = mTicket.tags.iterator();
					while (it.hasNext()) {
						if (Utils.equals(it.next().id, val.id)) {
							it.remove();
						}
					}
					if (mFFList.size() > 9) {
						mFFList.get(9).content = PropertyUtils.extractTagContent(mTicket.tags);
						mFFAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * Loads custom fields from CustomFieldCache when it holds them. Otherwise it hides the finish
	 * button and shows a retry panel, so no ticket can be created without the field definitions;
	 * retrying calls this method again. It also loads type fields when the draft already has a
	 * type id.
	 */
	private void requestCustomFieldList() {
		if (netWorkView == null) {
			netWorkView = new NetWorkView(this);
			// The panel is created once, inserted at the top of llContent with a size based on its
			// current height, and kept hidden until needed.
			llContent.addView(netWorkView.getView(), 0, netWorkView.getParams(llContent.getHeight()));
			netWorkView.getView().setVisibility(View.GONE);
		}

		if(CustomFieldCache.getInstance().isGetTicketField()) {
			netWorkView.getView().setVisibility(View.GONE);
			mTvFinish.setVisibility(View.VISIBLE);
			fillCustomFields(CustomFieldCache.getInstance().getTicketFields());
		}else {
			mTvFinish.setVisibility(View.INVISIBLE);
			netWorkView.getView().setVisibility(View.VISIBLE);
			netWorkView.updateView(0);
			netWorkView.setMsg("获取数据失败，不能新建工单");
			netWorkView.setListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					requestCustomFieldList();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}

		if(mTicket != null && mTicket.ticketType != null && mTicket.ticketType.id != null) {
			getTicketTypeField(String.valueOf(mTicket.ticketType.id));
		}
	}

	/**
	 * get ticket field by type.
	 */
	public void getTicketTypeField(final String typeId) {
		// An empty id empties the type list. Cached fields for the type are used directly.
		// Otherwise a loading dialog covers the request, and a successful response is both shown
		// and cached under the id. A failed request only shows a toast and leaves the current type
		// rows in place.
		if (TextUtils.isEmpty(typeId)) {
			fillTypeFields(null);
			return;
		}
		List<TicketFields> fields = CustomFieldCache.getTicketFields(typeId);
		if (fields != null) {
			fillTypeFields(fields);
		} else {
			showLoadingDialog("数据加载中...");
			TicketService.getInstance().getTicketcustomField(typeId, new EweiCallBack.RequestListener<TicketFieldResult>() {

				@Override
				public void requestInfo(TicketFieldResult val, boolean flag, boolean isRefresh) {
					hideLoadingDialog();
					if (!flag) {
						showToast("获取扩展表单失败，请重试");
					} else {
						if (val != null && val.ticketCustomForm != null) {
							fillTypeFields(val.ticketCustomForm.customFormFields);
							CustomFieldCache.putTicketField(typeId, val.ticketCustomForm.customFormFields);
						} else {
							fillTypeFields(null);
						}
					}
				}
			});
		}
	}

	/**
	 * Rebuilds the type-specific list. On first use it inflates the list as a footer of the main
	 * list. It then clears the adapter, sorts the fields by position and adds a row for each field
	 * that is active, not deleted, has no system key or system-form flag, and is marked scannable
	 * by the cache. Finally it sets the list height to fit every row.
	 */
	private void fillTypeFields(List<TicketFields> fields) {
		if (mLvTypeFields == null) {
			View customView = View.inflate(this, R.layout.linearlayout_ticket_editor, null);
			mLvTypeFields = (ListView) customView.findViewById(R.id.lv_ticket_fields);
			mLvTypeFields.setAdapter(mFFTypeAdapter);
			mLvFields.addFooterView(customView);
		}

		if (mFFTypeAdapter != null)
			mFFTypeAdapter.removeAll();
		if(fields != null) {
			// The sort works in place on the caller's list, which may be the one stored in
			// CustomFieldCache.
			Collections.sort(fields, COMP_TICKET_POSITION);
		}
		mFFTypeList = new ArrayList<>();
		if (fields != null) {
			for (TicketFields field : fields) {
				CustomField cf = field.customField;
				if (!field.deleted && cf != null && cf.active && cf.getScanAble()) {
					// 仅加载缓存中存在且可扫描的属性
					boolean isScan = false;
					// Editability comes from the cached definition. A field missing from the cache
					// keeps isScan false and gets no row.
					for(CustomField customField : CustomFieldCache.getInstance().getTicketFields()) {
						if(Utils.equals(customField.id, cf.id)) {
							isScan = customField.getScanAble();
							cf.edit_able = customField.edit_able;
							break;
						}
					}
					if(isScan && TextUtils.isEmpty(cf.systemFieldKey) && !cf.sysCustomForm) {
						TicketProperty tp = new TicketProperty();
						tp.name = cf.title;
						tp.required = cf.requiredWhenCreateTicket;
						tp.notes = cf.notes;
						tp.formType = FormType.CUSTOMFIELD;
						tp.setEditable(cf.edit_able);
						// 填充值信息
						if(mTicket.ticketCustomFields != null && mTicket.ticketCustomFields.size() > 0) {
							// Only the draft's ticket value prefills the row. If nothing matches,
							// content stays unset and the field value follows it.
							for(TicketCustomField temp : mTicket.ticketCustomFields) {
								if(Utils.equals(cf.id, temp.customField != null ? temp.customField.id : "")) {
									tp.content = temp.value;
									break;
								}
							}
						}
						cf.value = tp.content;
						tp.obj = cf;
						mFFTypeList.add(tp);
					}
				}
			}
			mFFTypeAdapter.addList(mFFTypeList);
		}

		// 重新计算列表的高度
		int totalHeight = 0;
		// Each row is measured without constraints and the heights are summed, plus one divider
		// per row; the total becomes the list's fixed height so every row shows inside the outer
		// list. Example: three rows of 100 px with a 2 px divider give 306 px. With no rows the
		// height is 0.
		int count = mFFTypeAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View childView = mFFTypeAdapter.getView(i, null, mLvTypeFields);
			// 计算子控件的宽高
			childView.measure(0, 0);
			totalHeight += childView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams layoutParams = mLvTypeFields.getLayoutParams();
		layoutParams.height = totalHeight + (mLvTypeFields.getDividerHeight() * (count));
		mLvTypeFields.setLayoutParams(layoutParams);
	}

	/**
	 * The adapter and row lists are cleared after the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mFFAdapter != null) {
			mFFAdapter.removeAll();
		}
		if(mFFList != null) {
			mFFList.clear();
		}

		if(customFields != null) {
			customFields.clear();
		}
	}

	/**
	 * Handles a tap on a main-form row. Rows not marked editable ignore taps. Fixed rows open the
	 * picker for their fieldKey with the request code handled in onActivityResult. Custom rows,
	 * which have no fieldKey, open a value dialog for their CustomField. The position indexes
	 * mFFList, so the adapter's rows must follow that list's order.
	 */
	@Override
	public void onClickData(TicketProperty obj, int position) {
		if(!obj.editable) {
			return;
		}
		if (!TextUtils.isEmpty(obj.fieldKey)) {
			Intent intent;
			switch (obj.fieldKey) {
				case "ticket_template":
					intent = new Intent(NewMoreTicketActivity.this, TicketTemplateActivity.class);
					startActivityForResult(intent, 9);
					break;
				case "subject":
					intent = new Intent(NewMoreTicketActivity.this, TicketTopicActivity.class);
					intent.putExtra("topic", obj.content);
					startActivityForResult(intent, 1);
					break;
				case "ticket_description":
					intent = new Intent(NewMoreTicketActivity.this, TicketDescriptionActivity.class);
					intent.putExtra("ticket_description", obj.content);
					startActivityForResult(intent, 10);
					break;
				case "description_attachment":
					intent = new Intent(NewMoreTicketActivity.this, TicketAttachmentActivity.class);
					if(mUaList != null && mUaList.size() > 0) {
						intent.putExtra("donelist", (Serializable) mUaList);
					}
					startActivityForResult(intent, 11);
					break;
				case "ccs":
					intent = new Intent(NewMoreTicketActivity.this, TicketCopyToActivity.class);
					intent.putExtra("ccs", (Serializable) mTicket.ccs);
					intent.putExtra("ticket_requester", mTicket.requester);
					startActivityForResult(intent, 4);
					break;
				case "ticket_type":
					intent = new Intent(NewMoreTicketActivity.this, TicketTypeActivity.class);
					intent.putExtra("required", obj.required);
					intent.putExtra("type", mTicket.ticketType);
					startActivityForResult(intent, 5);
					break;
				case "service_catalog":
					if (serviceCatalogWindow != null) {
						// A single catalog window is reused. Its confirm listener is replaced on
						// each tap and writes the chosen name to the tapped row, clearing the
						// row's reminder flag.
						serviceCatalogWindow.initData(mTicket.serviceCatalog!=null?mTicket.serviceCatalog.id:null);
						serviceCatalogWindow.setRequired(obj.required);
						serviceCatalogWindow.setConfirmonClickListener(new ServiceCatalogWindow.ConfirmonClickListener() {

							@Override
							public void confirmClick(String serviceName, ServiceCatalog selectInfo) {
								if(!TextUtils.isEmpty(serviceName)) {
									mFFList.get(position).content = serviceName;
								}else {
									mFFList.get(position).content = "";
								}
								mFFList.get(position).isRemind = false;
								mFFAdapter.notifyDataSetChanged();
								mTicket.serviceCatalog = selectInfo;
								serviceCatalogWindow.hide();
							}
						});
						serviceCatalogWindow.show();
					}
					break;
				case "ticket_plantime":
					if (mPriorityList != null) {
						// The date dialog starts from the row text. A result that
						// DateUtils.compareTime rejects only shows a toast and leaves both row and
						// draft unchanged.
						DateTimeDialog dialog = new DateTimeDialog(NewMoreTicketActivity.this);
						CustomField temp = new CustomField();
						temp.title = "";
						temp.value = obj.content;
						dialog.updateData(temp);
						dialog.setOnlyShow(false);
						dialog.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {

							@Override
							public void returnResult(String result) {
								if(mTicket.ticketMetric == null) {
									mTicket.ticketMetric = new TicketMetric();
								}
								if(DateUtils.compareTime(result, "")) {
									mTicket.ticketMetric.planSolvedAt = result;
									mFFList.get(position).content = result;
									mFFList.get(position).isRemind = false;
									mFFAdapter.notifyDataSetChanged();
								}else {
									showToast("要求完成时间不得小于工单创建时间");
								}
							}
						});
						dialog.showDialog();
					}
					break;
				case "priority":
					if (mPriorityList != null) {
						intent = new Intent(NewMoreTicketActivity.this, TicketPriorityActivity.class);
						// The current selection and the options parsed in fillCustomFields go to
						// the picker so it can mark the chosen priority.
						intent.putExtra("priority", mPriority);
						intent.putExtra("priorityList", (Serializable) mPriorityList);
						startActivityForResult(intent, 7);
					}
					break;
				case "tags":
					intent = new Intent(NewMoreTicketActivity.this, TicketTagsActivity.class);
					intent.putExtra("tagType", "ticket_r_tag");
					intent.putExtra("tags", (Serializable) mTicket.tags);
					startActivityForResult(intent, 8);
					break;
				default:
					break;
			}
		}else {
			CustomField cf = obj.obj;
			// The result updates the row text, clears the row's reminder flag and stores the value
			// in the row's CustomField, which createTicket reads later.
			if(dialogManage == null) {
				dialogManage = new DialogManage();
			}
			dialogManage.setIsLock(false);
			dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {

				@Override
				public void returnResult(String result) {
					mFFList.get(position).content = result;
					mFFAdapter.notifyDataSetChanged();
					mFFList.get(position).isRemind = false;
					mFFList.get(position).obj.value = result;
				}
			});
			dialogManage.showDialog(NewMoreTicketActivity.this, cf);
		}
	}

	/**
	 * These lifecycle overrides only report each event to the performance instrumentation around
	 * the normal super call.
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

	/**
	 * 扩展属性比较器
	 */
	private static final Comparator COMP_TICKET_POSITION = new Comparator<TicketFields>() {

		// Orders type fields by ascending position, using the natural order of the position
		// values.
		@Override
		public int compare(TicketFields field1, TicketFields field2) {
			return field1.position.compareTo(field2.position);
		}
	};

	/**
	 * Handles taps in the type-specific list the same way as custom rows in the main form, but
	 * reads and writes mFFTypeList by position.
	 */
	private FormLineAdapter.IReturnClickData<TicketProperty> returnClickData = new FormLineAdapter.IReturnClickData<TicketProperty>() {

		@Override
		public void onClickData(TicketProperty obj, int position) {
			if(!obj.editable) {
				return;
			}
			CustomField cf = obj.obj;
			if(dialogManage == null) {
				dialogManage = new DialogManage();
			}
			dialogManage.setIsLock(false);
			dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {

				@Override
				public void returnResult(String result) {
					// The result is written to both the row text and its CustomField value, which
					// createTicket later sets again from the row content.
					mFFTypeList.get(position).content = result;
					mFFTypeAdapter.notifyDataSetChanged();
					mFFTypeList.get(position).isRemind = false;
					mFFTypeList.get(position).obj.value = result;
				}
			});
			dialogManage.showDialog(NewMoreTicketActivity.this, cf);
		}
	};
}

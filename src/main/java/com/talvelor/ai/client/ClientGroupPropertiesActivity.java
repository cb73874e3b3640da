/*
 * Shows and submits a form for creating or editing a customer group (UserGroup). onCreate takes
 * the group from the intent; when none is passed it starts create mode, restoring a cached draft
 * if one exists. It then builds the fixed rows and appends one row per viewable custom field from
 * CustomFieldCache. Row taps open the service-desk picker, the tag picker or a custom-field
 * dialog, and their results are written back into mUserGroup and the adapter rows. The finish
 * button rebuilds a UserGroup from the rows and sends a create or update through ClientService. In
 * create mode a draft is written to the cache on every pause until creation succeeds.
 */
package com.talvelor.ai.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.ClientGroupProperty;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.CustomerCustomField;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.UserGroup;
import com.talvelor.ai.service.ClientService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.PropertyUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.NetWorkView;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DialogManage;
import com.talvelor.ai.widget.form.FormLineAdapter;
import com.talvelor.ai.widget.form.FormType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建／编辑群组页面
 *
 */
public class ClientGroupPropertiesActivity extends BaseActivity implements
        View.OnClickListener, FormLineAdapter.IReturnClickData<ClientGroupProperty> {

    private final static String TAG = ClientGroupPropertiesActivity.class.getSimpleName();
    /**
     * Public trace handle read by the tracing hooks; the activity itself never assigns it.
     */
    public NBSTraceUnit _nbs_trace;
    private ListView mLvProperty;
    private FormLineAdapter<ClientGroupProperty> mPropertyAdapter;
    private UserGroup mUserGroup;
    private boolean mIsNew = false;// 是否为添加群组
    private DialogManage dialogManage;
    private NetWorkView netWorkView;
    /**
     * When true, a successful creation hands the new group, with its server id, back to the caller
     * through setResult.
     */
    private boolean isCheckBack;
    private boolean isCreatSuccess=false;// 判断是否创建成功
    private LinearLayout llContent;
    /**
     * CACHE_NAME and CACHE_PATH together key the create-mode draft: it is read in onCreate,
     * written in saveUserGroup and deleted after a successful creation.
     */
    private static final String CACHE_PATH = "/grouppropertiesactivity";
    private static final String CACHE_NAME = "GroupPropertiesActivity";
    /**
     * Fixed-field rows are kept here so updateFillFixedFields can change their editable flag after
     * the custom rows are appended.
     */
    private List<ClientGroupProperty> cgsFFList = new ArrayList<ClientGroupProperty>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts here and is closed by exitMethod at the end of onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientgroup_properties);
        // The cache must be initialised before requestCustomFieldList reads group fields from it.
        CustomFieldCache.init();
        mUserGroup = (UserGroup) this.getIntent().getSerializableExtra("userGroup");
        isCheckBack = this.getIntent().getBooleanExtra("isCheckBack", false);
         // The draft is read on every start, but it is only used when no group came in the intent.
         String cacheUserGroupStr = CacheUtils.getCache(CACHE_NAME, CACHE_PATH);


        // No group in the intent means create mode; mIsNew is set whether or not a draft was
        // restored.
        if (mUserGroup == null) {
            if (!TextUtils.isEmpty(cacheUserGroupStr)) {
                mUserGroup = GsonUtils.parsingHttpToT(cacheUserGroupStr, UserGroup.class);
            }

            mIsNew = true;
        }
        // Falls back to an empty group when there is no intent group and no draft, or when the
        // draft did not parse, so the row builders can read its fields directly.
        if (mUserGroup == null) {
            mUserGroup = new UserGroup();
        }
        // Order matters: initControl creates the adapter, fillFixedFields adds to it, and
        // requestCustomFieldList appends custom rows after the fixed ones.
        initControl();
        fillFixedFields();
        requestCustomFieldList();// 保证固定字段在自定义字段之前显示
        NBSTraceEngine.exitMethod();
    }

    private void initControl() {
        llContent= (LinearLayout) findViewById(R.id.ll_content);
        // Create mode always gets a working finish button; an existing group gets one only with
        // the customer_group_update permission, otherwise a read-only title.
        if (mIsNew) {
            initTitle("新建客户组", "finish");
            setFinishClick(this);
        } else {
            if(!EweiPermission.isHasPermission("customer_group_update"))
            {
                initTitle("查看客户组信息", "finish");
                // Without permission the finish text is emptied and no click handler is attached,
                // so nothing can be submitted.
                mTvFinish.setText("");
            }
            else {
                initTitle("编辑客户组信息", "finish");
                setFinishClick(this);
            }
        }
        mLvProperty = (ListView) findViewById(R.id.lv_cgp_list);
        mPropertyAdapter = new FormLineAdapter<ClientGroupProperty>(this);
        mLvProperty.setAdapter(mPropertyAdapter);
        // Row taps in the adapter are routed back to onClickData.
        mPropertyAdapter.setReturnClickData(this);
    }

    /**
     * 固定字段
     *
     * */
    private void fillFixedFields(){
        // Emptied first so that rebuilding does not duplicate the fixed rows.
        if(cgsFFList.size()>0){
            cgsFFList.clear();
        }
        ClientGroupProperty userNameProperty = new ClientGroupProperty();
        userNameProperty.name = "分组名称";
        userNameProperty.notes = "请输入客户组名称";// 这里要显示提示
        userNameProperty.content = mUserGroup.name;
        userNameProperty.fieldKey = "client_group_name";
        userNameProperty.isTextInfo = true;
        // The group name is the only fixed row marked required.
        userNameProperty.required = true;
        userNameProperty.formType = FormType.EDITTEXT;
        cgsFFList.add(userNameProperty);

        ClientGroupProperty shareProperty = new ClientGroupProperty();
        shareProperty.name = "共享工单";
        // The boolean is stored as text such as "true"; getRequestParams parses it back with
        // Boolean.valueOf, so any other text becomes false.
        shareProperty.content = "" + mUserGroup.shared;
        shareProperty.fieldKey = "shared_ticket";
        shareProperty.isTextInfo = false;
        shareProperty.required = false;
        shareProperty.formType = FormType.TOGGLEBUTTON;
        cgsFFList.add(shareProperty);
        ClientGroupProperty setDesk = new ClientGroupProperty();
        setDesk.name = "绑定客服组";
        setDesk.notes = "请选择绑定客服组";
        // With no bound desk the row content stays unset.
        if (mUserGroup.serviceDesk != null) {
            setDesk.content = Utils.chgServiceDeskName(mUserGroup.serviceDesk.name);
        }
        // These fieldKey strings are what onClickData, onActivityResult and getRequestParams
        // switch on, so a rename has to be made in all of them.
        setDesk.fieldKey = "service_desk";
        setDesk.isTextInfo = false;
        setDesk.required = false;
        setDesk.formType = FormType.TEXT;
        cgsFFList.add(setDesk);

        ClientGroupProperty tagProperty = new ClientGroupProperty();
        tagProperty.name = "标签";
        tagProperty.notes = "请选择客户标签";
        // The row shows only display text; the tag list itself stays on mUserGroup and is copied
        // into the request in getRequestParams.
        tagProperty.content = PropertyUtils.extractTagContent(mUserGroup.tags);
        tagProperty.fieldKey = "client_tag";
        tagProperty.isTextInfo = false;
        tagProperty.required = false;
        tagProperty.formType = FormType.TEXT;
        cgsFFList.add(tagProperty);

        ClientGroupProperty domainNamesProperty = new ClientGroupProperty();
        domainNamesProperty.name = "Email域名";
        domainNamesProperty.notes = "多个域名用英文逗号分割";// 这里要显示提示
        domainNamesProperty.content = mUserGroup.domainNames;
        domainNamesProperty.fieldKey = "client_group_domainNames";
        domainNamesProperty.isTextInfo = true;
        domainNamesProperty.required = false;

        domainNamesProperty.formType = FormType.EDITTEXT;
        cgsFFList.add(domainNamesProperty);

        ClientGroupProperty notes = new ClientGroupProperty();
        notes.name = "备注";
        notes.notes = "请在这里添加备注";// 这里要显示提示
        notes.content = mUserGroup.notes;
        notes.fieldKey = "client_group_notes";
        notes.isTextInfo = true;
        notes.required = false;
        notes.formType = FormType.EDITTEXT;
        cgsFFList.add(notes);
        mPropertyAdapter.addList(cgsFFList);

    }
    /**
     * Fixed rows become read-only only for an existing group viewed without update permission.
     * This runs at the end of fillCustomFields, so if custom fields never load, the fixed rows
     * keep their default editable state.
     */
    private void updateFillFixedFields(){
        boolean isCanEdit = true;
        if(!mIsNew&&!EweiPermission.isHasPermission("customer_group_update"))
        {
            isCanEdit = false;
        }
        for (ClientGroupProperty cgp : cgsFFList) {
            cgp.editable = isCanEdit;
        }
        mPropertyAdapter.notifyDataSetChanged();
    }
    /**
     * 根据自定义字段填充输入框
     */
    private void fillCustomFields(List<CustomField> customFieldList) {
        // Builds one row per custom field whose getScanAble is true. When the group already has
        // custom-field values the row takes the matching value by field id; otherwise it takes a
        // default that depends on the field type.
        List<ClientGroupProperty> list=new ArrayList<ClientGroupProperty>();
        for (CustomField customField : customFieldList) {// 这段for循环主要是为了获取自定义字段列表

            if(!customField.getScanAble()){
                continue;
            }

            ClientGroupProperty p = new ClientGroupProperty();
            p.name = customField.title;
            // Custom rows take their editable flag from the field definition;
            // updateFillFixedFields does not touch them.
            p.setEditable(customField.edit_able);
            p.required = customField.required;
            p.regexpForValidation = customField.regexpForValidation;
            p.notes = customField.notes;
            p.isTextInfo = PropertyUtils.isTextProperty(customField.type);
            p.formType = FormType.CUSTOMFIELD;
            // Entries without a customField are compared against an empty id. If no entry matches,
            // the row content stays unset and customField.value keeps its previous value.
            if (mUserGroup.userGroupCustomFields != null) {// 编辑客户信息
                for (CustomerCustomField c : mUserGroup.userGroupCustomFields) {
                    // 该for中，为了拿了到自定义字段的value值
                    if (Utils.equals(
                            customField.id,
                            c.customField != null ? c.customField.id : "")) {
                        // Writing into customField.value matters because getRequestParams sends
                        // that value, not the row content.
                        customField.value = c.value;
                        p.content = customField.value;
                        break;
                    }
                }
            } else {
                // Type defaults: multi_options builds its content from the field options, options
                // uses defaultValue, and every other type starts empty.
                if ("multi_options".equals(customField.type)) {
                    p.content = PropertyUtils.replaceCustomMultiOption(
                            PropertyUtils.parsingCustomMultiOption(customField.customFieldOptions));
                    customField.value = p.content;
                } else if ("options".equals(customField.type)) {
                    PropertyUtils.replaceCustomMultiOption(
                            PropertyUtils.parsingCustomMultiOption(customField.customFieldOptions));
                    p.content = customField.defaultValue;
                    customField.value = p.content;
                } else {
                    customField.value = "";
                    p.content = "";
                }
                if (mUserGroup != null&&mUserGroup.userGroupCustomFields != null&&mUserGroup.userGroupCustomFields.size()>0) {

                    for (CustomerCustomField c : mUserGroup.userGroupCustomFields) {
                        if (c.customField != null && Utils.equals(customField.id, c.customField.id)) {
                            p.content = c.customField.value;
                            break;
                        }
                    }
                }
            }
            // The row keeps the field object itself; dialog results and getRequestParams read and
            // write its value through this reference.
            p.customField = customField;
            list.add(p);
        }
        // Custom rows are appended only when there is at least one.
        if(list.size()>0){
            mPropertyAdapter.appendList(list);
        }
        updateFillFixedFields();
    }

    @Override
	public void onClick(View v) {
        // The click handling is wrapped in tracing enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_common_finish:
            hideSoftKeyboard();
			// The mode chosen in onCreate decides whether finish creates or updates.
			if (mIsNew) {
				newClientGroupProperty();
			} else {
				updateClientGroupProperty();
			}
			break;
		}
        NBSActionInstrumentation.onClickEventExit();
	}


    @Override
    public void onClickData(ClientGroupProperty bean, final int position) {
        // Fixed rows are dispatched by fieldKey and custom rows by customField. Request codes 3106
        // and 8 are matched in onActivityResult.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.fieldKey)) {
            switch (bean.fieldKey) {
                case "service_desk":
                    // Without permission on an existing group, a tap on the desk row does nothing.
                    if (mIsNew || EweiPermission.isHasPermission("customer_group_update")) {
                        startActivityForResult(new Intent(this, ClientGroupSvcDeskActivity.class), 3106);
                    }
                    break;
                case "client_tag":
                        Intent intent = new Intent(this, TicketTagsActivity.class);
                        intent.putExtra("tags", (Serializable)mUserGroup.tags);
                        intent.putExtra("tagType","user_group_r_tag");
                        // Editors open the tag picker normally. Viewers open it with isEdit false,
                        // and only when the group has at least one tag; otherwise the tap is
                        // ignored.
                        if (mIsNew || EweiPermission.isHasPermission("customer_group_update")) {
                            startActivityForResult(intent, 8);
                        }
                        else {
                            if (mUserGroup.tags == null || mUserGroup.tags.size() == 0) {
                                return;
                            }
                            intent.putExtra("isEdit",false);
                            startActivityForResult(intent, 8);
                        }
                    break;
            }
        } else if (bean.customField != null) {
            // Custom-field dialogs follow the same permission rule as the desk row.
            if (!mIsNew && !EweiPermission.isHasPermission("customer_group_update")) {
                return;
            }
            if (!bean.editable)//自定义字段不可编辑时,点击时不弹框显示
                return;
            CustomField customField = bean.customField;
            if (dialogManage == null) {
                dialogManage = new DialogManage();
            }
            // A single DialogManage is reused, but the listener is replaced on each tap, so the
            // result lands in the row at the tapped position.
            dialogManage.setIsLock(false);
            dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {

                @Override
                public void returnResult(String result) {
                    // The result goes into customField.value, which is sent to the server, and
                    // into content, which is shown; isRemind is cleared as well.
                    ClientGroupProperty property = mPropertyAdapter.getList().get(position);
                    property.customField.value = result;
                    property.content = result;
                    property.isRemind = false;
                    mPropertyAdapter.getList().set(position, property);
                    mPropertyAdapter.notifyDataSetChanged();
                }
            });
            dialogManage.showDialog(this, customField);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
            case 3106:
                if (resultCode == RESULT_OK) {
                    // A missing desk clears the binding and shows an empty string in the row.
                    ServiceDesk serviceDesk = (ServiceDesk) data
                            .getSerializableExtra("svcDesk");
                    mUserGroup.serviceDesk = serviceDesk;
                    String desk = "";
                    if (serviceDesk != null
                            && !TextUtils.isEmpty(serviceDesk.name)) {
                        desk = Utils.chgServiceDeskName(serviceDesk.name);
                    }
                    mPropertyAdapter.updataResult("service_desk",
                            desk);
                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    // The returned list replaces the group's tags; the row shows only their
                    // extracted text.
                    mUserGroup.tags = (List) data.getSerializableExtra("tags");
                    mPropertyAdapter.updataResult("client_tag",PropertyUtils.extractTagContent(mUserGroup.tags));
                }
                break;
        }
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
	 * 更新客户组资料
	 */
	private void updateClientGroupProperty() {
		// With false, getRequestParams runs checkPropertyInfo; null means the check failed and
		// nothing is sent.
		UserGroup userGroup = getRequestParams(false);
		if (userGroup == null)
			return;
		showLoadingDialog(null);
		// The id comes from mUserGroup, because the request body is a freshly built UserGroup
		// without one.
		ClientService.getInstance().updateClientGroupProperty(
                mUserGroup.getIdString(), userGroup,
				new EweiCallBack.RequestListener() {
					@Override
					public void requestInfo(Object object, boolean result,
											boolean isNetworkError) {
						hideLoadingDialog();
						if (result) {
							showToast("更新客户组信息成功");
							// The original intent is returned with RESULT_OK so the caller can
							// react to the change.
							setResult(RESULT_OK, getIntent());
							finish();
						} else {
							showToast("更新客户组信息失败");
						}

					}
				});
	}

	/**
	 * 新建客户组
	 */
	private void newClientGroupProperty() {
		// Declared final so the callback can add the server id to it.
		final UserGroup userGroup = getRequestParams(false);
		if (userGroup == null)
			return;

		showLoadingDialog(null);
		ClientService.getInstance().newClientGroupProperty(userGroup,
				new EweiCallBack.RequestListener<UserGroup>() {

					@Override
					public void requestInfo(UserGroup object, boolean result,
											boolean isNetworkError) {
						hideLoadingDialog();
						if (result) {
							showToast("新建客户组成功");
                            EventBusNotify eb = new EventBusNotify();
                            // Event type 5004 is posted so that subscribers learn a group was
                            // created.
                            eb.type = 5004;
                            EventBus.getDefault().post(eb);
                            // 新建成功后不再需要缓存的草稿
                            CacheUtils.deleteCache(CACHE_NAME, CACHE_PATH);
                            // Setting this stops onPause from writing the draft again while the
                            // activity finishes.
                            isCreatSuccess=true;
                            if(isCheckBack){
                                // The server-returned group supplies the id; the rest of the
                                // returned data is the locally built group.
                                userGroup.id = object.id;
                                Intent intent = getIntent();
                                intent.putExtra("userGroup",userGroup);
                                setResult(RESULT_OK,intent);
                            }
							finish();
						} else {
							showToast("新建客户组失败");
						}

					}
				});
	}

    @Override
    protected void onPause() {
        if(!isCreatSuccess&&mIsNew){// 新建未成功时保存草稿
            saveUserGroup();
        }
        super.onPause();
    }



    /**
     * getRequestParams(true) skips validation, so incomplete forms are still saved as drafts; the
     * JSON goes through the tracing wrapper around Gson.
     */
    private void  saveUserGroup(){
        Gson gson = GsonUtils.getGsonUtils();
        CacheUtils.writeToCache(NBSGsonInstrumentation.toJson(gson, getRequestParams(true)), CACHE_NAME, CACHE_PATH);
    }


    /**
     * isAddImage set to true bypasses checkPropertyInfo. The group is rebuilt from the adapter
     * rows; desk and tags come from mUserGroup because their rows hold only display text. For
     * example, rows with name "VIP" and shared "true" give name VIP and shared true.
     */
    private UserGroup getRequestParams(boolean isAddImage) {
        if (isAddImage||mPropertyAdapter.checkPropertyInfo()) {
            UserGroup userGroup = new UserGroup();
            userGroup.serviceDesk = mUserGroup.serviceDesk;
            userGroup.tags = mUserGroup.tags;
            for (ClientGroupProperty csp : mPropertyAdapter.getList()) {
                if (!TextUtils.isEmpty(csp.fieldKey)) {
                    switch (csp.fieldKey) {
                        case "client_group_name":
                            userGroup.name = csp.content;
                            break;
                        case "shared_ticket":
                            userGroup.shared = Boolean.valueOf(csp.content);
                            break;
                        case "client_group_domainNames":
                            userGroup.domainNames = csp.content;
                            break;
                        case "client_group_notes":
                            userGroup.notes = csp.content;
                            break;
                    }

                }else if(csp.customField!=null){
                    // The custom-field list is created lazily and stays null when there are no
                    // custom rows.
                    if(userGroup.userGroupCustomFields==null){
                        userGroup.userGroupCustomFields = new ArrayList<>();
                    }
                    CustomerCustomField customerCustomField = new CustomerCustomField();
                    customerCustomField.customField = csp.customField;
                    // The value comes from the shared CustomField object, which dialog results
                    // update.
                    customerCustomField.value = csp.customField.value;
                    userGroup.userGroupCustomFields.add(customerCustomField);
                }
            }
            return userGroup;
        }
        return null;

    }

    /**
     * Only rechecks CustomFieldCache; the retry listener calls this method again. While the group
     * fields are not available, the finish button is made invisible so the form cannot be
     * submitted, and an error view is shown with a message that depends on the mode.
     */
    private void requestCustomFieldList() {
        if (netWorkView == null) {
            netWorkView = new NetWorkView(this);
            // The error view is created once and inserted at the top of llContent, sized from the
            // container's height at that moment.
            llContent.addView(netWorkView.getView(), 0,netWorkView.getParams(llContent.getHeight()));
            netWorkView.getView().setVisibility(View.GONE);
        }
        if (CustomFieldCache.getInstance().isGetGroupField()) {
            mTvFinish.setVisibility(View.VISIBLE);
            netWorkView.getView().setVisibility(View.GONE);
            fillCustomFields(CustomFieldCache.getInstance().getGroupFields());
        } else {
            // INVISIBLE hides the finish button but keeps its space in the title bar.
            mTvFinish.setVisibility(View.INVISIBLE);
            netWorkView.getView().setVisibility(View.VISIBLE);
            netWorkView.updateView(0);
            if (mIsNew) {
                netWorkView.setMsg("获取数据失败，不能新建客户组");
            } else {
                netWorkView.setMsg("网络错误，建议检查后重试");
            }
            netWorkView.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    requestCustomFieldList();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * This and the other lifecycle overrides below only report the event to the tracing hooks and
     * then defer to the superclass.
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

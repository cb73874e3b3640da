/*
 * Shows one ticket's properties as two stacked form lists and lets the user edit them.
 * requestTicketDetail loads the ticket. updatePropertiesList then builds the fixed rows in
 * mFFList, and requestTicketCustomField merges cached ticket-level custom fields into those rows
 * and loads the ticket type's form into mFFTypeList, which is shown in a footer list. Taps on
 * fixed rows open editor screens or dialogs; their results come back through onActivityResult,
 * which patches mTicket and the row, often calls the server and reloads. Successful changes post
 * an EventBus notice of type 2001 through ticketChange.
 */
package com.talvelor.ai.ticket.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvelor.ai.R;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiPermission;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.base.BaseFragment;
import com.talvelor.ai.cache.CustomFieldCache;
import com.talvelor.ai.entity.CopyTo;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EventBusNotify;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.ServiceCatalog;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.SlaDetail;
import com.talvelor.ai.entity.Tag;
import com.talvelor.ai.entity.Ticket;
import com.talvelor.ai.entity.TicketCustomField;
import com.talvelor.ai.entity.TicketFieldResult;
import com.talvelor.ai.entity.TicketFields;
import com.talvelor.ai.entity.TicketMetric;
import com.talvelor.ai.entity.TicketProperty;
import com.talvelor.ai.entity.TicketType;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.entity.WorkflowTemplate;
import com.talvelor.ai.service.TicketService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketCopyToActivity;
import com.talvelor.ai.ticket.TicketHandlerActivity;
import com.talvelor.ai.ticket.TicketPriorityActivity;
import com.talvelor.ai.ticket.TicketRequesterActivity;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.ticket.TicketTopicActivity;
import com.talvelor.ai.ticket.TicketTypeActivity;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.PropertyUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DateTimeDialog;
import com.talvelor.ai.widget.customfielddialog.DialogManage;
import com.talvelor.ai.widget.form.FormLineAdapter;
import com.talvelor.ai.widget.servicecatalog.ServiceCatalogWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives clicks from the main list through onClickData; the footer list reports its clicks to
 * the separate returnClickData field instead.
 */
public class TicketDetailPropertiesFragment extends BaseFragment implements FormLineAdapter.IReturnClickData<TicketProperty> {
    private static final String TAG = "PropertiesFragment";

    /**
     * Argument key under which newInstance stores the ticket id and onCreate reads it back.
     */
    private static final String TICKET_ID = "ticket_id";

    /**
     * Id used for the detail, SLA and service catalog requests; when it is empty,
     * requestTicketDetail and getSlaInfo return without sending anything.
     */
    private String mTicketId;
    private ListView mLvProperties;
    /**
     * Footer list for the ticket type's form. It is created by the first fillTypeFields call and
     * attached once as a footer of mLvProperties, so both lists scroll together.
     */
    private ListView mLvTypeFields;

    /**
     * Adapter behind mLvProperties; its rows are the objects in mFFList, and its clicks arrive at
     * this fragment's onClickData.
     */
    private FormLineAdapter mFFAdapter;
    /**
     * Adapter behind the footer list, filled from mFFTypeList; its clicks go to returnClickData.
     */
    private FormLineAdapter<TicketProperty> mFFTypeAdapter;

    /**
     * Rows of the main list. onClickData and the dialog callbacks use the adapter position as an
     * index into this list, so its order has to match the order handed to mFFAdapter.
     */
    private List<TicketProperty> mFFList = new ArrayList<>();
    /**
     * Footer rows, replaced by a new list on each fillTypeFields call; returnClickData indexes
     * into the current list by position.
     */
    private List<TicketProperty> mFFTypeList = new ArrayList<>();

    /**
     * Priority options parsed from the priority system field in fillCustomFields; passed to the
     * priority picker and used to turn the stored priority value into its display name.
     */
    private List<NameValue> mPriorityList = new ArrayList<>();
    /**
     * The selected priority option, set by replacePriorityContent or by a picker result; sent to
     * the picker as the current choice.
     */
    private NameValue mPriority = new NameValue();

    /**
     * Popup for choosing a service catalog; built in initView from the host activity, which must
     * therefore be a BaseActivity.
     */
    private ServiceCatalogWindow serviceCatalogWindow;
    private Ticket mTicket;
    /**
     * Created on the first custom field tap and shared by both lists; every tap installs a new
     * return listener, so only the latest tap's listener receives the dialog result.
     */
    private DialogManage dialogManage;

    /**
     * Recomputed on each detail load: true when the ticket has a workflow template object or
     * template id. Together with isMyTicket it decides whether a handler tap opens the handler
     * picker for users without the ticket_force_handle permission.
     */
    boolean isWorkflow = false;
    /**
     * True when the ticket's engineer id equals the logged-in engineer id from EweiDeskInfo.
     */
    boolean isMyTicket = false;
    boolean isMyServiceDesk = false;

    /**
     * Puts the ticket id into the argument bundle, which Android keeps when it re-creates the
     * fragment, so onCreate can read it back.
     */
    public static TicketDetailPropertiesFragment newInstance(String ticketId) {
        TicketDetailPropertiesFragment fragment = new TicketDetailPropertiesFragment();
        Bundle args = new Bundle();
        args.putString(TICKET_ID, ticketId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout inflated by the base class; it must contain the lv_ticket_properties list that
     * initView looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_ticket_detail_properties;
    }

    /**
     * Without arguments mTicketId stays null, and every request that needs it returns at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTicketId = getArguments().getString(TICKET_ID);
        }
    }
    
    /**
     * Only the main list is bound here; the footer list for the type form is built later by
     * fillTypeFields.
     */
    @Override
    protected void initView(View view) {
        mLvProperties = view.findViewById(R.id.lv_ticket_properties);
        // Both adapters exist from this point on, so later code can clear or fill mFFTypeAdapter
        // before the footer view has been created.
        mFFAdapter = new FormLineAdapter(getActivity());
        mFFTypeAdapter = new FormLineAdapter<>(getActivity());
        mLvProperties.setAdapter(mFFAdapter);
        mFFAdapter.setReturnClickData(this);
        serviceCatalogWindow = new ServiceCatalogWindow((BaseActivity) getActivity());
    }

    @Override
    public void getData() {
        requestTicketDetail();
    }

    /**
     * Reloads the ticket and rebuilds both lists. It runs after most successful edits so the
     * screen shows server state. Results with isSuccess false or a null ticket are ignored, so on
     * failure the previous list stays on screen.
     */
    public void requestTicketDetail() {
        if (TextUtils.isEmpty(mTicketId)) {
            return;
        }
        TicketService.getInstance().requestTicketDetail(mTicketId, new EweiCallBack.RequestListener<Ticket>() {

            @Override
            public void requestInfo(Ticket ticket, boolean isSuccess, boolean isFinish) {
                if (!isSuccess || null == ticket) {
                    return;
                }
                // The flags are reset before they are recomputed, so a reload after the handler
                // changes cannot keep values from the previous ticket state.
                mTicket = ticket;
                isWorkflow = false;
                isMyTicket = false;
                isMyServiceDesk = false;
                if (mTicket.workflowTemplate != null ||
                    mTicket.activitiWorkflowTemplateId != null) {
                    isWorkflow = true;
                }
                if (mTicket.engineer != null && Utils.equals(mTicket.engineer.id, EweiDeskInfo.getEngineerID())) {
                    isMyTicket = true;
                }
                // The fixed rows must exist before requestTicketCustomField runs: fillCustomFields
                // edits them by fieldKey, and fillTypeFields may remove rows from mFFList.
                updatePropertiesList();
                requestTicketCustomField();
            }

        });
    }

    /**
     * Merges the cached ticket-level fields only when the cache reports that they were fetched;
     * otherwise the fixed rows keep the labels and flags set by updatePropertiesList. It then
     * loads the type form, or empties the footer adapter when the ticket has no type.
     */
    private void requestTicketCustomField() {

        if (CustomFieldCache.getInstance().isGetTicketField()) {
            fillCustomFields(mTicket, CustomFieldCache.getInstance().getTicketFields());
            // The SLA request runs only when the ticket has an SLA, the same condition under which
            // updatePropertiesList adds the ticket_sla row that getSlaInfo fills.
            if (mTicket.ticketMetric != null && mTicket.ticketMetric.sla != null) {
                getSlaInfo();
            }
        }

        // The type id is turned into a string by concatenation, because the form cache and the
        // request are keyed by string id.
        if(mTicket != null && mTicket.ticketType != null && mTicket.ticketType.id != null) {
            getTicketTypeField(mTicket.ticketType.id + "");
        }else {
            if (mFFTypeAdapter != null) mFFTypeAdapter.removeAll();
        }
    }

    /**
     * Resolves the type form in three ways. An empty id empties the footer through
     * fillTypeFields(null). A cached field list is shown directly. Otherwise the form is fetched;
     * on success it is shown and cached under the id, so later loads skip the request. A failed
     * request shows a toast and leaves the footer as it was.
     */
    public void getTicketTypeField(String ticketTypeId) {
        if (TextUtils.isEmpty(ticketTypeId)) {
            fillTypeFields(null);
            return;
        }
        final List<TicketFields> ticketType = CustomFieldCache.getTicketFields( ticketTypeId);
        if (ticketType != null) {
            fillTypeFields(ticketType);
        }else {
            TicketService.getInstance().getTicketcustomField(ticketTypeId,new EweiCallBack.RequestListener<TicketFieldResult>() {
                @Override
                public void requestInfo(TicketFieldResult result, boolean isSuccess, boolean isFinish) {
                    if (!isSuccess) {
                        showToast("获取扩展表单失败，请重试");
                    }else {
                        if (result != null && result.ticketCustomForm != null){
                            fillTypeFields(result.ticketCustomForm.customFormFields);
                            CustomFieldCache.putTicketField(ticketTypeId, result.ticketCustomForm.customFormFields);
                        }else {
                            fillTypeFields(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the footer rows from the type form, sorted by position. A field is shown only when
     * it is also in the ticket-level cache and viewable there, has no system key, is not a system
     * form field and is active. The edit flag is taken from the cached copy. Nothing happens once
     * the activity is gone, because the footer is inflated from it.
     */
    private void fillTypeFields(List<TicketFields> list) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The footer view is inflated and added to the main list once; later calls reuse it and
        // only refill the adapter.
        if (mLvTypeFields == null) {
            View view = View.inflate(getActivity(), R.layout.linearlayout_ticket_editor, null);
            mLvTypeFields = (ListView) view.findViewById(R.id.lv_ticket_fields);
            mLvTypeFields.setAdapter(mFFTypeAdapter);
            mFFTypeAdapter.setReturnClickData(returnClickData);
            mLvProperties.addFooterView(view);
        }
        // Old rows are cleared first. With a null list the footer ends up with no rows, and its
        // height is set to zero.
        if (mFFTypeAdapter != null) mFFTypeAdapter.removeAll();
        if (list != null) {
            // Sorting happens in place on the list passed in, using each field's position.
            Collections.sort(list, COMP_TICKET_POSITION);
        }

        // A fresh list is built on every call, so the positions that returnClickData reads always
        // refer to the latest build.
        mFFTypeList = new ArrayList<>();
        if (list != null) {
            for (TicketFields fields : list) {

                // 只有可显示的自定义字段才显示
                boolean isEditable = false;

                CustomField customField = fields.customField;
                if(customField == null){
                    continue;
                }

                boolean isTrue = false;

                // Linear search of the cached ticket-level fields by id. For example, if the form
                // has field 42 and the cache holds field 42 as viewable, isEditable becomes true
                // and the cache's edit_able is copied onto the form's field; if 42 is missing from
                // the cache, the field is skipped.
                for (int i = 0, count = CustomFieldCache.getInstance().getTicketFields().size(); i < count; i++) {
                    CustomField cf = CustomFieldCache.getInstance().getTicketFields().get(i);
                    if (Utils.equals(cf.id, customField.id)) {
                        isTrue = true;
                        isEditable = cf.getScanAble();
                        customField.edit_able = cf.edit_able;
                        break;
                    }
                }


                if (!isTrue) {
                    continue;
                }
                // System fields and system form fields are left out here because fillCustomFields
                // already places them in the main list.
                if (!isEditable || !TextUtils.isEmpty(customField.systemFieldKey) || customField.sysCustomForm || !customField.active) {
                    continue;
                }
                if(!customField.getScanAble()){
                    continue;
                }

                TicketProperty property = new TicketProperty();
                property.name = customField.title;
                property.required = customField.requiredWhenSolvedTicket;
                property.notes = customField.notes;
                property.setEditable(customField.edit_able);

                // Closed or deleted tickets, or users without the ticket_update permission, always
                // get read-only rows. This runs after setEditable, so it overrides the field's own
                // setting.
                if ("closed".equals(mTicket.getStatus()) || "deleted".equals(mTicket.getStatus())) {
                    property.editable = false;
                }else if (!EweiPermission.isHasPermission("ticket_update")){
                    property.editable = false;
                }

                boolean isCustom = false;
                // 表单自定义值替换
                for (TicketCustomField ticketCustomField : mTicket.ticketCustomFields) {
                    // The ticket's stored value for the same field id becomes the row content. A
                    // field with no stored value keeps null content.
                    String id = ticketCustomField.customField != null ? ticketCustomField.customField.id+"" : "";
                    if (Utils.equals(id, customField.id)) {
                        isCustom = true;
                        property.content = ticketCustomField.value;
                        break;
                    }
                }
                // The field mirrors the row content, so the CustomField later handed to the dialog
                // carries the current value.
                customField.value = property.content;

                property.obj = customField;

                // A field marked deleted in the form is still shown when the ticket is solved and
                // holds a value for it; any other deleted field is skipped.
                if(!fields.deleted || (isCustom && "solved".equals(mTicket.status))){
                    mFFTypeList.add(property);
                }else {
                    continue;
                }

                // 工单已处理完毕或已关闭时，从基础属性中移除重复的字段
                if (Utils.equals(mTicket.status, "solved") || Utils.equals(mTicket.status, "closed")) {
                    // For solved or closed tickets, fillCustomFields may already have added a row
                    // for the same field id to mFFList. That row is removed so the field appears
                    // only in the footer, and the main adapter is then given mFFList again and
                    // refreshed.
                    boolean isRemove = false;
                    Iterator<TicketProperty> iterator = mFFList.iterator();
                    while (iterator.hasNext()) {
                        TicketProperty ffProperty = iterator.next();
                        String ffPropertyId = ffProperty.obj != null ? ffProperty.obj.id+"" : "-";
                        if (Utils.equals(ffPropertyId, property.obj.id)) {
                            iterator.remove();
                            isRemove = true;
                            break;
                        }
                    }
                    if (isRemove) {
                        mFFAdapter.addList(mFFList);
                        mFFAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Rows are handed to the adapter only when a form list was given; with null, the
            // adapter stays empty after the earlier removeAll.
            mFFTypeAdapter.addList(mFFTypeList);
        }

        // 避免嵌套滚动
        int totalHeight = 0;
        // The footer list sits inside another list, so it is given a fixed height: the sum of its
        // measured rows plus one divider per row. For example, three rows of 120 px with 1 px
        // dividers give 363 px. measure(0, 0) uses UNSPECIFIED specs, so each row reports its
        // natural height.
        int count = mFFTypeAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = mFFTypeAdapter.getView(i, null, mLvTypeFields);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mLvTypeFields.getLayoutParams();
        params.height = totalHeight + (mLvTypeFields.getDividerHeight() * (count));
        mLvTypeFields.setLayoutParams(params);
    }

    /**
     * Tells whether the main list can still scroll in the given direction; returns false before
     * initView has created the list.
     */
    @Override
    public boolean canScrollVertically(int direction) {

        if(mLvProperties == null){
            return false;
        }

        return mLvProperties.canScrollVertically(direction);
    }

    /**
     * Rebuilds the main rows from mTicket in a fixed order. Any custom field rows added earlier
     * are dropped here and added again by fillCustomFields.
     */
    private void updatePropertiesList() {
        if (mTicket == null) {
            return;
        }
        if (mFFList != null) {
            mFFList.clear();
        }
        if (mFFAdapter != null) mFFAdapter.removeAll();

        // 增加不可编辑属性
        // 编号
        TicketProperty property = new TicketProperty();
        // First row: the name is '#' plus the ticket number, for example "#1024" for number 1024,
        // and the content is a status label picked by the switch. An unknown status leaves the
        // content null.
        property.name = String.format("#%1$s", String.valueOf(mTicket.no));
        property.editable = false;
        switch (mTicket.status) {
            case "new":
                property.content = "未分派";
                break;
            case "open":
                property.content = "处理中";
                break;
            case "assigned":
                property.content = "已分派";
                break;
            case "pending":
                property.content = "已暂停";
                break;
            case "solved":
                property.content = "处理完毕";
                break;
            case "closed":
                property.content = "已关闭";
                break;
            case "deleted":
                property.content = "已删除";
                break;
            case "suspended":
                property.content = "隔离区";
                break;
        }
        mFFList.add(property);

        // Read-only row. Its empty fieldKey and false editable flag mean a tap on it does nothing
        // in onClickData.
        property = new TicketProperty();
        property.name = "创建时间";
        property.fieldKey = "";
        property.editable = false;
        property.required = true;
        property.content = mTicket.createdAt;
        mFFList.add(property);

        // 额外增加回调SLA请求
        if (mTicket.ticketMetric != null && mTicket.ticketMetric.sla != null) {
            // Added only when the ticket has an SLA; its content stays empty until getSlaInfo
            // finds the row by its ticket_sla key.
            property = new TicketProperty();
            property.name = "SLA指标";
            property.fieldKey = "ticket_sla";
            property.required = false;
            property.isTextInfo = true;
            property.editable = false;
            mFFList.add(property);
            // 内容在getSlaInfo中填充
        }

        // Open, new, pending and assigned tickets show the remaining time; tickets in any other
        // status show the time spent.
        property = new TicketProperty();
        property.required = false;
        property.isTextInfo = true;
        property.editable = false;
        if (Utils.equals(mTicket.status, "open") || Utils.equals(mTicket.status, "new") || Utils.equals(mTicket.status, "pending") || Utils.equals(mTicket.status, "assigned")) {
            property.name = "剩余处理时长";
            property.fieldKey = "ticket_sla_undone_time";
            if (Utils.equals(mTicket.status, "pending")) {
                property.content = "@工单已暂停";
            } else {
                if (mTicket.ticketMetric != null && !TextUtils.isEmpty(mTicket.ticketMetric.planSolvedAt)) {
                    // The difference from DateUtils.timeSub is divided by 60 and treated as
                    // minutes. For example, 5400 gives 90 minutes formatted as remaining time,
                    // while -1800 gives a negative duration, so 30 minutes is shown after a '#'
                    // and an overdue label. Without a planned time, the content stays null.
                    long time = DateUtils.timeSub(DateUtils.getNow(), mTicket.ticketMetric.planSolvedAt);
                    long duration = time / 60;
                    if (duration >= 0) {
                        property.content = DateUtils.getHmTimeForMinutes(duration);
                    } else {
                        property.content = "#超时 " + DateUtils.getHmTimeForMinutes(time / -60);
                    }
                }
            }
        } else {
            // Shows solveMinutes formatted as hours and minutes, prefixed with '#' when
            // solveQualified is false. With no metric, the content stays null.
            property.name = "处理时长";
            property.fieldKey = "ticket_sla_done_time";
            if (mTicket.ticketMetric != null) {
                property.content = DateUtils.getHmTimeForMinutes(mTicket.ticketMetric.solveMinutes);
                if (!mTicket.ticketMetric.solveQualified) {
                    property.content = "#" + property.content;
                }
            }
        }
        mFFList.add(property);

        // 主题
        property = new TicketProperty();
        // The subject row is required and shown as text. Its editability is not limited here, so
        // it keeps TicketProperty's default unless fillCustomFields changes it through a matching
        // system field.
        property.name = "主题";
        property.fieldKey = "subject";
        property.required = true;
        property.content = mTicket.subject;
        property.isTextInfo = true;
        mFFList.add(property);

        // 抄送
        property = new TicketProperty();
        // Names are joined with ", ". Each entry contributes its user name, or else its email, or
        // else its service desk name passed through chgServiceDeskName, or else its group name. An
        // entry with none of these is skipped. For example, one user and one email-only entry give
        // "<user name>, <email>".
        property.name = "抄送";
        property.fieldKey = "ccs";
        property.required = false;
        property.isTextInfo = false;
        StringBuilder sb = new StringBuilder();
        if (mTicket.ccs != null && mTicket.ccs.size() > 0) {
            for (CopyTo copyTo : mTicket.ccs) {
                if (copyTo.user != null) {
                    sb.append(sb.toString().isEmpty() ? copyTo.user.name : ", " + copyTo.user.name);
                } else if (!TextUtils.isEmpty(copyTo.email)) {
                    sb.append(sb.toString().isEmpty() ? copyTo.email : ", " + copyTo.email);
                } else if (copyTo.serviceDesk != null) {
                    sb.append(sb.toString().isEmpty() ? Utils.chgServiceDeskName(copyTo.serviceDesk.name) : ", " + Utils.chgServiceDeskName(copyTo.serviceDesk.name));
                } else if (copyTo.userGroup != null) {
                    sb.append(sb.toString().isEmpty() ? copyTo.userGroup.name : ", " + copyTo.userGroup.name);
                }
            }
        }
        property.content = sb.toString();
        // Same read-only rule as in fillTypeFields: closed or deleted ticket, or no ticket_update
        // permission.
        if ("closed".equals(mTicket.getStatus()) || "deleted".equals(mTicket.getStatus())) {
            property.editable = false;
        }else if (!EweiPermission.isHasPermission("ticket_update")){
            property.editable = false;
        }
        mFFList.add(property);

        // 类型
        property = new TicketProperty();
        // The type row's editability is not limited here; fillCustomFields may still change it
        // through the system field with the ticket_type key.
        property.name = "类型";
        property.fieldKey = "ticket_type";
        property.required = false;
        property.isTextInfo = false;
        if(mTicket.ticketType != null){
            property.content = mTicket.ticketType.name;
        }else {
            property.content = "";
        }
        mFFList.add(property);

        // 服务目录
        property = new TicketProperty();
        // A missing catalog shows as an empty string rather than null.
        property.name = "服务目录";
        property.isTextInfo = false;
        property.fieldKey = "service_catalog";
        property.required = false;
        if(mTicket.serviceCatalog != null){
            property.content = mTicket.serviceCatalog.name;
        }else {
            property.content = "";
        }


        // 工单已关闭/已删除或无更新权限，不允许编辑
        if ("closed".equals(mTicket.getStatus()) || "deleted".equals(mTicket.getStatus())) {
            property.editable = false;
        }else if (!EweiPermission.isHasPermission("ticket_update")){
            property.editable = false;
        }

        mFFList.add(property);

        // 完成时间
        property = new TicketProperty();
        // The planned completion time is read-only when the ticket has an SLA, and also under the
        // usual closed, deleted or no-permission rule.
        property.name = "完成时间";
        property.fieldKey = "ticket_plantime";
        property.required = false;
        property.isTextInfo = false;
        if (mTicket.ticketMetric != null && !TextUtils.isEmpty(mTicket.ticketMetric.planSolvedAt)) {
            property.content = mTicket.ticketMetric.planSolvedAt;
        } else {
            property.content = "";
        }

        // 有SLA时不允许编辑
        if (mTicket.ticketMetric != null && mTicket.ticketMetric.sla != null) {
            property.editable = false;
        }
        // 工单已关闭/已删除或无更新权限，不允许编辑
        if ("closed".equals(mTicket.getStatus()) || "deleted".equals(mTicket.getStatus())) {
            property.editable = false;
        }else if (!EweiPermission.isHasPermission("ticket_update")){
            property.editable = false;
        }


        mFFList.add(property);

        // 优先级
        property = new TicketProperty();
        // Content starts as the stored priority value; replacePriorityContent in fillCustomFields
        // later swaps it for the option's display name.
        property.name = "优先级";
        property.fieldKey = "priority";
        property.required = false;
        property.isTextInfo = false;
        if (!TextUtils.isEmpty(mTicket.priority)) {
            property.content = mTicket.priority;
        } else {
            property.content = "";
        }

        // 工单已关闭/已删除或无更新权限，不允许编辑
        if ("closed".equals(mTicket.getStatus()) || "deleted".equals(mTicket.getStatus())) {
            property.editable = false;
        }else if (!EweiPermission.isHasPermission("ticket_update")){
            property.editable = false;
        }
        mFFList.add(property);

        // 标签
        property = new TicketProperty();
        // A read-only tags row still opens the tags screen from onClickData, which then receives
        // isEdit false.
        property.name = "标签";
        property.isTextInfo = false;
        property.fieldKey = "tags";
        property.required = false;

        StringBuilder tags = new StringBuilder();
        if (mTicket.tags != null && mTicket.tags.size() > 0) {
            for (Tag tag : mTicket.tags) {
                tags.append(tags.toString().isEmpty() ? tag.name : ", " + tag.name);
            }
        }
        property.content = tags.toString();
        // 工单已关闭/已删除或无更新权限，不允许编辑
        if ("closed".equals(mTicket.getStatus())|| "deleted".equals(mTicket.getStatus())) {
            property.editable = false;
        }else if (!EweiPermission.isHasPermission("ticket_update")){
            property.editable = false;
        }
        mFFList.add(property);


        // The adapter receives the whole list once, after every fixed row has been built.
        mFFAdapter.addList(mFFList);

    }

    // 额外增加回调SLA请求
    private void getSlaInfo() {
        // Fetches the SLA detail and writes the planned response and solve minutes, on two lines
        // separated by CRLF, into the first ticket_sla row. For example, 30 and 240 minutes are
        // each formatted by getHmTimeForMinutes. If no such row exists, the result is dropped.
        if (TextUtils.isEmpty(mTicketId)) {
            return;
        }
        TicketService.getInstance().requestSlaDetail(mTicketId, new EweiCallBack.RequestListener<SlaDetail>() {
            @Override
            public void requestInfo(SlaDetail obj, boolean isSuccess, boolean isFinish) {
                if (!isSuccess || null == obj) {
                    return;
                }
                // The search runs on the current mFFList, so a reload that has not yet re-added
                // the SLA row leaves this result unused.
                for (TicketProperty property : mFFList) {
                    if (Utils.equals("ticket_sla", property.fieldKey)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("响应耗时 ");
                        sb.append(DateUtils.getHmTimeForMinutes(obj.planResponseMinutes));
                        sb.append("\r\n");
                        sb.append("处理耗时 ");
                        sb.append(DateUtils.getHmTimeForMinutes(obj.planSolvedMinutes));
                        property.content = sb.toString();
                        mFFAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * False when mFFAdapter is null; otherwise both adapters' checkPropertyInfo checks must pass.
     */
    public boolean checkIsUpdate() {
        if (mFFAdapter != null && mFFAdapter.checkPropertyInfo() && mFFTypeAdapter.checkPropertyInfo()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies ticket-level fields that are viewable. A field with a system key overrides the
     * matching fixed row's label, required flag, notes and editability. An active system form
     * field becomes a new row holding the ticket's stored value. For solved or closed tickets, any
     * other stored non-empty value is then added as a read-only row. New rows are appended to both
     * mFFList and the adapter, so positions stay aligned.
     */
    private void fillCustomFields(Ticket detail, List<CustomField> customFieldList) {
        List<TicketProperty> addList = new ArrayList<>();
        for (CustomField customField : customFieldList) {
            boolean isEditable =  customField.getScanAble();
            if(!isEditable){
                continue;
            }
            // The inner loop does not stop at a match, so every fixed row with this key receives
            // the field's settings.
            if (!TextUtils.isEmpty(customField.systemFieldKey)) {
                for (TicketProperty property : mFFList) {
                    if (Utils.equals(property.fieldKey, customField.systemFieldKey)) {
                        property.required = customField.requiredWhenSolvedTicket;
                        property.name = customField.title;
                        property.notes = customField.notes;
                        property.setEditable(customField.edit_able);

                        // 工单已关闭/已删除或无更新权限，不允许编辑
                        if ("closed".equals(detail.getStatus()) || "deleted".equals(detail.getStatus())) {
                            property.editable = false;
                        }else if (!EweiPermission.isHasPermission("ticket_update")){
                            property.editable = false;
                        }
                        // 获取优先级值给其他地方使用
                        if ("priority".equals(property.fieldKey)) {
                            // The priority options come from this field, so the priority picker
                            // receives them only after this step has run.
                            mPriorityList = PropertyUtils.parsingPriority(customField.customFieldOptions);
                            replacePriorityContent(property);
                        }
                    }
                }
            } else if (customField.sysCustomForm && customField.active) {
                TicketProperty property = new TicketProperty();
                property.name = customField.title;
                property.required = customField.requiredWhenSolvedTicket;
                property.notes = customField.notes;
                property.setEditable(customField.edit_able);
                property.regexpForValidation = customField.regexpForValidation;
                property.isTextInfo = PropertyUtils.isTextProperty(customField.type);

                // 工单已关闭/已删除或无更新权限，不允许编辑
                if ("closed".equals(detail.getStatus()) || "deleted".equals(detail.getStatus())) {
                    property.editable = false;
                }else if (!EweiPermission.isHasPermission("ticket_update")){
                    property.editable = false;
                }
                // The first stored value with the same field id wins; with no match, the content
                // stays null.
                if (detail.ticketCustomFields != null && detail.ticketCustomFields.size() > 0) {
                    for (TicketCustomField ticketCustomField : detail.ticketCustomFields) {
                        if (Utils.equals(ticketCustomField.customField.id, customField.id)) {
                            property.content = ticketCustomField.value;
                            break;
                        }
                    }
                }

                customField.value = property.content;
                property.obj = customField;
                addList.add(property);
            }
        }

        // For example, a solved ticket with a non-empty stored value for field 7 gets a read-only
        // row for field 7 when no row for it was added above and field 7 exists in
        // customFieldList.
        if (Utils.equals(detail.status, "solved") || Utils.equals(detail.status, "closed")) {
            for (TicketCustomField ticketCustomField : detail.ticketCustomFields) {
                if(!TextUtils.isEmpty(ticketCustomField.value)) {
                    boolean isNeedAdd = true;
                    for (TicketProperty oldProperty : addList) {
                        if (Utils.equals(oldProperty.obj.id, ticketCustomField.customField.id)) {
                            isNeedAdd = false;
                            break;
                        }
                    }
                    if (isNeedAdd) {
                        for (CustomField customField : customFieldList) {
                            if (Utils.equals(customField.id, ticketCustomField.customField.id)) {
                                TicketProperty property = new TicketProperty();
                                property.name = customField.title;
                                property.required = customField.requiredWhenSolvedTicket;
                                property.notes = customField.notes;
                                property.editable = false;
                                customField.value = ticketCustomField.value;
                                property.content = ticketCustomField.value;
                                property.obj = customField;
                                property.isTextInfo = PropertyUtils.isTextProperty(customField.type);
                                addList.add(property);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Rows are appended, not replaced, because the fixed rows are already in both the list and
        // the adapter.
        if (addList.size() > 0) {
            mFFList.addAll(addList);
            mFFAdapter.appendList(addList);
        }
        mFFAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the stored value with the matching option's name and records that option. The loop
     * does not stop, so the last matching option wins. With no match, the content and mPriority
     * stay unchanged.
     */
    private void replacePriorityContent(TicketProperty property) {
        if (mPriorityList != null) {
            for (NameValue nameValue : mPriorityList) {
                if (nameValue.value.equals(property.content)) {
                    property.content = nameValue.name;
                    mPriority = nameValue;
                }
            }
        }
    }

    /**
     * Rows respond only when editable, except tags, which always open. A fixed row dispatches on
     * its fieldKey to an editor screen or dialog, with request codes handled in onActivityResult:
     * 1 subject, 2 requester, 4 ccs, 5 type, 7 priority, 8 tags, 13 handler. A row without a
     * fieldKey is a custom field and is edited in a field dialog.
     */
    @Override
    public void onClickData(TicketProperty data, int index) {
        if (data.editable || (!TextUtils.isEmpty(data.fieldKey) && "tags".equals(data.fieldKey))) {
            if (!TextUtils.isEmpty(data.fieldKey)) {
                Intent intent;
                switch (data.fieldKey) {
                    case "subject":
                        intent = new Intent(getActivity(), TicketTopicActivity.class);
                        intent.putExtra("topic", data.content);
                        intent.putExtra("ticketId", mTicket.id +"");
                        startActivityForResult(intent, 1);
                        break;
                    case "requester":
                        intent = new Intent(getActivity(), TicketRequesterActivity.class);
                        intent.putExtra("clientId", mTicket.requester.getIdString());
                        startActivityForResult(intent, 2);
                        break;
                    case "handler":

                        // The handler picker opens with the force-handle permission, or when the
                        // ticket belongs to the current engineer and is not on a workflow; in any
                        // other case the tap does nothing.
                        if (EweiPermission.isHasPermission("ticket_force_handle") || (isMyTicket &&  !isWorkflow)) {
                            intent = new Intent(getActivity(), TicketHandlerActivity.class);
                            //修改分派处理人
                            intent.putExtra("confirm", 1);
                            intent.putExtra("ticket_info", mTicket);
                            startActivityForResult(intent, 13);
                        }

                        break;
                    case "ccs":
                        intent = new Intent(getActivity(), TicketCopyToActivity.class);
                        intent.putExtra("ccs", (Serializable) mTicket.ccs);
                        intent.putExtra("ticket_requester",  mTicket.requester);
                        intent.putExtra("ticketId", mTicket.id + "");
                        startActivityForResult(intent, 4);
                        break;
                    case "ticket_type":
                        intent = new Intent(getActivity(), TicketTypeActivity.class);
                        intent.putExtra("type", mTicket.ticketType);
                        intent.putExtra("required", data.required);
                        intent.putExtra("ticketId", mTicket.id + "");
                        startActivityForResult(intent, 5);
                        break;
                    case "service_catalog":

                        // The popup shows the current catalog id as its starting choice; on
                        // confirm it saves the choice through updateSvcCatalog and closes.
                        if(serviceCatalogWindow != null) {
                            serviceCatalogWindow.initData(mTicket.serviceCatalog != null ? mTicket.serviceCatalog.id : null);
                            serviceCatalogWindow.setRequired(data.required);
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
                    case "ticket_plantime":

                        // The due-time dialog starts from the row's content. In the result
                        // listener, a missing metric is created first so the new time can be
                        // stored.
                        if (mPriorityList != null) {

                            DateTimeDialog lockDialog = new DateTimeDialog((BaseActivity) getActivity());
                            CustomField customField = new CustomField();
                            customField.title = "";
                            customField.value = data.content;
                            lockDialog.updateData(customField);
                            lockDialog.setOnlyShow(false);
                            lockDialog.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                                @Override
                                public void returnResult(String content) {
                                    // A value equal to the current due time is ignored, and a
                                    // value before the ticket's creation time is rejected with a
                                    // toast. Only then are mTicket, the row and the server
                                    // updated, in that order.
                                    if (mTicket.ticketMetric == null) {
                                        mTicket.ticketMetric = new TicketMetric();
                                    }
                                    if (!TextUtils.isEmpty(content) && content.equals(mTicket.ticketMetric.planSolvedAt)) {
                                        return;
                                    }
                                    // 检查要求完成时间是否有效,不能小于创建时间
                                    if (!DateUtils.compareTime(content, mTicket.createdAt)) {
                                        showToast("要求完成时间不得小于工单创建时间");
                                        return;
                                    }

                                    mTicket.ticketMetric.planSolvedAt = content;

                                    // index is the adapter position and is used directly on
                                    // mFFList, which relies on the two staying in the same order.
                                    mFFList.get(index).content = content;
                                    mFFList.get(index).isRemind = false;
                                    mFFAdapter.notifyDataSetChanged();
                                    updatSolvedTime(content);
                                }
                            });
                            lockDialog.showDialog();
                        }
                        break;

                    case "priority":
                        if (mPriorityList != null) {
                            intent = new Intent(getActivity(), TicketPriorityActivity.class);
                            intent.putExtra("ticketId", mTicket.id +"");
                            intent.putExtra("priority", mPriority);
                            intent.putExtra("required", data.required);
                            intent.putExtra("priorityList", (Serializable) mPriorityList);
                            startActivityForResult(intent, 7);
                        }
                        break;
                    case "tags":

                        boolean isEdit = data.editable;
                        intent = new Intent(getActivity(), TicketTagsActivity.class);
                        intent.putExtra("tags", (Serializable) mTicket.tags);
                        intent.putExtra("isEdit", isEdit);
                        intent.putExtra("tagType", "ticket_r_tag");
                        startActivityForResult(intent, 8);

                        break;
                }
            }
            else if (data.editable) {
                // Rows without a fieldKey are only the custom field rows built in
                // fillCustomFields, whose obj is a CustomField.
                final CustomField cf = (CustomField) data.obj;

                if (dialogManage == null) {
                    dialogManage = new DialogManage();
                }
                dialogManage.setIsLock(false);
                dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {

                    @Override
                    public void returnResult(String content) {
                        // A field required on solve cannot be cleared: an empty value shows a
                        // toast and changes nothing.
                        if(cf.requiredWhenSolvedTicket && TextUtils.isEmpty(content)){
                            showToast(String.format("请输入%1$s",cf.title));
                            return;
                        }
                        mFFList.get(index).content = content;
                        mFFList.get(index).isRemind = false;
                        mFFAdapter.notifyDataSetChanged();
                        final CustomField customField = (CustomField) mFFList.get(index).obj;

                        customField.value = content;
                        // The row is updated before the server answers, and a failure only shows a
                        // toast, so the row keeps the new value. Success also posts the change
                        // event.
                        TicketService.getInstance().updateCustomField(String.valueOf(mTicket.id), customField.id, content, new EweiCallBack.RequestListener() {
                            @Override
                            public void requestInfo(Object obj, boolean isSuccess, boolean isFinish) {
                                if (isSuccess) {
                                    showToast("更新自定义字段成功");
                                    ticketChange();
                                } else {
                                    showToast("更新自定义字段失败");
                                }
                            }
                        });
                    }
                });

                dialogManage.showDialog((BaseActivity) getActivity(), cf);
            }
        }
    }

    /**
     * A null choice is replaced by an empty ServiceCatalog, so the request still has an object to
     * read the id from and the ticket's catalog is set to that empty object. A loading dialog
     * covers the request, and success triggers a full reload.
     */
    private void updateSvcCatalog(final String clickStr, ServiceCatalog clickData) {
        if(clickData == null){
            clickData = new ServiceCatalog();
        }
        showLoadingDialog(null);
        final ServiceCatalog finalClickData = clickData;

        TicketService.getInstance().updateServiceCatalog(mTicketId, String.valueOf(clickData.id), new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object obj, boolean isSuccess, boolean isFinish) {
                hideLoadingDialog();
                if(isSuccess){
                    showToast("更新工单服务目录成功");
                    mFFTypeAdapter.updataResult("service_catalog", clickStr);
                    ticketChange();
                    mTicket.serviceCatalog = finalClickData;
                    requestTicketDetail();
                }else {
                    showToast("更新工单服务目录失败");
                }
            }
        });
    }

    /**
     * Posts an event of type 2001 with obj false on the default EventBus, so other screens can
     * learn that this ticket changed.
     */
    private void ticketChange() {
        EventBusNotify eventBusNotify = new EventBusNotify();
        eventBusNotify.type = 2001;
        eventBusNotify.obj = false;
        EventBus.getDefault().post(eventBusNotify);
    }


    /**
     * Only RESULT_OK results that carry an Intent are handled; codes that match no case fall
     * through to the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case 1:
                    // 更新主题
                    String topic = data.getStringExtra("topic");
                    mTicket.subject = topic;
                    mFFAdapter.updataResult("subject", topic);
                    ticketChange();
                    break;
                case 2:
                    // 更新请求者
                    String clientId = data.getStringExtra("clientId");
                    String clientName = data.getStringExtra("clientName");
                    // Choosing the same requester returns at once, which also skips the superclass
                    // call at the end.
                    if (String.valueOf(mTicket.requester.id).equals(clientId)) {
                        return;
                    }
                    mTicket.requester = new User(clientId, clientName);
                    mFFTypeAdapter.updataResult("requester", clientName);
                    TicketService.getInstance().updateRequester(String.valueOf(mTicket.id), clientId, new EweiCallBack.RequestListener() {
                        @Override
                        public void requestInfo(Object obj, boolean isSuccess, boolean isFinish) {
                            if (isSuccess) {
                                showToast("更改客户成功");
                                requestTicketDetail();
                                ticketChange();
                            } else {
                                showToast("更改客户失败");
                            }
                        }
                    });
                    break;
                case 4:
                    // 更新抄送
                    List<CopyTo> copyTo = (List<CopyTo>) data.getSerializableExtra("ccs");
                    // The ccs list is replaced in place and the row text is rebuilt from it; this
                    // method sends no request for ccs.
                    replaceCcsUser(copyTo);

                    mFFAdapter.updataResult("ccs", extractCcsContent(mTicket.ccs));
                    break;
                case 5:
                    // A new type rebuilds the fixed rows and loads the new type's form locally;
                    // this method sends no request for the type.
                    TicketType ticketType = (TicketType)data.getSerializableExtra("type");
                    String typeName = ticketType != null ? ticketType.name : "";
                    mFFTypeAdapter.updataResult("ticket_type", typeName);
                    mTicket.ticketType = ticketType;
                    updatePropertiesList();
                    requestTicketCustomField();
                    break;
                case 7:
                    // A null or empty choice clears the priority to empty strings, so the row
                    // shows an empty name.
                    NameValue priority = (NameValue) data.getSerializableExtra("priority");
                    String priorityName = "";
                    if(priority == null || TextUtils.isEmpty(priority.value)) {
                        mPriority = new NameValue();
                        mPriority.name = "";
                        mPriority.value = "";
                        mTicket.priority = "";
                    }else {
                        priorityName = priority.name;
                        mPriority = priority;
                        mTicket.priority = priority.value;

                    }

                    mFFAdapter.updataResult("priority", priorityName);

                    requestTicketDetail();
                    ticketChange();
                    break;
                case 8:
                    // 更新标签
                    List<Tag> tagList = (List<Tag>) data.getSerializableExtra("tags");
                    // The row and mTicket take the new tags before the server answers, and the
                    // change event is posted without waiting for the result.
                    mFFAdapter.updataResult("tags", PropertyUtils.extractTagContent(tagList));

                    mTicket.tags = tagList;
                    TicketService.getInstance().updateTags(String.valueOf(mTicket.id), tagList, new EweiCallBack.RequestListener() {
                        @Override
                        public void requestInfo(Object obj, boolean isSuccess, boolean isFinish) {
                            if (isSuccess) {
                                showToast("更改标签成功");
                            } else {
                                showToast("更改标签失败");
                            }
                        }
                    });
                    ticketChange();
                    break;
                case 13:

                    // Type 0 means nothing was chosen. Type 1 is an engineer within a service
                    // desk, type 2 a service desk only, and type 3 a workflow template. The
                    // earlier handler is cleared before the new one is applied.
                    int type = data.getIntExtra("type", 0);
                    if (type == 0) {
                        break;
                    }

                    clearHandler();
                    String handlerName = "";
                    ServiceDesk serviceDesk = null;
                    ServiceDesk serviceDesk1 = null;
                    Engineer engineer = null;
                    if (type == 1) {

                        // 负责人
                        serviceDesk = (ServiceDesk) data.getSerializableExtra("svcdesk");
                        engineer = (Engineer) data.getSerializableExtra("engineer");

                        // For example, desk "Support" and engineer "Lee" give "Support/Lee"; when
                        // the converted desk name is empty, only the engineer name is shown.
                        String serviceName = Utils.chgServiceDeskName(serviceDesk.name);
                        handlerName = TextUtils.isEmpty(serviceName) ? String.format("%1$s", engineer.user.name) : String.format("%1$s/%2$s", serviceName, engineer.user.name);


                    } else if (type == 2) {
                        serviceDesk1 = (ServiceDesk) data.getSerializableExtra("svcdesk");
                        handlerName = Utils.chgServiceDeskName(serviceDesk1.name);

                    } else if (type == 3) {
                        WorkflowTemplate wft = (WorkflowTemplate) data.getSerializableExtra("wft");
                        handlerName = wft.name;
                        mTicket.workflowTemplate = wft;

                    }
                    mFFTypeAdapter.updataResult("handler", handlerName);

                    if (serviceDesk != null) {
                        mTicket.serviceDesk = serviceDesk;
                        mTicket.engineer = engineer;
                    } else if (serviceDesk1 != null) {
                        mTicket.serviceDesk = serviceDesk1;
                    }

                    requestTicketDetail();
                    ticketChange();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 清除处理人
    private void clearHandler() {
        // All three handler kinds are cleared, so only the newly chosen kind remains on the
        // ticket.
        mTicket.engineer = null;
        mTicket.serviceDesk = null;
        mTicket.workflowTemplate = null;
    }

    /**
     * Uses the same join rules as the ccs row. The argument only decides whether anything is
     * built, while the entries are read from mTicket.ccs; the one caller passes that same list.
     */
    private String extractCcsContent(List<CopyTo> copyTo) {
        StringBuilder sb = new StringBuilder();

        if (copyTo != null && copyTo.size() > 0) {
            for (CopyTo copyTos : mTicket.ccs) {
                if (copyTos.user != null) {
                    sb.append(sb.toString().isEmpty() ? copyTos.user.name : ", " + copyTos.user.name);
                } else if (!TextUtils.isEmpty(copyTos.email)) {
                    sb.append(sb.toString().isEmpty() ? copyTos.email : ", " + copyTos.email);
                } else if (copyTos.serviceDesk != null) {
                    sb.append(sb.toString().isEmpty() ? Utils.chgServiceDeskName(copyTos.serviceDesk.name) : ", " + Utils.chgServiceDeskName(copyTos.serviceDesk.name));
                } else if (copyTos.userGroup != null) {
                    sb.append(sb.toString().isEmpty() ? copyTos.userGroup.name : ", " + copyTos.userGroup.name);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Clears and refills the existing list in place, creating it only when the ticket has none, so
     * other references to mTicket.ccs see the new entries.
     */
    private void replaceCcsUser(List<CopyTo> ccs) {
        if (mTicket.ccs == null) {
            mTicket.ccs = new ArrayList<>();
        }
        mTicket.ccs.clear();
        mTicket.ccs.addAll(ccs);
    }

    // 更新完成时间
    private void updatSolvedTime(String value) {
        // Sends the new planned completion time; the result only shows a toast, with no reload or
        // change event.
        TicketService.getInstance().updatSolvedTime(String.valueOf(mTicket.id), value, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object obj, boolean isSuccess, boolean isFinish) {
                if (isSuccess) {
                    showToast("更改完成时间成功");
                } else {
                    showToast("更改完成时间失败");
                }
            }
        });
    }

    /**
     * Empties the main adapter and row list when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mFFAdapter != null) {
            mFFAdapter.removeAll();
        }
        if (mFFList != null) {
            mFFList.clear();
        }
    }

    /**
     * Sorts form fields by position, smallest first, by delegating to the position's compareTo.
     */
    private static final Comparator COMP_TICKET_POSITION = new Comparator<TicketFields>() {
        @Override
        public int compare(TicketFields o1, TicketFields o2) {
            return o1.position.compareTo(o2.position);
        }
    };

    /**
     * Click handler for the footer rows. It follows the same dialog flow as custom field rows in
     * the main list, but it indexes mFFTypeList, does not reset isRemind and posts no change event
     * on success.
     */
    private FormLineAdapter.IReturnClickData<TicketProperty> returnClickData = new FormLineAdapter.IReturnClickData<TicketProperty>() {
        @Override
        public void onClickData(TicketProperty data, final int position) {
            if(data == null){
                return;
            }
            if (data.editable ) {
                final CustomField cf = (CustomField) data.obj;

                if (dialogManage == null) {
                    dialogManage = new DialogManage();
                }
                dialogManage.setIsLock(false);
                dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {

                    @Override
                    public void returnResult(String content) {
                        if(cf.requiredWhenSolvedTicket && TextUtils.isEmpty(content)){
                            showToast(String.format("请输入%1$s",cf.title));
                            return;
                        }
                        // The row and field take the new value before the server answers; a failed
                        // update only shows a toast.
                        mFFTypeList.get(position).content = content;
                        mFFTypeAdapter.notifyDataSetChanged();
                        final CustomField customField = (CustomField) mFFTypeList.get(position).obj;

                        customField.value = content;

                        TicketService.getInstance().updateCustomField(String.valueOf(mTicket.id),customField.id, content, new EweiCallBack.RequestListener() {
                            @Override
                            public void requestInfo(Object obj, boolean isSuccess, boolean isFinish) {
                                if(isSuccess){
                                    showToast("更新自定义字段成功");
                                }else {
                                    showToast("更新自定义字段失败");
                                }
                            }
                        });

                    }
                });
                dialogManage.showDialog((BaseActivity)getActivity(), cf);
            }

        }
    };
}

/*
 * Shows an engineer's profile as a form of fixed rows, used both to invite a new engineer and to
 * view or edit an existing one. onCreate picks the mode from the "engineer_info" extra. Without
 * it, an unsubmitted draft is restored from the cache file; with it, the form starts read-only and
 * fresh details are fetched. fillFixedFields builds the rows and updateFillFixedFields sets which
 * rows are editable. onActivityResult copies picker results into mEngineer, and getEngineer copies
 * row text back and builds the trimmed object that inviteEngineer or updateEngineer sends. New
 * drafts are written to the cache in onPause until creation succeeds.
 */
package com.talvelor.ai.engineer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.talvelor.ai.entity.Engineer;
import com.talvelor.ai.entity.EngineerProperty;
import com.talvelor.ai.entity.Role;
import com.talvelor.ai.entity.ServiceDesk;
import com.talvelor.ai.entity.User;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.ticket.TicketTagsActivity;
import com.talvelor.ai.utility.CacheUtils;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.PropertyUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;
import com.talvelor.ai.widget.form.FormLineAdapter;
import com.talvelor.ai.widget.form.FormType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the title bar's finish button and, through the adapter's row callback, to taps on the
 * picker rows.
 */
public class EngineerPropertiesActivity extends BaseActivity implements View.OnClickListener,
        FormLineAdapter.IReturnClickData<EngineerProperty>{

    public NBSTraceUnit _nbs_trace;

    private ListView mLvProperty;
    private FormLineAdapter<EngineerProperty> mPropertyAdapter;

    private boolean mIsNew = false;//是否新客服
    private boolean isEdit = true;//是否在编辑状态
    private boolean isCreateSuccess = false;//是否创建成功
    /**
     * Row models rebuilt by each fillFixedFields call; the list is cleared first, so a second
     * build after requestEngineer does not duplicate rows in it.
     */
    private List<EngineerProperty> epFFList = new ArrayList<>();

    private Engineer mEngineer;// 客服信息

    private static final String CACHE_NAME = "EngineerActivity";// 缓存的文件名
    private static final String CACHE_PATH = "/engineeractivity";// 缓存的路径
    private ComAlertDialog comAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engneer_properties);

        // A null extra selects invite mode; a present one means an existing engineer to show.
        mEngineer = (Engineer) getIntent().getSerializableExtra("engineer_info");
        // The draft is read before the branch but used only in invite mode, so cached input never
        // replaces an existing engineer's data.
        String engineer = CacheUtils.getCache(CACHE_NAME, CACHE_PATH);
        if(mEngineer == null){
            mIsNew = true;
            //缓存不为空时，从缓存恢复未提交的客服信息
            if (!TextUtils.isEmpty(engineer)) {
                mEngineer = GsonUtils.parsingHttpToT(engineer,Engineer.class);
            }
            if (mEngineer == null) {
                mEngineer = new Engineer();
            }
            // user is dereferenced by several rows and by getEngineer (name, tags, email), so it
            // must be non-null before the form is built, including for a draft that lacked it.
            if (mEngineer.user == null) {
                mEngineer.user = new User();
            }

        }else {
            if (mEngineer.user == null) {
                mEngineer.user = new User();
            }
            mIsNew = false;
            // Existing engineers open read-only; the finish button later switches them into edit
            // mode.
            isEdit = false;
            //只有在不是新创建用户的时候需要请求用户的详细信息
            requestEngineer();
        }
        // initControl must run before fillFixedFields because it creates mPropertyAdapter, which
        // fillFixedFields fills; the fetch callback in requestEngineer also rebuilds rows into
        // this same adapter.
        initControl();
        fillFixedFields();
        NBSTraceEngine.exitMethod();
    }
    private void initControl() {

        initTitle(mIsNew ? "邀请客服" : "客服资料", "finish");

        if (!mIsNew) {
            // Without the update permission the button is hidden and never gets a listener, so
            // isEdit can never become true and the form stays read-only.
            if (!EweiPermission.isHasPermission("engieer_update")) {
                mTvFinish.setVisibility(View.INVISIBLE);
            } else {
                mTvFinish.setOnClickListener(this);
                mTvFinish.setText("编辑");
            }
        } else {
            mTvFinish.setOnClickListener(this);
            mTvFinish.setText("确定");
        }
        mLvProperty = (ListView) findViewById(R.id.lv_ep_list);
        // The adapter reports row taps back through onClickData.
        mPropertyAdapter = new FormLineAdapter<>(this);
        mLvProperty.setAdapter(mPropertyAdapter);
        mPropertyAdapter.setReturnClickData(this);
    }

    /**
     * 加载客服信息属性
     */
    private void fillFixedFields() {
        if (epFFList.size() > 0) {
            epFFList.clear();
        }
        if (mEngineer == null) {
            mEngineer = new Engineer();
        }

        EngineerProperty epNameProperty = new EngineerProperty();
        epNameProperty.name = "客服姓名";
        epNameProperty.notes = "请输入客服姓名";
        epNameProperty.content = mEngineer.getUserName();
        epNameProperty.fieldKey = "engineer_name";
        epNameProperty.isTextInfo = true;
        epNameProperty.required = true;
        epNameProperty.formType = FormType.EDITTEXT;
        epFFList.add(epNameProperty);

        EngineerProperty epNickNameProperty = new EngineerProperty();
        epNickNameProperty.name = "客服昵称";
        epNickNameProperty.notes = "请输入客服昵称";
        epNickNameProperty.content = mEngineer.nickname;
        epNickNameProperty.fieldKey = "engineer_nickname";
        epNickNameProperty.isTextInfo = true;
        epNickNameProperty.required = true;
        epNickNameProperty.formType = FormType.EDITTEXT;
        epFFList.add(epNickNameProperty);

        EngineerProperty epPropertyEmail = new EngineerProperty();
        epPropertyEmail.name = "客服账号";
        epPropertyEmail.notes = "请输入客服邮箱";
        // One "account" row shows the email if present, otherwise the mobile phone. The email
        // regex below applies only when the row can hold an email, and getEngineer does not
        // submit that phone text as user.email.
        epPropertyEmail.content = "";
        //优先显示邮件
        if (!TextUtils.isEmpty(mEngineer.getUserEmail())) {
            epPropertyEmail.content = mEngineer.getUserEmail();
        }else {
            //邮件为空时显示手机号码
            if (!TextUtils.isEmpty(mEngineer.user.mobilePhone)) {
                epPropertyEmail.content = mEngineer.user.mobilePhone;
            }
        }
        epPropertyEmail.fieldKey = "engineer_email";
        // Example: an existing engineer with no email but a mobile phone gets the phone text and
        // no pattern, while one with an email, or any new engineer, is validated against it.
        if (mIsNew || !TextUtils.isEmpty(mEngineer.getUserEmail())) {
            epPropertyEmail.regexpForValidation = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";
        }
        epPropertyEmail.isTextInfo = true;
        epPropertyEmail.required = true;
        epPropertyEmail.formType = FormType.EDITTEXT;
        epFFList.add(epPropertyEmail);

        EngineerProperty engineerProperty = new EngineerProperty();
        engineerProperty.name = "角色";
        engineerProperty.notes = "请选择客服角色";
        // The creator role is locked here, but updateFillFixedFields resets editable on every row
        // afterwards and has to re-apply the same lock.
        if(mEngineer.role != null && !TextUtils.isEmpty(mEngineer.role.name)){
            engineerProperty.content = mEngineer.role.name;
            //创始人角色不可修改
            if("ROLE_NAME_CREATOR".equals(mEngineer.role.nameKey)){
                engineerProperty.editable = false;
            }
        }
        engineerProperty.fieldKey = "engineer_role";
        engineerProperty.isTextInfo = false;
        engineerProperty.required = true;
        engineerProperty.formType = FormType.TEXT;
        epFFList.add(engineerProperty);

        EngineerProperty pointProperty = new EngineerProperty();
        pointProperty.name = "所属客服组";
        pointProperty.notes = "请选择所属客服组";
        if(mEngineer.serviceDesks != null && mEngineer.serviceDesks.size() > 0){
            // Only a count is shown, e.g. three desks give "已选择 3个所属组"; the desks themselves stay
            // in mEngineer.serviceDesks.
            pointProperty.content = String.format("已选择 %1$d个所属组",mEngineer.serviceDesks.size());
        }
        pointProperty.fieldKey = "engineer_serviceDesks";
        pointProperty.isTextInfo = false;
        pointProperty.required = true;
        pointProperty.formType = FormType.TEXT;
        epFFList.add(pointProperty);

        EngineerProperty firstpointProperty = new EngineerProperty();
        firstpointProperty.name = "首选客服组";
        firstpointProperty.notes = "请选择首选客服组";
        if(mEngineer.defaultServiceDesk != null){
            firstpointProperty.content = Utils.chgServiceDeskName(mEngineer.defaultServiceDesk.name);
        }
        firstpointProperty.fieldKey = "engineer_defaultServiceDesk";
        firstpointProperty.isTextInfo = false;
        firstpointProperty.required = true;
        firstpointProperty.formType = FormType.TEXT;
        epFFList.add(firstpointProperty);

        EngineerProperty tagProperty = new EngineerProperty();
        tagProperty.name = "标签";
        tagProperty.notes = "请选择标签";
        if(mEngineer.user != null){
            tagProperty.content = PropertyUtils.extractTagContent(mEngineer.user.tags);
        }
        tagProperty.fieldKey = "engineer_tag";
        tagProperty.isTextInfo = false;
        tagProperty.required = false;
        tagProperty.formType = FormType.TEXT;
        epFFList.add(tagProperty);

        // The rows are handed to the adapter, then updateFillFixedFields applies the current edit
        // state to them.
        mPropertyAdapter.addList(epFFList);
        updateFillFixedFields();
    }

    /**
     * 更新客服信息属性
     */
    private void updateFillFixedFields() {
        // Every row first takes isEdit, then two cases are forced read-only in either mode: the
        // creator's role row and, for an existing engineer, the account row.
        List<EngineerProperty> properties = mPropertyAdapter.getList();
        for (EngineerProperty property : properties) {
            property.editable = isEdit;

            //创始人角色不可修改
            if (Utils.equals(property.fieldKey, "engineer_role") && mEngineer.role != null && !TextUtils.isEmpty(mEngineer.role.name) && "ROLE_NAME_CREATOR".equals(mEngineer.role.nameKey)) {
                property.editable = false;
                continue;
            }
            // The account row of an existing engineer never becomes editable, so the email or
            // phone shown there is display-only.
            if (Utils.equals(property.fieldKey, "engineer_email") && !mIsNew) {
                property.editable = false;
                continue;
            }

        }
        mPropertyAdapter.notifyDataSetChanged();
    }
    private void requestEngineer(){
        // Fetches full details by id; on a non-null result mEngineer is replaced and every row is
        // rebuilt, while a null result keeps the data from the intent extra.
        EngineerService.getInstance().getEngineerInfo(mEngineer.getIdString(), new EweiCallBack.RequestListener<Engineer>() {
            @Override
            public void requestInfo(Engineer data, boolean success, boolean isEof) {
                hideLoadingDialog();
                if (data != null) {
                    mEngineer = data;
                    fillFixedFields();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The button works as a small state machine: invite mode submits at once; an existing
        // engineer first switches from view to edit (label becomes confirm), and a second press
        // submits the update.
        if (v.getId() == R.id.tv_common_finish) {
            hideSoftKeyboard();
            if (mIsNew) {
                //邀请客服
                inviteEngineer();
            } else {
                if (!isEdit) {
                    isEdit = true;
                    mTvFinish.setText("确定");
                    updateFillFixedFields();
                } else {
                    updateEngineer();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Created on first call and kept, so later calls return the same dialog.
     */
    public ComAlertDialog getComAlertDialog() {
        if (comAlertDialog == null) {
            comAlertDialog = new ComAlertDialog(this);
        }
        return comAlertDialog;
    }

    /**
     * 创建客服
     */
    private void inviteEngineer() {
        // getEngineer(false) runs the adapter's validation and returns null on failure, in which
        // case nothing is sent.
        final Engineer newEngineer = getEngineer(false);

        if (newEngineer == null) {
            return;
        }
        //客服状态为 已邀请
        newEngineer.user.status = 2;
        showLoadingDialog("");

        EngineerService.getInstance().saveEngineer(newEngineer, new EweiCallBack.RequestListener<Engineer>() {
            @Override
            public void requestInfo(Engineer data, boolean success, boolean isEof) {
                hideLoadingDialog();
                // Success needs the flag, a returned object and a server-assigned id; otherwise
                // the form stays open with its input.
                if (success && data != null && data.id != null) {
                    showToast("添加客服成功！");
                    // The draft is deleted and isCreateSuccess set before finish(), so the onPause
                    // that finishing triggers does not write the draft back to the cache.
                    CacheUtils.deleteCache(CACHE_NAME, CACHE_PATH);
                    isCreateSuccess = true;
                    // The returned id is copied onto the submitted object so the detail screen
                    // receives an engineer it can identify.
                    newEngineer.id = data.id;
                    Intent intent = new Intent(EngineerPropertiesActivity.this, EngineerDetailActivity.class);
                    intent.putExtra("engineer_info", newEngineer);
                    startActivity(intent);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes with RESULT_OK, whether or not anything was submitted; a new
        // engineer's input is still cached by onPause.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match those started in onClickData: 61 role, 62 member desks, 63 default
        // desk, 8 tags. Each case stores the picked value in mEngineer and passes a label to the
        // row with the matching key, with tips staying empty when nothing usable came back.
        if (resultCode == Activity.RESULT_OK) {
            String tips = "";
            switch (requestCode) {
                case 61://客服角色
                    mEngineer.role = (Role) data.getSerializableExtra("role_info");
                    if (mEngineer.role != null && !TextUtils.isEmpty(mEngineer.role.name)) {
                        tips = mEngineer.role.name;
                    }
                    mPropertyAdapter.updataResult("engineer_role", tips);
                    break;
                case 62://所属客服组
                    mEngineer.serviceDesks = (List<ServiceDesk>) data.getSerializableExtra("servicedesk");
                    if (mEngineer.serviceDesks != null && mEngineer.serviceDesks.size() > 0) {
                        tips = String.format("已选择 %1$d个所属组",mEngineer.serviceDesks.size());
                    }
                    mPropertyAdapter.updataResult("engineer_serviceDesks", tips);
                    //如果再次选择所属客服组，则把原来首选清空
                    mEngineer.defaultServiceDesk = null;
                    // The default-desk picker is fed from serviceDesks, so a default chosen from
                    // the old set could fall outside the new one; its row label is blanked along
                    // with the field.
                    mPropertyAdapter.updataResult("engineer_defaultServiceDesk", "");
                    break;
                case 63://首选客服组
                    mEngineer.defaultServiceDesk = (ServiceDesk) data.getSerializableExtra("first_servicedesk");
                    if (mEngineer.defaultServiceDesk != null) {
                        tips = Utils.chgServiceDeskName(mEngineer.defaultServiceDesk.name);
                    }
                    mPropertyAdapter.updataResult("engineer_defaultServiceDesk", tips);
                    break;
                case 8://标签
                    // The extra is cast to a raw List; extractTagContent turns it into the row's
                    // label.
                    mEngineer.user.tags = (List) data.getSerializableExtra("tags");
                    mPropertyAdapter.updataResult("engineer_tag", PropertyUtils.extractTagContent(mEngineer.user.tags));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Only an uncreated new engineer is drafted: existing engineers are saved on the server,
        // and after a successful invite the cache has already been deleted.
        if (!isCreateSuccess) {
            if (mIsNew) {
                saveEngineer();
            }
        }
        super.onPause();
    }
    private void saveEngineer() {
        // Called with isForce true only for its side effect of copying row text into mEngineer,
        // skipping validation so partial input is kept. The whole mEngineer, not the trimmed copy,
        // is serialised, so picked role, desks and tags also survive to the next onCreate.
        getEngineer(true);
        Gson gson = GsonUtils.getGsonUtils();
        CacheUtils.writeToCache(NBSGsonInstrumentation.toJson(gson, mEngineer), CACHE_NAME, CACHE_PATH);
    }
    /**
     * 更新客服信息
     */
    private void updateEngineer() {
        final Engineer newEngineer = getEngineer(false);
        if (newEngineer == null) {
            return;
        }

        showLoadingDialog("");
        // On success the form returns to view mode with the edit label and reports RESULT_OK; on
        // failure it stays in edit mode with the input intact.
        EngineerService.getInstance().updateEngineerInfo(newEngineer, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object data, boolean success, boolean isEof) {
                hideLoadingDialog();
                if (success) {
                    mTvFinish.setText("编辑");
                    isEdit = false;
                    updateFillFixedFields();
                    setResult(Activity.RESULT_OK);
                    showToast("更新客服信息成功！");
                }
            }
        });
    }

    /**
     * 获取客服信息
     *
     * @param isForce true-暂存，false-需校验信息完整
     * @return 客服信息，校验不通过时为 null
     */
    public Engineer getEngineer(boolean isForce) {
        // isForce skips the adapter's checkPropertyInfo; otherwise a failed check returns null.
        // Row text is first written into mEngineer, then a fresh Engineer receives only the fields
        // to submit.
        if (isForce || mPropertyAdapter.checkPropertyInfo()) {
            String propertyEmail = "";
            List<EngineerProperty> properties = mPropertyAdapter.getList();
            for (EngineerProperty property : properties) {
                switch (property.fieldKey) {
                    case "engineer_name"://客服姓名
                        mEngineer.user.name = property.content;
                        break;
                    case "engineer_nickname"://客服昵称
                        mEngineer.nickname = property.content;
                        mEngineer.user.nickname = property.content;
                        break;
                    case "engineer_email"://客服邮件
                        // For an existing engineer without an email the row holds the phone
                        // number, so it is neither stored as user.email nor submitted. Example:
                        // email empty and mobilePhone set leaves propertyEmail empty, and the copy
                        // is sent with an empty email.
                        if (!mIsNew && TextUtils.isEmpty(mEngineer.getUserEmail())) {
                            break;
                        }
                        mEngineer.user.email = property.content;
                        propertyEmail = property.content;
                        break;
                }
            }
            //只复制需要提交的字段
           Engineer newEngineer = new Engineer();
            newEngineer.user = new User();
            if (mEngineer.id != null) {
                newEngineer.id = mEngineer.id;
            }
            // Since the nickname row was just copied in, a blank row falls back to the name: name
            // "X" with an empty nickname submits "X" as both nicknames.
            if(TextUtils.isEmpty(mEngineer.nickname)){
                newEngineer.nickname = mEngineer.user.name;
                newEngineer.user.nickname = mEngineer.user.name;
            }else {
                newEngineer.nickname = mEngineer.nickname;
                newEngineer.user.nickname = mEngineer.user.nickname;
            }
            newEngineer.user.email = propertyEmail;

            //新增客服属性
            newEngineer.role = new Role();
            if (mEngineer.role != null) {
                newEngineer.role.id = mEngineer.role.id;
            }
            newEngineer.serviceDesks = new ArrayList<>();
            if (mEngineer.serviceDesks != null && !mEngineer.serviceDesks.isEmpty()) {
                for (ServiceDesk serviceDesk : mEngineer.serviceDesks) {
                    ServiceDesk sd = new ServiceDesk();
                    sd.id = serviceDesk.id;
                    sd.name = serviceDesk.name;
                    newEngineer.serviceDesks.add(sd);
                }
            }

            newEngineer.defaultServiceDesk = new ServiceDesk();
            if (mEngineer.defaultServiceDesk != null) {
                newEngineer.defaultServiceDesk.id = mEngineer.defaultServiceDesk.id;
            }
            // A non-null tag list is shared by reference with mEngineer, not copied.
            newEngineer.user.tags = new ArrayList<>();
            if(mEngineer.user.tags != null) {
                newEngineer.user.tags = mEngineer.user.tags;
            }
            if (mEngineer.user.photo != null) {
                newEngineer.user.photo = mEngineer.user.photo;
            }
            newEngineer.user.name = mEngineer.user.name;
            newEngineer.user.id = mEngineer.user.id;
            return newEngineer;
        }
        return null;
    }
    @Override
    public void onClickData(EngineerProperty data, int position) {
        // Rows without a fieldKey are ignored; each picker is started for a result whose code
        // onActivityResult handles.
        if (!TextUtils.isEmpty(data.fieldKey)) {
            Intent intent = null;
            switch (data.fieldKey) {
                case "engineer_role":
                    // Role and default desk change only while editing; member desks and tags can
                    // also be opened in view mode.
                    if (!isEdit) return;
                    if (mEngineer != null && mEngineer.role != null && "ROLE_NAME_CREATOR".equals(mEngineer.role.nameKey)) {
                        showToast("创始人不能进行角色编辑");
                        return;
                    }
                    intent = new Intent(this, RoleActivity.class);
                    startActivityForResult(intent, 61);
                    break;
                case "engineer_serviceDesks":
                    intent = new Intent(this, ServiceDeskActivity.class);
                    intent.putExtra("ischeck", true);
                    intent.putExtra("ismulti", true);
                    // isedit lets the desk picker open read-only to list the current desks.
                    intent.putExtra("isedit",isEdit);
                    intent.putExtra("servicedesk_info", (Serializable) mEngineer.serviceDesks);
                    startActivityForResult(intent, 62);
                    break;
                case "engineer_defaultServiceDesk"://首选客服组
                    if(!isEdit) return;
                    // The default desk is chosen from the member desks, so with none selected the
                    // picker is not opened.
                    if (mEngineer.serviceDesks == null || mEngineer.serviceDesks.size() == 0) {
                        showToast("请先选择所属客服组");
                        return;
                    }
                    intent = new Intent(this, ServiceDeskActivity.class);
                    intent.putExtra("ischeck", false);
                    intent.putExtra("ismulti", false);
                    intent.putExtra("servicedesk_info", (Serializable) mEngineer.serviceDesks);
                    startActivityForResult(intent, 63);
                    break;
                case "engineer_tag":
                    // In view mode the tag screen opens only when there are tags to show.
                    if (!isEdit && (mEngineer.user.tags == null || mEngineer.user.tags.size() <= 0)) return;
                    intent = new Intent(this, TicketTagsActivity.class);
                    intent.putExtra("tags", (Serializable) mEngineer.user.tags);
                    intent.putExtra("tagType", "user_r_tag");
                    intent.putExtra("isEdit", isEdit);
                    startActivityForResult(intent, 8);
                    break;
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Like the other lifecycle overrides below, it only reports the event to the tracing agent
        // around the superclass call.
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

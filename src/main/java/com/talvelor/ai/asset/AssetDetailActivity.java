/*
 * Shows one asset's details in a form and, unless its status is "scrapped", lets the user edit and
 * save it. onCreate reads the asset and its uuid from the intent and builds the views. A chain of
 * service callbacks then fills the screen: the fresh detail fills the fixed fields, the system
 * field definitions relabel and decode type and source, and the form for the asset's type becomes
 * rows in a list view sized to sit inside the scroll view. Dialog results and row edits write into
 * the shared assetDetail object, which updateAsset validates, completes from the edit boxes and
 * sends back to the service.
 */
package com.talvelor.ai.asset;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.talvelor.ai.R;
import com.talvelor.ai.asset.adapter.AssetFixedFieldsAdapter;
import com.talvelor.ai.base.BaseActivity;
import com.talvelor.ai.entity.CascadeParents;
import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.NameValue;
import com.talvelor.ai.entity.asset.AssetCatalog;
import com.talvelor.ai.entity.asset.AssetCustomFieldsResult;
import com.talvelor.ai.entity.asset.AssetCustomForm;
import com.talvelor.ai.entity.asset.AssetCustomFormFields;
import com.talvelor.ai.entity.asset.AssetDetail;
import com.talvelor.ai.entity.asset.AssetFieldsValue;
import com.talvelor.ai.entity.asset.AssetProperty;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.GsonUtils;
import com.talvelor.ai.utility.LogUtils;
import com.talvelor.ai.utility.PropertyUtils;
import com.talvelor.ai.utility.ToastUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.customfielddialog.AbstractCustomFieldDialog;
import com.talvelor.ai.widget.customfielddialog.DateToDateForAssetDialog;
import com.talvelor.ai.widget.customfielddialog.DialogManage;
import com.talvelor.ai.widget.dialog.CallDialog;
import com.talvelor.ai.widget.servicecatalog.AssetCatalogWindow;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：资产详情和编辑
 */

public class AssetDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    /**
     * Log tag for parse errors and for the JSON of the asset being saved.
     */
    private static final String TAG = AssetDetailActivity.class.getSimpleName();// Log tag
    public NBSTraceUnit _nbs_trace;
    private TextView mTvAssetFieldAssetcatalog;// 資產目錄
    private TextView mTvAssetFieldType;// 資產類型
    private EditText mEtAssetFieldNo;// 資產編碼
    private EditText mEtAssetFieldModel;// 資產型號
    private EditText mEtAssetFieldName;// 資產名稱
    private TextView mTvAssetFieldCreatedAt;// 新增時間
    private EditText mEtAssetFieldSnNo;// 資產SN
    private TextView mTvAssetFieldSource;// 資產來源
    private EditText mEtAssetFieldBrand;// 資產品牌
    private EditText mEtAssetFieldChannel;// 渠道
    private EditText mEtAssetFieldSupplier;// 供應商
    private EditText mEtAssetFieldAmount;// 资产金额

    private EditText mEtAssetFieldEstimateAmount;// 资产价值

    private TextView mTvAssetFieldInsureStartAt;// 保修起始日期
    private TextView mTvAssetFieldInsureOverAt;// 保修截止日期
    private TextView mTvAssetFieldExpectDiscardAt;// 预计报废日期
    private EditText mEtAssetFieldConfiguration;// 配置
    private EditText mEtAssetFieldRemark;// 备注
    /**
     * Label views for type and source; their text is replaced with the server-side field title,
     * with an asterisk appended when that field is required.
     */
    private TextView mTvAssetFieldTitleType;
    private TextView mTvAssetFieldTitleSource;
    /**
     * Outer scroll view; it is scrolled back to the top after each fill, because setting text and
     * resizing the list can move it.
     */
    private ScrollView mSvAssetDetail;
    /**
     * Adapter for the custom form rows; its list is what updateAsset reads back when saving.
     */
    private AssetFixedFieldsAdapter mFFAdapter;
    /**
     * Rows built from the type's custom form; cleared and refilled each time that form is
     * requested, then handed to the adapter.
     */
    private List<AssetProperty> mFFList = new ArrayList<>();
    /**
     * Sized by calculationHeight so every row shows inside the scroll view.
     */
    private ListView mlvAssetFieldList;
    /**
     * Must be non-empty, or onCreate closes the screen and no request is made.
     */
    private String mAssetUid;// 资产唯一标志
    /**
     * Shared by the catalog-independent fixed fields (dates, source, type); each click sets its
     * lock and listener afresh because one instance serves all of them.
     */
    private DialogManage dialogManage;
    /**
     * Separate helper for the custom form rows, created on the first row tap and reused
     * afterwards.
     */
    private DialogManage propertyManage;
    /**
     * Created at the end of onCreate; catalog taps are ignored while it is null.
     */
    private AssetCatalogWindow catalogWindow;
    /**
     * System field definitions keyed by systemFieldKey, filled by refreshSystemFixedFields; the
     * type and source taps and the required checks in updateAsset look them up and find nothing
     * until that request has returned.
     */
    private HashMap<String, CustomField> sysCstFieldHashMap = new HashMap<>();
    /**
     * Starts as the intent copy, is replaced by the fetched detail, and is then changed in place
     * by dialogs and by updateAsset before being sent.
     */
    private AssetDetail assetDetail;// 资产详情数据
    /**
     * False when the status is scrapped; then edit boxes are disabled, dialogs open locked, the
     * catalog cannot be changed and no finish action is shown.
     */
    private boolean isEdit;


    /**
     * Orders form fields by position, breaking ties by id; for example (position, id) pairs (1,7),
     * (1,3), (0,9) sort as (0,9), (1,3), (1,7). Both position and id must be non-null on every
     * entry.
     */
    private static final Comparator COMP_FIELDS_POSITION = new Comparator<AssetCustomFormFields>() {
        @Override
        public int compare(AssetCustomFormFields lhs, AssetCustomFormFields rhs) {
            int result = lhs.position.compareTo(rhs.position);
            if (result == 0) {
                result = lhs.id.compareTo(rhs.id);
            }
            return result;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts a trace for this screen; each return path below ends it with exitMethod.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_asset_details);
        // The intent must carry both the serialized detail and the uuid; the intent copy is read
        // before the fresh one arrives only to decide editability.
        assetDetail = (AssetDetail) getIntent().getSerializableExtra("asset_detail_info");
        mAssetUid = getIntent().getStringExtra("intent_asset_uuid");

        // Missing either extra shows an error toast and closes the screen before any view is set
        // up.
        if (TextUtils.isEmpty(mAssetUid) || assetDetail == null) {
            showToast("参数错误！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        // 从详情中获取数据是否允许编辑
        isEdit = !Utils.equals(assetDetail.status, "scrapped");
        // Must run after isEdit is set, because the title bar and edit boxes depend on it, and
        // before any request, because the callbacks write into the views it looks up.
        initControl();

        if (TextUtils.isEmpty(mAssetUid)) {
            showToast("参数错误！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        // Starts the callback chain that fills the screen; the catalog window is only needed once
        // the user taps the catalog field.
        requestAssetDetail();
        catalogWindow = new AssetCatalogWindow(this);
        NBSTraceEngine.exitMethod();
    }

    /***
     * 请求资产详情数据
     */
    public void requestAssetDetail() {
        // Returns silently without a uuid. Otherwise a loading dialog covers the screen until the
        // service answers; on failure the fields stay empty and only a toast is shown.
        if (TextUtils.isEmpty(mAssetUid)) {
            return;
        }
        showLoadingDialog("");
        AssetService.getInstance().requestAssetDetail(mAssetUid, new EweiCallBack.RequestListener<AssetDetail>() {
            @Override
            public void requestInfo(AssetDetail assetDetail, boolean isRequestSucess, boolean isCached) {
                // Hidden before any check so a failed request does not leave the loading dialog
                // showing.
                hideLoadingDialog();
                if (assetDetail == null || !isRequestSucess) {
                    showToast("资产详情获取失败");
                    return;
                }
                // The callback parameter shadows the field, so the class-qualified assignment is
                // what replaces the intent copy; later edits and the save act on this fetched
                // object.
                AssetDetailActivity.this.assetDetail = assetDetail;
                // Only a successful fetch continues the chain into the system and custom fields.
                setFixedData(assetDetail);
            }
        });
    }

    /***
     * 显示详情数据
     *
     * @param detail
     */
    private void setFixedData(AssetDetail detail) {
        // Fills each fixed view directly from the detail; type and source first show raw stored
        // values and are swapped for option names once refreshSystemFixedFields runs.
        mTvAssetFieldAssetcatalog.setText(detail.catalogDsc);
        mTvAssetFieldType.setText(detail.type);
        mEtAssetFieldNo.setText(detail.no);
        mEtAssetFieldModel.setText(detail.model);
        mEtAssetFieldName.setText(detail.name);
        mTvAssetFieldCreatedAt.setText(detail.createdAt);
        mEtAssetFieldSnNo.setText(detail.snNo);
        mTvAssetFieldSource.setText(detail.source);
        mEtAssetFieldBrand.setText(detail.brand);
        mEtAssetFieldChannel.setText(detail.channel);
        mEtAssetFieldSupplier.setText(detail.supplier);
        // Grouping is off so 12345.5 shows as 12345.5 rather than 12,345.5, which the amount
        // pattern in updateAsset would not accept. The default instance also rounds to at most
        // three decimals.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        String amount = "";
        // A null amount shows as an empty box, which updateAsset turns back into null.
        if (detail.amount != null) {
            amount = nf.format(detail.amount);
        }
        mEtAssetFieldAmount.setText(amount);
        String estimateAmount = "";
        if (detail.estimateAmount != null) {
            estimateAmount = nf.format(detail.estimateAmount);
        }
        mEtAssetFieldEstimateAmount.setText(estimateAmount);
        mTvAssetFieldInsureStartAt.setText(detail.insureStartAt);
        mTvAssetFieldInsureOverAt.setText(detail.insureOverAt);
        mTvAssetFieldExpectDiscardAt.setText(detail.expectDiscardAt);
        mEtAssetFieldConfiguration.setText(detail.configuration);
        mEtAssetFieldRemark.setText(detail.remark);
        // Requested only after the fixed values are set, since its callback overwrites the type
        // and source text.
        getSystemFixedFields();

        // Posted so the scroll happens after the new text has been laid out rather than against
        // the old layout.
        mSvAssetDetail.post(new Runnable() {
            @Override
            public void run() {
                mSvAssetDetail.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void clearFocus() {
        // Called before a row's dialog opens so that no fixed field keeps focus behind it.
        mTvAssetFieldAssetcatalog.clearFocus();
        mTvAssetFieldType.clearFocus();
        mEtAssetFieldNo.clearFocus();
        mEtAssetFieldModel.clearFocus();
        mEtAssetFieldName.clearFocus();
        mTvAssetFieldCreatedAt.clearFocus();
        mEtAssetFieldSnNo.clearFocus();
        mTvAssetFieldSource.clearFocus();
        mEtAssetFieldBrand.clearFocus();
        mEtAssetFieldChannel.clearFocus();
        mEtAssetFieldSupplier.clearFocus();
        mEtAssetFieldAmount.clearFocus();
        mEtAssetFieldEstimateAmount.clearFocus();
        mTvAssetFieldInsureStartAt.clearFocus();
        mTvAssetFieldInsureOverAt.clearFocus();
        mTvAssetFieldExpectDiscardAt.clearFocus();
        mEtAssetFieldConfiguration.clearFocus();
        mEtAssetFieldRemark.clearFocus();
    }

    private void getSystemFixedFields() {
        // Shares the loading dialog pattern of requestAssetDetail; it is shown again because that
        // dialog was hidden before this call.
        showLoadingDialog("");
        AssetService.getInstance().listAllSystemCustomFields(new EweiCallBack.RequestListener<AssetCustomFieldsResult>() {
            @Override
            public void requestInfo(AssetCustomFieldsResult result, boolean isRequestSucess, boolean isCached) {
                hideLoadingDialog();
                // The chain stops here if the request fails or returns no definitions; then type
                // and source keep their raw values and no custom form rows are loaded.
                if (!isRequestSucess || result == null || result.list == null || result.list.size() <= 0) {
                    return;
                }
                // Definitions are stored before the type form is requested, so the click handlers
                // and required checks can find them.
                refreshSystemFixedFields(result.list);
                // 加载显示自定义类型字段
                requestAssetTypeFields(assetDetail.type);
            }
        });
    }


    /**
     * 请求同步成功后刷新界面
     *
     * @param datas
     */
    private void refreshSystemFixedFields(List<CustomField> datas) {
        // Only definitions with a systemFieldKey are kept, and a later entry with the same key
        // replaces the earlier one. Only the keys type and source change the screen here.
        if (datas != null && datas.size() > 0) {
            for (CustomField customField : datas) {
                if (TextUtils.isEmpty(customField.systemFieldKey)) {
                    continue;
                }
                if (sysCstFieldHashMap == null) {
                    sysCstFieldHashMap = new HashMap<>();
                }
                sysCstFieldHashMap.put(customField.systemFieldKey, customField);
                // For type and source the label gets the title, starred if required, and the value
                // view gets the option name; an unmatched type shows "-" and an unmatched source
                // shows nothing, per the two lookup helpers.
                switch (customField.systemFieldKey) {
                    case "type":
                        // 资产类型
                        mTvAssetFieldTitleType.setText(customField.required ? (customField.title + "*") : customField.title);
                        // 获取匹配的类型
                        mTvAssetFieldType.setText(getCascadeOptionsValue(customField, assetDetail.type));
                        break;
                    case "source":
                        // 资产来源
                        mTvAssetFieldTitleSource.setText(customField.required ? (customField.title + "*") : customField.title);
                        // 获取匹配的类型
                        mTvAssetFieldSource.setText(getOptionsValue(customField, assetDetail.source));
                        break;
                }
            }
        }
        // Refreshes the row list even when no definition matched.
        mFFAdapter.notifyDataSetChanged();
    }


    /***
     * 根据类别请求自定义的表单字段
     *
     * @param assettype
     */
    private void requestAssetTypeFields(String assettype) {
        // Old rows are dropped first, so choosing a new type in onClick replaces the form and
        // discards values entered in the previous rows.
        if (mFFList != null) {
            mFFList.clear();
        }
        if (mFFAdapter != null) {
            mFFAdapter.removeAll();
        }
        // With no type there is no form to fetch; the list is still resized, which gives it zero
        // height.
        if (TextUtils.isEmpty(assettype)) {
            // 计算高度
            calculationHeight();
            return;
        }
        AssetService.getInstance().findByAssetType(assettype, new EweiCallBack.RequestListener<AssetCustomForm>() {
            @Override
            public void requestInfo(AssetCustomForm customForm, boolean isRequestSucess, boolean isCached) {
                // A missing or empty form likewise leaves an empty, resized list.
                if (customForm == null || customForm.assetCustomFormFields == null || customForm.assetCustomFormFields.size() <= 0) {
                    // 计算高度
                    calculationHeight();
                    return;
                }
                // Sorted in place by position then id before rows are built, so the list follows
                // the form's order.
                Collections.sort(customForm.assetCustomFormFields, COMP_FIELDS_POSITION);
                addCustomFormFields(customForm.assetCustomFormFields);
            }
        });
    }

    /***
     * 根据获取的自定义表单渲染界面
     * @param customFormFields
     */
    private void addCustomFormFields(List<AssetCustomFormFields> customFormFields) {
        // Builds one row per form field that has a definition; fields without one are skipped.
        // Each row keeps the definition itself in obj, so later edits to obj.value change that
        // definition object.
        for (AssetCustomFormFields assetCustomFormFields : customFormFields) {
            if (assetCustomFormFields.customField == null) {
                continue;
            }
            AssetProperty property = new AssetProperty();
            property.name = assetCustomFormFields.customField.title;
            property.systemFieldKey = "asset_customfield";
            property.obj = assetCustomFormFields.customField;
            property.required = assetCustomFormFields.customField.required;
            property.notes = assetCustomFormFields.customField.notes;
            // Looks for the asset's stored value by matching definition ids; the first match
            // supplies the value record id and the value, and a field without a stored value gets
            // a blank row.
            if (assetDetail.assetCustomFields != null && customFormFields.size() > 0) {
                for (AssetFieldsValue values : assetDetail.assetCustomFields) {
                    if (Utils.equals(assetCustomFormFields.customField.id, values.customField.id)) {
                        property.id = values.id;
                        // The raw value goes into the definition, where dialogs and the save read
                        // it; content is only the text shown in the row.
                        property.obj.value = values.value;
                        if (Utils.equals(assetCustomFormFields.customField.type, "multi_options")) {
                            property.content = getMultiOptionsValue(assetCustomFormFields.customField, values.value);
                        } else if (Utils.equals(assetCustomFormFields.customField.type, "options")) {
                            property.content = getOptionsValue(assetCustomFormFields.customField, values.value);
                        } else if (Utils.equals(assetCustomFormFields.customField.type, "cascade_options")) {
                            property.content = getCascadeOptionsValue(assetCustomFormFields.customField, values.value);
                        } else if (Utils.equals(assetCustomFormFields.customField.type, "date_to_date")
                                && !TextUtils.isEmpty(values.value)) {
                            // A date range is stored as a JSON array of two strings, so ["a","b"]
                            // shows as "a - b"; any other length leaves the row text empty.
                            List<String> datas = (List<String>) GsonUtils.parsingToListT(values.value, String[].class);
                            if (datas != null && datas.size() == 2) {
                                property.content = datas.get(0) + " - " + datas.get(1);
                            }
                        } else {
                            // Other types show the stored value unchanged; a ticked checkbox row
                            // stores "1", as onItemClick sets it.
                            property.content = values.value;
                        }
                        break;
                    }
                }
            }
            mFFList.add(property);
        }
        // The adapter gets the whole list after the loop, then the list view is resized to fit the
        // new rows.
        mFFAdapter.addList(mFFList);
        mFFAdapter.notifyDataSetChanged();
        calculationHeight();
    }

    /**
     * 计算listview的长度以在scrollview中正常显示
     */
    private void calculationHeight() {
        // The list height is set to the sum of its rows so it shows them all inside the scroll
        // view. Each row's height plus one divider is added, and the total then adds one divider
        // per row again: three 50-pixel rows with a 2-pixel divider give 3 × 52 = 156, plus 6,
        // which is 162.
        int totalHeight = 0;
        int adapterCount = mFFAdapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            View listItem = mFFAdapter.getView(i, null, mlvAssetFieldList);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
            // size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + mlvAssetFieldList.getDividerHeight();
        }
        ViewGroup.LayoutParams params = mlvAssetFieldList.getLayoutParams();
        params.height = totalHeight + (mlvAssetFieldList.getDividerHeight() * adapterCount);
        mlvAssetFieldList.setLayoutParams(params);
        // Returns the view to the top after the list grows, for the same reason as in
        // setFixedData.
        mSvAssetDetail.post(new Runnable() {
            @Override
            public void run() {
                mSvAssetDetail.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }


    /***
     * 获取级联字段的内容匹配
     *
     * @param customField 自定义字段
     * @param targetValue 目标值
     *
     * @return
     */
    private String getCascadeOptionsValue(CustomField customField, String targetValue) {
        // The options text is parsed as a JSON list of parents with optional children. Parents are
        // checked in order: a matching parent value returns its name, and a matching child returns
        // "parent/child", so value "b2" under parent "B" with child "B2" gives "B/B2". Empty
        // input, bad JSON or no match gives "-".
        if (!TextUtils.isEmpty(targetValue)) {
            List<CascadeParents> list = null;
            try {
                list = (List<CascadeParents>) NBSGsonInstrumentation.fromJson(GsonUtils.getGsonUtils(), customField.customFieldOptions, new TypeToken<List<CascadeParents>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                // Bad JSON is only logged; the list stays null and the method falls through to
                // "-".
                LogUtils.i(TAG, e.toString());
            }

            if (list != null && list.size() > 0) {
                for (CascadeParents pritys : list) {
                    if (Utils.equals(targetValue, pritys.value)) {
                        return pritys.name;
                    }
                    if (pritys.children != null && pritys.children.size() > 0) {
                        for (NameValue value : pritys.children) {
                            if (Utils.equals(targetValue, value.value)) {
                                return pritys.name + "/" + value.name;
                            }
                        }
                    }
                }
            }
        }
        return "-";
    }

    /***
     * 获取字段匹配属性内容
     *
     * @param customField 自定义字段实体类
     * @param targetValue 目标值
     * @return
     */
    private String getOptionsValue(CustomField customField, String targetValue) {
        // Returns the name of the first flat option whose value equals the target, or an empty
        // string when the target is empty or nothing matches; PropertyUtils parses the options
        // text.
        if (!TextUtils.isEmpty(targetValue)) {
            List<NameValue> list = PropertyUtils.parsingPriority(customField.customFieldOptions);
            if (list != null && list.size() > 0) {
                for (NameValue pritys : list) {
                    if (Utils.equals(targetValue, pritys.value)) {
                        return pritys.name;
                    }
                }
            }
        }
        return "";
    }

    /***
     * 多选选项 获取字段匹配属性内容
     *
     * @param customField 自定义字段实体类
     * @param targetValue 目标值
     *
     * @return
     */
    private String getMultiOptionsValue(CustomField customField, String targetValue) {
        // The target is a JSON array of selected values; each one matching an option adds that
        // option's name, comma-joined in array order. With options 1→A, 2→B, 3→C and target
        // ["3","1","9"] the result is "C,A", since 9 matches nothing. Empty input or bad JSON
        // gives "".
        StringBuilder strValue = new StringBuilder();
        if (!TextUtils.isEmpty(targetValue)) {
            List<NameValue> list = PropertyUtils.parsingPriority(customField.customFieldOptions);
            String[] strs = new String[]{};
            try {
                strs = (String[]) NBSGsonInstrumentation.fromJson(GsonUtils.getGsonUtils(), targetValue, String[].class);
            } catch (JsonSyntaxException e) {
                LogUtils.i(TAG, e.toString());
            }

            if (strs != null && strs.length > 0 && list != null && list.size() > 0) {
                for (String str : strs) {
                    for (NameValue pritys : list) {
                        if (Utils.equals(str, pritys.value)) {
                            // A comma goes before every name except the first.
                            if (strValue.toString().isEmpty()) {
                                strValue.append(pritys.name);
                            } else {
                                strValue.append("," + pritys.name);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return strValue.toString();
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base class teardown.
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each path out of this handler, including the early return, must call onClickEventExit to
        // close the entry recorded here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_asset_field_assetcatalog:
                // 资产目录
                if (catalogWindow != null) {
                    // A scrapped asset keeps its catalog; the window is not opened.
                    if (!isEdit) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The current catalog id, or null when none is set, is passed to the window's
                    // initData.
                    Integer en_catalog = null;
                    if (assetDetail.assetCatalog != null) {
                        en_catalog = assetDetail.assetCatalog.id;
                    }
                    catalogWindow.initData(en_catalog);
                    catalogWindow.setConfirmonClickListener(new AssetCatalogWindow.ConfirmonClickListener() {
                        @Override
                        public void confirmClick(String strTree, AssetCatalog catalog) {
                            // The chosen catalog replaces the asset's own and the view shows the
                            // window's tree text; updateAsset later requires this catalog to be
                            // set.
                            assetDetail.assetCatalog = catalog;
                            mTvAssetFieldAssetcatalog.setText(strTree);
                            catalogWindow.hide();
                        }
                    });
                    catalogWindow.show();
                }
                break;

            // Each date field builds a throwaway date_time definition from the view's current
            // text, so the dialog opens on the shown value, and gets a listener that writes both
            // the view and the asset.
            case R.id.tv_asset_field_createdat:
                // 资产创建时间
                CustomField createdCustomField = new CustomField();
                createdCustomField.type = "date_time";
                createdCustomField.value = mTvAssetFieldCreatedAt.getText().toString();
                createdCustomField.title = "新增时间";
                // A locked dialog is read-only, which is how scrapped assets keep their dates.
                dialogManage.setIsLock(!isEdit);
                dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                    @Override
                    public void returnResult(String result) {
                        mTvAssetFieldCreatedAt.setText(result);
                        // The stored date is the dialog's text unchanged; updateAsset sends it as
                        // is.
                        assetDetail.createdAt = result;
                    }
                });

                dialogManage.showDialog(this, createdCustomField);
                break;

            // Same pattern as the created date, for the warranty start.
            case R.id.tv_asset_field_insure_startat:
                // 保修起始日期
                CustomField startCustomField = new CustomField();
                startCustomField.type = "date_time";
                startCustomField.value = mTvAssetFieldInsureStartAt.getText().toString();
                startCustomField.title = "起始时间";
                dialogManage.setIsLock(!isEdit);
                dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                    @Override
                    public void returnResult(String result) {
                        mTvAssetFieldInsureStartAt.setText(result);
                        assetDetail.insureStartAt = result;
                    }
                });
                dialogManage.showDialog(this, startCustomField);

                break;

            // Same pattern, for the warranty end.
            case R.id.tv_asset_field_insure_overat:
                // 保修截止日期
                CustomField endCustomField = new CustomField();
                endCustomField.type = "date_time";
                endCustomField.value = mTvAssetFieldInsureOverAt.getText().toString();
                endCustomField.title = "过保时间";
                dialogManage.setIsLock(!isEdit);
                dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                    @Override
                    public void returnResult(String result) {
                        mTvAssetFieldInsureOverAt.setText(result);
                        assetDetail.insureOverAt = result;
                    }
                });

                dialogManage.showDialog(this, endCustomField);
                break;

            // Same pattern, for the expected disposal date.
            case R.id.tv_asset_field_expect_discardat:
                // 预计报废日期
                CustomField discardCustomField = new CustomField();
                discardCustomField.type = "date_time";
                discardCustomField.value = mTvAssetFieldExpectDiscardAt.getText().toString();
                discardCustomField.title = "报废时间";
                dialogManage.setIsLock(!isEdit);
                dialogManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                    @Override
                    public void returnResult(String result) {
                        mTvAssetFieldExpectDiscardAt.setText(result);
                        assetDetail.expectDiscardAt = result;
                    }
                });

                dialogManage.showDialog(this, discardCustomField);
                break;

            // Source uses the server definition stored by refreshSystemFixedFields, so the tap
            // does nothing until that request has returned. The definition's value is set to the
            // current source so the dialog opens with it.
            case R.id.tv_asset_field_source:
                // 資產來源 自定义固定字段类别为 options
                CustomField sourceCustomField = sysCstFieldHashMap.get("source");
                if (sourceCustomField != null) {
                    sourceCustomField.value = assetDetail.source;
                    dialogManage.setIsLock(!isEdit);
                    // The date fields' return listener is dropped, since the option dialog calls both.
                    dialogManage.reSetListener();
                    dialogManage.setReturnValueListener(new AbstractCustomFieldDialog.ReturnValueListener() {
                        @Override
                        public void returnResult(String content, String value) {
                            // The view shows the option name while the asset keeps the option
                            // value, matching how getOptionsValue decodes it on load.
                            mTvAssetFieldSource.setText(content);
                            assetDetail.source = value;
                        }
                    });
                    dialogManage.showDialog(this, sourceCustomField);
                }
                break;

            // Type works like source but on a cascade definition, and a new choice also reloads
            // the custom form.
            case R.id.tv_asset_field_type:
                // 資產類型 自定义固定字段类别为 cascade_options
                CustomField typeCustomField = sysCstFieldHashMap.get("type");
                if (typeCustomField != null) {
                    typeCustomField.value = assetDetail.type;
                    dialogManage.setIsLock(!isEdit);
                    dialogManage.setReturnValueListener(new AbstractCustomFieldDialog.ReturnValueListener() {
                        @Override
                        public void returnResult(String content, String value) {
                            mTvAssetFieldType.setText(content);
                            // The new type replaces the old one and its form is requested again,
                            // which clears all current custom rows before the new ones arrive.
                            assetDetail.type = String.valueOf(value);
                            // 重新加载表单
                            requestAssetTypeFields(assetDetail.type);
                        }
                    });
                    dialogManage.showDialog(this, typeCustomField);
                }
                break;
        }
        // Closes the click entry for every case that leaves the switch.
        NBSActionInstrumentation.onClickEventExit();
    }

    /***
     * 初始化控件
     */
    private void initControl() {
        // Created before any view lookup, so the click handlers never see it null.
        dialogManage = new DialogManage();
        // Editable assets get a title bar with a finish action that runs updateAsset; scrapped
        // ones get only the title.
        if (isEdit) {
            // 能编辑
            initTitle("编辑", "finish");
            setFinishClick("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    updateAsset();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // 不能编辑
            initTitle("编辑");
        }

        mSvAssetDetail = (ScrollView) findViewById(R.id.sv_asset_detail);
        mlvAssetFieldList = (ListView) findViewById(R.id.lv_asset_field_list);
        mFFAdapter = new AssetFixedFieldsAdapter(this);
        // Row taps edit a custom value and long presses copy it; this activity handles both.
        mlvAssetFieldList.setAdapter(mFFAdapter);
        mlvAssetFieldList.setOnItemLongClickListener(this);
        mlvAssetFieldList.setOnItemClickListener(this);

        mTvAssetFieldAssetcatalog = (TextView) findViewById(R.id.tv_asset_field_assetcatalog);
        mTvAssetFieldAssetcatalog.setOnClickListener(this);

        mTvAssetFieldType = (TextView) findViewById(R.id.tv_asset_field_type);
        mTvAssetFieldType.setOnClickListener(this);

        mTvAssetFieldCreatedAt = (TextView) findViewById(R.id.tv_asset_field_createdat);
        mTvAssetFieldInsureStartAt = (TextView) findViewById(R.id.tv_asset_field_insure_startat);
        mTvAssetFieldInsureOverAt = (TextView) findViewById(R.id.tv_asset_field_insure_overat);
        mTvAssetFieldExpectDiscardAt = (TextView) findViewById(R.id.tv_asset_field_expect_discardat);

        // Date views stay clickable for scrapped assets; the dialogs they open are locked instead.
        mTvAssetFieldCreatedAt.setOnClickListener(this);
        mTvAssetFieldInsureStartAt.setOnClickListener(this);
        mTvAssetFieldInsureOverAt.setOnClickListener(this);
        mTvAssetFieldExpectDiscardAt.setOnClickListener(this);

        mTvAssetFieldSource = (TextView) findViewById(R.id.tv_asset_field_source);
        mTvAssetFieldSource.setOnClickListener(this);

        mEtAssetFieldNo = (EditText) findViewById(R.id.et_asset_field_no);
        mEtAssetFieldName = (EditText) findViewById(R.id.et_asset_field_name);
        mEtAssetFieldModel = (EditText) findViewById(R.id.et_asset_field_model);
        mEtAssetFieldSnNo = (EditText) findViewById(R.id.et_asset_field_snno);
        mEtAssetFieldBrand = (EditText) findViewById(R.id.et_asset_field_brand);
        mEtAssetFieldChannel = (EditText) findViewById(R.id.et_asset_field_channel);
        mEtAssetFieldSupplier = (EditText) findViewById(R.id.et_asset_field_supplier);
        mEtAssetFieldAmount = (EditText) findViewById(R.id.et_asset_field_amount);
        mEtAssetFieldEstimateAmount = (EditText) findViewById(R.id.et_asset_field_estimateamount);
        mEtAssetFieldConfiguration = (EditText) findViewById(R.id.et_asset_field_configuration);
        mEtAssetFieldRemark = (EditText) findViewById(R.id.et_asset_field_remark);

        // Free-text fields are simply disabled for scrapped assets.
        mEtAssetFieldNo.setEnabled(isEdit);
        mEtAssetFieldName.setEnabled(isEdit);
        mEtAssetFieldModel.setEnabled(isEdit);
        mEtAssetFieldSnNo.setEnabled(isEdit);
        mEtAssetFieldBrand.setEnabled(isEdit);
        mEtAssetFieldChannel.setEnabled(isEdit);
        mEtAssetFieldSupplier.setEnabled(isEdit);
        mEtAssetFieldAmount.setEnabled(isEdit);
        mEtAssetFieldEstimateAmount.setEnabled(isEdit);
        mEtAssetFieldConfiguration.setEnabled(isEdit);
        mEtAssetFieldRemark.setEnabled(isEdit);

        mTvAssetFieldTitleType = (TextView) findViewById(R.id.tv_asset_field_title_type);
        mTvAssetFieldTitleSource = (TextView) findViewById(R.id.tv_asset_field_title_source);
    }


    /***
     * 修改资产
     */
    private void updateAsset() {
        // Checks run in a fixed order and stop at the first failure with a toast; text read before
        // that point has already been written into assetDetail, so a stopped save still changes
        // the in-memory asset.
        assetDetail.no = mEtAssetFieldNo.getText().toString();
        if (TextUtils.isEmpty(assetDetail.no)) {
            showToast("资产编码不能为空");
            return;
        }

        assetDetail.name = mEtAssetFieldName.getText().toString();
        if (TextUtils.isEmpty(assetDetail.name)) {
            showToast("资产名称不能为空");
            return;
        }

        // The catalog comes only from the catalog window or the fetched detail, so it is checked
        // as an object rather than as text.
        if (assetDetail.assetCatalog == null) {
            showToast("资产目录不能为空");
            return;
        }

        assetDetail.model = mEtAssetFieldModel.getText().toString();
        assetDetail.snNo = mEtAssetFieldSnNo.getText().toString();
        assetDetail.brand = mEtAssetFieldBrand.getText().toString();
        assetDetail.channel = mEtAssetFieldChannel.getText().toString();
        assetDetail.supplier = mEtAssetFieldSupplier.getText().toString();

        String strAmount = mEtAssetFieldAmount.getText().toString();
        if (!TextUtils.isEmpty(strAmount)) {
            // Amounts allow up to nine integer digits without leading zeros and at most two
            // decimals: "0", "12.5" and "999999999.99" pass, while "012", "1.234", "1,000" and
            // ten-digit numbers fail.
            if (!Utils.isValidity(strAmount, "^(0|[1-9][0-9]{0,8})(\\.[0-9]{1,2})?$")) {
                showToast("资产金额格式不正确");
                return;
            }
            // The pattern admits only plain decimal numbers, so Double.valueOf gets valid input;
            // an empty box sets the amount to null.
            assetDetail.amount = Double.valueOf(strAmount);
        } else {
            assetDetail.amount = null;
        }

        String strEstimateAmount = mEtAssetFieldEstimateAmount.getText().toString();
        if (!TextUtils.isEmpty(strEstimateAmount)) {
            if (!Utils.isValidity(strEstimateAmount, "^(0|[1-9][0-9]{0,8})(\\.[0-9]{1,2})?$")) {
                showToast("资产价值格式不正确");
                return;
            }
            assetDetail.estimateAmount = Double.valueOf(strEstimateAmount);
        } else {
            assetDetail.estimateAmount = null;
        }

        assetDetail.configuration = mEtAssetFieldConfiguration.getText().toString();
        assetDetail.remark = mEtAssetFieldRemark.getText().toString();

        // Source and type are checked against their server definitions; if those never loaded,
        // neither is required.
        CustomField sourceCustomField = sysCstFieldHashMap.get("source");
        if (sourceCustomField != null && sourceCustomField.required && TextUtils.isEmpty(assetDetail.source)) {
            showToast(sourceCustomField.title + "不能为空");
            return;
        }

        CustomField typeCustomField = sysCstFieldHashMap.get("type");
        if (typeCustomField != null && typeCustomField.required && TextUtils.isEmpty(assetDetail.type)) {
            showToast(typeCustomField.title + "不能为空");
            return;
        }

        // The stored custom values are rebuilt from the list rows below when there are any. If a
        // required row is empty the save stops with this list already cleared.
        if (mFFAdapter != null && mFFAdapter.getList() != null && !mFFAdapter.getList().isEmpty()) {
            if (assetDetail.assetCustomFields != null) {
                assetDetail.assetCustomFields.clear();
            } else {
                assetDetail.assetCustomFields = new ArrayList<>();
            }
            // Each row becomes a value record holding the asset id, the record id found when the
            // row was built, and the field definition id. The value comes from the definition held
            // in obj, which the row dialogs update.
            for (AssetProperty assetProperty : mFFAdapter.getList()) {
                AssetFieldsValue value = new AssetFieldsValue();
                value.asset = new AssetDetail();
                value.asset.id = assetDetail.id;
                value.id = assetProperty.id;
                value.customField = new CustomField();

                CustomField customField = (CustomField) assetProperty.obj;
                // The first required row with no value, in list order, stops the save.
                if (assetProperty.required && TextUtils.isEmpty(customField.value)) {
                    showToast(assetProperty.name + "不能为空");
                    return;
                }

                value.value = customField.value;
                value.customField.id = customField.id;
                // The list is created above when the asset came without a custom value list.
                assetDetail.assetCustomFields.add(value);
            }
        }

        // Logs the whole asset as JSON before sending.
        LogUtils.i(TAG, GsonUtils.toJson(assetDetail));
        showLoadingDialog(null);
        // On success the caller gets RESULT_OK and the screen closes; otherwise the dialog is
        // hidden and the user stays on the edited form.
        AssetService.getInstance().updateAsset(assetDetail, new EweiCallBack.RequestListener() {
            @Override
            public void requestInfo(Object result, boolean isRequestSucess, boolean isCached) {
                hideLoadingDialog();
                if (isRequestSucess) {
                    showToast("更新资产成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Rows with no text are ignored and the press is not consumed. Otherwise the text goes to the
     * clipboard, and when it looks like a mobile or landline number a call dialog is also offered.
     * Returning true consumes the press, so no item click follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Read from the parent's adapter, which is the custom form adapter set in initControl.
        AssetProperty property = (AssetProperty) parent.getAdapter().getItem(position);
        if (property == null || TextUtils.isEmpty(property.content)) {
            return false;
        }
        // 复制剪切板
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(
                CLIPBOARD_SERVICE);
        // Uses the older text-only ClipboardManager setter.
        clipboardManager.setText(property.content);
        ToastUtils.showToast("该消息已复制");

        if (Utils.isMobileNO(property.content) || Utils.isTelephone(property.content)) {
            new CallDialog(this).setPhone(property.content).show();
        }
        return true;
    }

    /**
     * Each edit updates both the row text (content) and the definition value (obj.value);
     * updateAsset sends the latter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        clearFocus();
        final AssetProperty property = (AssetProperty) mFFAdapter.getItem(position);
        if (property == null) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        final CustomField cf = (CustomField) property.obj;
        // Checkboxes toggle without a dialog: "1" becomes "" and anything else, including empty,
        // becomes "1".
        if (Utils.equals(cf.type, "checkbox")) {
            property.content = Utils.equals(property.content, "1") ? "" : "1";
            property.obj.value = property.content;
            mFFAdapter.setData(position, property);
            mFFAdapter.notifyDataSetChanged();
            NBSActionInstrumentation.onItemClickExit();
            return;
        }

        // Created once and reused; its lock and listeners are reset on each tap before the new
        // listener is set.
        if (propertyManage == null) {
            propertyManage = new DialogManage();
        }
        propertyManage.setIsLock(!isEdit);
        propertyManage.reSetListener();
        // Option types return both display text and stored value; a required field left empty
        // shows a toast and keeps the old value.
        if (Utils.equals(cf.type, "options")
                || Utils.equals(cf.type, "multi_options")
                || Utils.equals(cf.type, "cascade_options")) {
            // 选项 含有返回值
            propertyManage.setReturnValueListener(new AbstractCustomFieldDialog.ReturnValueListener() {
                @Override
                public void returnResult(String content, String value) {
                    if (cf.required && TextUtils.isEmpty(content)) {
                        showToast(String.format("请输入%1$s", cf.title));
                        return;
                    }
                    property.content = content;
                    property.obj.value = value;
                    mFFAdapter.setData(position, property);
                    mFFAdapter.notifyDataSetChanged();
                }
            });
            propertyManage.showDialog(this, cf);
        } else if (Utils.equals(cf.type, "date_to_date")) {
            // Date ranges use their own dialog, built on each tap and read-only for scrapped
            // assets.
            DateToDateForAssetDialog assetDialog = new DateToDateForAssetDialog(this);
            assetDialog.updateData(cf);
            assetDialog.setOnlyShow(!isEdit);
            assetDialog.setReturnValueListener(new AbstractCustomFieldDialog.ReturnValueListener() {
                @Override
                public void returnResult(String content, String value) {
                    property.content = content;
                    property.obj.value = value;
                    mFFAdapter.setData(position, property);
                    mFFAdapter.notifyDataSetChanged();
                }
            });
            assetDialog.showDialog();
        } else {
            // 输入框
            propertyManage.setReturnListener(new AbstractCustomFieldDialog.ReturnListener() {
                @Override
                public void returnResult(String result) {
                    if (cf.required && TextUtils.isEmpty(result)) {
                        showToast(String.format("请输入%1$s", cf.title));
                        return;
                    }
                    property.content = result;
                    property.obj.value = result;
                    mFFAdapter.setData(position, property);
                    mFFAdapter.notifyDataSetChanged();
                }
            });
            propertyManage.showDialog(this, cf);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Each lifecycle override below reports the event to the tracing agent and otherwise only
     * calls the base class.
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
        // The base call is wrapped between begin and end markers.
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
        // Start and stop are reported to the application state monitor before the base call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}

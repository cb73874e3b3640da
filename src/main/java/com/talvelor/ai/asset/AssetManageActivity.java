/*
 * Shows one asset's details on a single scrolling page and launches the screens that act on that
 * asset. onCreate reads the asset uuid from the intent, and requestAssetDetail fetches the detail.
 * setFixedData fills the fixed text views and then starts two more requests. The system-field
 * request relabels the type and source rows and fills in option names. The form request for the
 * asset's type builds the custom-field rows of the list, then sizes the list to fit inside the
 * ScrollView. The fields assetDetail, assetCustomFields and assetSystemCustomFields are shared
 * across these callbacks, and any successful edit or operation screen reloads everything.
 */
package com.talvelor.ai.asset;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.talvelor.ai.widget.ActionSheetDialog;
import com.talvelor.ai.widget.dialog.CallDialog;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 资产详情主界面
 */
public class AssetManageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, View.OnLongClickListener {
    private static final String TAG = AssetManageActivity.class.getSimpleName();
    /**
     * Orders form fields by position and uses id only to break ties, so rows with equal positions
     * still come out in a fixed order. For example, two fields at position 1 with ids "b" and "a"
     * sort as "a", "b". compareTo is called directly on both position and id, so both must be
     * non-null.
     */
    private static final Comparator COMP_FIELDS_POSITION = new Comparator<AssetCustomFormFields>() {
        public int compare(AssetCustomFormFields s1, AssetCustomFormFields s2) {
            int result = s1.position.compareTo(s2.position);
            return result == 0 ? (s1.id.compareTo(s2.id)) : result;
        }
    };

    public NBSTraceUnit _nbs_trace;

    /**
     * Set once from the intent in onCreate; requestAssetDetail does nothing while it is empty.
     */
    private String mAssetUid;
    /**
     * Latest detail loaded from the server; null until the first successful response. It is passed
     * as an extra to every screen opened from here, and refreshSystemFixedFields reads its type,
     * source, location and status.
     */
    private AssetDetail assetDetail;
    /**
     * Only replaced when the server returns a non-empty list, so an empty or failed response keeps
     * the previous list. It stays null until the first success. It is handed to the in/out
     * operation screen as an extra.
     */
    public ArrayList<CustomField> assetSystemCustomFields;
    /**
     * Cleared before the custom rows are rebuilt; the rows themselves are added to the adapter's
     * own list.
     */
    private List<AssetProperty> mFFList = new ArrayList<>();
    private AssetFixedFieldsAdapter mFFAdapter;
    private ScrollView mSvAssetDetail;
    private ListView mlvAssetFieldList;
    private TextView mTvAssetEdit;
    private TextView mTvAssetMore;

    private TextView mTvAssetTitleName;//资产名称
    private TextView mTvAssetTitleStatus;//资产状态
    private TextView mTvAssetTitleNo;//资产编号
    private TextView mTvAssetTitleLocation;//资产位置
    private TextView mTvAssetTitleUserName;//负责人
    private TextView mTvAssetFieldAssetcatalog;//资产目录
    private TextView mTvAssetFieldTitleType;//资产分类
    private TextView mTvAssetFieldType;//资产类型
    private TextView mTvAssetFieldNo;//资产编号
    private TextView mTvAssetFieldCreatedAt;//创建时间
    private TextView mTvAssetFieldSnNo;//序列号SN号
    private TextView mTvAssetFieldName;//资产名称
    private TextView mTvAssetFieldModel;//型号
    private TextView mTvAssetFieldTitleSource;//来源分类
    private TextView mTvAssetFieldSource;//来源
    private TextView mTvAssetFieldBrand;//品牌
    private TextView mTvAssetFieldChannel;//渠道
    private TextView mTvAssetFieldSupplier;//供应商
    private TextView mTvAssetFieldAmount;//采购金额
    private TextView mTvAssetFieldEstimateAmount;//估值金额
    private TextView mTvAssetFieldInsureStartAt;//保险生效日期
    private TextView mTvAssetFieldInsureOverAt;//保险截止日期
    private TextView mTvAssetFieldExpectDiscardAt;//预期报废日期
    private TextView mTvAssetFieldConfiguration;//配置
    private TextView mTvAssetFieldRemark;//备注

    /**
     * Built on the first tap of "more" and reused afterwards. Its listeners read the fields at
     * click time, so they always pass the most recently loaded detail.
     */
    private ActionSheetDialog actionSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_asset);
        // Views must be bound before any request starts, because every callback writes straight
        // into them.
        initControl();
        // The same extra key is used when opening the edit screen, so both screens identify the
        // asset the same way.
        mAssetUid = this.getIntent().getStringExtra("intent_asset_uuid");
        // Without a uuid there is nothing to load, so the screen closes at once. The trace exit
        // call before return keeps the trace start from onCreate balanced on this path too.
        if (TextUtils.isEmpty(mAssetUid)) {
            showToast("参数错误！");
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }

        requestAssetDetail();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 请求资产详情
     */
    public void requestAssetDetail() {
        // This guard also covers the reload triggered from onActivityResult.
        if (TextUtils.isEmpty(mAssetUid)) return;

        // The callback hides the dialog on both success and failure, so the dialog cannot stay up
        // after a failed request.
        showLoadingDialog("");
        AssetService.getInstance().requestAssetDetail(mAssetUid, new EweiCallBack.RequestListener<AssetDetail>() {
            @Override
            public void requestInfo(AssetDetail info, boolean success, boolean isCache) {
                hideLoadingDialog();
                // On failure the previous assetDetail and the views are left untouched, so a
                // failed reload after an edit keeps the old values on screen.
                if (info == null || !success) {
                    showToast("资产详情获取失败");
                    return;
                }
                assetDetail = info;
                // This must be stored before setFixedData runs. setFixedData leads to
                // addCustomFormFields, which matches form fields against these values.
                assetCustomFields = assetDetail.assetCustomFields;
                setFixedData(info);
            }
        });
    }

    /**
     * Values the asset holds for its custom fields, each tied to a field by customField.id;
     * replaced on every successful detail load.
     */
    private List<AssetFieldsValue> assetCustomFields;

    /**
     * 资产详情 - 属性，固定字段展示
     */
    private void setFixedData(AssetDetail info) {
        //固定属性
        mTvAssetTitleName.setText(info.name);//资产名称
        mTvAssetFieldAssetcatalog.setText(info.catalogDsc);//资产目录
        // The raw type value is shown first. refreshSystemFixedFields overwrites it with the
        // cascade label once the system fields arrive.
        mTvAssetFieldType.setText(info.type);//资产类型
        mTvAssetTitleNo.setText("#" + info.no);
        mTvAssetFieldNo.setText(info.no);//资产编号
        mTvAssetFieldModel.setText(info.model);//型号
        mTvAssetFieldName.setText(info.name);//资产名称
        mTvAssetFieldCreatedAt.setText(info.createdAt);//创建时间
        mTvAssetTitleUserName.setText("负责人：" + info.userName);//负责人
        mTvAssetFieldSnNo.setText(info.snNo);//SN号
        mTvAssetFieldSource.setText(info.source);//来源
        mTvAssetFieldBrand.setText(info.brand);//品牌
        mTvAssetFieldChannel.setText(info.channel);//渠道
        mTvAssetFieldSupplier.setText(info.supplier);//供应商
        // NumberFormat uses the default locale. With grouping off, 12345.6 prints as "12345.6"
        // rather than "12,345.6", and the default limit of three fraction digits turns 1.23456
        // into "1.235".
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setGroupingUsed(false);//不使用千位分组
        // A null amount shows as an empty field instead of "null".
        String purchaseAmountStr = info.amount != null ? fmt.format(info.amount) : "";
        mTvAssetFieldAmount.setText(purchaseAmountStr);//采购金额
        String estimateAmountStr = info.estimateAmount != null ? fmt.format(info.estimateAmount) : "";
        mTvAssetFieldEstimateAmount.setText(estimateAmountStr);//评估金额
        mTvAssetFieldInsureStartAt.setText(info.insureStartAt);//保险生效日期
        mTvAssetFieldInsureOverAt.setText(info.insureOverAt);//保险截止日期
        mTvAssetFieldExpectDiscardAt.setText(info.expectDiscardAt);//预期报废日期
        mTvAssetFieldConfiguration.setText(info.configuration);//配置
        mTvAssetFieldRemark.setText(info.remark);//备注
        // Status picks the badge text, its background and what the location slot shows. A status
        // other than these three leaves the badge and location as they were.
        if (Utils.equals(info.status, "unused")) {
            mTvAssetTitleStatus.setText("入库");
            mTvAssetTitleLocation.setText(info.location);
            mTvAssetTitleStatus.setBackgroundResource(R.drawable.shape_asset_status_unused);
        } else if (Utils.equals(info.status, "inused")) {
            mTvAssetTitleStatus.setText("出库");
            // For an asset that is out of the warehouse, the location slot shows the delivery type
            // instead of a location.
            mTvAssetTitleLocation.setText(info.deliverType);
            mTvAssetTitleStatus.setBackgroundResource(R.drawable.shape_asset_status_inused);
        } else if (Utils.equals(info.status, "scrapped")) {
            mTvAssetTitleStatus.setText("报废");
            // A scrapped asset hides its location and the edit and more buttons, so no further
            // operations are offered from this screen.
            mTvAssetTitleLocation.setVisibility(View.GONE);
            mTvAssetTitleStatus.setBackgroundResource(R.drawable.shape_asset_status_scrapped);
            mTvAssetEdit.setVisibility(View.GONE);
            mTvAssetMore.setVisibility(View.GONE);
        }
        // 获得所有系统默认字段
        getSystemFixedFields();
        // 根据资产类型查询所有表单字段
        requestAssetTypeFields(info.type);

        // Posted so the scroll runs after the layout pass that measures the new text; scrolling
        // right away could use stale sizes.
        mSvAssetDetail.post(new Runnable() {
            @Override
            public void run() {
                mSvAssetDetail.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
            }
        });
    }

    /**
     * Shows its own loading dialog on top of any already visible. A failed or empty answer leaves
     * the labels and option texts from setFixedData in place.
     */
    private void getSystemFixedFields() {
        showLoadingDialog("");
        AssetService.getInstance().listAllSystemCustomFields(new EweiCallBack.RequestListener<AssetCustomFieldsResult>() {
            @Override
            public void requestInfo(AssetCustomFieldsResult info, boolean success, boolean isCache) {
                hideLoadingDialog();
                if (success && info != null) {
                    if (info.list != null && info.list.size() > 0) {
                        assetSystemCustomFields = info.list;
                        refreshSystemFixedFields();
                    }
                }
            }
        });
    }

    /**
     * 刷新系统默认字段数据
     */
    private void refreshSystemFixedFields() {
        // Only fields whose systemFieldKey is type, source or location change anything. Other
        // keys, and fields without a key, are skipped.
        if (assetSystemCustomFields != null && assetSystemCustomFields.size() > 0) {
            for (CustomField tp : assetSystemCustomFields) {
                if (TextUtils.isEmpty(tp.systemFieldKey)) continue;
                switch (tp.systemFieldKey) {
                    case "type":
                        // Required fields get a trailing asterisk, so a required field titled
                        // "Source" shows as "Source*".
                        mTvAssetFieldTitleType.setText(tp.required ? (tp.title + "*") : tp.title);
                        // An unmatched or empty type shows "-" here, while an unmatched source
                        // below shows an empty string.
                        mTvAssetFieldType.setText(getCascadeOptionsValue(tp, assetDetail.type));//联动
                        break;
                    case "source":
                        mTvAssetFieldTitleSource.setText(tp.required ? (tp.title + "*") : tp.title);
                        mTvAssetFieldSource.setText(getOptionsValue(tp, assetDetail.source));//来源
                        break;
                    case "location":
                        // The location is replaced only for stock that is in the warehouse. For
                        // assets that are out, setFixedData put the delivery type in this slot,
                        // and that must not be overwritten.
                        if (Utils.equals(assetDetail.status, "unused")) {//入库
                            mTvAssetTitleLocation.setText(getOptionsValue(tp, assetDetail.location));
                        }
                        break;
                }
            }
        }
        mFFAdapter.notifyDataSetChanged();
    }

    // 根据资产类型查询所有表单字段
    private void requestAssetTypeFields(String type) {
        if (mFFAdapter != null) {
            // Clears the previous rows so a reload after an edit does not append a second copy of
            // every field.
            mFFAdapter.removeAll();
        }
        // With no type there is no form to fetch. Recalculating with the now-empty adapter
        // collapses the list to zero height.
        if (TextUtils.isEmpty(type)) {
            calculationHeight();
            return;
        }
        AssetService.getInstance().findByAssetType(type, new EweiCallBack.RequestListener<AssetCustomForm>() {
            @Override
            public void requestInfo(AssetCustomForm assetCustomForm, boolean success, boolean isCache) {
                // The success flag is not checked; any non-empty form is used. Otherwise the list
                // is only resized, so stale height from a previous load does not remain.
                if (assetCustomForm != null && assetCustomForm.assetCustomFormFields != null && assetCustomForm.assetCustomFormFields.size() > 0) {
                    // Sorts in place before the rows are built, so list order follows the form's
                    // position values.
                    Collections.sort(assetCustomForm.assetCustomFormFields, COMP_FIELDS_POSITION);
                    addCustomFormFields(assetCustomForm.assetCustomFormFields);
                } else calculationHeight();
            }
        });
    }

    /**
     * Builds one row per form field that has a customField. Each row starts as "-" and is filled
     * from the first asset value with the same customField.id, and the way the value is turned
     * into text depends on the field type.
     */
    private void addCustomFormFields(List<AssetCustomFormFields> assetCustomFormFields) {
        if (mFFList != null) mFFList.clear();
        for (AssetCustomFormFields data : assetCustomFormFields) {
            if (data.customField == null) continue;
            tempTp = new AssetProperty();
            tempTp.name = data.customField.title;
            // Every row built here carries this same marker key.
            tempTp.systemFieldKey = "asset_customfield";
            tempTp.obj = data.customField;
            tempTp.required = data.customField.required;
            tempTp.content = "-";
            if (assetCustomFields != null && assetCustomFormFields.size() > 0) {
                for (AssetFieldsValue info : assetCustomFields) {
                    if (Utils.equals(data.customField.id, info.customField.id)) {
                        if (Utils.equals(data.customField.type, "multi_options")) {
                            // Option values become names joined by commas; see
                            // getMultiOptionsValue.
                            tempTp.content = getMultiOptionsValue(data.customField, info.value);
                        } else if (Utils.equals(data.customField.type, "options")) {
                            tempTp.content = getOptionsValue(data.customField, info.value);
                        } else if (Utils.equals(data.customField.type, "cascade_options")) {
                            tempTp.content = getCascadeOptionsValue(data.customField, info.value);
                        } else if (Utils.equals(data.customField.type, "date_to_date") && !TextUtils.isEmpty(info.value)) {
                            // The value is a JSON array of strings. Exactly two elements "a" and
                            // "b" give "a - b". Any other count leaves the row at "-".
                            List<String> value = GsonUtils.parsingToListT(info.value, String[].class);//参数及返回值都是String[], 解析成List一样的
                            if (value != null && value.size() == 2) {
                                tempTp.content = value.get(0) + " - " + value.get(1);
                            }
                        } else {
                            // Other field types show the stored value as it is.
                            tempTp.content = info.value;
                        }
                        // Only the first matching value is used for a field.
                        break;
                    }
                }
            }
            // Rows go straight into the adapter's list. A single notify after the loop redraws
            // them all at once.
            mFFAdapter.getList().add(tempTp);
        }
        mFFAdapter.notifyDataSetChanged();
        // Heights can only be measured once the rows exist, so this must come after they are
        // added.
        calculationHeight();
    }

    /**
     * Scratch reference reused by addCustomFormFields. A new object is created for each row, so
     * adapter entries are distinct.
     */
    private AssetProperty tempTp;

    /**
     * ListView中item的高度设置
     * 因为ListView是被放置在ScrollView中，所以需要计算ListView的高度
     */
    private void calculationHeight() {
        // Measures every row with unspecified width and height by inflating a fresh view through
        // getView. It adds a divider per row in the loop and the divider times the row count again
        // afterwards. For three 40px rows with a 1px divider, that gives 3 × 41 + 3 = 126.
        int totalHeight = 0;
        int nAll = mFFAdapter.getCount();
        for (int i = 0; i < nAll; i++) {
            View listItem = mFFAdapter.getView(i, null, mlvAssetFieldList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + mlvAssetFieldList.getDividerHeight(); // 获取子项间分隔符
        }

        // A fixed height makes the ListView show every row, so the outer ScrollView scrolls the
        // whole page and the list does not scroll on its own.
        ViewGroup.LayoutParams params = mlvAssetFieldList.getLayoutParams();
        params.height = totalHeight + (mlvAssetFieldList.getDividerHeight() * nAll);
        mlvAssetFieldList.setLayoutParams(params);

        // Resizing the list can move the scroll position, so the page is returned to the top after
        // the next layout.
        mSvAssetDetail.post(new Runnable() {
            @Override
            public void run() {
                mSvAssetDetail.fullScroll(ScrollView.FOCUS_UP);//滚动到顶部
            }
        });
    }


    /**
     * Parses the field's options JSON as parents with optional children. A match on a parent value
     * returns the parent's name. A match on a child value returns "parent/child": a parent "A"
     * whose child "B" has value "2" yields "A/B" for selection "2". An empty selection, unparsable
     * options or no match all give "-". A parse error is only logged.
     */
    private String getCascadeOptionsValue(CustomField customField, String selectedValue) {
        if (!TextUtils.isEmpty(selectedValue)) {
            List<CascadeParents> sps = null;
            try {
                Type type = new TypeToken<List<CascadeParents>>() {
                }.getType();
                sps = NBSGsonInstrumentation.fromJson(GsonUtils.getGsonUtils(), customField.customFieldOptions, type);
            } catch (JsonSyntaxException e) {
                LogUtils.i(TAG, e.toString());
            }
            if (sps != null && sps.size() > 0) {
                for (CascadeParents sp : sps) {
                    if (Utils.equals(selectedValue, sp.value)) return sp.name;
                    if (sp.children != null && sp.children.size() > 0) {
                        for (NameValue nv : sp.children) {
                            if (Utils.equals(selectedValue, nv.value)) {
                                return sp.name + "/" + nv.name;
                            }
                        }
                    }
                }
            }
        }
        return "-";
    }

    /**
     * Looks the selection up in the flat option list and returns the name of the first option with
     * an equal value. An empty selection, no options or no match gives an empty string.
     */
    private String getOptionsValue(CustomField customField, String selectedValue) {
        if (!TextUtils.isEmpty(selectedValue)) {
            List<NameValue> options = PropertyUtils.parsingPriority(customField.customFieldOptions);
            if (options != null && options.size() > 0) {
                for (NameValue data : options) {
                    if (Utils.equals(selectedValue, data.value)) {
                        return data.name;
                    }
                }
            }
        }
        return "";
    }

    /**
     * The selection is a JSON string array and is walked in its own order, taking the first option
     * with a matching value each time. With options 1→X and 2→Y, ["2","1"] gives "Y,X". Unknown
     * values are skipped, and malformed JSON leaves the array empty, giving "".
     */
    private String getMultiOptionsValue(CustomField customField, String selectedValue) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(selectedValue)) {
            List<NameValue> data = PropertyUtils.parsingPriority(customField.customFieldOptions);
            String[] selectedData = new String[0];
            try {
                selectedData = NBSGsonInstrumentation.fromJson(GsonUtils.getGsonUtils(), selectedValue, String[].class);
            } catch (JsonSyntaxException e) {
                LogUtils.i(TAG, e.toString());
            }
            if (selectedData != null && selectedData.length > 0 && data != null && data.size() > 0) {
                for (String selectValue : selectedData) {
                    for (NameValue data1 : data) {
                        if (Utils.equals(selectValue, data1.value)) {
                            if (sb.toString().isEmpty()) sb.append(data1.name);
                            else sb.append("," + data1.name);
                            break;
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Each click is bracketed by enter and exit instrumentation calls. No case returns early,
        // so the exit call at the end is always reached.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_common_set://资产日志
                Intent assetLogIntent = new Intent(this, AssetLogActivity.class);
                assetLogIntent.putExtra("asset_detail_info", assetDetail);
                startActivity(assetLogIntent);
                break;
            case R.id.tv_asset_detail_edit://编辑
                Intent assetLogIntent1 = new Intent(this, AssetDetailActivity.class);
                assetLogIntent1.putExtra("intent_asset_uuid", mAssetUid);
                assetLogIntent1.putExtra("asset_detail_info", assetDetail);
                // This request code must match the one checked in onActivityResult, or a
                // successful edit will not reload the page.
                this.startActivityForResult(assetLogIntent1, 18668);
                break;
            case R.id.tv_asset_detail_ticket://工单
                Intent intent = new Intent(this, AssetTicketListActivity.class);
                intent.putExtra("asset_detail_info", assetDetail);
                startActivity(intent);
                break;
            case R.id.tv_asset_detail_notes://笔记
                Intent note = new Intent(this, AssetNotesActivity.class);
                note.putExtra("asset_detail_info", assetDetail);
                startActivity(note);
                break;
            case R.id.tv_asset_detail_article://档案
                Intent file = new Intent(this, AssetFileActivity.class);
                file.putExtra("asset_detail_info", assetDetail);
                startActivity(file);
                break;
            case R.id.tv_asset_detail_more://更多-出库 入库 维修 报废登记
                showDialog();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * All three sheet items start their screens with the same request code. A successful result
     * from any of them therefore triggers the same full reload.
     */
    private void showDialog() {
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(this).builder()
                    .setCanceledOnTouchOutside(true).setCancelable(true);
            actionSheetDialog
                    .addSheetItem(new ActionSheetDialog.SheetItem("出 / 入库登记", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent(AssetManageActivity.this, AssetOperateActivity.class);
                                    // The system field list is passed as loaded so far; it is
                                    // still null if that request has not succeeded yet.
                                    intent.putExtra("asset_custom_fields_info", assetSystemCustomFields);
                                    intent.putExtra("asset_detail_info", assetDetail);
                                    startActivityForResult(intent, 18672);
                                }
                            }))
                    .addSheetItem(new ActionSheetDialog.SheetItem("维修登记", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent mResion = new Intent(AssetManageActivity.this, AssetRepairActivity.class);
                                    mResion.putExtra("asset_detail_info", assetDetail);
                                    startActivityForResult(mResion, 18672);
                                }
                            }))
                    .addSheetItem(new ActionSheetDialog.SheetItem("报废清理", ActionSheetDialog.SheetItemColor.Red,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent assetLogIntent = new Intent(AssetManageActivity.this, AssetScrappedActivity.class);
                                    assetLogIntent.putExtra("asset_detail_info", assetDetail);
                                    startActivityForResult(assetLogIntent, 18672);
                                }
                            }));
        }
        actionSheetDialog.show();
    }


    /**
     * 初始化控件
     */
    private void initControl() {
        initTitle("资产", "set");
        setSetInfo(R.mipmap.ic_asset_logs, this);
        mSvAssetDetail = (ScrollView) findViewById(R.id.sv_asset_detail);
        mlvAssetFieldList = (ListView) findViewById(R.id.lv_asset_field_list);
        // The adapter is created once here. calculationHeight and addCustomFormFields use it
        // without a null check, so this must run before any request.
        mFFAdapter = new AssetFixedFieldsAdapter(this);
        mlvAssetFieldList.setAdapter(mFFAdapter);
        mlvAssetFieldList.setOnItemLongClickListener(this);

        mTvAssetEdit = (TextView) findViewById(R.id.tv_asset_detail_edit);//编辑
        TextView mTvAssetOrder = (TextView) findViewById(R.id.tv_asset_detail_ticket);//工单
        TextView mTvAssetNote = (TextView) findViewById(R.id.tv_asset_detail_notes);//笔记
        TextView mTvAssetDoc = (TextView) findViewById(R.id.tv_asset_detail_article);//档案
        mTvAssetMore = (TextView) findViewById(R.id.tv_asset_detail_more);//更多
        mTvAssetMore.setOnClickListener(this);
        mTvAssetEdit.setOnClickListener(this);
        mTvAssetOrder.setOnClickListener(this);
        mTvAssetNote.setOnClickListener(this);
        mTvAssetDoc.setOnClickListener(this);

        mTvAssetTitleName = (TextView) findViewById(R.id.tv_asset_title_name);//资产名称
        mTvAssetTitleStatus = (TextView) findViewById(R.id.tv_asset_title_status);//资产状态
        mTvAssetTitleNo = (TextView) findViewById(R.id.tv_asset_title_no);//资产编号
        mTvAssetTitleLocation = (TextView) findViewById(R.id.tv_asset_title_location);//资产位置
        mTvAssetTitleUserName = (TextView) findViewById(R.id.tv_asset_title_userName);//负责人

        mTvAssetFieldAssetcatalog = (TextView) findViewById(R.id.tv_asset_field_assetcatalog);//资产目录
        mTvAssetFieldType = (TextView) findViewById(R.id.tv_asset_field_type);//资产类型
        mTvAssetFieldNo = (TextView) findViewById(R.id.tv_asset_field_no);//资产编号
        mTvAssetFieldCreatedAt = (TextView) findViewById(R.id.tv_asset_field_createdat);//创建时间
        mTvAssetFieldName = (TextView) findViewById(R.id.tv_asset_field_name);//资产名称
        mTvAssetFieldModel = (TextView) findViewById(R.id.tv_asset_field_model);//型号
        mTvAssetFieldSnNo = (TextView) findViewById(R.id.tv_asset_field_snno);//序列号S/N
        mTvAssetFieldSource = (TextView) findViewById(R.id.tv_asset_field_source);//来源
        mTvAssetFieldBrand = (TextView) findViewById(R.id.tv_asset_field_brand);//品牌
        mTvAssetFieldChannel = (TextView) findViewById(R.id.tv_asset_field_channel);//渠道
        mTvAssetFieldSupplier = (TextView) findViewById(R.id.tv_asset_field_supplier);//供应商
        mTvAssetFieldAmount = (TextView) findViewById(R.id.tv_asset_field_amount);//采购金额
        mTvAssetFieldEstimateAmount = (TextView) findViewById(R.id.tv_asset_field_estimateamount);//估值金额
        mTvAssetFieldInsureStartAt = (TextView) findViewById(R.id.tv_asset_field_insure_startat);//保险生效日期
        mTvAssetFieldInsureOverAt = (TextView) findViewById(R.id.tv_asset_field_insure_overat);//保险截止日期
        mTvAssetFieldExpectDiscardAt = (TextView) findViewById(R.id.tv_asset_field_expect_discardat);//预期报废日期
        mTvAssetFieldConfiguration = (TextView) findViewById(R.id.tv_asset_field_configuration);//配置
        mTvAssetFieldRemark = (TextView) findViewById(R.id.tv_asset_field_remark);//备注

        // Only the value views get long-click copy; the header and label views do not.
        mTvAssetFieldAssetcatalog.setOnLongClickListener(this);
        mTvAssetFieldType.setOnLongClickListener(this);
        mTvAssetFieldNo.setOnLongClickListener(this);
        mTvAssetFieldCreatedAt.setOnLongClickListener(this);
        mTvAssetFieldName.setOnLongClickListener(this);
        mTvAssetFieldModel.setOnLongClickListener(this);
        mTvAssetFieldSnNo.setOnLongClickListener(this);
        mTvAssetFieldSource.setOnLongClickListener(this);
        mTvAssetFieldBrand.setOnLongClickListener(this);
        mTvAssetFieldChannel.setOnLongClickListener(this);
        mTvAssetFieldSupplier.setOnLongClickListener(this);
        mTvAssetFieldAmount.setOnLongClickListener(this);
        mTvAssetFieldEstimateAmount.setOnLongClickListener(this);
        mTvAssetFieldInsureStartAt.setOnLongClickListener(this);
        mTvAssetFieldInsureOverAt.setOnLongClickListener(this);
        mTvAssetFieldExpectDiscardAt.setOnLongClickListener(this);
        mTvAssetFieldConfiguration.setOnLongClickListener(this);
        mTvAssetFieldRemark.setOnLongClickListener(this);

        // These two label views are changed only by refreshSystemFixedFields, which shows the
        // server's title and a required marker.
        mTvAssetFieldTitleType = (TextView) findViewById(R.id.tv_asset_field_title_type);
        mTvAssetFieldTitleSource = (TextView) findViewById(R.id.tv_asset_field_title_source);
    }

    @Override
    public boolean onLongClick(View v) {
        // Copies any TextView's text. Empty text returns false so the long press is not consumed.
        if (v instanceof TextView) {
            String copy = ((TextView) v).getText().toString();
            if (TextUtils.isEmpty(copy)) return false;
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(copy);
            ToastUtils.showToast("该消息已复制");
            // If the copied text looks like a mobile or landline number to Utils, a call dialog is
            // offered as well. Returning true consumes the press.
            if (Utils.isMobileNO(copy) || Utils.isTelephone(copy))
                new CallDialog(this).setPhone(copy).show();
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the edit or operation screens reloads. The reload reruns
        // the detail, system-field and form requests, so every section is refreshed. A cancelled
        // return leaves the page as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 18668 || requestCode == 18672) {
                requestAssetDetail();
            }
        }
    }

    /**
     * 资产详情 - 自定义字段内容复制
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies a custom-field row's content. A row with no matching value holds "-", which is
        // not empty, so a long press copies "-".
        AssetProperty mItem = (AssetProperty) parent.getAdapter().getItem(position);
        if (mItem != null && !TextUtils.isEmpty(mItem.content)) {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(mItem.content);
            ToastUtils.showToast("该消息已复制");
            if (Utils.isMobileNO(mItem.content) || Utils.isTelephone(mItem.content))
                new CallDialog(this).setPhone(mItem.content).show();
            return true;
        }
        return false;
    }

    /**
     * The lifecycle overrides from here to the end only report events to the tracing
     * instrumentation and then defer to the superclass; onRestart also sends an end call after
     * super.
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

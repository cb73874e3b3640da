/*
 * Drives the asset screens under Robolectric against the stub server, and checks both what the
 * views show and what the server stored. Each test signs into the asset host with assetLogin,
 * seeds the one laptop with addLaptop, and opens AssetManageActivity by its uuid. It then walks
 * one path: reading and copying fields, editing, checking out and in, registering a repair, or
 * scrapping. Screens opened from the asset screen are taken with startNext, and their result goes
 * back through returnResult. The asset screen then reloads, so the test waits for the new text.
 * lastLog and pickOption serve the tests that post logs or choose from an option dialog.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.asset.AssetDetailActivity;
import com.talvelor.ai.asset.AssetManageActivity;
import com.talvelor.ai.asset.AssetOperateActivity;
import com.talvelor.ai.asset.AssetRepairActivity;
import com.talvelor.ai.asset.AssetScrappedActivity;
import com.talvelor.ai.scan.CaptureActivity;
import com.talvelor.ai.widget.dialog.CallDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;

/** A1 open an asset and its detail, copy a field, call a number; A2 edit, check in and out, repair, scrap. */
public class AssetTest extends AssetTestCase {

    /**
     * Reads the newest record in asset_logs, which is the last element of the list. On an empty
     * list the index is -1 and get throws, so this is only called after an operation has been
     * waited for.
     */
    private JsonObject lastLog() {
        return server.store.list("asset_logs").get(server.store.list("asset_logs").size() - 1);
    }

    /** Picks the option in the option dialog shown last and confirms it. */
    private void pickOption(int position) {
        // The option dialog is taken as the latest shown dialog, so this must run straight after
        // the click that opened it. Any dialog opened in between would be searched instead.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView options = root.findViewById(R.id.lv_cf_list);
        // A null view is enough because the click goes by position. Position 1 is the second
        // option, which gives 租赁 for the source and 借用 for the delivery type in the tests below.
        options.performItemClick(null, position, position);
        // The tests read the field's new text only after this confirm, so they never rely on the
        // pick alone.
        click(root.findViewById(R.id.tv_cf_confirm));
    }

    /**
     * Stored status "unused" shows in the header as 入库. The header adds a "#" before the number
     * and a label before the owner. The catalog line joins the parent and child catalog names with
     * "/", e.g. IT and 电脑 give "IT/电脑".
     */
    @Test
    public void anAssetShowsItsDetailAndItsFieldsCopyAndCall() throws Exception {
        assetLogin();
        addLaptop("unused");
        AssetManageActivity a = openAsset("a1b2c3");
        assertEquals("#IT-0001", text(a, R.id.tv_asset_title_no));
        assertEquals("入库", text(a, R.id.tv_asset_title_status));
        assertEquals("总部仓库", text(a, R.id.tv_asset_title_location));
        assertEquals("负责人：张三", text(a, R.id.tv_asset_title_userName));
        assertEquals("IT/电脑", text(a, R.id.tv_asset_field_assetcatalog));
        // The type's label is not ready when the rest of the header is, so it is waited for rather
        // than read at once.
        waitFor("the type's label", () -> "电脑/笔记本".equals(text(a, R.id.tv_asset_field_type)));
        assertEquals("资产类型*", text(a, R.id.tv_asset_field_title_type));
        assertEquals("6999.5", text(a, R.id.tv_asset_field_amount));
        ListView custom = a.findViewById(R.id.lv_asset_field_list);
        // The custom list fills from the form-field and value rows that addLaptop stored, which
        // gives exactly one row for the one field.
        waitForRows("the custom field", custom, R.id.tv_field_content, 1);
        assertEquals("[13800138000]", rows(custom, R.id.tv_field_content).toString());

        // Long-pressing the number copies the stored value without the "#" the header shows, and
        // toasts. It opens no CallDialog, and the check reads the latest dialog, so a call dialog
        // opened by this press would fail it.
        a.findViewById(R.id.tv_asset_field_no).performLongClick();
        idle();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("IT-0001", clip.getText().toString());
        assertEquals("该消息已复制", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CallDialog);

        // Unlike the number, the custom field row both copies its value and shows a CallDialog
        // holding that same value.
        longPressRow(custom, 0);
        assertEquals("13800138000", clip.getText().toString());
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call instanceof CallDialog && call.isShowing());
        assertEquals("13800138000", ((android.widget.TextView) call.findViewById(R.id.tv_phone_call_num)).getText().toString());
    }

    /**
     * Uses login rather than assetLogin, so no asset token is held. A scanned asset link for this
     * company must then end in the failure toast and open no asset screen.
     */
    @Test
    public void anAssetCodeOrLinkStopsAtTheAssetPermission() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        waitFor("the company", () -> EweiDeskInfo.getProviderInfo() != null);
        // The camera permission is granted up front so the scan item starts CaptureActivity, which
        // the next assertion expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.mian_title_add);
        PopupWindow menu = main.getmAddPop();
        click(menu.getContentView().findViewById(R.id.main_pop_add_scan));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The link carries the current provider id and the uuid, so it is an asset link for this
        // company; only the missing asset permission stops it.
        String code = "http://assets.example.com/#/outside_access/asset?providerId=" + EweiDeskInfo.getProviderID() + "&uuid=a1b2c3";
        // Hands back the scan as CaptureActivity would, under the "scanInfo" extra.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanInfo", code));
        idle();
        assertFalse(EweiAssetInfo.isHasAssetPermissions());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // Drains every activity started since the scan. Each must have no component, so no asset
        // screen was launched.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            assertNull(next.getComponent()); // a permission request of the main screen, no asset screen
        }
    }

    /**
     * Two refusals: no uuid extra toasts and finishes at once during start, while an unknown uuid
     * only fails after the detail request returns, hence waitForToast.
     */
    @Test
    public void anUnknownOrMissingAssetIsRefused() throws Exception {
        assetLogin();
        AssetManageActivity none = start(AssetManageActivity.class, new Intent());
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
        start(AssetManageActivity.class, new Intent().putExtra("intent_asset_uuid", "nothing"));
        waitForToast("资产详情获取失败");
    }

    @Test
    public void editingAnAssetSavesItAndTheDetailShowsIt() throws Exception {
        assetLogin();
        addLaptop("unused");
        AssetManageActivity a = openAsset("a1b2c3");
        click(a, R.id.tv_asset_detail_edit);
        AssetDetailActivity edit = startNext(a, AssetDetailActivity.class);
        waitFor("the asset in the form", () -> "ThinkPad X1".equals(text(edit, R.id.et_asset_field_name)));
        // An empty name is refused on the form before anything is sent.
        type(edit, R.id.et_asset_field_name, "");
        click(edit, R.id.tv_common_finish);
        assertEquals("资产名称不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_asset_field_name, "ThinkPad X1 Carbon");
        // An amount with three decimal places is refused, while 7200.5 with one is accepted below.
        type(edit, R.id.et_asset_field_amount, "7200.555");
        click(edit, R.id.tv_common_finish);
        assertEquals("资产金额格式不正确", ShadowToast.getTextOfLatestToast());
        // The stored name is still the seeded one, so neither refused save reached the server.
        assertEquals("ThinkPad X1", Json.str(laptop, "name"));

        type(edit, R.id.et_asset_field_amount, "7200.5");
        type(edit, R.id.et_asset_field_brand, "联想");
        click(edit, R.id.tv_common_finish);
        waitForToast("更新资产成功");
        assertEquals("ThinkPad X1 Carbon", Json.str(laptop, "name"));
        assertEquals("联想", Json.str(laptop, "brand"));
        assertEquals(7200.5, laptop.get("amount").getAsDouble(), 0);
        // The custom field's stored value survives the save unchanged.
        assertEquals("13800138000", Json.str(server.store.list("asset_field_values").get(0), "value"));
        // Hands the edit screen's result back; the asset screen reloads, and the name is waited
        // for.
        returnResult(edit, a);
        waitFor("the new name", () -> "ThinkPad X1 Carbon".equals(text(a, R.id.tv_asset_title_name)));
        assertEquals("联想", text(a, R.id.tv_asset_field_brand));
    }

    @Test
    public void aPickedSourceIsStoredAsTheOptionsValue() throws Exception {
        assetLogin();
        // The source is stored as the option's value "purchase", not as its display name.
        addLaptop("unused").addProperty("source", "purchase");
        // Gives the "source" system field name/value options. The form shows the name matching the
        // stored value and saves the value of the picked option, so index 1 saves "lease".
        server.store.first("asset_custom_fields", f -> "source".equals(Json.str(f, "systemFieldKey"))).addProperty("customFieldOptions",
                "[{\"name\":\"采购\",\"value\":\"purchase\"},{\"name\":\"租赁\",\"value\":\"lease\"}]");
        AssetManageActivity a = openAsset("a1b2c3");
        click(a, R.id.tv_asset_detail_edit);
        AssetDetailActivity edit = startNext(a, AssetDetailActivity.class);
        waitFor("the source's name", () -> "采购".equals(text(edit, R.id.tv_asset_field_source)));
        // The created-at picker is opened and cancelled; the stored time is asserted unchanged
        // after the save.
        click(edit, R.id.tv_asset_field_createdat);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cf_cancel));
        click(edit, R.id.tv_asset_field_source);
        pickOption(1);
        assertEquals("租赁", text(edit, R.id.tv_asset_field_source));
        click(edit, R.id.tv_common_finish);
        waitForToast("更新资产成功");
        assertEquals("lease", Json.str(laptop, "source"));
        assertEquals("2024-01-02 09:00", Json.str(laptop, "createdAt"));
    }

    /**
     * An "unused" asset is offered a check-out, and once "inused" it is offered a check-in,
     * through the same menu item and screen.
     */
    @Test
    public void anAssetIsCheckedOutAndBackIn() throws Exception {
        assetLogin();
        addLaptop("unused");
        AssetManageActivity a = openAsset("a1b2c3");
        more(a, "出 / 入库登记");
        AssetOperateActivity out = startNext(a, AssetOperateActivity.class);
        // Check-out shows the delivery-type row with its first option preselected, and the owner
        // defaults to the logged-in engineer's name.
        assertEquals("出库", text(out, R.id.tv_asset_field_operate_type));
        assertEquals("出库方式", text(out, R.id.tv_asset_titile_description));
        assertEquals("领用", text(out, R.id.tv_asset_field_description));
        assertEquals("Engineer", text(out, R.id.et_asset_field_operater_name));
        click(out, R.id.tv_asset_field_description);
        pickOption(1);
        assertEquals("借用", text(out, R.id.tv_asset_field_description));
        type(out, R.id.et_asset_field_address, "3楼会议室");
        click(out, R.id.tv_common_finish);
        waitFor("the check-out", () -> out.isFinishing());
        // Check-out stores status "inused" with the picked delivery type and owner. The log
        // records "inuse" and the address typed.
        assertEquals("inused", Json.str(laptop, "status"));
        assertEquals("借用", Json.str(laptop, "deliverType"));
        assertEquals("Engineer", Json.str(laptop, "userName"));
        assertEquals("inuse", Json.str(lastLog(), "operateType"));
        assertEquals("3楼会议室", Json.str(lastLog(), "address"));
        returnResult(out, a);
        waitFor("the asset checked out", () -> "出库".equals(text(a, R.id.tv_asset_title_status)));
        // Once checked out, the header's location line shows the delivery type in place of the
        // location.
        assertEquals("借用", text(a, R.id.tv_asset_title_location));
        assertEquals("负责人：Engineer", text(a, R.id.tv_asset_title_userName));

        more(a, "出 / 入库登记");
        AssetOperateActivity in = startNext(a, AssetOperateActivity.class);
        // For the check-in, the description row shows the stored location instead of a delivery
        // type.
        assertEquals("入库", text(in, R.id.tv_asset_field_operate_type));
        assertEquals("总部仓库", text(in, R.id.tv_asset_field_description));
        // A name of spaces only counts as empty and is refused.
        type(in, R.id.et_asset_field_operater_name, "  ");
        click(in, R.id.tv_common_finish);
        assertEquals("请输入负责人", ShadowToast.getTextOfLatestToast());
        type(in, R.id.et_asset_field_operater_name, "李四");
        click(in, R.id.tv_common_finish);
        waitFor("the check-in", () -> in.isFinishing());
        // Check-in stores status "unused", and the log records "unuse".
        assertEquals("unused", Json.str(laptop, "status"));
        assertEquals("unuse", Json.str(lastLog(), "operateType"));
        returnResult(in, a);
        waitFor("the asset checked in", () -> "入库".equals(text(a, R.id.tv_asset_title_status)));
        assertEquals("总部仓库", text(a, R.id.tv_asset_title_location));
        assertEquals("负责人：李四", text(a, R.id.tv_asset_title_userName));
    }

    /**
     * Starts from an "inused" asset, and asserts at the end that a repair leaves that status as it
     * was.
     */
    @Test
    public void aRepairIsRegistered() throws Exception {
        assetLogin();
        addLaptop("inused");
        AssetManageActivity a = openAsset("a1b2c3");
        more(a, "维修登记");
        AssetRepairActivity repair = startNext(a, AssetRepairActivity.class);
        // The repair time is prefilled when the screen opens.
        assertFalse(text(repair, R.id.tv_asset_field_repair_time).isEmpty());
        type(repair, R.id.et_asset_field_repair_name, "王五");
        click(repair, R.id.tv_common_finish);
        assertEquals("请输入维修内容", ShadowToast.getTextOfLatestToast());
        type(repair, R.id.et_asset_field_repair_info, "更换键盘");
        type(repair, R.id.et_asset_field_repair_reason, "按键失灵");
        // "012" is refused for its leading zero while "350" passes; the same error text as the
        // edit form's amount check is shown.
        type(repair, R.id.et_asset_field_repair_amount, "012");
        click(repair, R.id.tv_common_finish);
        assertEquals("资产金额格式不正确", ShadowToast.getTextOfLatestToast());
        // No log exists after the refused submits, so validation stops them before any request.
        assertTrue(server.store.list("asset_logs").isEmpty());
        type(repair, R.id.et_asset_field_repair_amount, "350");
        click(repair, R.id.tv_common_finish);
        waitFor("the repair", () -> repair.isFinishing());
        JsonObject log = lastLog();
        assertEquals("maintenance", Json.str(log, "operateType"));
        assertEquals("更换键盘", Json.str(log, "content"));
        assertEquals(350.0, log.get("expense").getAsDouble(), 0);
        // The repair screen ends with RESULT_OK, which is what returnResult would pass to the
        // asset screen.
        assertEquals(Activity.RESULT_OK, shadowOf(repair).getResultCode());
        assertEquals("inused", Json.str(laptop, "status"));
    }

    /**
     * Scrapping asks for a reason and then a confirm dialog. Afterwards the asset screen hides
     * edit and more, and the edit form opens read-only.
     */
    @Test
    public void aScrappedAssetCanOnlyBeRead() throws Exception {
        assetLogin();
        addLaptop("unused");
        AssetManageActivity a = openAsset("a1b2c3");
        more(a, "报废清理");
        AssetScrappedActivity scrap = startNext(a, AssetScrappedActivity.class);
        click(scrap, R.id.tv_common_finish);
        assertEquals("请输入清理原因", ShadowToast.getTextOfLatestToast());
        type(scrap, R.id.et_asset_field_scrapped_reason, "主板损坏");
        click(scrap, R.id.tv_common_finish);
        clickInDialog("报废");
        // Waits for both the status and the log, since either may be stored first.
        waitFor("the scrapping", () -> "scrapped".equals(Json.str(laptop, "status")) && !server.store.list("asset_logs").isEmpty());
        assertEquals("reject", Json.str(lastLog(), "operateType"));
        assertEquals("Engineer", Json.str(lastLog(), "operaterName"));
        waitFor("the screen closed", scrap::isFinishing);
        returnResult(scrap, a);
        waitFor("the scrapped asset", () -> "报废".equals(text(a, R.id.tv_asset_title_status)));
        assertEquals(View.GONE, a.findViewById(R.id.tv_asset_detail_edit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_asset_detail_more).getVisibility());

        // Starts the edit form directly because its button is gone. The stored JSON is converted
        // to AssetDetail and passed as the extra the form reads.
        AssetDetailActivity edit = start(AssetDetailActivity.class, new Intent().putExtra("intent_asset_uuid", "a1b2c3")
                .putExtra("asset_detail_info", new com.google.gson.Gson().fromJson(laptop, com.talvelor.ai.entity.asset.AssetDetail.class)));
        waitFor("the asset in the form", () -> "ThinkPad X1".equals(text(edit, R.id.et_asset_field_name)));
        // A scrapped asset's form disables its fields and hides the save button.
        assertFalse(edit.findViewById(R.id.et_asset_field_name).isEnabled());
        assertEquals(View.GONE, edit.findViewById(R.id.tv_common_finish).getVisibility());
    }
}

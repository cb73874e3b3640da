/*
 * Sets up the asset tests on top of ClientTestCase. Before each test, clearCatalogPicker empties
 * the static catalog caches. assetLogin must come before openAsset, because asset requests need
 * the asset host and token it stores. addLaptop seeds the catalogs, the asset and one custom field
 * value, and keeps the asset in laptop for later reads. The remaining helpers open sheets and act
 * on list rows, turning data positions into list positions.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.asset.AssetManageActivity;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.EngineerService;
import com.talvelor.ai.service.ProviderService;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import stubserver.Json;

/**
 * The asset tests' set-up: the engineer logged in, with what the main screen loads (the engineer and the
 * company) and the asset host it is handed, signed in there; stored assets, their fields and records.
 */
public abstract class AssetTestCase extends ClientTestCase {
    /**
     * Holds the store's own object for the asset. The tests read it after saves to see what the
     * server wrote.
     */
    protected JsonObject laptop;

    /** The catalog picker keeps the catalogs it loaded in static maps. */
    @Before
    public void clearCatalogPicker() throws Exception {
        // Reflection finds every static Map field of AssetCatalogWindow; Class.forName throws if
        // the class is absent.
        for (Field f : Class.forName("com.talvelor.ai.widget.servicecatalog.AssetCatalogWindow").getDeclaredFields()) {
            // Clearing these maps stops catalogs loaded in one test from being offered in the
            // next, whose store ids start over.
            if (Modifier.isStatic(f.getModifiers()) && Map.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                ((Map<?, ?>) f.get(null)).clear();
            }
        }
    }

    /**
     * Logs in and loads the engineer and company as the main screen does, then takes the asset host and
     * token as MainActivity.checkAssetPermissions does: the host the company host names, the asset token
     * when the asset account has the asset function. The asset permission stays as the code leaves it.
     */
    protected void assetLogin() throws Exception {
        // The desk session from login is needed by the engineer, company and config calls that
        // follow.
        login();
        EngineerService.getInstance().getEngineerInfo(false, EweiDeskInfo.getEngineerID(), "", (e, ok, f) -> EweiDeskInfo.setUserInfo(e));
        ProviderService.getInstance().getProviderInfo((p, ok, f) -> EweiDeskInfo.setProvider(p));
        ConfigService.getInstance().getAssetDomain((host, ok, f) -> {
            // A host is taken only from a successful call with a non-empty value. Otherwise the
            // wait below never sees the stub's URL and times out.
            if (ok && !TextUtils.isEmpty(host)) {
                EweiSettingConfig.setmAssetUrl(host);
                // Rebuilds the asset client so later asset calls go to the new host and not the
                // one set before.
                BaseService.resetAssetRetrofit();
            }
        });
        // The host check passes only when the configured asset host is exactly the stub server's
        // URL.
        waitFor("the engineer, the company and the asset host", () -> EweiDeskInfo.getUserInfo() != null
                && EweiDeskInfo.getProviderInfo() != null && server.url().equals(EweiSettingConfig.getmAssetUrl()));
        AssetService.getInstance().loginForApp("", (r, ok, f) -> {
            // The token is stored only when the user's functional list contains
            // "asset_management"; with any other account the token wait times out.
            if (r != null && r.user != null && !TextUtils.isEmpty(r.user.functional) && r.user.functional.contains("asset_management")) {
                EweiAssetInfo.setAssetToken(RuntimeEnvironment.getApplication(), r._token);
            }
        });
        waitFor("the asset token", () -> !TextUtils.isEmpty(EweiAssetInfo.getAssetToken()));
    }

    /** A custom field of the assets (scope "asset"). */
    protected JsonObject assetField(String title, String type) {
        // Every field made here is active, optional and scoped to assets for provider 1.
        return server.store.add("asset_custom_fields", Json.obj("scope", "asset", "title", title, "type", type,
                "required", false, "active", true, "providerId", 1));
    }

    /**
     * A laptop in the "IT/电脑" catalog, checked in to the store by Zhang San, with a custom field "保管电话"
     * on the laptops' form.
     */
    protected JsonObject addLaptop(String status) {
        // The parent and child catalogs give the laptop the path that the header shows as "IT/电脑".
        JsonObject it = server.store.add("asset_catalogs", Json.obj("name", "IT", "pid", null, "providerId", 1));
        JsonObject pc = server.store.add("asset_catalogs", Json.obj("name", "电脑", "pid", it.get("id"), "providerId", 1));
        laptop = server.store.add("assets", Json.obj("uuid", "a1b2c3", "name", "ThinkPad X1", "no", "IT-0001", "model", "X1",
                "snNo", "SN123", "status", status, "type", "laptop", "source", "采购", "location", "总部仓库", "deliverType", null,
                "userName", "张三", "brand", "Lenovo", "amount", 6999.5, "createdAt", "2024-01-02 09:00", "remark", "",
                "assetCatalog", Json.obj("id", pc.get("id")), "deleted", false, "providerId", 1));
        // The phone field reaches the laptop's form only through a form row for type "laptop" and
        // a link row at position 1.
        JsonObject phone = assetField("保管电话", "text");
        JsonObject form = server.store.add("asset_custom_forms", Json.obj("assetType", "laptop", "providerId", 1));
        server.store.add("asset_custom_form_fields", Json.obj("formId", form.get("id"), "customFieldId", phone.get("id"), "position", 1));
        // The value row ties the field to this asset by id, which is what the asset screen's
        // custom list shows.
        server.store.add("asset_field_values", Json.obj("assetId", laptop.get("id"), "customFieldId", phone.get("id"), "value", "13800138000"));
        return laptop;
    }

    /** The asset's screen, opened with the extra its callers put. */
    protected AssetManageActivity openAsset(String uuid) {
        AssetManageActivity a = start(AssetManageActivity.class, new Intent().putExtra("intent_asset_uuid", uuid));
        // The title name and the system fields load separately, so both are waited for before
        // callers touch the screen.
        waitFor("the asset", () -> !text(a, R.id.tv_asset_title_name).isEmpty());
        // assetSystemCustomFields is still null until its load ends, and the edit form's system
        // fields depend on it.
        waitFor("the asset's system fields", () -> a.assetSystemCustomFields != null);
        return a;
    }

    /** Opens the asset screen's "more" sheet and picks the item. */
    protected void more(Activity a, String item) {
        // The sheet item is chosen by its text, e.g. "维修登记" opens the repair screen.
        click(a, R.id.tv_asset_detail_more);
        clickInDialog(item);
    }

    protected static ListView listOf(Activity a, int id) {
        // The view under this id is a NetWorkList, whose inner ListView is what the row helpers
        // take.
        return ((NetWorkList) a.findViewById(id)).getListView();
    }

    /** Long-presses the list's row, as a finger does. */
    protected void longPressRow(ListView list, int position) {
        // Adds the header count, e.g. data row 0 below one header becomes list position 1.
        int p = position + list.getHeaderViewsCount();
        View row = list.getAdapter().getView(p, null, list);
        // Calls the long-click listener directly, and asserts it returned true, meaning the press
        // was handled.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, p, list.getItemIdAtPosition(p)));
        idle();
    }

    /** Taps the list's row (data position). */
    protected void tapRow(ListView list, int position) {
        // Uses the same header offset as longPressRow before handing the position to clickRow.
        clickRow(list, position + list.getHeaderViewsCount());
    }

    /** Opens the title bar's "添加" sheet and picks the item. */
    protected void sheetOf(Activity a, String item) {
        // On these screens the title bar's finish view opens the add sheet.
        click(a, R.id.tv_common_finish);
        clickInDialog(item);
    }
}

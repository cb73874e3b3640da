/*
 * Tests picking a location for a reply and showing a shared one. The device position and the
 * places the map knows come from system properties: atTheOffice sets them, and clearLocation
 * removes them after every test. Picking runs LocationActivity, optionally with
 * LocationSearchActivity for a result, then asserts the map's centre and overlays and the result
 * intent's PoiInfo and image path. Showing passes the address and coordinates as string extras.
 * Rows are found and tapped with KnowledgeTest's shown and tapRow.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.talvelor.ai.otherui.LocationActivity;
import com.talvelor.ai.otherui.LocationSearchActivity;
import com.talvelor.ai.otherui.LocationShowActivity;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** K3 picking a location (with place search) for a reply, and viewing a shared one. */
public class LocationTest extends AppTestCase {

    /**
     * System properties are global to the JVM, so without this clean-up a later test would see the
     * last test's fix. sendWithoutAPlace relies on there being none.
     */
    @After
    public void clearLocation() {
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
        System.clearProperty("baidu.location.address");
        System.clearProperty("baidu.map.places");
    }

    /** The device is at the office in Hangzhou; the map knows the places given (name|address|city|lat|lng;...). */
    private static void atTheOffice(String places) {
        // The device stands at 30.2800, 120.1600. Its address has four '|'-separated parts,
        // starting with the city 杭州市.
        System.setProperty("baidu.location.latitude", "30.2800");
        System.setProperty("baidu.location.longitude", "120.1600");
        System.setProperty("baidu.location.address", "杭州市|西湖区|文三路|90号");
        System.setProperty("baidu.map.places", places);
    }

    @Test
    public void pickedPlaceFromTheSearchGoesBackToTheReplyWithAMapImage() throws Exception {
        login();
        // the map knows three places
        atTheOffice("公司大楼|杭州市西湖区文三路90号|杭州市|30.2801|120.1602;"
                + "西湖|杭州市西湖区龙井路1号|杭州市|30.2590|120.1388;瘦西湖|扬州市邗江区大虹桥路28号|扬州市|32.4087|119.4218");
        // TicketActivity and ChatActivity ask with request 450
        LocationActivity pick = start(LocationActivity.class, new Intent());
        ListView nearby = pick.findViewById(R.id.lv_bdmap_pois);
        waitFor("the places near the device", () -> KnowledgeTest.shown(nearby, "公司大楼") != null);
        // Only 公司大楼 shows among the nearby places; 西湖 is known to the map but must be found
        // through search.
        assertNull(KnowledgeTest.shown(nearby, "西湖"));

        click(pick, R.id.iv_cmn_bss_search);
        // The search intent is taken before startNext so its city extra can be read and the same
        // intent can route the result back.
        Intent asked = shadowOf(pick).peekNextStartedActivityForResult().intent;
        LocationSearchActivity search = startNext(pick, LocationSearchActivity.class);
        // The city comes from the first part of the device's address.
        assertEquals("杭州市", asked.getStringExtra("city"));
        type(search, R.id.cet_search_key, "西湖");
        click(search, R.id.tv_search_btn);
        ListView found = ((NetWorkList) search.findViewById(R.id.lv_search_bdmap_result)).getListView();
        waitFor("the places found", () -> KnowledgeTest.shown(found, "杭州市西湖区龙井路1号") != null);
        assertNull(KnowledgeTest.shown(found, "扬州市邗江区大虹桥路28号")); // in another city
        KnowledgeTest.tapRow(found, "杭州市西湖区龙井路1号");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Delivers the search's result to the picker, as the system would when the search activity
        // finishes.
        shadowOf(pick).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        // the searched place is marked and chosen first; send hands it back with a map image
        BaiduMap map = ((MapView) pick.findViewById(R.id.mv_bd_map)).getMap();
        // Coordinates are compared exactly, so the map must be centred on the searched place's
        // stored values, not near them.
        waitFor("the searched place on the map", () -> new LatLng(30.2590, 120.1388).equals(map.getMapStatus().target));
        // One overlay means the searched place's marker replaced, rather than joined, any earlier
        // one.
        assertEquals(1, map.getOverlays().size());
        click(pick, R.id.tv_cmn_bss_send);
        // Send finishes the picker only after later looper work, so the test waits rather than
        // asserting at once.
        waitFor("the result", pick::isFinishing);
        Intent result = shadowOf(pick).getResultIntent();
        PoiInfo chosen = result.getParcelableExtra("poiinfo");
        assertEquals("西湖", chosen.name);
        assertEquals(30.2590, chosen.location.latitude, 1e-9);
        // The map image must exist as a file at the path handed back.
        assertTrue(new File(result.getStringExtra("path")).isFile());
    }

    @Test
    public void theTappedNearbyPlaceIsTheOneSent() throws Exception {
        login();
        // two places in the office building near the device, at the same point
        atTheOffice("公司大楼|杭州市西湖区文三路90号|杭州市|30.2801|120.1602;"
                + "大楼咖啡馆|杭州市西湖区文三路90号1楼|杭州市|30.2801|120.1602");
        LocationActivity pick = start(LocationActivity.class, new Intent());
        ListView nearby = pick.findViewById(R.id.lv_bdmap_pois);
        waitFor("the places near the device", () -> KnowledgeTest.shown(nearby, "大楼咖啡馆") != null);
        KnowledgeTest.tapRow(nearby, "大楼咖啡馆");
        // Gives the tap's selection time to apply before send reads it.
        settle(200);
        click(pick, R.id.tv_cmn_bss_send);
        waitFor("the result", pick::isFinishing);
        PoiInfo chosen = shadowOf(pick).getResultIntent().getParcelableExtra("poiinfo");
        assertEquals("大楼咖啡馆", chosen.name);
    }

    @Test
    public void sendWithoutAPlaceAsksToSelectOne() throws Exception {
        login();
        // no location setting: the device has no fix, so there are no places to pick
        LocationActivity pick = start(LocationActivity.class, new Intent());
        // With no position there are no places to select, so send must refuse.
        settle(200);
        click(pick, R.id.tv_cmn_bss_send);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.location_select_addr_tip),
                ShadowToast.getTextOfLatestToast());
        // The picker stays open after the refusal.
        assertTrue(!pick.isFinishing());
    }

    @Test
    public void sharedLocationShowsItsAddressAndMarksThePoint() throws Exception {
        login();
        // a location reply in a ticket or chat opens it with its coordinates as text
        Intent open = new Intent().putExtra("location_address", "杭州市西湖区龙井路1号")
                .putExtra("location_longitude", "120.1388").putExtra("location_latitude", "30.2590");
        LocationShowActivity show = start(LocationShowActivity.class, open);
        assertEquals("杭州市西湖区龙井路1号", text(show, R.id.tv_bdmap_address));
        BaiduMap map = ((MapView) show.findViewById(R.id.mv_bdmap_show)).getMap();
        // The map centres exactly on the parsed coordinates, zoom 16, with one marker overlay.
        assertEquals(new LatLng(30.2590, 120.1388), map.getMapStatus().target);
        assertEquals(16f, map.getMapStatus().zoom, 0f);
        assertEquals(1, map.getOverlays().size());
    }
}

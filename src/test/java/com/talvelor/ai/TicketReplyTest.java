/*
 * Robolectric tests for the ticket screen's reply bar and for what tapping each kind of stored
 * reply starts. openPrinterTicket seeds mTicket and waits until the bar is visible and the
 * conversation can be read. Replies go to the stub server, and comments(mTicket) returns them in
 * the order they were stored, while conversation lists the newest first. row reaches one visible
 * row of the reply fragment's list, and the screens a tap starts are read from Robolectric's next
 * started intent. The upload test sets location system properties and clears them in a finally
 * block, so later tests run without them.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiAssetInfo;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.application.EweiSettingConfig;
import com.talvelor.ai.asset.AssetManageActivity;
import com.talvelor.ai.service.AssetService;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.entity.Attachment;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.otherui.AttachmentActivity;
import com.talvelor.ai.otherui.LocationActivity;
import com.talvelor.ai.otherui.LocationShowActivity;
import com.talvelor.ai.otherui.SinglePreviewActivity;
import com.talvelor.ai.otherui.ArticleListActivity;
import com.talvelor.ai.otherui.QuickReplyActivity;
import com.talvelor.ai.scan.CaptureActivity;
import com.talvelor.ai.ticket.TicketActivity;
import com.talvelor.ai.ticket.fragment.TicketDetailReplyFragment;
import com.talvelor.ai.widget.NetWorkList;
import com.talvelor.ai.widget.NetWorkList1;
import com.talvelor.ai.widget.NetWorkListNoPadding;
import com.talvelor.ai.widget.audio.AudioRecordManager;
import com.talvelor.ai.widget.media.entity.Media;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Json;
import stubserver.UploadApi;

/** T6 replying from the ticket screen's reply bar, and opening what replies hold. */
public class TicketReplyTest extends TicketTestCase {

    /**
     * Set by openPrinterTicket, or directly by the test that seeds its own replies.
     */
    private JsonObject mTicket;

    private TicketActivity openPrinterTicket() {
        mTicket = ticket("printer jams", "open", customer("Anna", null), 30);
        TicketActivity screen = openTicket(mTicket);
        // A non-null conversation means the reply list can be read before anything is sent.
        waitFor("the reply bar", () -> screen.findViewById(R.id.ll_ticket_reply_bottom).getVisibility() == View.VISIBLE
                && conversation(screen) != null);
        return screen;
    }

    /**
     * The send button shows only for non-blank text, so typing must come first.
     */
    private void send(TicketActivity screen, String text) {
        type(screen, R.id.eet_chat_reply, text);
        click(screen, R.id.btn_chat_send);
    }

    @Test
    public void textRepliesArePublicOrPrivate() {
        TicketActivity screen = openPrinterTicket();
        type(screen, R.id.eet_chat_reply, "   ");
        // Whitespace alone counts as empty and hides the send button.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_chat_send).getVisibility()); // nothing to send
        send(screen, "on my way");
        waitFor("the reply", () -> comments(mTicket).size() == 1);
        // The lock switches the bar to private notes and stays on for the next send.
        click(screen, R.id.iv_chat_lock);
        send(screen, "roller is worn");
        waitFor("the note", () -> comments(mTicket).size() == 2);
        List<JsonObject> stored = comments(mTicket);
        assertEquals("on my way", Json.str(stored.get(0), "content"));
        // The first reply is public and the note after it is private, both stored under `me`.
        assertEquals("true", Json.str(stored.get(0), "open"));
        assertEquals("false", Json.str(stored.get(1), "open"));
        assertEquals(Json.str(me, "id"), Json.str(stored.get(1), "userId"));
        // The conversation shows the newest reply first.
        assertEquals("roller is worn", conversation(screen).get(0));
        assertEquals("on my way", conversation(screen).get(1));
    }

    /**
     * Index i counts visible rows of the reply list, with the newest at 0.
     */
    private View row(TicketActivity screen, int i) {
        ListView list = ((NetWorkListNoPadding) fragment(screen, TicketDetailReplyFragment.class).getView()
                .findViewById(R.id.xlv_ticket_reply)).getListView();
        return onScreen(list, i);
    }

    @Test
    public void aReplyThatFailedIsSentAgain() {
        TicketActivity screen = openPrinterTicket();
        // Closing the ticket in the store makes the server refuse the next reply.
        mTicket.addProperty("status", "closed"); // closed meanwhile on the web console
        send(screen, "on my way");
        waitFor("the refusal", () -> "工单已关闭，不能回复".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reply stays as the newest row, marked with the failure icon.
        View failed = row(screen, 0).findViewById(R.id.iv_ticket_sendmsg_failure);
        assertEquals(View.VISIBLE, failed.getVisibility());
        // Reopening the ticket lets the resend succeed.
        mTicket.addProperty("status", "open"); // reopened
        click(failed);
        assertTrue(findText(dialog().getWindow().getDecorView(), "重新发送?") != null);
        click(dialog().findViewById(R.id.tv_dlg_confirm));
        waitFor("the reply", () -> comments(mTicket).size() == 1);
        // After the resend there is one stored comment and the icon is hidden.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.iv_ticket_sendmsg_failure).getVisibility());
    }

    @Test
    public void aQuickReplyFillsTheBoxAndAScannedCodeIsSent() {
        // A quick reply with no engineer is listed; the one owned by engineer 99 must not be, as
        // the wait below checks.
        server.store.add("quick_replies", Json.obj("title", "thanks", "content", "Thank you for waiting", "engineerId", null));
        server.store.add("quick_replies", Json.obj("title", "other's", "content", "not mine", "engineerId", 99));
        TicketActivity screen = openPrinterTicket();
        clickInMorePanel(screen, R.id.tv_fast_reply);
        QuickReplyActivity quick = opened(screen, QuickReplyActivity.class);
        ListView list = ((NetWorkList) quick.findViewById(R.id.ptr_quick_reply)).getListView();
        waitFor("the quick replies", () -> rows(list, R.id.tv_qr_title).equals(Arrays.asList("thanks")));
        pick(list, R.id.tv_qr_title, "thanks");
        // Picking fills the reply box without sending it.
        backTo(screen, quick);
        assertEquals("Thank you for waiting", text(screen, R.id.eet_chat_reply));
        click(screen, R.id.btn_chat_send);
        waitFor("the reply", () -> comments(mTicket).size() == 1);

        // The scan item opens the scanner only with camera permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickInMorePanel(screen, R.id.tv_scan);
        // The scanner is finished at once and its result is handed to the ticket screen.
        opened(screen, CaptureActivity.class).finish();
        // the scanner decoded a serial number
        shadowOf(screen).receiveResult(new Intent(screen, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("scanInfo", "SN-42-XYZ"));
        // Idling lets the screen handle the result and show its confirmation dialog.
        idle();
        assertTrue(findText(dialog().getWindow().getDecorView(), "SN-42-XYZ") != null);
        click(dialog().findViewById(R.id.tv_dlg_confirm));
        waitFor("the scanned code", () -> comments(mTicket).size() == 2);
        // A scanned code is stored with type "6".
        assertEquals("6", Json.str(comments(mTicket).get(1), "type"));
        assertEquals("SN-42-XYZ", conversation(screen).get(0));
    }

    @Test
    public void anArticleIsSentAndOpens() {
        // The article is marked for all users and not deleted, as the article list needs to show
        // it.
        JsonObject article = server.store.add("articles", Json.obj("title", "Clearing paper jams", "summary", "Open tray 2",
                "content", "...", "topic", Json.obj("id", 1, "name", "FAQ", "type", "articles"), "access", "all_user", "author", Json.obj("id", me.get("id"), "name", "Engineer"),
                "deleted", false, "createdAt", Json.now()));
        TicketActivity screen = openPrinterTicket();
        clickInMorePanel(screen, R.id.tv_help_doc);
        ArticleListActivity articles = opened(screen, ArticleListActivity.class);
        ListView list = ((NetWorkList1) articles.findViewById(R.id.ptr_article_list)).getListView();
        waitFor("the articles", () -> rows(list, R.id.tv_question_title).size() == 1);
        pick(list, R.id.tv_question_title, "Clearing paper jams");
        click(dialog().findViewById(R.id.tv_dlg_confirm)); // 发送
        backTo(screen, articles);
        waitFor("the article reply", () -> comments(mTicket).size() == 1);
        // The stored reply carries the article's title.
        assertEquals("Clearing paper jams", Json.str(comments(mTicket).get(0), "articleTitle"));
        View shown = row(screen, 0).findViewById(R.id.ll_ticket_reply_content);
        waitFor("the article's title", () -> findText(shown, "Clearing paper jams") != null);
        // The first child of the reply's content area is the tappable article card.
        click(((ViewGroup) shown).getChildAt(0));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailWebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Clearing paper jams", web.getStringExtra("title"));
        // The URL is the failure message, and it must carry the article's id.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains(Json.str(article, "id")));
    }

    /** Taps the view in the row that reacts to a tap, and returns what it started. */
    private Intent tap(TicketActivity screen, int row, int id) {
        click(row(screen, row).findViewById(id));
        // getNextStartedActivity consumes the intent, so each tap reads only what it started
        // itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    private void stored(String content, int type, JsonObject attachment) {
        // Every seeded reply is public and uses 1 as the last argument; the type is set on it
        // afterwards.
        JsonObject c = comment(mTicket, me, content, true, 1);
        c.addProperty("type", type);
        if (attachment != null) {
            c.getAsJsonArray("attachments").add(attachment);
        }
    }

    @Test
    public void whatARowHoldsOpensInItsScreen() {
        mTicket = ticket("printer jams", "open", customer("Anna", null), 30);
        // A log entry with a chat id is shown as a chat row.
        server.store.add("ticket_logs", Json.obj("ticketId", mTicket.get("id"), "userId", me.get("id"), "createdAt", Json.now(), "chatId", 7));
        // The type-7 content is a markdown link whose target the row opens.
        stored("[Vendor page](https://vendor.example.com/printers)", 7, null);
        stored(null, 2, Json.obj("id", 3, "fileName", "manual.pdf", "contentType", "application/pdf", "contentUrl", "k/manual.pdf", "size", 2048));
        stored(null, 2, Json.obj("id", 2, "fileName", "jam.png", "contentType", "image/png", "contentUrl", "k/jam.png", "size", 512));
        // Location content is latitude, longitude and address separated by commas, with a map
        // image attached.
        stored("31.230000,121.470000,Shanghai office", 5, Json.obj("id", 1, "fileName", "map.png", "contentType", "image/png", "contentUrl", "k/map.png"));
        TicketActivity screen = openTicket(mTicket);
        // Five rows are expected: the four seeded replies plus the chat log.
        waitFor("the conversation", () -> conversation(screen).size() == 5);

        // Rows come in reverse order of the replies, with the chat log last.
        Intent map = tap(screen, 0, R.id.riv_ticket_reply_pic);
        assertEquals(LocationShowActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Shanghai office", map.getStringExtra("location_address"));
        // The second comma field, here "121.470000", becomes the longitude.
        assertEquals("121.470000", map.getStringExtra("location_longitude"));
        Intent image = tap(screen, 1, R.id.riv_ticket_reply_pic);
        assertEquals(SinglePreviewActivity.class.getName(), image.getComponent().getClassName());
        // The image preview receives the attachment itself, not just its URL.
        assertEquals("k/jam.png", ((Attachment) image.getSerializableExtra("attachmentInfo")).contentUrl);
        View file = findText(row(screen, 2), "manual.pdf");
        // The tap goes to the nearest view around the file name that has a click listener.
        while (!file.hasOnClickListeners()) {
            file = (View) file.getParent();
        }
        click(file);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttachmentActivity.class.getName(), opened.getComponent().getClassName());
        Intent url = tap(screen, 3, R.id.ll_ticket_url);
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        // The link is taken from the markdown parentheses and opened with ACTION_VIEW.
        assertEquals("https://vendor.example.com/printers", url.getDataString());
        Intent chat = tap(screen, 4, R.id.ll_ticket_chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat id is passed as a string.
        assertEquals("7", chat.getStringExtra("chat_info_chatid"));
    }

    private File file(String name, byte[] data) throws Exception {
        // Files land in the app's cache directory, and an existing file of the same name is
        // overwritten.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    /** The stored attachment of the ticket's newest comment, once its file is on the upload host. */
    private JsonObject uploaded(int comments) {
        // comments lists replies in stored order, so for example uploaded(2) reads the second
        // reply.
        waitFor("the reply with its file", () -> comments(mTicket).size() == comments);
        JsonObject a = comments(mTicket).get(comments - 1).getAsJsonArray("attachments").get(0).getAsJsonObject();
        // The upload host must hold bytes for the stored contentUrl, which shows the file was
        // uploaded and not only referenced.
        assertTrue(UploadApi.data(server.store, Json.str(a, "contentUrl")).length > 0);
        return a;
    }

    @Test
    public void aPhotoAVideoAndAPlaceGoUpWithTheirFiles() throws Exception {
        // A real 400x300 PNG is used so that decoding and re-encoding the image work.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        File photo = file("jam.png", png.toByteArray());
        // The video's bytes are arbitrary, and only its name and upload are checked.
        File video = file("jam.mp4", "not really a film".getBytes());
        // These properties are what the location checks find later: the nearby place name and the
        // latitude and street in the sent content.
        System.setProperty("baidu.location.latitude", "30.2800");
        System.setProperty("baidu.location.longitude", "120.1600");
        System.setProperty("baidu.location.address", "杭州市|西湖区|文三路|90号");
        System.setProperty("baidu.map.places", "公司大楼|杭州市西湖区文三路90号|杭州市|30.2801|120.1602");
        try {
            TicketActivity screen = openPrinterTicket();
            // Uploads need the token, so the test waits for it before picking media.
            waitFor("the upload token", () -> !EweiDeskInfo.getQiniuToken().isEmpty());
            clickInMorePanel(screen, R.id.tv_picture);
            ArrayList<Media> picked = new ArrayList<>();
            picked.add(new Media(photo.getPath()));
            // The picker's result is handed to the screen as a list of the picked media.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("select_result", picked));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen adds each picture after a pause
            // The picked PNG is stored as JPEG.
            assertEquals("image/jpeg", Json.str(uploaded(1), "contentType"));

            click(screen, R.id.tv_video);
            clickInDialog("选择视频");
            // The same list is reused, now holding the video.
            picked.set(0, new Media(video.getPath()));
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("select_result", picked));
            assertEquals("jam.mp4", Json.str(uploaded(2), "fileName"));

            click(screen, R.id.tv_location);
            LocationActivity place = opened(screen, LocationActivity.class);
            waitFor("the places near the device", () -> findText(place.findViewById(R.id.lv_bdmap_pois), "公司大楼") != null);
            // Sends the place selected by default.
            click(place, R.id.tv_cmn_bss_send);
            waitFor("the picked place", place::isFinishing);
            backTo(screen, place);
            uploaded(3);
            String content = Json.str(comments(mTicket).get(2), "content");
            // The content starts with the latitude and contains the street, and a place is stored
            // as type "5" like the seeded locations.
            assertTrue(content, content.startsWith("30.28") && content.contains("文三路"));
            assertEquals("5", Json.str(comments(mTicket).get(2), "type"));
        } finally {
            // The properties are cleared even when an assertion fails, so later tests run without
            // them.
            for (String k : new String[]{"baidu.location.latitude", "baidu.location.longitude", "baidu.location.address", "baidu.map.places"}) {
                System.clearProperty(k);
            }
        }
    }

    /**
     * What MainActivity.checkAssetPermissions and loginForAppAsset do for a company with assets
     * (nothing in the app calls them): the asset host, the asset token, both asset flags.
     */
    private void assetsGranted() {
        // The callback stores the asset host and rebuilds the asset Retrofit client, so later
        // asset calls go to it.
        ConfigService.getInstance().getAssetDomain((host, ok, f) -> {
            EweiSettingConfig.setmAssetUrl(host);
            BaseService.resetAssetRetrofit();
        });
        // The stub server serves the asset API too, so its URL is the expected host.
        waitFor("the asset host", () -> server.url().equals(EweiSettingConfig.getmAssetUrl()));
        EweiAssetInfo.setIsHasPermissionsForProvider(true);
        // The user flag holds only when the login result lists the asset_management function.
        AssetService.getInstance().loginForApp("", (r, ok, f) -> {
            EweiAssetInfo.setAssetToken(RuntimeEnvironment.getApplication(), r._token);
            EweiAssetInfo.setIsHasPermissionsForUser(r.user.functional.contains("asset_management"));
        });
        // Waits until the combined permission check passes.
        waitFor("the asset token", () -> EweiAssetInfo.isHasAssetPermissions());
    }

    @Test
    public void aScannedAssetIsSentAsItsCardAndOpens() {
        server.store.add("assets", Json.obj("uuid", "a1b2c3", "name", "ThinkPad X1", "no", "IT-0001", "status", "in_use",
                "deleted", false, "providerId", 1));
        TicketActivity screen = openPrinterTicket();
        assetsGranted();
        // A scanned link of this form is recognised as an asset, and the uuid in it is used to
        // look the asset up.
        String url = "https://assets.example.com/#/outside_access/asset?providerId=" + Json.str(me, "providerId") + "&uuid=a1b2c3";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickInMorePanel(screen, R.id.tv_scan);
        opened(screen, CaptureActivity.class).finish();
        shadowOf(screen).receiveResult(new Intent(screen, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("scanInfo", url));
        // The asset dialog shows the asset's number once the lookup returns.
        waitFor("the asset", () -> ShadowDialog.getLatestDialog() != null && findText(dialog().getWindow().getDecorView(), "编码 IT-0001") != null);
        click(dialog().findViewById(R.id.tv_dialog_asset_ok));
        waitFor("the asset card", () -> comments(mTicket).size() == 1);
        JsonObject card = comments(mTicket).get(0);
        // An asset card is stored with type "8".
        assertEquals("8", Json.str(card, "type"));
        // The card's extra is a JSON string holding the asset's name, its number line and the
        // scanned URL.
        assertEquals("{\"title\":\"ThinkPad X1\",\"subTitle\":\"编码 IT-0001\",\"url\":\"" + url + "\"}", Json.str(card, "extra"));
        click(((ViewGroup) row(screen, 0).findViewById(R.id.ll_ticket_reply_content)).getChildAt(0));
        Intent asset = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssetManageActivity.class.getName(), asset.getComponent().getClassName());
        // The asset screen receives the uuid parsed from the card's URL.
        assertEquals("a1b2c3", asset.getStringExtra("intent_asset_uuid"));
    }

    /** Clicks an item of the reply bar's "more" panel, opening the panel first (it shows after 0.2 s). */
    private void clickInMorePanel(TicketActivity screen, int id) {
        // The panel is toggled only when the item is hidden, so a panel that is already open is
        // left as it is.
        if (!screen.findViewById(id).isShown()) {
            click(screen, R.id.iv_chat_icon_add_more);
            // 250 ms covers the panel's 0.2 s delay.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        click(screen, id);
    }

    private void press(View v, int action) {
        // Both times are 0, the touch is at (10, 10) and no meta keys are set; recycle returns the
        // event to Android's pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        // Idling runs the work the touch posts to the main looper.
        idle();
    }

    @Test
    public void aVoiceHeldLongEnoughIsSentAndAShortOneIsNot() throws Exception {
        TicketActivity screen = openPrinterTicket();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage card
        // The voice file is uploaded, so the token must be present first.
        waitFor("the upload token", () -> !EweiDeskInfo.getQiniuToken().isEmpty());
        View speak = screen.findViewById(R.id.btn_chat_speak);
        press(speak, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the recorder starts after half a second
        press(speak, MotionEvent.ACTION_UP);
        // Releasing about 0.6 s after pressing is refused as too short.
        assertEquals("录音时间太短！", ShadowToast.getTextOfLatestToast());

        press(speak, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The recorder is a private field, reached by reflection to get at its output file.
        Field recorder = TicketActivity.class.getDeclaredField("mAudioRecord");
        recorder.setAccessible(true);
        // what the microphone puts into the recorder's file (the host has none)
        Files.write(((AudioRecordManager) recorder.get(screen)).getmRecAudioFile().toPath(), new byte[2048]);
        Thread.sleep(2100); // held for two seconds
        press(speak, MotionEvent.ACTION_UP);
        // Lets the screen finish recording and start the upload.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        JsonObject voice = uploaded(1);
        // Voice replies are stored as .m4a files.
        assertTrue(Json.str(voice, "fileName"), Json.str(voice, "fileName").endsWith(".m4a"));
        // A hold of a little over two seconds is stored as 2; Json.num returns 0 when the field is
        // missing.
        assertEquals(2, Json.num(voice, "audioTime", 0));
    }
}

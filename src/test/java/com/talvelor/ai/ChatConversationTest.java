/*
 * Drives one open chat screen against the helpdesk test server and checks both the screen and the
 * server's stored chat logs after each action. Each test opens the chat, acts through its views by
 * typing, clicking, long-clicking or answering the activities the chat starts, and then polls with
 * waitFor until the server store and the list rows agree, because sends and push refreshes finish
 * asynchronously. The helpers read the shared log list and the chat_logs store in the order
 * entries were appended, so the newest stored message and the last list row are both taken to be
 * the most recent message.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonObject;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.entity.ChatLog;
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity;
import com.talvelor.ai.otherui.ArticleListActivity;
import com.talvelor.ai.otherui.AttachmentActivity;
import com.talvelor.ai.otherui.LocationActivity;
import com.talvelor.ai.otherui.LocationShowActivity;
import com.talvelor.ai.otherui.PickerActivity;
import com.talvelor.ai.otherui.QuickReplyActivity;
import com.talvelor.ai.otherui.SinglePreviewActivity;
import com.talvelor.ai.scan.CaptureActivity;
import com.talvelor.ai.widget.audio.AudioRecordManager;
import com.talvelor.ai.widget.media.entity.Media;

import org.junit.Assume;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import stubserver.ChatApi;
import stubserver.HelpdeskServer;
import stubserver.Json;

/** C3 a conversation: history with live updates, sending each kind, resend, recall, copy, open content. */
public class ChatConversationTest extends ChatTestCase {

    /**
     * Returns the text view of row i, where a negative i counts back from the end: with 3 rows, -1
     * maps to index 2. Rows with no reply text, such as operation notices, fall back to their
     * operate-log view, so callers read both kinds of row the same way.
     */
    private TextView rowText(int i) {
        View row = row(log, i < 0 ? rows(log) + i : i);
        TextView t = row.findViewById(R.id.tv_chat_reply_text);
        return t != null ? t : row.findViewById(R.id.tv_chat_reply_operate_log);
    }

    /**
     * Skips stored entries whose type is "log", so counts and lastMessage see only real messages
     * and not operation records such as the acceptance notice.
     */
    private List<JsonObject> messages() {
        return server.store.find("chat_logs", l -> !"log".equals(Json.str(l, "type")));
    }

    /**
     * Throws if nothing is stored yet, so it is only called once the history or a send has put at
     * least one message in the store.
     */
    private JsonObject lastMessage() {
        List<JsonObject> all = messages();
        return all.get(all.size() - 1);
    }

    /**
     * True while the last row still shows its progress bar, meaning that row's send has not
     * finished.
     */
    private boolean sending() {
        return row(log, rows(log) - 1).findViewById(R.id.pb_chat_reply_prog_r).getVisibility() == View.VISIBLE;
    }

    /**
     * Blocks until three things hold together: the server has the text as its newest message, the
     * last row shows it, and its progress bar is gone.
     */
    private void send(String text) {
        type(chat, R.id.eet_chat_reply, text);
        click(chat, R.id.btn_chat_send);
        // A push refresh may drop the local copy until the server's copy is appended.
        waitFor("the message sent", () -> text.equals(Json.str(lastMessage(), "content"))
                && text.equals(rowText(-1).getText().toString()) && !sending());
    }

    /**
     * Hands an OK result carrying data to the chat as if the activity it last started of that
     * class had returned it, then idles the main looper so the chat handles the result before the
     * next step.
     */
    private void answer(Class<? extends Activity> picker, Intent data) {
        shadowOf(chat).receiveResult(started(picker), Activity.RESULT_OK, data);
        idle();
    }

    /** Opens the panel of what else can be sent (it slides in after a moment). */
    private void showMore() {
        // Clicks only while the panel is hidden, so calling this again while the panel is already
        // shown does not click the add-more icon a second time.
        if (!chat.findViewById(R.id.ll_chat_addition).isShown()) {
            click(chat, R.id.iv_chat_icon_add_more);
            // Advances the looper by 300 ms of looper time so the slide-in finishes and the
            // panel's buttons can be clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /**
     * Gives the root view of the newest dialog, so findText can search the options or text it
     * shows.
     */
    private View lastDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Checks the header and the two history rows, then makes the visitor of chat 1 speak through
     * the server and waits for a third row to arrive by push, with no reload by the test.
     */
    @Test
    public void theHistoryShowsAndNewMessagesArriveLive() throws Exception {
        openChat(false);
        assertEquals("打印机坏了", text(chat, R.id.tv_cmn_bm_titles));
        assertEquals("Alice", text(chat, R.id.tv_cmn_bm_title_name));
        assertEquals("打印机坏了", rowText(0).getText().toString());
        // The second row is an operation notice; only the ending of its text is compared.
        assertTrue(rowText(1).getText().toString().endsWith("Engineer 接受了会话请求"));
        ChatApi.visitorSays(server, 1, "在吗？");
        waitFor("the live message", () -> rows(log) == 3);
        assertEquals("在吗？", rowText(2).getText().toString());
        // Incoming rows use the left-side name view, which carries the visitor's name.
        assertEquals("Alice", ((TextView) row(log, 2).findViewById(R.id.tv_chat_reply_name_l)).getText().toString());
    }

    /**
     * Sends plain text, an emoji and a private note, checking the stored sender and isPublic flag.
     */
    @Test
    public void textEmojiAndPrivateNotesAreSent() throws Exception {
        openChat(false);
        type(chat, R.id.eet_chat_reply, "   ");
        // Whitespace alone keeps the send button hidden, so blank text cannot be sent.
        assertEquals(View.GONE, chat.findViewById(R.id.btn_chat_send).getVisibility());
        send("您好，请问哪台打印机？");
        assertTrue(lastMessage().get("isPublic").getAsBoolean());
        // Sender id 1 is the signed-in user, the same id the queue tests expect as handler.
        assertEquals("1", Json.str(lastMessage().getAsJsonObject("user"), "id"));

        click(chat, R.id.iv_chat_icon_2);
        ViewPager pages = chat.findViewById(R.id.vp_complate_emotion_layout);
        // The pager builds its pages only once measured, so when it has no children yet it is
        // measured at a fixed 720 by 600 before the first grid is read.
        if (pages.getChildCount() == 0) {
            pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        }
        ((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
        // Clicking the first grid item inserts that emoji's code into the input field.
        assertFalse(text(chat, R.id.eet_chat_reply).isEmpty());
        click(chat, R.id.btn_chat_send);
        // Three messages now: the history message, the text and the emoji.
        waitFor("the emoji sent", () -> messages().size() == 3);
        // Emoji are stored as one or more codes of the form #[1|n], for example #[1|5]; the
        // pattern accepts any run of them and nothing else.
        assertTrue(Json.str(lastMessage(), "content").matches("(#\\[1\\|\\d+])+"));

        // The lock toggle makes the next message private: it is stored with isPublic false and its
        // row shows the lock icon.
        click(chat, R.id.iv_chat_lock);
        send("内部备注：需要换硒鼓");
        assertFalse(lastMessage().get("isPublic").getAsBoolean());
        assertEquals(View.VISIBLE, row(log, rows(log) - 1).findViewById(R.id.iv_chat_reply_lock_r).getVisibility());
    }

    /**
     * Sends a quick reply, a knowledge article and a scanned code, each chosen through the
     * add-more panel and returned by its own activity.
     */
    @Test
    public void aQuickReplyAnArticleAndAScannedCodeAreSent() throws Exception {
        openChat(false);
        // Seeds an article whose topic type is knowledge; the sent row is later recognised by that
        // type.
        server.store.add("articles", Json.obj("title", "更换硒鼓", "summary", "三步换好硒鼓",
                "topic", Json.obj("id", 1, "name", "打印机", "type", "knowledge"), "deleted", false));
        showMore();
        click(chat, R.id.tv_fast_reply);
        answer(QuickReplyActivity.class, new Intent().putExtra("reply", "请稍等，我查一下"));
        // A quick reply only fills the input; the separate click below sends it.
        assertEquals("请稍等，我查一下", text(chat, R.id.eet_chat_reply));
        click(chat, R.id.btn_chat_send);
        waitFor("the quick reply sent", () -> "请稍等，我查一下".equals(Json.str(lastMessage(), "content")));
        // Waits for the list entry itself to carry a server id, which shows the local copy has
        // been replaced by the server's copy.
        waitFor("the quick reply in the list", () -> {
            ChatLog last = (ChatLog) log.getListView().getAdapter().getItem(rows(log) - 1);
            return last.id != null && "请稍等，我查一下".equals(last.content);
        });

        showMore();
        click(chat, R.id.tv_help_doc);
        // The result carries only questionId 1; the chat sends it as a knowledge message whose
        // stored questionId is 1.
        answer(ArticleListActivity.class, new Intent().putExtra("questionId", 1));
        waitFor("the article in the list", () -> {
            ChatLog last = (ChatLog) log.getListView().getAdapter().getItem(rows(log) - 1);
            return last.id != null && "knowledge".equals(last.type);
        });
        assertEquals(1, Json.num(lastMessage(), "questionId", 0));
        View card = row(log, rows(log) - 1);
        // The card's title fills in after the row appears, so it is polled rather than read once.
        waitFor("the article's title", () -> "更换硒鼓".equals(((TextView) card.findViewById(R.id.tv_chat_reply_article_title)).getText().toString()));
        click(card.findViewById(R.id.include_article_r));
        assertNotNull(started(ArticleDetailWebBrowserActivity.class));

        // Grants the camera permission on the application before scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        showMore();
        click(chat, R.id.tv_scan);
        answer(CaptureActivity.class, new Intent().putExtra("scanInfo", "SN-20240601"));
        // A scanned result is sent only after the confirmation dialog is accepted.
        confirmDialog();
        waitFor("the scanned code sent", () -> "SN-20240601".equals(Json.str(lastMessage(), "content")));
    }

    /**
     * Writes a zero-filled file of the given size into the chat's cache directory and returns its
     * path, giving the chat a real file to upload.
     */
    private String file(String name, int size) throws Exception {
        File f = new File(chat.getCacheDir(), name);
        Files.write(f.toPath(), new byte[size]);
        return f.getPath();
    }

    /**
     * Waits until the newest message has the given type and has finished sending, checks the
     * server stored its attachment, and returns that attachment for further checks.
     */
    private JsonObject sentMedia(String type) {
        waitFor("the " + type + " sent", () -> type.equals(Json.str(lastMessage(), "type")) && !sending());
        JsonObject a = lastMessage().getAsJsonObject("attachment");
        assertNotNull(stored("attachments", Json.str(a, "id")));
        return a;
    }

    /** Every file goes up to the upload host first: this runs where the server has it (UploadApi). */
    @Test
    public void imagesVideosLocationsAndVoiceGoUpAndAreSent() throws Exception {
        // Assume makes the test skip rather than fail when the UploadApi class cannot be loaded.
        Assume.assumeTrue(getClass().getClassLoader().getResource("stubserver/UploadApi.class") != null);
        openChat(false);
        // One list is reused: the video step replaces its single entry.
        ArrayList<Media> picked = new ArrayList<>(Collections.singletonList(new Media(file("shot.png", 2048))));
        showMore();
        click(chat, R.id.tv_picture);
        answer(PickerActivity.class, new Intent().putParcelableArrayListExtra("select_result", picked));
        // The source file is a png, yet the stored attachment reports image/jpeg.
        assertEquals("image/jpeg", Json.str(sentMedia("image"), "contentType"));

        picked.set(0, new Media(file("clip.mp4", 4096)));
        showMore();
        click(chat, R.id.tv_video);
        // Choosing video first asks in a dialog; the picker opens after choosing to select a
        // video.
        clickInDialog("选择视频");
        answer(PickerActivity.class, new Intent().putParcelableArrayListExtra("select_result", picked));
        assertEquals("clip.mp4", Json.str(sentMedia("video"), "fileName"));

        PoiInfo poi = new PoiInfo();
        poi.address = "上海市徐汇区";
        poi.location = new LatLng(31.2, 121.4);
        showMore();
        click(chat, R.id.tv_location);
        // The location returns with the place and a map image file; the image is uploaded as the
        // attachment and the address is stored as msgAddress.
        answer(LocationActivity.class, new Intent().putExtra("poiinfo", poi).putExtra("path", file("map.png", 1024)));
        sentMedia("location");
        assertEquals("上海市徐汇区", Json.str(lastMessage(), "msgAddress"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Voice needs the recording permission and mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(chat, R.id.iv_chat_icon_1);
        View speak = chat.findViewById(R.id.btn_chat_speak);
        // Pressing the speak button and holding it for 600 ms of looper time starts the recording.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // held: the recording starts
        // The recorder is read by reflection only to learn the file it writes, which the next line
        // fills with 3000 bytes.
        Field recorder = ChatActivity.class.getDeclaredField("mAudioRecord");
        recorder.setAccessible(true);
        File voice = ((AudioRecordManager) recorder.get(chat)).getmRecAudioFile();
        Files.write(voice.toPath(), new byte[3000]); // what the microphone recorded
        // settle waits in real time because the recorder measures real time, not the looper's
        // clock; 2200 ms gives the recording the length of at least 2 seconds checked at the end.
        settle(2200); // the recorder counts real time
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(Json.num(sentMedia("audio"), "audioTime", 0) >= 2);
    }

    /**
     * Makes every request fail, sends, then restores the server and taps the failure icon to send
     * again.
     */
    @Test
    public void aFailedMessageIsSentAgainFromItsRow() throws Exception {
        openChat(false);
        // the line to the server drops every request for a while
        Field servers = HelpdeskServer.class.getDeclaredField("mServers");
        servers.setAccessible(true);
        // Takes the first MockWebServer behind the helpdesk server by reflection so its dispatcher
        // can be swapped and later put back.
        MockWebServer web = (MockWebServer) ((List<?>) servers.get(server)).get(0);
        Dispatcher normal = web.getDispatcher();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // DISCONNECT_AFTER_REQUEST closes the socket after reading the request, so the
                // client gets no response and the send fails.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        type(chat, R.id.eet_chat_reply, "能听到吗");
        click(chat, R.id.btn_chat_send);
        waitFor("the failure", () -> row(log, rows(log) - 1).findViewById(R.id.iv_chat_reply_failure_r).getVisibility() == View.VISIBLE);
        // Only the history message is stored: the failed send left nothing on the server.
        assertEquals(1, messages().size());
        // The saved dispatcher goes back before the retry so the resend reaches the server.
        web.setDispatcher(normal);
        click(row(log, rows(log) - 1).findViewById(R.id.iv_chat_reply_failure_r));
        // Two messages and no progress bar mean the resend was stored exactly once and finished.
        waitFor("the message resent", () -> messages().size() == 2 && !sending());
        assertEquals("能听到吗", Json.str(lastMessage(), "content"));
    }

    /**
     * Recall is offered only for own messages younger than three minutes, while copy is offered
     * for any text row.
     */
    @Test
    public void onlyOwnMessagesOfTheLastThreeMinutesAreRecalledAndTextIsCopied() throws Exception {
        openChat(false);
        send("早先的回复");
        // Backdates the stored reply by four minutes, past the three-minute limit, and reopens the
        // chat so the row is built from that time.
        lastMessage().addProperty("createdAt", Json.time(System.currentTimeMillis() - 4 * 60_000));
        showChat("1");
        // Three rows: the two history rows and the backdated reply.
        waitFor("the history", () -> rows(log) == 3);
        assertTrue(rowText(2).performLongClick());
        // The long-click dialog of the old reply offers no recall option.
        assertNull(findText(lastDialog(), "撤销"));
        clickInDialog("复制内容");
        assertEquals("早先的回复", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        send("发错了");
        assertTrue(rowText(-1).performLongClick());
        clickInDialog("撤销");
        confirmDialog();
        // The recall reaches the server as operate log_delete on stored chat log 4; the row then
        // turns into a recall notice.
        waitFor("the recall", () -> "log_delete".equals(Json.str(stored("chat_logs", 4), "operate")));
        waitFor("the recalled row", () -> "Engineer 撤回了一条消息".equals(rowText(-1).getText().toString()));
    }

    /**
     * The visitor sends an image, a location, a file and a text with a web address and a phone
     * number, and each row opens its own viewer.
     */
    @Test
    public void theCustomersImagesLocationsFilesLinksAndNumbersOpen() throws Exception {
        openChat(false);
        ChatApi.visitorSends(server, 1, Json.obj("type", "image", "attachment", Json.obj("id", 7, "contentUrl",
                server.url() + "/files/p.png", "fileName", "p.png", "contentType", "image/png", "size", 100)));
        ChatApi.visitorSends(server, 1, Json.obj("type", "location", "msgAddress", "上海市徐汇区",
                "msgLatitude", "31.2", "msgLongitude", "121.4"));
        ChatApi.visitorSends(server, 1, Json.obj("type", "file", "attachment", Json.obj("id", 8, "contentUrl",
                server.url() + "/files/log.txt", "fileName", "log.txt", "contentType", "text/plain", "size", 12)));
        ChatApi.visitorSays(server, 1, "说明见 www.example.com 或致电 13812345678");
        // Six rows: the two history rows plus the four new messages at indexes 2 to 5 in sending
        // order.
        waitFor("the customer's messages", () -> rows(log) == 6);

        click(row(log, 2).findViewById(R.id.riv_chat_reply_pic));
        assertNotNull(started(SinglePreviewActivity.class));
        click(row(log, 3).findViewById(R.id.riv_chat_reply_pic));
        assertEquals("上海市徐汇区", started(LocationShowActivity.class).getStringExtra("location_address"));
        click(row(log, 4).findViewById(R.id.tv_chat_reply_annex_dl));
        assertNotNull(started(AttachmentActivity.class));

        TextView text = rowText(5);
        // The address and the number become clickable spans in text order, so the first span is
        // the link and the last the phone number.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        // The link starts a VIEW intent on the address.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("www.example.com"));
        links[links.length - 1].onClick(text);
        // Clicking the number opens a dialog that shows it.
        assertNotNull(findText(lastDialog(), "13812345678"));
    }
}

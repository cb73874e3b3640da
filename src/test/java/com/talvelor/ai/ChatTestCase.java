/*
 * Builds the shared state for chat tests on top of AppTestCase. Before each test a reflective
 * reset empties the static state of the chat message pool and handler. Helpers then start the main
 * screen and wait for the engineer, company and company push subscription, seed engineers and
 * waiting customer chats in the stub server's store, and accept chats through authenticated HTTP
 * calls. openChat and showChat fill the chat and log fields, hostChatLists fills host, and
 * startApp fills main for subclasses to read. List helpers turn data indexes into ListView
 * positions past headers, and started, open and returnResult drive screen navigation through
 * Robolectric's shadow application.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.chat.ChatActivity;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.ChatApi;
import stubserver.Json;

/**
 * Set-up of the chat tests: the app on its main screen (engineer, company, chat push channel), the
 * chat lists in a plain FragmentActivity, a chat open on its screen, other engineers and customers.
 */
public abstract class ChatTestCase extends AppTestCase {
    /**
     * Set by startApp and stays null until a test calls it.
     */
    protected MainActivity main;
    /**
     * Set by hostChatLists: the bare activity that holds the chat lists fragment.
     */
    protected FragmentActivity host;
    /**
     * chat and log are always set together by openChat or showChat, and log is the reply list
     * found in that chat screen.
     */
    protected ChatActivity chat;
    protected NetWorkList log;

    /**
     * Runs before every test because the fields reset here are static, so chats, messages and
     * counters would otherwise carry from one test into the next.
     */
    @Before
    public void resetChatState() throws Exception {
        // Both classes are looked up by name, so renaming or moving either makes every chat test
        // fail with ClassNotFoundException here.
        for (String name : new String[]{"com.talvelor.ai.chat.ChatNewMsgPool", "com.talvelor.ai.chat.ChatHandle"}) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                f.setAccessible(true);
                // Only static fields are read. Instance fields give null and are skipped, as are
                // statics that already hold null.
                Object v = Modifier.isStatic(f.getModifiers()) ? f.get(null) : null;
                // Collections and maps are emptied in place, so even final static ones are reset
                // without reassigning the field.
                if (v instanceof Collection) {
                    ((Collection<?>) v).clear();
                } else if (v instanceof Map) {
                    ((Map<?, ?>) v).clear();
                } else if (v != null && !Modifier.isFinal(f.getModifiers())) {
                    // Other non-final statics are reset: a Long to 0L, a Boolean to false,
                    // anything else to null. Final values that are not collections keep their
                    // value.
                    f.set(null, v instanceof Long ? (Object) 0L : v instanceof Boolean ? (Object) false : null);
                }
            }
        }
    }

    /**
     * Order matters: login comes first, and the two waits make sure the user and provider info has
     * loaded and the push client is on the company channel before a test pushes events to it.
     */
    protected void startApp() throws Exception {
        login();
        main = start(MainActivity.class);
        waitFor("the engineer and company", () -> EweiDeskInfo.getUserInfo() != null && EweiDeskInfo.getProviderInfo() != null);
        waitFor("the company push channel", () -> server.bayeux.subscriptions().contains("/provider/1"));
    }

    /**
     * Reads the stored user record for the id the app reports, so it shows what the server holds
     * for the logged-in engineer.
     */
    protected JsonObject me() {
        return server.store.get("users", EweiDeskInfo.getUserId());
    }

    /** Alice's chat 1, taken by me (or by Bob, watched by me as a supervisor), open on its screen. */
    protected void openChat(boolean watching) throws Exception {
        // The second engineer is added before the app starts. With watching false none is created,
        // and the chat is accepted as the current user.
        JsonObject bob = watching ? engineer("Bob") : null;
        startApp();
        visitorChat("Alice");
        // Accepting with the second engineer's token makes the chat theirs. The isleader extra
        // below then opens it with the current user as a supervisor. Chat id 1 relies on
        // visitorChat creating the first chat in a fresh store.
        accept(watching ? bob : me(), 1);
        chat = start(ChatActivity.class, new Intent().putExtra("chat_info_chatid", "1").putExtra("chat_info_isleader", watching));
        log = chat.findViewById(R.id.xlv_chatlog_reply);
        // rows excludes headers and footers, so this waits for exactly two history entries, then
        // for the per-chat channel so later pushes on it reach the screen.
        waitFor("the history", () -> rows(log) == 2);
        waitFor("the chat's push channel", () -> server.bayeux.subscriptions().contains("/provider/1/chat/1"));
    }

    /**
     * Goes through the stub server's HTTP API as the given engineer, so the chat is taken exactly
     * as another client would take it. call fails the test unless the status is "0".
     */
    protected void accept(JsonObject engineer, Object chatId) throws Exception {
        call(engineer, "GET", "/api/v1/chats/" + chatId + "/accept.json", null);
    }

    /**
     * Unlike openChat, this waits for neither history nor a push subscription. It only settles for
     * 300 before returning, so callers must wait for what they need.
     */
    protected void showChat(String chatId) {
        chat = start(ChatActivity.class, new Intent().putExtra("chat_info_chatid", chatId));
        log = chat.findViewById(R.id.xlv_chatlog_reply);
        settle(300);
    }

    /** The chat lists in a plain FragmentActivity, laid out at once as on a device's first frame. */
    protected ChatOnlineFragment hostChatLists() {
        // setup() drives the activity through create, start and resume, so the fragment is added
        // to a live host.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatOnlineFragment f = new ChatOnlineFragment();
        // commitNow adds the fragment synchronously, so its view exists for the measure and layout
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View root = host.findViewById(android.R.id.content);
        // An exact 720 by 1280 pass gives the views nonzero sizes: tapTab derives its touch x from
        // the strip's width, and row only reads on-screen children when the list height is above
        // 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        idle();
        return f;
    }

    /** The list of a page (0 waiting, 1 mine, 2 monitor). */
    protected NetWorkList list(ChatOnlineFragment f, int page) {
        // Pages are indexed in the order the child fragment manager holds them. The page must have
        // created its view, or getView returns null and this throws.
        return f.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.xlv_chat_list);
    }

    protected void tapTab(ChatOnlineFragment f, int index) {
        View strip = f.getView().findViewById(R.id.nts_chat_online);
        // Assumes three equal tabs and touches the centre of the chosen one. For example, a 720 px
        // strip and index 2 give x = 240 × 2.5 = 600.
        float x = strip.getWidth() / 3f * (index + 0.5f);
        // A down and then an up at the same point is read by the strip as a tap. idle then lets
        // the page switch and its loads run.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    protected static int rows(NetWorkList list) {
        ListView lv = list.getListView();
        // Counts data rows only. With an adapter count of 4, one header and one footer, the result
        // is 2. A list with no adapter yet counts as 0.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The row on screen (the list scrolled to it and laid out), else as the adapter builds it. */
    protected static View row(NetWorkList list, int i) {
        ListView lv = list.getListView();
        // Data index i maps to adapter position i plus the header count.
        int pos = i + lv.getHeaderViewsCount();
        // A list that was never laid out has height 0 and no children, so it falls through to
        // building the row from the adapter.
        if (lv.getHeight() > 0) {
            // setSelection takes effect only after another measure and layout at the current size,
            // which creates children for the positions now visible.
            lv.setSelection(pos);
            lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
            lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
            // Children are indexed from the first visible position: pos 7 with first visible 5 is
            // child 2. A null means the row is not among them.
            View shown = lv.getChildAt(pos - lv.getFirstVisiblePosition());
            if (shown != null) {
                return shown;
            }
        }
        // A detached row built without a convertView. It is fine for reading content but is not
        // part of the list.
        return lv.getAdapter().getView(pos, null, lv);
    }

    protected static void tapRow(NetWorkList list, int i) {
        // The position passed includes headers, matching what the list's item click listener
        // receives. The id is always 0.
        list.getListView().performItemClick(row(list, i), i + list.getListView().getHeaderViewsCount(), 0);
    }

    /** The next screen the app starts of that type (other starts, e.g. permission asks, are passed over). */
    protected Intent started(Class<?> type) {
        // The shadow application queues every activity start in order, and this method consumes
        // that queue.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(type.getSimpleName() + " started", () -> {
            // Starts of other classes at the head of the queue are dropped for good. The loop
            // stops at the first match without removing it.
            for (Intent i = app.peekNextStartedActivity(); i != null; i = app.peekNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    return true;
                }
                app.getNextStartedActivity();
            }
            return false;
        });
        // Removes and returns the match the wait found, so each call consumes one start.
        return app.getNextStartedActivity();
    }

    protected <A extends Activity> A open(Class<A> type) {
        // Starts the activity with the intent the app actually issued, so its extras are kept.
        return start(type, started(type));
    }

    /** Hands the finished screen's result to the screen that started it with that request. */
    protected void returnResult(Activity caller, Intent request, Activity finished) {
        // request must be the intent the caller used, so the request code recorded for it is
        // matched. onActivityResult then gets the finished screen's result code and data.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    protected void confirmDialog() {
        // Uses the dialog shown most recently and throws if no dialog has been shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_confirm));
    }

    /** Another engineer of the default desk, chat seat on. */
    protected JsonObject engineer(String name) {
        // The first stored engineer is taken as the current user's record. Its role, desks,
        // default desk and provider are copied, so the new engineer shares the same desk.
        JsonObject me = server.store.list("engineers").get(0);
        JsonObject u = server.store.add("users", Json.obj("type", "engineer", "name", name, "nickname", name,
                "email", name.toLowerCase() + "@example.com", "valid", true, "providerId", 1));
        // The engineer points at its user by id only, and handler follows that link back the same
        // way.
        server.store.add("engineers", Json.obj("user", Json.obj("id", u.get("id")), "nickname", name, "role", me.get("role"),
                "serviceDesks", me.get("serviceDesks"), "defaultServiceDesk", me.get("defaultServiceDesk"), "provider", me.get("provider")));
        // An online entry with chatOnline true turns the new engineer's chat seat on.
        server.store.add("user_onlines", Json.obj("userId", u.get("id"), "loginChannel", "web", "chatOnline", true));
        return u;
    }

    /** A customer's chat waiting in the queue, its first message "打印机坏了", from a browser on the web. */
    protected JsonObject visitorChat(String customer) {
        // The email is built from the lowercased name. The extra object describes the web visit
        // that the chat carries.
        return ChatApi.visitorChat(server, customer, customer.toLowerCase() + "@example.com", "打印机坏了", Json.obj("via",
                Json.obj("channel", "web", "channelName", "网页"), "clientType", "web", "os", "macOS", "browser", "Firefox",
                "location", "杭州", "fromIp", "198.51.100.7"));
    }

    /** A call as another engineer's browser would make it; the envelope's result. */
    protected JsonElement call(JsonObject user, String method, String path, String json) throws Exception {
        // A null json sends no body, as GET needs. Any other string is sent as application/json.
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        // The server issues a token for the given user, so the call acts as that engineer rather
        // than as the app's logged-in user.
        Request r = new Request.Builder().url(server.url() + path).header("_token", server.newToken(user)).method(method, body).build();
        // try-with-resources closes the response once its body has been read.
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            JsonObject env = Json.parse(resp.body().string()).getAsJsonObject();
            // Only a status of "0" counts as success. Any other status fails the test and puts the
            // whole envelope in the message.
            assertTrue("call failed: " + env, "0".equals(Json.str(env, "status")));
            return env.get("result");
        }
    }

    protected JsonObject stored(String coll, Object id) {
        return server.store.get(coll, id);
    }

    protected String handler(int chatId) {
        // Follows the chat's engineer id to the engineer record, then to its user's id, which can
        // be compared with the id of me() or of engineer().
        JsonObject e = stored("engineers", Json.str(stored("chats", chatId).getAsJsonObject("engineer"), "id"));
        return Json.str(e.getAsJsonObject("user"), "id");
    }
}

package com.talvelor.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.widget.NetWorkList;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.ChatApi;
import stubserver.Json;

/**
 * Set-up of the chat tests: the app started on its main screen (engineer's info, company, the chat
 * push channel), the chat lists hosted in a plain FragmentActivity, other engineers and the customer.
 */
public abstract class ChatTestCase extends AppTestCase {
    protected MainActivity main;
    protected com.talvelor.ai.chat.ChatActivity chat;
    protected NetWorkList log;
    protected FragmentActivity host;

    @Before
    public void resetChatState() throws Exception {
        for (String name : new String[]{"com.talvelor.ai.chat.ChatNewMsgPool", "com.talvelor.ai.chat.ChatHandle"}) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive() && Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object v = f.get(null);
                if (v instanceof Collection) {
                    ((Collection<?>) v).clear();
                } else if (v instanceof java.util.Map) {
                    ((java.util.Map<?, ?>) v).clear();
                } else if (f.getType() == long.class) {
                    f.setLong(null, 0);
                } else if (f.getType() == boolean.class) {
                    f.setBoolean(null, false);
                } else if (!Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.set(null, null);
                }
            }
        }
    }

    /** Logs in and opens the main screen, which loads the engineer and company and joins the chat push. */
    protected void startApp() throws Exception {
        login();
        main = start(MainActivity.class);
        waitFor("the engineer and company", () -> EweiDeskInfo.getUserInfo() != null && EweiDeskInfo.getProviderInfo() != null);
        String channel = "/provider/" + EweiDeskInfo.getProviderID();
        waitFor("the company push channel", () -> server.bayeux.subscriptions().contains(channel));
    }

    /**
     * Alice's chat 1 (taken by me, or, as a supervisor watching it, by Bob) open on its screen with its
     * history and its push channel.
     */
    protected void openChat(boolean watching) throws Exception {
        JsonObject bob = watching ? engineer("Bob", "bob@example.com") : null;
        startApp();
        visitorChat("Alice", "打印机坏了");
        call(watching ? bob : server.store.get("users", EweiDeskInfo.getUserId()), "GET", "/api/v1/chats/1/accept.json", null);
        chat = start(com.talvelor.ai.chat.ChatActivity.class, new Intent().putExtra("chat_info_chatid", "1")
                .putExtra("chat_info_isleader", watching));
        log = chat.findViewById(R.id.xlv_chatlog_reply);
        waitFor("the history", () -> rows(log) == 2);
        waitFor("the chat's push channel", () -> server.bayeux.subscriptions().contains("/provider/1/chat/1"));
    }

    /** The chat lists (ChatOnlineFragment) in a plain FragmentActivity, as a host would hold them. */
    protected ChatOnlineFragment hostChatLists() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatOnlineFragment f = new ChatOnlineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // the first frame lays the pager out and makes its pages, before any reply comes in (as on a device)
        View root = host.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        idle();
        return f;
    }

    /** The list of the pager's page (0 waiting, 1 mine, 2 monitor). */
    protected NetWorkList list(ChatOnlineFragment f, int page) {
        Fragment child = f.getChildFragmentManager().getFragments().get(page);
        return child.getView().findViewById(R.id.xlv_chat_list);
    }

    /** The next screen the app starts that is of the type (other starts, e.g. permission asks, are passed over). */
    protected Intent started(Class<?> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(type.getSimpleName() + " started", () -> {
            for (Intent i = app.peekNextStartedActivity(); i != null; i = app.peekNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    return true;
                }
                app.getNextStartedActivity();
            }
            return false;
        });
        return app.getNextStartedActivity();
    }

    /** Whether the app started a screen of the type (the starts looked at are passed over). */
    protected boolean startedAny(Class<?> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        boolean found = false;
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }

    /** Starts the screen of the type that the app started next. */
    protected <A extends Activity> A open(Class<A> type) {
        return start(type, started(type));
    }

    /** Hands the finished screen's result to the screen that started it with that request. */
    protected void returnResult(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Presses the confirm button of the confirm dialog shown last. */
    protected void confirmDialog() {
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_confirm));
    }

    /** Taps the tab of the chat lists (its page is made at once). */
    protected void tapTab(ChatOnlineFragment f, int index) {
        View strip = f.getView().findViewById(R.id.nts_chat_online);
        float x = strip.getWidth() / 3f * (index + 0.5f);
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    protected static Adapter adapter(NetWorkList list) {
        return list.getListView().getAdapter();
    }

    protected static int rows(NetWorkList list) {
        ListView lv = list.getListView();
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** A row of the list as the adapter builds it, with its listeners. */
    protected static View row(NetWorkList list, int i) {
        ListView lv = list.getListView();
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    /** Another engineer of the company's default desk, chat seat on. */
    protected JsonObject engineer(String name, String email) {
        JsonObject me = server.store.list("engineers").get(0);
        JsonObject u = server.store.add("users", Json.obj("type", "engineer", "name", name, "nickname", name, "email", email,
                "valid", true, "providerId", 1, "createdAt", Json.now()));
        server.store.add("engineers", Json.obj("user", Json.obj("id", u.get("id")), "nickname", name, "role", me.get("role"),
                "defaultServiceDesk", me.get("defaultServiceDesk"), "serviceDesks", me.get("serviceDesks"),
                "provider", me.get("provider")));
        server.store.add("user_onlines", Json.obj("userId", u.get("id"), "loginChannel", "web", "chatOnline", true));
        return u;
    }

    /** A customer's chat waiting in the queue. */
    protected JsonObject visitorChat(String customer, String firstMessage) {
        return ChatApi.visitorChat(server, customer, customer.toLowerCase() + "@example.com", firstMessage);
    }

    /** A call to the server as that user would make it (another engineer's browser): the envelope's result. */
    protected JsonElement call(JsonObject user, String method, String path, String json) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request r = new Request.Builder().url(server.url() + path).header("_token", server.newToken(user))
                .method(method, body).build();
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            JsonObject env = Json.parse(resp.body().string()).getAsJsonObject();
            assertTrue("call failed: " + env, "0".equals(Json.str(env, "status")));
            return env.get("result");
        }
    }

    protected JsonObject stored(String coll, Object id) {
        return server.store.get(coll, id);
    }
}

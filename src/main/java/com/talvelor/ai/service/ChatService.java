/*
 * Wraps the chat endpoints of a help-desk backend in one singleton. Each public method builds a
 * request body or query map, gets a Retrofit Call from the private IChatService interface, and
 * hands it to the BaseService callback builder. That builder is given the type to decode, whether
 * to show error messages, and whether to cache, and then enqueues the call asynchronously. Results
 * reach the caller only through the supplied RequestListener. Several methods read the logged-in
 * user's id from EweiDeskInfo when they are called, so a user must be logged in before they are
 * used.
 */
package com.talvelor.ai.service;

import android.text.TextUtils;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.ChatConcurrent;
import com.talvelor.ai.entity.ChatConfig;
import com.talvelor.ai.entity.ChatFinish;
import com.talvelor.ai.entity.ChatHandler;
import com.talvelor.ai.entity.ChatLog;
import com.talvelor.ai.entity.ChatLogResult;
import com.talvelor.ai.entity.ChatOperate;
import com.talvelor.ai.entity.ChatParticipant;
import com.talvelor.ai.entity.ChatResult;
import com.talvelor.ai.entity.ChatTipNum;
import com.talvelor.ai.entity.MyChatResult;
import com.talvelor.ai.entity.NotificationResult;
import com.talvelor.ai.entity.Page;
import com.talvelor.ai.entity.UserOnline;
import com.talvelor.ai.service.base.BaseService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class ChatService extends BaseService {
    private static final String TAG = ChatService.class.getSimpleName();
    /**
     * Holds the single shared instance; it stays null until the first getInstance call and is
     * never reset here.
     */
    private static ChatService instance = null;

    /**
     * Creates the instance lazily on the first call. The synchronized modifier makes concurrent
     * first calls from different threads end up sharing one object rather than each building its
     * own.
     */
    public static synchronized ChatService getInstance() {
        if (instance == null)
            instance = new ChatService();
        return instance;
    }

    /**
     * Asks for page 1 with a page size of Integer.MAX_VALUE, so the whole list of chats the user
     * takes part in comes back in one response instead of being paged.
     */
    public void getMyChatList(EweiCallBack.RequestListener<MyChatResult> requestListener) {
        Map<String, Object> maps = buildParams("page", new Page(1, Integer.MAX_VALUE));

        buildCallBack(getService().getMyChatList(maps), MyChatResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }


    /**
     * Sends the given chat descriptors under the key "chats" and decodes the reply as a ChatTipNum
     * array that reaches the listener as a List. Unlike most calls here, caching is enabled.
     */
    public void getChatTipNum(List<Map<String, String>> chatIds, EweiCallBack.RequestListener<List<ChatTipNum>> requestListener) {
        buildListCallBack(getService().getChatTipNum(buildParams("chats", chatIds)), ChatTipNum[].class)
                .setShowThrowableMsg(false)
                .setmUseCache(true)
                .setListRequestListener(requestListener)
                .enqueue();

    }


    /**
     * Takes no parameters; the endpoint works out which waiting chat to hand over. The reply is
     * decoded as ChatResult, but the listener is untyped, so callers must cast.
     */
    public void receiveMyChat(EweiCallBack.RequestListener listener) {
        buildCallBack(getService().receiveMyChat(), ChatResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(listener)
                .enqueue();
    }

    /**
     * The customer UID goes into the URL path, and paging goes into the query string as _page and
     * _count.
     */
    public void getClientChatList(String customerUID, int page, int count, String fields, EweiCallBack.RequestListener<ChatResult> requestListener) {
        Map<String, Object> maps = buildParams("_page", page, "_count", count);
        // include_fields is added only for a non-empty value, so passing null or "" requests the
        // server's default field set.
        if (!TextUtils.isEmpty(fields))
            maps.put("include_fields", fields);

        buildCallBack(getService().getClientChatList(customerUID, maps), ChatResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Paged query using the same _page/_count query keys as the customer chat list.
     */
    public void getWaitForChat(int page, int count, EweiCallBack.RequestListener<ChatResult> requestListener) {
        Map<String, Object> maps = buildParams("_page", page, "_count", count);

        buildCallBack(getService().getWaitForChat(maps), ChatResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Same paging scheme as the other GET list calls, but the reply is decoded as
     * NotificationResult.
     */
    public void getChatNotification(int page, int count, EweiCallBack.RequestListener<NotificationResult> requestListener) {
        Map<String, Object> maps = buildParams("_page", page, "_count", count);

        buildCallBack(getService().getChatNotification(maps), NotificationResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Lists chats handled by other people, using the same _page/_count query paging.
     */
    public void requestMonitorChat(int page, int count, EweiCallBack.RequestListener<ChatResult> requestListener) {
        Map<String, Object> maps = buildParams("_page", page, "_count", count);
        buildCallBack(getService().requestMonitorChat(maps), ChatResult.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * The id goes in a POST body under "id" rather than in the URL.
     */
    public void getChatDetail(Integer chatId, EweiCallBack.RequestListener<Chat> requestListener) {
        buildCallBack(getService().getChatDetail(buildParams("id", chatId)), Chat.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * The sender id is read from EweiDeskInfo on every call, so a reply always goes out as the
     * currently logged-in user. No result class is passed, so the listener receives whatever the
     * untyped callback delivers.
     */
    public void sendChatReply(Integer chatId, ChatLog chatLog, EweiCallBack.RequestListener requestListener) {
        Map<String, Object> maps = buildParams("userId", EweiDeskInfo.getUserInfo().getUserId(), "chatId", chatId, "chatLog", chatLog);

        buildCallBack(getService().sendChatReply(maps))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();

    }

    /**
     * The quitting user is the current user, and closeAction tells the close endpoint which kind
     * of close this is. requestChatQuit reuses this method with a fixed action.
     */
    public void requestChatFinish(Integer chatId, String closeAction, EweiCallBack.RequestListener<ChatFinish> requestListener) {
        Map<String, Object> maps = buildParams("quitUserId", EweiDeskInfo.getUserInfo().getUserId(), "chatId", chatId, "closeAction", closeAction);

        buildCallBack(getService().requestChatFinish(maps), ChatFinish.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * 退出会话
     */
    public void requestChatQuit(Integer chatId, EweiCallBack.RequestListener<ChatFinish> requestListener) {
        // A quit is a finish with the "close_chat" action sent as closeAction.
        requestChatFinish(chatId, "close_chat", requestListener);
    }


    /**
     * The chat id goes in the URL path, and the target user goes in the PUT body as
     * assignedUserId.
     */
    public void assignChat(String chatId, int assignedUserId, EweiCallBack.RequestListener requestListener) {
        Map<String, Object> map = buildParams("assignedUserId", assignedUserId);
        buildCallBack(getService().assignChat(chatId, map))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }


    /**
     * Uses a plain GET with the chat id in the path and no body, even though it changes server
     * state.
     */
    public void acceptChat(String chatId, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().acceptChat(chatId))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * The user id is sent under the body key "id", not "assignedUserId" as in assignChat.
     */
    public void acceptInviteChat(String chatId, int assignedUserId, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().acceptInviteChat(chatId, buildParams("id", assignedUserId)))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Mirrors acceptInviteChat against the reject_invite path, with the same "id" body key.
     */
    public void rejectInviteChat(String chatId, int assignedUserId, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().rejectInviteChat(chatId, buildParams("id", assignedUserId)))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Same request shape as the invite calls: the chat id goes in the path, and the user goes in
     * the body as "id".
     */
    public void acceptWarningChat(String chatId, int assignedUserId, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().acceptWarningChat(chatId, buildParams("id", assignedUserId)))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Transfer acceptance uses the same path-plus-"id"-body shape as invite acceptance.
     */
    public void acceptTransferChat(String chatId, int assignedUserId, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().acceptTransferChat(chatId, buildParams("id", assignedUserId)))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Counterpart of acceptTransferChat on the reject_transfer path.
     */
    public void rejectTransferChat(String chatId, int assignedUserId, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().rejectTransferChat(chatId, buildParams("id", assignedUserId)))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }


    /**
     * PUT with only the chat id in the path and no body.
     */
    public void forceToJoinChat(String chatId, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().forceToJoinChat(chatId))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * The ChatOperate object is sent directly as the body and is serialized by the Retrofit
     * converter, not packed into a parameter map.
     */
    public void forceTransferChat(String chatId, ChatOperate chatOperate, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().forceTransferChat(chatId, chatOperate))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Invite, transfer and force-transfer all take a ChatOperate body and differ only in the
     * endpoint path.
     */
    public void inviteChat(String chatId, ChatOperate chatOperate, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().inviteChat(chatId, chatOperate))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Ordinary transfer; same body shape as inviteChat and forceTransferChat.
     */
    public void transferChat(String chatId, ChatOperate chatOperate, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().transferChat(chatId, chatOperate))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Uses snake_case keys (chat_online, login_channel), whereas updateAppOnline on the openv2 API
     * uses camelCase. The channel is fixed to "app_android".
     */
    public void setChatOnline(boolean online, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().setChatOnline(buildParams("chat_online", online,
                        "login_channel", "app_android")))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * A ticketId of 0 means "no existing ticket". For example, ticketId 0 with chatId "c1" sends
     * only {chatId}, while ticketId 1234 also sends ticketNo 1234.
     */
    public void setChatToTicket(long ticketId, String chatId, EweiCallBack.RequestListener requestListener) {
        Map<String, Object> map = buildParams("chatId", chatId);
        if (ticketId != 0) {
            map.put("ticketNo", ticketId);
        }
        buildCallBack(getService().setChatToTicket(map))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    public void getChatParticipant(String chatId, String chatFields, EweiCallBack.RequestListener<List<ChatParticipant>> requestListener) {
        buildListCallBack(getService().getChatParticipant(chatId, chatFields), ChatParticipant[].class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setListRequestListener(requestListener)
                .enqueue();
    }

    /**
     * The filter to online users is fixed in the endpoint URL itself, so this method takes no
     * parameters.
     */
    public void getOnlineEngineers(EweiCallBack.RequestListener<List<ChatHandler>> requestListener) {
        buildListCallBack(getService().getOnlineEngineers(), ChatHandler[].class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setListRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Pages through a chat's messages in ascending order. lastId is sent only when it is positive.
     * For example, lastId 0 fetches by page alone, while lastId 57 also passes 57 as lastId.
     * Unlike most calls, this one lets failures show their message.
     */
    public void requestChatLogList(String chatId, int lastId, int page, int size, EweiCallBack.RequestListener<ChatLogResult> requestListener) {
        Map<String, Object> maps = buildParams("page", new Page(page, size), "chatId", chatId, "sort", "asc");
        maps.put("sort", "asc");
        if (lastId > 0)
        maps.put("lastId", lastId);
        buildCallBack(getService().requestChatLogList(maps), ChatLogResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Sends the chat id and catalog id in the body and shows failure messages to the user. The
     * reply type given is ChatLogResult.
     */
    public void updateChatSvcCatalog(Integer chatId, Integer serviceCatalogId, EweiCallBack.RequestListener requestListener) {
        Map<String, Object> maps = buildParams("chatId", chatId, "serviceCatalogId", serviceCatalogId);
        buildCallBack(getService().updateChatSvcCatalog(maps), ChatLogResult.class)
                .setShowThrowableMsg(true)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }


    /**
     * The engineer id goes in the path. The result is cached, unlike the matching setConcurrent
     * write.
     */
    public void requestConcurrent(String userId, EweiCallBack.RequestListener<ChatConcurrent> requestListener) {
        buildCallBack(getService().requestConcurrent(userId), ChatConcurrent.class)
                .setShowThrowableMsg(false)
                .setmUseCache(true)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * EweiDeskInfo.getUserId() must hold a decimal integer string. Otherwise Integer.parseInt
     * throws NumberFormatException on the calling thread and no request is sent.
     */
    public void updateAppOnline(boolean appStatus,EweiCallBack.RequestListener requestListener){
        Map<String, Object> map = buildParams("userId",Integer.parseInt(EweiDeskInfo.getUserId()),
                "appOnline",appStatus,
                "loginChannel","app_android");
        buildCallBack(getService().updateAppOnline(map))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Reads back the record written by updateAppOnline, using the same userId and "app_android"
     * channel as the lookup key. The same parseInt precondition applies.
     */
    public void getAppOnline(EweiCallBack.RequestListener<UserOnline> requestListener){
        Map<String, Object> map = buildParams("userId",Integer.parseInt(EweiDeskInfo.getUserId()),
                "loginChannel","app_android");
        buildCallBack(getService().findByLoginChannelAndUserId(map),UserOnline.class)
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }



    /**
     * Writes the ChatConcurrent object as the PUT body to the same path that requestConcurrent
     * reads.
     */
    public void setConcurrent(String userId, ChatConcurrent concurrent, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().setConcurrent(userId, concurrent))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Identifies the chat message by its UID string, not by a numeric id.
     */
    public void deleteLogByUid(String chatLogUid, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().deleteLogByUid(buildParams("chatLogUid", chatLogUid)))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Sends the tag id list together with the chat UID under tagIds and chatUid.
     */
    public void updateChatTagsRelation(List<Integer> tagIds, String chatUid, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().updateChatTagsRelation(buildParams("tagIds", tagIds, "chatUid", chatUid)))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * isTopping selects whether the chat is pinned or unpinned.
     */
    public void doChatTop(Integer chatId, boolean isTopping, EweiCallBack.RequestListener requestListener) {
        buildCallBack(getService().doChatTop(buildParams("chatId", chatId, "isTopping", isTopping)))
                .setShowThrowableMsg(false)
                .setmUseCache(false)
                .setRequestListener(requestListener)
                .enqueue();
    }

    /**
     * Unlike every other method, this one does not call setShowThrowableMsg, so the callback's
     * default applies. Caching is enabled.
     */
    public void getChatConfig(EweiCallBack.RequestListener<ChatConfig> requestListener) {
        buildCallBack(getService().getChatConfig(), ChatConfig.class)
                .setmUseCache(true)
                .setRequestListener(requestListener)
                .enqueue();
    }


    /**
     * Asks the BaseService Retrofit instance for an IChatService implementation on each request
     * rather than keeping one in a field.
     */
    private IChatService getService() {
        return getRetrofit().create(IChatService.class);
    }


    /**
     * Declares the HTTP endpoints. The /openv2/ calls are POSTs carrying a body, while the
     * /api/v1/ calls put ids in the path and paging or options in the query. Every method returns
     * a raw ResponseBody; decoding happens later in the callback built by the service methods.
     * Paths start with "/", so Retrofit resolves them against the host root of the base URL.
     */
    private interface IChatService {
        @POST("/openv2/OpenWebChatApi.participatedChats")
        Call<ResponseBody> getMyChatList(@Body Map<String, Object> objectMap);

        @POST("/openv2/ChatLogApi.countNewMessage")
        Call<ResponseBody> getChatTipNum(@Body Map<String, Object> objectMap);

        @GET("/api/v1/get_chat_from_pre_chatlist.json")
        Call<ResponseBody> receiveMyChat();

        @GET("/api/v1/chats/customer/{cusId}.json")
        Call<ResponseBody> getClientChatList(@Path("cusId") String customerId, @QueryMap Map<String, Object> queryMap);

        @GET("/api/v1/chats/waiting_chat.json")
        Call<ResponseBody> getWaitForChat(@QueryMap Map<String, Object> queryMap);

        @GET("/api/v1/chats/notification.json")
        Call<ResponseBody> getChatNotification(@QueryMap Map<String, Object> queryMap);

        @GET("/api/v1/chats/other_people.json")
        Call<ResponseBody> requestMonitorChat(@QueryMap Map<String, Object> queryMap);

        @POST("/openv2/OpenWebChatApi.getChatById")
        Call<ResponseBody> getChatDetail(@Body Map<String, Object> map);

        @POST("/openv2/TalkApi.sendChatMessage")
        Call<ResponseBody> sendChatReply(@Body Map<String, Object> map);

        @POST("/openv2/OpenWebChatApi.closeChat")
        Call<ResponseBody> requestChatFinish(@Body Map<String, Object> map);

        @PUT("/api/v1/chats/{chatId}/assign_chat.json")
        Call<ResponseBody> assignChat(@Path("chatId") String chatId, @Body Map<String, Object> map);

        @GET("/api/v1/chats/{chatId}/accept.json")
        Call<ResponseBody> acceptChat(@Path("chatId") String chatId);

        @PUT("/api/v1/chats/{chatId}/accept_invite.json")
        Call<ResponseBody> acceptInviteChat(@Path("chatId") String chatId, @Body Map<String, Object> map);

        @PUT("/api/v1/chats/{chatId}/reject_invite.json")
        Call<ResponseBody> rejectInviteChat(@Path("chatId") String chatId, @Body Map<String, Object> map);

        @PUT("/api/v1/chats/{chatId}/accept_warning.json")
        Call<ResponseBody> acceptWarningChat(@Path("chatId") String chatId, @Body Map<String, Object> map);

        @PUT("/api/v1/chats/{chatId}/accept_transfer.json")
        Call<ResponseBody> acceptTransferChat(@Path("chatId") String chatId, @Body Map<String, Object> map);

        @PUT("/api/v1/chats/{chatId}/reject_transfer.json")
        Call<ResponseBody> rejectTransferChat(@Path("chatId") String chatId, @Body Map<String, Object> map);

        @PUT("/api/v1/chats/{chatId}/force_join_chat.json")
        Call<ResponseBody> forceToJoinChat(@Path("chatId") String chatId);

        @PUT("/api/v1/chats/{chatId}/force_transfer.json")
        Call<ResponseBody> forceTransferChat(@Path("chatId") String chatId, @Body ChatOperate operate);

        @PUT("/api/v1/chats/{chatId}/invite.json")
        Call<ResponseBody> inviteChat(@Path("chatId") String chatId, @Body ChatOperate operate);

        @PUT("/api/v1/chats/{chatId}/transfer.json")
        Call<ResponseBody> transferChat(@Path("chatId") String chatId, @Body ChatOperate operate);

        @PUT("/api/v1/user_online/chat_online.json")
        Call<ResponseBody> setChatOnline(@Body Map<String, Object> map);

        @POST("/openv2/OpenWebChatApi.chatToTicket")
        Call<ResponseBody> setChatToTicket(@Body Map<String, Object> map);

        /**
         * The placeholder is {chatId}, filled from a parameter named customerId, and
         * include_fields is appended as a query parameter.
         */
        @GET("/api/v1/chats/{chatId}/chat_participants.json")
        Call<ResponseBody> getChatParticipant(@Path("chatId") String customerId, @Query("include_fields") String chatFields);

        /**
         * The onlyOnline=true query is part of the annotated URL.
         */
        @GET("/api/v1/user_online/user_online_status.json?onlyOnline=true")
        Call<ResponseBody> getOnlineEngineers();

        @POST("/openv2/ChatLogApi.listChatLog")
        Call<ResponseBody> requestChatLogList(@Body Map<String, Object> map);

        @POST("/openv2/OpenWebChatApi.updateServiceCatalog")
        Call<ResponseBody> updateChatSvcCatalog(@Body Map<String, Object> map);

        /**
         * Shares its path with setConcurrent below; the HTTP method alone decides between read and
         * write.
         */
        @GET("/api/v1/engineer/{engineerId}/concurrent_chat_number.json")
        Call<ResponseBody> requestConcurrent(@Path("engineerId") String engineerId);

        @PUT("/api/v1/engineer/{engineerId}/concurrent_chat_number.json")
        Call<ResponseBody> setConcurrent(@Path("engineerId") String engineerId, @Body ChatConcurrent concurrent);

        @POST("/openv2/OpenUserOnlineApi.updateAppOnline")
        Call<ResponseBody> updateAppOnline(@Body Map<String,Object> map);

        @POST("/openv2/OpenUserOnlineApi.findByLoginChannelAndUserId")
        Call<ResponseBody> findByLoginChannelAndUserId(@Body Map<String, Object> map);

        @POST("/openv2/ChatLogApi.deleteByUid")
        Call<ResponseBody> deleteLogByUid(@Body Map<String, Object> map);

        @POST("/openv2/OpenWebChatApi.updateChatTagsRelation")
        Call<ResponseBody> updateChatTagsRelation(@Body Map<String, Object> map);

        @POST("/openv2/OpenWebChatApi.doTopping")
        Call<ResponseBody> doChatTop(@Body Map<String, Object> map);

        /**
         * POST with no body; the configuration is global and not tied to a user.
         */
        @POST("/openv2/OpenChatConfigApi.getChatConfig")
        Call<ResponseBody> getChatConfig();
    }
}

/*
 * Tracks new-message hints for the chat screens in process-wide static state guarded by the class
 * lock. Fresh chat lists go to checkChat, checkWaitChat and checkNotifyChat, which drop entries no
 * longer present; setTipWaitChat and setTipNotify report whether an id is seen for the first time,
 * so each is announced once. Read times load lazily from shared preferences under a per-user key
 * and are written back after every change.
 */
package com.talvelor.ai.chat;

import android.text.TextUtils;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.constants.ChatValue;
import com.talvelor.ai.entity.Chat;
import com.talvelor.ai.entity.Notifications;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新消息提示池
 * Keeps, per chat uid, the time the engineer last read the chat (the start of its unread count),
 * the unread count last shown, the waiting chats and the chat notifications already listed, and
 * the id of the chat open on screen. The read times are saved per user, so the unread counts
 * survive a restart.
 */
public class ChatNewMsgPool {

    /**
     * A chat's createdAt must parse with this format to be used as its starting read time.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    //当前打开的会话
    private static String mNowChatId;
    //会话uid -> 最后查看时间
    private static HashMap<String, String> mTipTimes;
    //提示池所属用户的存储键
    private static String mPoolKey;
    //会话uid -> 未读消息数
    private static final Map<String, Integer> mTipNums = new HashMap<>();
    //已显示的等待会话
    private static final Set<String> mWaitChats = new HashSet<>();
    //已显示的系统通知
    private static final Set<String> mNotifies = new HashSet<>();

    public static synchronized void setNowChatId(String chatId) {
        mNowChatId = chatId;
    }

    public static synchronized String getNowChatId() {
        return mNowChatId;
    }

    public static synchronized void clearChatId() {
        mNowChatId = null;
    }

    /**
     * 记录会话的查看时间，之后的消息才算作新消息
     */
    public static synchronized void setTipNumTime(String chatUid) {
        // Empty uids are ignored so no blank key is stored or saved.
        if (TextUtils.isEmpty(chatUid)) {
            return;
        }
        // Setting the time to now and the count to 0 marks everything so far as read; the map is
        // saved at once so the reset survives a restart.
        getTipTimes().put(chatUid, DateUtils.getNow());
        mTipNums.put(chatUid, 0);
        saveTipTimes();
    }

    /**
     * 获取会话的查看时间，未读消息从此时间开始计算
     */
    public static synchronized String getTipTime(String chatUid) {
        String time = getTipTimes().get(chatUid);
        // Unknown uids give an empty string rather than null.
        return time == null ? "" : time;
    }

    public static synchronized void setTipNum(String chatUid, int num) {
        if (!TextUtils.isEmpty(chatUid)) {
            mTipNums.put(chatUid, num);
        }
    }

    /**
     * 同步我的会话：新会话从创建时间开始计算未读消息，已不在列表中的会话移出提示池
     */
    public static synchronized void checkChat(List<Chat> chats) {
        // Collects the uids of the current chats; everything outside this set is dropped below, so
        // a null or empty list clears all times and counts.
        Set<String> uids = new HashSet<>();
        if (chats != null) {
            for (Chat chat : chats) {
                if (chat == null || TextUtils.isEmpty(chat.uid)) {
                    continue;
                }
                uids.add(chat.uid);
                // Existing read times are kept; only chats new to the pool get a start time.
                if (!getTipTimes().containsKey(chat.uid)) {
                    String start = chat.createdAt;
                    // A createdAt in yyyy-MM-dd HH:mm:ss form becomes the start, so every message
                    // since creation counts as unread; an empty or unparsable value falls back to
                    // now, so nothing counts yet.
                    if (TextUtils.isEmpty(start) || DateUtils.stringtoDate(start, TIME_FORMAT) == null) {
                        start = DateUtils.getNow();
                    }
                    getTipTimes().put(chat.uid, start);
                }
            }
        }
        // An explicit iterator is used because removing from the map inside a for-each would throw
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, String>> it = getTipTimes().entrySet().iterator();
        while (it.hasNext()) {
            if (!uids.contains(it.next().getKey())) {
                it.remove();
            }
        }
        // Counts are pruned by the same set but never saved, so they start empty after a restart.
        mTipNums.keySet().retainAll(uids);
        saveTipTimes();
    }

    /**
     * 同步等待会话：已接入或取消的会话移出提示池
     */
    public static synchronized void checkWaitChat(List<Chat> chats) {
        Set<String> uids = new HashSet<>();
        if (chats != null) {
            for (Chat chat : chats) {
                if (chat != null && !TextUtils.isEmpty(chat.uid)) {
                    uids.add(chat.uid);
                }
            }
        }
        // Keeping only the uids still waiting lets a chat that returns later be announced again by
        // setTipWaitChat.
        mWaitChats.retainAll(uids);
    }

    /**
     * 同步系统通知：已处理的通知移出提示池
     */
    public static synchronized void checkNotifyChat(List<Notifications> notifications) {
        Set<String> ids = new HashSet<>();
        if (notifications != null) {
            for (Notifications notification : notifications) {
                if (notification != null) {
                    // Ids are compared as strings, so setTipNotify must be given the same string
                    // form of the id.
                    ids.add(notification.id + "");
                }
            }
        }
        mNotifies.retainAll(ids);
    }

    /**
     * 记录等待会话，返回是否为新的等待会话
     */
    public static synchronized boolean setTipWaitChat(String chatUid) {
        // Set.add returns false for a uid already present, so repeated calls give true only once
        // until checkWaitChat drops the uid.
        return !TextUtils.isEmpty(chatUid) && mWaitChats.add(chatUid);
    }

    /**
     * 记录系统通知，返回是否为新的通知
     */
    public static synchronized boolean setTipNotify(String notifyId) {
        return !TextUtils.isEmpty(notifyId) && mNotifies.add(notifyId);
    }

    private static String getPoolKey() {
        // The key includes the user id, so each logged-in user has a separate stored map.
        return ChatValue.CHAT_INFO_CACHE_POOL + EweiDeskInfo.getUserId();
    }

    private static HashMap<String, String> getTipTimes() {
        // Another login reads that user's own times.
        String key = getPoolKey();
        // Reloads when nothing is loaded yet or the user changed since the last load; the previous
        // user's map is simply replaced, since every change to it was already saved.
        if (mTipTimes == null || !key.equals(mPoolKey)) {
            mPoolKey = key;
            mTipTimes = null;
            SharedPreferencesUtils prefs = EweiDeskInfo.getmSharedPrefs();
            if (prefs != null) {
                // A missing entry or absent preferences leave the map null, which the next check
                // turns into an empty map.
                mTipTimes = prefs.getObject(key, HashMap.class);
            }
            if (mTipTimes == null) {
                mTipTimes = new HashMap<>();
            }
        }
        return mTipTimes;
    }

    private static void saveTipTimes() {
        SharedPreferencesUtils prefs = EweiDeskInfo.getmSharedPrefs();
        // Nothing is written until getTipTimes has set both mPoolKey and the map.
        if (prefs != null && mTipTimes != null && mPoolKey != null) {
            prefs.setObject(mPoolKey, mTipTimes);
        }
    }
}

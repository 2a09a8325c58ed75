/* Stand-in for com.tencent.imsdk.v2.V2TIMManager of the Tencent IM SDK (imsdk-plus), which cannot be had here. */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    /** Error codes as the SDK numbers them. */
    public static final int ERR_INVALID_CONVERSATION = 6004;
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_USER_SIG_EXPIRED = 6206;
    public static final int ERR_SVR_MSG_IN_PEER_BLACKLIST = 20007;
    public static final int ERR_SVR_MSG_REVOKE_TIME_LIMIT = 20016;

    /** Own messages can be revoked within this many seconds. */
    static final long REVOKE_LIMIT_SECONDS = 120;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();

    /** One user's local data: conversations (by conversation id), their messages, black list. */
    static final class UserStore {
        final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();
    }

    private final Object lock = new Object();
    private final Map<String, UserStore> stores = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Set<String> expiredSigs = new HashSet<>();
    private int sdkAppID;
    private String loginUser;
    private long msgSeq;
    private long orderSeq;

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    // ------------------------------------------------------------------ session

    /** Starts the service for an application id (must be positive). */
    public boolean initSDK(Context context, int sdkAppID) {
        // The context argument is ignored here, whereas the SDK uses it to initialize; this stub
        // only checks that the app id is positive and then keeps it.
        if (sdkAppID <= 0) {
            return false;
        }
        synchronized (lock) {
            this.sdkAppID = sdkAppID;
        }
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    /**
     * Signs a user in. Needs initSDK first (6013), a user id and a signature (6017); a signature marked
     * with expireUserSig is refused with 6206. Signing in as another user ends the previous session.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code = 0;
        String desc = null;
        synchronized (lock) {
            if (sdkAppID <= 0) {
                code = ERR_SDK_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (isEmpty(userID) || isEmpty(userSig)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "userID or userSig is empty";
            } else if (expiredSigs.contains(userSig)) {
                code = ERR_USER_SIG_EXPIRED;
                desc = "userSig expired";
            } else {
                // Any non-empty signature that is not marked with expireUserSig is accepted here,
                // whereas the SDK has the IM server verify the UserSig.
                loginUser = userID;
                storeOf(userID);
                profileOf(userID);
            }
        }
        if (code != 0) {
            postError(callback, code, desc);
        } else {
            postSuccess(callback);
            post(() -> {
                for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
            });
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (lock) {
            loginUser = null;
        }
        postSuccess(callback);
    }

    public String getLoginUser() {
        synchronized (lock) {
            return loginUser;
        }
    }

    public int getLoginStatus() {
        // Login completes at once here, so this never returns V2TIM_STATUS_LOGINING, unlike the
        // SDK, which reports that status while a login is in progress.
        return getLoginUser() != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    // ------------------------------------------------------------------ listeners

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) simpleMsgListeners.add(listener);
    }

    void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !advancedMsgListeners.contains(listener)) advancedMsgListeners.add(listener);
    }

    void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        advancedMsgListeners.remove(listener);
    }

    void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    void removeConversationListener(V2TIMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    // ------------------------------------------------------------------ profiles

    /** Changes the signed-in user's nickname and/or face URL (only the fields that were set). */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        boolean ok;
        synchronized (lock) {
            ok = loginUser != null && info != null;
            if (ok) {
                V2TIMUserFullInfo me = profileOf(loginUser);
                if (info.nickName != null) me.nickName = info.nickName;
                if (info.faceUrl != null) me.faceUrl = info.faceUrl;
            }
        }
        if (ok) {
            postSuccess(callback);
        } else {
            postError(callback, info == null ? ERR_INVALID_PARAMETERS : ERR_SDK_NOT_LOGGED_IN,
                    info == null ? "info is null" : "not logged in");
        }
    }

    /** Profiles of the given users (a user nobody described has only its id). */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (userIDList == null || userIDList.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (lock) {
            if (loginUser == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : userIDList) {
                result.add(profileOf(id).copy());
            }
        }
        postValue(callback, result);
    }

    // ------------------------------------------------------------------ test side

    /** Describes another user (shown as sender name / conversation title / avatar). */
    public void registerUserProfile(String userID, String nickName, String faceUrl) {
        // registerUserProfile, expireUserSig, kickOffline, the inject methods and reset have no
        // counterpart in the SDK's V2TIMManager. They let tests act as the service and as other
        // users.
        synchronized (lock) {
            V2TIMUserFullInfo p = profileOf(userID);
            p.nickName = nickName;
            p.faceUrl = faceUrl;
            for (UserStore store : stores.values()) {
                V2TIMConversation c = store.conversations.get(conversationIdOf(userID));
                if (c != null) {
                    c.showName = nickName != null ? nickName : userID;
                    c.faceUrl = faceUrl;
                }
            }
        }
    }

    /** From now on login refuses this signature with 6206 (user signature expired). */
    public void expireUserSig(String userSig) {
        synchronized (lock) {
            expiredSigs.add(userSig);
        }
    }

    /** Ends the session from the service side: the user is signed out and SDK listeners are told. */
    public void kickOffline() {
        synchronized (lock) {
            loginUser = null;
        }
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onKickedOffline();
        });
    }

    /** A text message from another user reaches the signed-in user. */
    public V2TIMMessage injectIncomingTextMessage(String fromUserID, String text) {
        return injectIncomingMessage(fromUserID, MESSAGE_MANAGER.createTextMessage(text));
    }

    /** A custom message (app-defined bytes, e.g. UTF-8 JSON) from another user reaches the signed-in user. */
    public V2TIMMessage injectIncomingCustomMessage(String fromUserID, byte[] data) {
        return injectIncomingMessage(fromUserID, MESSAGE_MANAGER.createCustomMessage(data));
    }

    /** A custom message given as a UTF-8 string from another user reaches the signed-in user. */
    public V2TIMMessage injectIncomingCustomMessage(String fromUserID, String data) {
        return injectIncomingCustomMessage(fromUserID, data.getBytes(StandardCharsets.UTF_8));
    }

    /** A message (made with V2TIMMessageManager.create*Message) from another user reaches the signed-in user. */
    public V2TIMMessage injectIncomingMessage(String fromUserID, V2TIMMessage message) {
        String to = getLoginUser();
        if (to == null) {
            throw new IllegalStateException("no IM user is signed in");
        }
        if (isEmpty(fromUserID) || message == null) {
            throw new IllegalArgumentException("fromUserID and message are required");
        }
        synchronized (lock) {
            if (storeOf(to).blackList.contains(fromUserID)) {
                return null;
            }
            message.sender = fromUserID;
            message.userID = fromUserID;
            prepare(message, fromUserID);
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            // the sender's own copy of what it sent
            appendToStore(fromUserID, to, message.copyFor(to), false);
        }
        return deliverToRecipient(fromUserID, to, message);
    }

    /** Forgets everything: users, sessions, messages, profiles, listeners (for test isolation). */
    public void reset() {
        synchronized (lock) {
            stores.clear();
            profiles.clear();
            expiredSigs.clear();
            loginUser = null;
            sdkAppID = 0;
        }
        simpleMsgListeners.clear();
        advancedMsgListeners.clear();
        conversationListeners.clear();
        sdkListeners.clear();
    }

    // ------------------------------------------------------------------ service core (package)

    /** Sends a message of the signed-in user to receiver; see V2TIMMessageManager.sendMessage. */
    String send(V2TIMMessage message, String receiver, V2TIMSendCallback<V2TIMMessage> callback) {
        String from;
        int code = 0;
        String desc = null;
        synchronized (lock) {
            from = loginUser;
            if (message == null || isEmpty(receiver)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "message or receiver is empty";
            } else if (from == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            } else {
                message.sender = from;
                message.userID = receiver;
                prepare(message, from);
                if (storeOf(receiver).blackList.contains(from)) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    code = ERR_SVR_MSG_IN_PEER_BLACKLIST;
                    desc = "the receiver has blacklisted the sender";
                } else {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                }
                appendToStore(from, receiver, message, false);
            }
        }
        if (code == ERR_INVALID_PARAMETERS) {
            postError(callback, code, desc);
            return null;
        }
        if (code != 0) {
            if (from != null) fireConversationChanged(from, receiver);
            postError(callback, code, desc);
            return message.msgID;
        }
        fireConversationChanged(from, receiver);
        if (!receiver.equals(from)) {
            V2TIMMessage copy = message.copyFor(from);
            synchronized (lock) {
                appendToStore(receiver, from, copy, true);
            }
        }
        postValue(callback, message);
        return message.msgID;
    }

    /** Writes a message into the signed-in user's conversation with userID, without sending it. */
    void insertLocal(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        String me;
        synchronized (lock) {
            me = loginUser;
            if (me != null && message != null && !isEmpty(userID) && !isEmpty(sender)) {
                message.sender = sender;
                message.userID = userID;
                prepare(message, sender);
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
                message.read = true;
                appendToStore(me, userID, message, false);
            }
        }
        if (me == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (message == null || isEmpty(userID) || isEmpty(sender)) {
            postError(callback, ERR_INVALID_PARAMETERS, "message, userID or sender is empty");
        } else {
            fireConversationChanged(me, userID);
            postValue(callback, message);
        }
    }

    /** Newest first, older than lastMsg when given, at most count. */
    void history(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (lock) {
            if (loginUser == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (isEmpty(userID) || count <= 0) {
                postError(callback, ERR_INVALID_PARAMETERS, "userID or count invalid");
                return;
            }
            List<V2TIMMessage> list = storeOf(loginUser).messages.get(conversationIdOf(userID));
            if (list != null) {
                int end = list.size();
                if (lastMsg != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).msgID.equals(lastMsg.msgID)) {
                            end = i;
                            break;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(list.get(i));
                }
            }
        }
        postValue(callback, result);
    }

    void markRead(String userID, V2TIMCallback callback) {
        String me;
        boolean changed = false;
        synchronized (lock) {
            me = loginUser;
            if (me != null && !isEmpty(userID)) {
                UserStore store = storeOf(me);
                V2TIMConversation c = store.conversations.get(conversationIdOf(userID));
                if (c != null && c.unreadCount > 0) {
                    c.unreadCount = 0;
                    changed = true;
                }
                List<V2TIMMessage> list = store.messages.get(conversationIdOf(userID));
                if (list != null) for (V2TIMMessage m : list) m.read = true;
            }
        }
        if (me == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (changed) fireConversationChanged(me, userID);
        postSuccess(callback);
    }

    void revoke(V2TIMMessage message, V2TIMCallback callback) {
        String me;
        int code = 0;
        String desc = null;
        String peer = null;
        synchronized (lock) {
            me = loginUser;
            if (me == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (message == null || message.msgID == null || !me.equals(message.sender)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "only own sent messages can be revoked";
            } else if (System.currentTimeMillis() / 1000 - message.timestamp > REVOKE_LIMIT_SECONDS) {
                code = ERR_SVR_MSG_REVOKE_TIME_LIMIT;
                desc = "revoke time limit exceeded";
            } else {
                peer = message.userID;
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                markRevoked(me, peer, message.msgID);
                markRevoked(peer, me, message.msgID);
            }
        }
        if (code != 0) {
            postError(callback, code, desc);
            return;
        }
        fireConversationChanged(me, peer);
        postSuccess(callback);
    }

    void delete(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String me;
        Set<String> peers = new LinkedHashSet<>();
        synchronized (lock) {
            me = loginUser;
            if (me != null && messages != null) {
                UserStore store = storeOf(me);
                for (V2TIMMessage m : messages) {
                    if (m == null || m.userID == null) continue;
                    String convId = conversationIdOf(m.userID);
                    List<V2TIMMessage> list = store.messages.get(convId);
                    if (list == null) continue;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).msgID.equals(m.msgID)) {
                            list.remove(i);
                            m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                            peers.add(m.userID);
                        }
                    }
                    V2TIMConversation c = store.conversations.get(convId);
                    if (c != null) c.lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
                }
            }
        }
        if (me == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (String peer : peers) fireConversationChanged(me, peer);
        postSuccess(callback);
    }

    void conversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> page = new ArrayList<>();
        long next;
        boolean finished;
        synchronized (lock) {
            if (loginUser == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMConversation> all = sortedConversations(storeOf(loginUser));
            int from = (int) Math.max(0, Math.min(nextSeq, all.size()));
            int to = Math.min(all.size(), from + Math.max(0, count));
            for (int i = from; i < to; i++) page.add(all.get(i).copy());
            next = to;
            finished = to >= all.size();
        }
        postValue(callback, new V2TIMConversationResult(page, next, finished));
    }

    void conversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c = null;
        boolean logged;
        synchronized (lock) {
            logged = loginUser != null;
            if (logged && conversationID != null) {
                V2TIMConversation live = storeOf(loginUser).conversations.get(conversationID);
                if (live != null) c = live.copy();
            }
        }
        if (!logged) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (c == null) {
            postError(callback, ERR_INVALID_CONVERSATION, "conversation not found: " + conversationID);
        } else {
            postValue(callback, c);
        }
    }

    void pin(String conversationID, boolean isPinned, V2TIMCallback callback) {
        String me;
        V2TIMConversation live = null;
        synchronized (lock) {
            me = loginUser;
            if (me != null && conversationID != null) {
                live = storeOf(me).conversations.get(conversationID);
                if (live != null) live.pinned = isPinned;
            }
        }
        if (me == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (live == null) {
            postError(callback, ERR_INVALID_CONVERSATION, "conversation not found: " + conversationID);
        } else {
            fireConversationChanged(me, live.userID);
            postSuccess(callback);
        }
    }

    void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me;
        boolean found = false;
        synchronized (lock) {
            me = loginUser;
            if (me != null && conversationID != null) {
                UserStore store = storeOf(me);
                found = store.conversations.remove(conversationID) != null;
                store.messages.remove(conversationID);
            }
        }
        if (me == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (!found) {
            postError(callback, ERR_INVALID_CONVERSATION, "conversation not found: " + conversationID);
        } else {
            fireTotalUnread(me);
            postSuccess(callback);
        }
    }

    long totalUnread() {
        synchronized (lock) {
            if (loginUser == null) return 0;
            long total = 0;
            for (V2TIMConversation c : storeOf(loginUser).conversations.values()) total += c.unreadCount;
            return total;
        }
    }

    void blackListAdd(List<String> userIDs, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        blackListChange(userIDs, true, callback);
    }

    void blackListDelete(List<String> userIDs, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        blackListChange(userIDs, false, callback);
    }

    private void blackListChange(List<String> userIDs, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (lock) {
            if (loginUser == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (userIDs == null || userIDs.isEmpty()) {
                postError(callback, ERR_INVALID_PARAMETERS, "userIDList is empty");
                return;
            }
            Set<String> black = storeOf(loginUser).blackList;
            for (String id : userIDs) {
                if (add) black.add(id);
                else black.remove(id);
                results.add(new V2TIMFriendOperationResult(id, 0, ""));
            }
        }
        postValue(callback, results);
    }

    void blackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        List<V2TIMFriendInfo> result = new ArrayList<>();
        synchronized (lock) {
            if (loginUser == null) {
                postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : storeOf(loginUser).blackList) {
                result.add(new V2TIMFriendInfo(id, profileOf(id).copy()));
            }
        }
        postValue(callback, result);
    }

    // ------------------------------------------------------------------ internals

    static String conversationIdOf(String userID) {
        return "c2c_" + userID;
    }

    private UserStore storeOf(String userID) {
        UserStore s = stores.get(userID);
        if (s == null) {
            s = new UserStore();
            stores.put(userID, s);
        }
        return s;
    }

    private V2TIMUserFullInfo profileOf(String userID) {
        V2TIMUserFullInfo p = profiles.get(userID);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.userID = userID;
            profiles.put(userID, p);
        }
        return p;
    }

    /** Fills id, time and sender's name/avatar of a message about to be stored (lock held). */
    private void prepare(V2TIMMessage message, String sender) {
        if (message.msgID == null) {
            message.msgID = "msg-" + (++msgSeq);
        }
        message.timestamp = System.currentTimeMillis() / 1000;
        V2TIMUserFullInfo p = profileOf(sender);
        message.nickName = p.nickName;
        message.faceUrl = p.faceUrl;
    }

    /** Adds a message to owner's conversation with peer (lock held). A resent message moves to the end. */
    private void appendToStore(String owner, String peer, V2TIMMessage message, boolean countUnread) {
        UserStore store = storeOf(owner);
        String convId = conversationIdOf(peer);
        V2TIMConversation c = store.conversations.get(convId);
        if (c == null) {
            c = new V2TIMConversation();
            c.conversationID = convId;
            c.userID = peer;
            V2TIMUserFullInfo p = profileOf(peer);
            c.showName = p.nickName != null ? p.nickName : peer;
            c.faceUrl = p.faceUrl;
            store.conversations.put(convId, c);
        }
        List<V2TIMMessage> list = store.messages.get(convId);
        if (list == null) {
            list = new ArrayList<>();
            store.messages.put(convId, list);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).msgID.equals(message.msgID)) list.remove(i);
        }
        list.add(message);
        c.lastMessage = message;
        c.orderKey = ++orderSeq;
        if (countUnread) c.unreadCount++;
    }

    private void markRevoked(String owner, String peer, String msgID) {
        UserStore store = stores.get(owner);
        if (store == null) return;
        List<V2TIMMessage> list = store.messages.get(conversationIdOf(peer));
        if (list == null) return;
        for (V2TIMMessage m : list) {
            if (m.msgID.equals(msgID)) m.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        }
    }

    private List<V2TIMConversation> sortedConversations(UserStore store) {
        List<V2TIMConversation> all = new ArrayList<>(store.conversations.values());
        Collections.sort(all, (a, b) -> {
            if (a.pinned != b.pinned) return a.pinned ? -1 : 1;
            return Long.compare(b.orderKey, a.orderKey);
        });
        return all;
    }

    /**
     * Stores the message for the recipient and, if the recipient is signed in here, tells listeners:
     * simple listeners still see the unread count without this message, then it counts.
     */
    private V2TIMMessage deliverToRecipient(String from, String to, V2TIMMessage message) {
        boolean here = to.equals(getLoginUser());
        synchronized (lock) {
            appendToStore(to, from, message, !here);
        }
        if (here) {
            post(() -> {
                V2TIMUserInfo sender;
                synchronized (lock) {
                    sender = profileOf(from).copy();
                }
                for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                    if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        l.onRecvC2CTextMessage(message.msgID, sender, message.textElem.getText());
                    } else if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        l.onRecvC2CCustomMessage(message.msgID, sender, message.customElem.getData());
                    }
                }
                synchronized (lock) {
                    V2TIMConversation c = storeOf(to).conversations.get(conversationIdOf(from));
                    if (c != null && !message.read) c.unreadCount++;
                }
                for (V2TIMAdvancedMsgListener l : advancedMsgListeners) l.onRecvNewMessage(message);
                fireConversationChanged(to, from);
            });
        }
        return message;
    }

    /** Tells conversation listeners (if owner is signed in) that the conversation with peer changed. */
    private void fireConversationChanged(String owner, String peer) {
        V2TIMConversation snapshot;
        synchronized (lock) {
            if (!owner.equals(loginUser)) return;
            V2TIMConversation live = storeOf(owner).conversations.get(conversationIdOf(peer));
            if (live == null) return;
            snapshot = live.copy();
        }
        long total = totalUnread();
        List<V2TIMConversation> changed = Collections.singletonList(snapshot);
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                l.onConversationChanged(changed);
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    private void fireTotalUnread(String owner) {
        if (!owner.equals(getLoginUser())) return;
        long total = totalUnread();
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(total);
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postSuccess(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static void postError(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void postValue(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void postError(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }
}

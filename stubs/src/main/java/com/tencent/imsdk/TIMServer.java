// Stand-in for Tencent IM's server side (not part of the SDK): keeps the groups, their members and messages in memory, and lets the host or a test put a message from another user or the administrator into a group.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TIMServer {
    public static final String ADMIN = "administrator";
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Map<String, Set<String>> members = new LinkedHashMap<>();
    private static final Map<String, List<TIMMessage>> messages = new LinkedHashMap<>();

    private TIMServer() {
    }

    /** Starts afresh: no groups, no listeners, nobody logged in. */
    public static synchronized void reset() {
        members.clear();
        messages.clear();
        TIMManager.getInstance().listeners.clear();
        TIMManager.getInstance().loginUser = null;
    }

    public static synchronized void createGroup(String groupId) {
        if (!members.containsKey(groupId)) {
            members.put(groupId, new LinkedHashSet<>());
            messages.put(groupId, new ArrayList<>());
        }
    }

    /** Removes the group and sends its delete notice to the members. */
    public static void deleteGroup(String groupId) {
        boolean member = isLoginMember(groupId);
        synchronized (TIMServer.class) {
            members.remove(groupId);
            messages.remove(groupId);
        }
        if (member) systemNotice(new TIMGroupSystemElem(groupId, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, ADMIN, new byte[0]));
    }

    /** Puts a message from another user (or the administrator) into the group and delivers it. */
    public static void sendGroupMessage(String groupId, String sender, TIMMessage msg) {
        if (store(groupId, null, msg) != 0) return;
        msg.sender = sender;
        if (isLoginMember(groupId)) deliver(msg);
    }

    /** A custom-info notice about the group, sent through the server API by opUser. */
    public static void sendGroupSystemCustom(String groupId, String opUser, byte[] userData) {
        if (isLoginMember(groupId)) systemNotice(new TIMGroupSystemElem(groupId, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO, opUser, userData));
    }

    public static synchronized List<String> getMembers(String groupId) {
        Set<String> set = members.get(groupId);
        return set == null ? Collections.emptyList() : new ArrayList<>(set);
    }

    public static synchronized List<TIMMessage> getMessages(String groupId) {
        List<TIMMessage> list = messages.get(groupId);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** Only the logged-in user's listeners live in this process, so only a member of the group hears it. */
    private static synchronized boolean isLoginMember(String groupId) {
        Set<String> set = members.get(groupId);
        return set != null && set.contains(TIMManager.getInstance().getLoginUser());
    }

    static synchronized int join(String groupId, String user) {
        if (user == null) return 6014;
        Set<String> set = members.get(groupId);
        if (set == null) return 10010;
        return set.add(user) ? 0 : 10013;
    }

    /** user null means the server itself, which need not be a member. */
    static synchronized int store(String groupId, String user, TIMMessage msg) {
        Set<String> set = members.get(groupId);
        if (set == null) return 10010;
        if (user != null && !set.contains(user)) return 10007;
        msg.conversation = new TIMConversation(TIMConversationType.Group, groupId);
        msg.sender = user;
        messages.get(groupId).add(msg);
        return 0;
    }

    static String describe(int code) {
        switch (code) {
            case 6014: return "not logged in";
            case 10007: return "not a group member";
            case 10010: return "group closed or not found";
            case 10013: return "already a group member";
            default: return "error " + code;
        }
    }

    private static void systemNotice(TIMGroupSystemElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.conversation = new TIMConversation(TIMConversationType.System, "");
        msg.sender = elem.getOpUser();
        deliver(msg);
    }

    /** Hands the message to the logged-in user's listeners on the main thread, in order, until one consumes it. */
    private static void deliver(TIMMessage msg) {
        MAIN.post(() -> {
            List<TIMMessage> list = new ArrayList<>();
            list.add(msg);
            for (TIMMessageListener l : new ArrayList<>(TIMManager.getInstance().listeners)) {
                if (l.onNewMessages(list)) break;
            }
        });
    }
}

// Stand-in for Tencent IM (com.tencent.imsdk), written from this project's callers: groups and messages kept in memory in-process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    final List<TIMMessageListener> listeners = new ArrayList<>();
    String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Any non-blank identifier logs in; the signature is not checked. */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        // This stub logs in without any prior initialisation; the real SDK must be initialised
        // first.
        if (identifier == null || identifier.trim().isEmpty()) {
            TIMServer.MAIN.post(() -> callBack.onError(6017, "invalid identifier"));
            return;
        }
        loginUser = identifier;
        TIMServer.MAIN.post(callBack::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Null when no peer is given. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (peer == null) return null;
        return new TIMConversation(type, peer);
    }
}

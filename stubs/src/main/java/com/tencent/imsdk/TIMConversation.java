// Stand-in for Tencent IM (com.tencent.imsdk), written from this project's callers: groups and messages kept in memory in-process.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Stores the message in the group as sent by the logged-in user; the sender's own listeners do not
     * get it back. Fails with 6014 when not logged in, 10010 when the group is closed or gone, 10007 when
     * the user is not a member.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        int code = user == null ? 6014 : TIMServer.store(peer, user, msg);
        if (code == 0) {
            TIMServer.MAIN.post(() -> callBack.onSuccess(msg));
        } else {
            TIMServer.MAIN.post(() -> callBack.onError(code, TIMServer.describe(code)));
        }
    }
}

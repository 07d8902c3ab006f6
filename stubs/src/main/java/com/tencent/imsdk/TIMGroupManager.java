// Stand-in for Tencent IM (com.tencent.imsdk), written from this project's callers: groups and messages kept in memory in-process.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins the logged-in user: 6014 when not logged in, 10010 when the group is closed or gone, 10013 when already a member. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        // This stub ignores reason; the SDK sends it with the join request.
        int code = TIMServer.join(groupId, TIMManager.getInstance().getLoginUser());
        if (code == 0) {
            TIMServer.MAIN.post(callBack::onSuccess);
        } else {
            TIMServer.MAIN.post(() -> callBack.onError(code, TIMServer.describe(code)));
        }
    }
}

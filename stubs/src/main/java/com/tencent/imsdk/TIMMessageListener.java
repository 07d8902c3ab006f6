// Stand-in for Tencent IM (com.tencent.imsdk), written from this project's callers: groups and messages kept in memory in-process.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returns true when the messages are consumed and later listeners need not see them. */
    boolean onNewMessages(List<TIMMessage> msgs);
}

// Stand-in for Tencent IM (com.tencent.imsdk), written from this project's callers: groups and messages kept in memory in-process.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group, System
}

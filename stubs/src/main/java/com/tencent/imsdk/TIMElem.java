// Stand-in for Tencent IM (com.tencent.imsdk), written from this project's callers: groups and messages kept in memory in-process.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}

/*
 * Base list adapter that holds optional item click and long-click listeners, both null by default.
 */
package com.alteto.module.liveplay.widgets.recview

import android.content.Context

import com.alteto.android.recview.adapter.HFRecAdapter

abstract class AbsItemAdapter<T>(ctx: Context) : HFRecAdapter<T>(ctx) {

    var itemClickListener: OnItemClickListener<T>? = null

    var itemLongClickListener: OnItemLongClickListener<T>? = null
}

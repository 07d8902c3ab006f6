/*
 * A card that holds one blank child view and ignores its data, so a row can bind any object and
 * show nothing.
 */
package com.alteto.module.liveplay.widgets.recview.card

import android.content.Context
import android.util.AttributeSet

import org.jetbrains.anko.view

class EmptyItemView: AbstractItem<Any> {
    constructor(ctx: Context) : super(ctx)
    
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    
    init {
        view {
        }
    }
    
    override fun setViewsInfo() {
    }
}

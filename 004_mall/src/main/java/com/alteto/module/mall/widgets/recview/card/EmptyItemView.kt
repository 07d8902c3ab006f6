/*
 * Row view whose only content is one blank Anko child view; it binds nothing from its bean.
 */
package com.alteto.module.mall.widgets.recview.card

import android.content.Context
import android.util.AttributeSet

import org.jetbrains.anko.view

class EmptyItemView : AbstractItem<Any> {

    override fun setViewsInfo() {
    }

    constructor(ctx: Context) : super(ctx) {
        view {}

    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        view {}
    }



}

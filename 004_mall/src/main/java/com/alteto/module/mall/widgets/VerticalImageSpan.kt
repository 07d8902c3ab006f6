/*
 * Image span that centres its drawable on the middle of the text instead of sitting it on the
 * baseline. getSize stretches the line's font metrics so the image fits around that middle, and
 * draw shifts the canvas to the same centre, so the two must use the same arithmetic.
 */
package com.alteto.module.mall.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * 图片与文字行垂直居中的 ImageSpan
 */
class VerticalImageSpan(ctx: Context, @DrawableRes resId: Int) : ImageSpan(ctx, resId) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            // For example, ascent -20 and descent 5 give a height of 25 and a centre of -20 + 12 =
            // -8; a 16 px image then reports ascent -16 and descent 0.
            val fontHeight = fontFm.descent - fontFm.ascent
            val centerY = fontFm.ascent + fontHeight / 2
            fm.ascent = centerY - rect.height() / 2
            fm.top = fm.ascent
            fm.descent = centerY + rect.height() / 2
            fm.bottom = fm.descent
        }
        // The advance is bounds.right, which equals the image width when the bounds start at 0.
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // (descent + ascent) / 2 is the text's middle relative to baseline y; subtracting half the
        // image height puts the image's top where its centre lands on that middle.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}

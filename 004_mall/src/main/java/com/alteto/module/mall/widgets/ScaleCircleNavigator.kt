/*
 * Row of dots that serves as a pager navigator. circleCount dots are centred across the view; the
 * dot at currentIndex is drawn at maxRadius in the selected colour and the others at minRadius.
 * onPageSelected moves currentIndex and redraws. A tap on the row picks the dot whose centre is
 * nearest the touch x and passes its index to the listener. Every setter except the listener's
 * redraws at once, so colours and the count can change at any time.
 */
package com.alteto.module.mall.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import org.jetbrains.anko.dip

/**
 * banner 的圆点指示器：选中的圆点放大并使用选中颜色，点击圆点回调其位置
 */
class ScaleCircleNavigator(ctx: Context) : View(ctx), IPagerNavigator {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val minRadius = dip(3).toFloat()
    private val maxRadius = dip(4).toFloat()
    private val circleSpacing = dip(8).toFloat()
    private var circleCount = 0
    private var normalCircleColor = Color.LTGRAY
    private var selectedCircleColor = Color.DKGRAY
    private var currentIndex = 0
    private var listener: OnCircleClickListener? = null

    fun setCircleCount(count: Int) {
        circleCount = count
        invalidate()
    }

    fun setNormalCircleColor(color: Int) {
        normalCircleColor = color
        invalidate()
    }

    fun setSelectedCircleColor(color: Int) {
        selectedCircleColor = color
        invalidate()
    }

    fun setCircleClickListener(listener: OnCircleClickListener?) {
        this.listener = listener
    }

    /** x of circle i, the row centred in the view */
    private fun circleX(i: Int): Float {
        // Each slot is sized by maxRadius, so a dot keeps its place when it grows. For example, 3
        // dots at density 1 need 3 × 8 + 2 × 8 = 40 px.
        val rowWidth = circleCount * maxRadius * 2 + (circleCount - 1).coerceAtLeast(0) * circleSpacing
        // In a 100 px wide view, dot 0 is centred at (100 - 40) / 2 + 4 = 34 and dot 1 at 34 + 12
        // = 46.
        return (width - rowWidth) / 2 + maxRadius + i * (maxRadius * 2 + circleSpacing)
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until circleCount) {
            paint.color = if (i == currentIndex) selectedCircleColor else normalCircleColor
            canvas.drawCircle(circleX(i), height / 2f, if (i == currentIndex) maxRadius else minRadius, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no listener or no dots, touches fall back to the default View handling.
        if (listener == null || circleCount == 0) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            // Any x maps to some dot, even outside the row: a tap at the right edge selects the
            // last dot.
            val index = (0 until circleCount).minByOrNull { Math.abs(circleX(it) - event.x) } ?: return true
            listener?.onClick(index)
        }
        // Returning true for every action, ACTION_DOWN included, keeps the gesture's later events
        // coming, so the ACTION_UP arrives here.
        return true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Out-of-range positions are ignored, so currentIndex always names a drawn dot unless the
        // count later shrinks below it.
        if (position in 0 until circleCount) {
            currentIndex = position
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    interface OnCircleClickListener {
        fun onClick(index: Int)
    }
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom, under the whole title (MODE_MATCH_EDGE) or under its text
 * (MODE_WRAP_CONTENT), sliding between titles as the pager scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private int[] colors = {0xFFFF0000};
    private final float lineHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float offset;
    /** Set while the user drags the pager, until it comes to rest. */
    private boolean dragged;
    /** Set when a page was selected without dragging: the line jumps there and stays. */
    private boolean jumped;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** The line colour; with several, page i uses colors[i % n]. */
    public void setColors(int... colors) {
        if (colors.length > 0) this.colors = colors;
        invalidate();
    }

    private int left(PositionData data) {
        return mode == MODE_WRAP_CONTENT ? data.contentLeft : data.left;
    }

    private int right(PositionData data) {
        return mode == MODE_WRAP_CONTENT ? data.contentRight : data.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) return;
        int index = Math.max(0, Math.min(position, positions.size() - 1));
        PositionData current = positions.get(index);
        PositionData next = positions.get(Math.min(index + 1, positions.size() - 1));
        float l = left(current) + (left(next) - left(current)) * offset;
        float r = right(current) + (right(next) - right(current)) * offset;
        line.set(l, getHeight() - lineHeight, r, getHeight());
        // One colour per page, with no blending; the library blends the colours of the current and
        // next page by the scroll offset.
        paint.setColor(colors[index % colors.length]);
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (jumped) return;
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // After a drag the line follows the scroll; otherwise it jumps to the page.
        if (dragged) return;
        // The library's indicator does nothing on selection and always follows onPageScrolled;
        // here scroll events are ignored until the next drag or rest.
        jumped = true;
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 1) {
            dragged = true;
            jumped = false;
        } else if (state == 0) {
            dragged = false;
            jumped = false;
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}

// Stand-in for NewbieGuide (com.app.hubert.guide), written from this project's callers.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Full-size overlay of one GuidePage: the background colour with holes at the highlights, and the
 * page's layout on top. It takes every touch; a tap closes it when the page allows.
 */
public class GuideLayout extends FrameLayout {

    private final GuidePage page;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public GuideLayout(Context context, GuidePage page, final Runnable onDismiss) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(page.getBackgroundColor());
        if (page.getLayoutRes() != 0) {
            LayoutInflater.from(context).inflate(page.getLayoutRes(), this, true);
        }
        setOnClickListener(v -> {
            if (!this.page.isEverywhereCancelable()) return;
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            onDismiss.run();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (HighLight highLight : page.getHighLights()) {
            highLight.addTo(path, this);
        }
        canvas.drawPath(path, paint);
    }
}

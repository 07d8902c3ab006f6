// Stand-in for RWidgetHelper (com.ruffian.library.widget), written from this project's callers.
package com.ruffian.library.widget.helper;

import android.graphics.Path;
import android.widget.ImageView;

/** Adds to RBaseHelper the clip of the image: a circle, or the rounded corners. */
public class RImageViewHelper extends RBaseHelper<ImageView> {

    private boolean circle;
    private final Path clip = new Path();

    public RImageViewHelper(ImageView view) {
        super(view);
    }

    public boolean isCircle() {
        return circle;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        mView.invalidate();
    }

    @Override
    public void setCornerRadius(float radius) {
        super.setCornerRadius(radius);
        mView.invalidate();
    }

    /** Outline the image is drawn inside, or null to draw it unclipped. */
    public Path getClipPath(int width, int height) {
        clip.reset();
        if (circle) {
            clip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else if (cornerRadiusValue() > 0) {
            clip.addRoundRect(0, 0, width, height, cornerRadiusValue(), cornerRadiusValue(), Path.Direction.CW);
        } else {
            return null;
        }
        return clip;
    }
}

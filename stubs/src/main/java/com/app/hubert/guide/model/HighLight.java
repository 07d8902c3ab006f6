// Stand-in for NewbieGuide (com.app.hubert.guide), written from this project's callers.
package com.app.hubert.guide.model;

import android.graphics.Path;
import android.view.View;

/** A view left uncovered by the guide background, in the given shape, grown by padding px. */
public class HighLight {

    /**
     * This stub has only CIRCLE; the library's Shape also has RECTANGLE, OVAL and ROUND_RECTANGLE.
     */
    public enum Shape {
        CIRCLE
    }

    private final View view;
    private final Shape shape;
    private final int padding;

    public HighLight(View view, Shape shape, int padding) {
        this.view = view;
        this.shape = shape;
        this.padding = padding;
    }

    /** Adds the hole to path, in the coordinates of the overlay view. */
    public void addTo(Path path, View overlay) {
        if (view.getWidth() == 0 && view.getHeight() == 0) return;
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(target);
        overlay.getLocationInWindow(origin);
        float cx = target[0] - origin[0] + view.getWidth() / 2f;
        float cy = target[1] - origin[1] + view.getHeight() / 2f;
        if (shape == Shape.CIRCLE) {
            float radius = Math.max(view.getWidth(), view.getHeight()) / 2f + padding;
            path.addCircle(cx, cy, radius, Path.Direction.CW);
        }
    }
}

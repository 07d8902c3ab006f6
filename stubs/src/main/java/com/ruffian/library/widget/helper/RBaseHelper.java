// Stand-in for RWidgetHelper (com.ruffian.library.widget), written from this project's callers.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Gives its view a background of one colour with rounded corners. */
public class RBaseHelper<T extends View> {

    private final T mView;
    private final GradientDrawable background = new GradientDrawable();
    private float cornerRadius;
    private int backgroundColorNormal;

    public RBaseHelper(T view) {
        this.mView = view;
    }

    public int getCornerRadius() {
        return (int) cornerRadius;
    }

    public void setCornerRadius(int radius) {
        setCornerRadius((float) radius);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        background.setCornerRadius(radius);
        apply();
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        background.setColor(color);
        apply();
    }

    private void apply() {
        if (mView.getBackground() != background) mView.setBackground(background);
    }
}

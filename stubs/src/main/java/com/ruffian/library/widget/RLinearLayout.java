// Stand-in for RWidgetHelper (com.ruffian.library.widget), written from this project's callers.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** LinearLayout whose background (colour, corner radius) is set through getHelper(). */
public class RLinearLayout extends LinearLayout {

    private final RBaseHelper<RLinearLayout> helper = new RBaseHelper<>(this);

    /**
     * This stub ignores the library's XML attributes; RWidgetHelper reads them from attrs.
     */
    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper<RLinearLayout> getHelper() {
        return helper;
    }
}

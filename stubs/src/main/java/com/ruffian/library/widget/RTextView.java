// Stand-in for RWidgetHelper (com.ruffian.library.widget), written from this project's callers.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RBaseHelper;

/** TextView whose background (colour, corner radius) is set through getHelper(). */
public class RTextView extends TextView {

    private final RBaseHelper<RTextView> helper = new RBaseHelper<>(this);

    public RTextView(Context context) {
        super(context);
    }

    /**
     * This stub ignores the library's XML attributes; RWidgetHelper reads them from attrs.
     */
    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper<RTextView> getHelper() {
        return helper;
    }
}

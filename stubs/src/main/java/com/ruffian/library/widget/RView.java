// Stand-in for RWidgetHelper (com.ruffian.library.widget), written from this project's callers.
package com.ruffian.library.widget;

import android.content.Context;
import android.view.View;

import com.ruffian.library.widget.helper.RBaseHelper;

/** View whose background (colour, corner radius) is set through getHelper(). */
public class RView extends View {

    private final RBaseHelper<RView> helper = new RBaseHelper<>(this);

    public RView(Context context) {
        super(context);
    }

    public RBaseHelper<RView> getHelper() {
        return helper;
    }
}

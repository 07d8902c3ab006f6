// Stand-in for RWidgetHelper (com.ruffian.library.widget), written from this project's callers.
package com.ruffian.library.widget;

import android.content.Context;
import android.widget.ImageView;

/** ImageView; the callers make it round with widgethelper's setIsCircle. */
public class RImageView extends ImageView {

    public RImageView(Context context) {
        super(context);
    }
}

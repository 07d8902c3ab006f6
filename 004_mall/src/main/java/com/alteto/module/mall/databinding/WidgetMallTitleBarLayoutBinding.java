/*
 * Binds the title bar widget layout, a FrameLayout root with left and right ImageViews and two
 * TextViews, to typed fields. Either inflate method inflates the root and calls bind; bind can
 * also take a root inflated elsewhere. bind finds leftIcon, rightIcon, rightTv and titleTv in that
 * order and builds the holder only when all four exist, otherwise throwing with the first missing
 * name.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;

public final class WidgetMallTitleBarLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView rightTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so holders are built only by bind after its checks.
     */
    private WidgetMallTitleBarLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView rightTv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rightTv = rightTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetMallTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the layout params declared on the title bar's root are dropped by the
        // inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetMallTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached here so the FrameLayout is returned; the attaching, if asked for,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.widget_mall_title_bar_layout, parent, false);
        // A non-null parent is required when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetMallTitleBarLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report it.
        String missingId;
        missingId: {
            missingId = "leftIcon";
            ImageView leftIcon = rootView.findViewById(R.id.leftIcon);
            if (leftIcon == null) {
                break missingId;
            }

            missingId = "rightIcon";
            ImageView rightIcon = rootView.findViewById(R.id.rightIcon);
            if (rightIcon == null) {
                break missingId;
            }

            missingId = "rightTv";
            TextView rightTv = rootView.findViewById(R.id.rightTv);
            if (rightTv == null) {
                break missingId;
            }

            missingId = "titleTv";
            TextView titleTv = rootView.findViewById(R.id.titleTv);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the bound root to be a FrameLayout.
            return new WidgetMallTitleBarLayoutBinding((FrameLayout) rootView, leftIcon, rightIcon,
                    rightTv, titleTv);
        }
        // With both icons present but no rightTv, the message names "rightTv" and titleTv is never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

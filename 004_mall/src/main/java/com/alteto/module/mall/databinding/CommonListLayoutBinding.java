/*
 * Binds the shared list layout, a FrameLayout holding a RecView and a StatusView, to typed fields.
 * bind finds both children by ID, recView first, and throws naming the first one absent.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.android.recview.RecView;
import com.alteto.module.mall.R;
import com.alteto.module.mall.widgets.StatusView;

public final class CommonListLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecView recView;

    @NonNull
    public final StatusView statusView;

    private CommonListLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecView recView,
            @NonNull StatusView statusView) {
        this.rootView = rootView;
        this.recView = recView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the FrameLayout is returned even when a parent is
        // supplied for its layout params.
        View root = inflater.inflate(R.layout.common_list_layout, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report it.
        String missingId;
        missingId: {
            missingId = "recView";
            RecView recView = rootView.findViewById(R.id.recView);
            if (recView == null) {
                break missingId;
            }

            missingId = "statusView";
            StatusView statusView = rootView.findViewById(R.id.statusView);
            if (statusView == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new CommonListLayoutBinding((FrameLayout) rootView, recView, statusView);
        }
        // Only a break gets here; with recView found and statusView absent, the message names
        // "statusView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

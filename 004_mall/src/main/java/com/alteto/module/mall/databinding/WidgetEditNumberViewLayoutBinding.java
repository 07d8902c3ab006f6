/*
 * Binds the quantity editor widget's layout, an RLinearLayout root with decrease, increase and
 * number TextViews, to typed fields. Both inflate methods end in bind, which finds the three
 * children in the order decrease, increase, number and throws with the name of the first one not
 * found.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;
import com.ruffian.library.widget.RLinearLayout;

public final class WidgetEditNumberViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final TextView decreaseTv;

    @NonNull
    public final TextView increaseTv;

    @NonNull
    public final TextView numberTv;

    /**
     * Private; bind alone calls it, with three views already confirmed non-null.
     */
    private WidgetEditNumberViewLayoutBinding(@NonNull RLinearLayout rootView,
            @NonNull TextView decreaseTv, @NonNull TextView increaseTv,
            @NonNull TextView numberTv) {
        this.rootView = rootView;
        this.decreaseTv = decreaseTv;
        this.increaseTv = increaseTv;
        this.numberTv = numberTv;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetEditNumberViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetEditNumberViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root returned is the widget layout and not the parent.
        View root = inflater.inflate(R.layout.widget_edit_number_view_layout, parent, false);
        // The attaching branch dereferences parent, so it must be non-null when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetEditNumberViewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report it.
        String missingId;
        // Each failed lookup leaves the block by break; completing the block normally is
        // impossible since it ends in a return.
        missingId: {
            missingId = "decreaseTv";
            TextView decreaseTv = rootView.findViewById(R.id.decreaseTv);
            if (decreaseTv == null) {
                break missingId;
            }

            missingId = "increaseTv";
            TextView increaseTv = rootView.findViewById(R.id.increaseTv);
            if (increaseTv == null) {
                break missingId;
            }

            missingId = "numberTv";
            TextView numberTv = rootView.findViewById(R.id.numberTv);
            if (numberTv == null) {
                break missingId;
            }

            // The view given to bind has to be an RLinearLayout for this cast.
            return new WidgetEditNumberViewLayoutBinding((RLinearLayout) rootView, decreaseTv,
                    increaseTv, numberTv);
        }
        // If decreaseTv and increaseTv are found but numberTv is not, missingId holds "numberTv"
        // and that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

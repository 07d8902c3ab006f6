/*
 * Wraps the order card layout so callers reach its root and eight child views through typed final
 * fields instead of repeated lookups. Both inflate methods end in bind, and bind can also be
 * handed a view inflated elsewhere. bind resolves the children by ID in a fixed order and either
 * builds the holder or throws, so no instance exists with a missing view.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class CardMallOrderViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final RTextView cancelOrderTv;

    @NonNull
    public final TextView orderNoTv;

    @NonNull
    public final TextView orderStatusTv;

    @NonNull
    public final RTextView payOrderTv;

    @NonNull
    public final TextView payPriceTv;

    @NonNull
    public final LinearLayout productsLayout;

    @NonNull
    public final TextView totalPriceTv;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private CardMallOrderViewLayoutBinding(@NonNull RLinearLayout rootView,
            @NonNull LinearLayout actionsLayout, @NonNull RTextView cancelOrderTv,
            @NonNull TextView orderNoTv, @NonNull TextView orderStatusTv,
            @NonNull RTextView payOrderTv, @NonNull TextView payPriceTv,
            @NonNull LinearLayout productsLayout, @NonNull TextView totalPriceTv) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.cancelOrderTv = cancelOrderTv;
        this.orderNoTv = orderNoTv;
        this.orderStatusTv = orderStatusTv;
        this.payOrderTv = payOrderTv;
        this.payPriceTv = payPriceTv;
        this.productsLayout = productsLayout;
        this.totalPriceTv = totalPriceTv;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardMallOrderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, LayoutInflater drops the layout parameters declared on the
        // layout's root element.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMallOrderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only supplies layout params
        // and the card itself is returned; the addView below does the attaching.
        View root = inflater.inflate(R.layout.card_mall_order_view_layout, parent, false);
        // A caller passing true must also pass a non-null parent, since the parent is dereferenced
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardMallOrderViewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report it.
        String missingId;
        // Any failed lookup breaks to the throw after this block; the block cannot finish normally
        // because it ends in a return.
        missingId: {
            missingId = "actionsLayout";
            LinearLayout actionsLayout = rootView.findViewById(R.id.actionsLayout);
            if (actionsLayout == null) {
                break missingId;
            }

            missingId = "cancelOrderTv";
            RTextView cancelOrderTv = rootView.findViewById(R.id.cancelOrderTv);
            if (cancelOrderTv == null) {
                break missingId;
            }

            missingId = "orderNoTv";
            TextView orderNoTv = rootView.findViewById(R.id.orderNoTv);
            if (orderNoTv == null) {
                break missingId;
            }

            missingId = "orderStatusTv";
            TextView orderStatusTv = rootView.findViewById(R.id.orderStatusTv);
            if (orderStatusTv == null) {
                break missingId;
            }

            missingId = "payOrderTv";
            RTextView payOrderTv = rootView.findViewById(R.id.payOrderTv);
            if (payOrderTv == null) {
                break missingId;
            }

            missingId = "payPriceTv";
            TextView payPriceTv = rootView.findViewById(R.id.payPriceTv);
            if (payPriceTv == null) {
                break missingId;
            }

            missingId = "productsLayout";
            LinearLayout productsLayout = rootView.findViewById(R.id.productsLayout);
            if (productsLayout == null) {
                break missingId;
            }

            missingId = "totalPriceTv";
            TextView totalPriceTv = rootView.findViewById(R.id.totalPriceTv);
            if (totalPriceTv == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be an RLinearLayout; any other root
            // fails here even when all children were found.
            return new CardMallOrderViewLayoutBinding((RLinearLayout) rootView, actionsLayout,
                    cancelOrderTv, orderNoTv, orderStatusTv, payOrderTv, payPriceTv, productsLayout,
                    totalPriceTv);
        }
        // Reached only through a break; if R.id.orderNoTv is absent, the message ends in
        // "orderNoTv" and the five later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the order goods dialog layout, an RLinearLayout root with a name TextView and a RecView,
 * to typed fields. Both inflate methods lead to bind, which looks up nameTv then recView and
 * throws at the first missing one.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.android.recview.RecView;
import com.alteto.module.mall.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogOrderGoodsListLayoutBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final RecView recView;

    /**
     * Private; bind is the only caller and checks both children before calling it.
     */
    private DialogOrderGoodsListLayoutBinding(@NonNull RLinearLayout rootView,
            @NonNull TextView nameTv, @NonNull RecView recView) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.recView = recView;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderGoodsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderGoodsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog layout itself, with the parent
        // used only for layout params.
        View root = inflater.inflate(R.layout.dialog_order_goods_list_layout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrderGoodsListLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report it.
        String missingId;
        missingId: {
            missingId = "nameTv";
            TextView nameTv = rootView.findViewById(R.id.nameTv);
            if (nameTv == null) {
                break missingId;
            }

            missingId = "recView";
            RecView recView = rootView.findViewById(R.id.recView);
            if (recView == null) {
                break missingId;
            }

            // The cast needs the bound view to be an RLinearLayout.
            return new DialogOrderGoodsListLayoutBinding((RLinearLayout) rootView, nameTv, recView);
        }
        // When nameTv is absent, recView is never looked up and the message names "nameTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the shopping cart row layout, exposing a check box, a quantity editor, a package detail
 * widget and text and image views as typed fields. A caller inflates through either inflate
 * method, both ending in bind, or binds a view that already exists. bind looks up the seven
 * children in a fixed order and stops at the first one missing, throwing with that view's name;
 * otherwise it casts the root to RLinearLayout and builds the holder.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;
import com.alteto.module.mall.widgets.EditNumberView;
import com.alteto.module.mall.widgets.PackageProductDetailView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class CardShoppingCartProductViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final CheckBox checkRb;

    @NonNull
    public final EditNumberView editNumberView;

    @NonNull
    public final RTextView modelTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final RoundedImageView photoIv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final PackageProductDetailView productDetailLayout;

    /**
     * Private constructor; bind is its single caller and passes only views it has already found.
     */
    private CardShoppingCartProductViewLayoutBinding(@NonNull RLinearLayout rootView,
            @NonNull CheckBox checkRb, @NonNull EditNumberView editNumberView,
            @NonNull RTextView modelTv, @NonNull TextView nameTv,
            @NonNull RoundedImageView photoIv, @NonNull TextView priceTv,
            @NonNull PackageProductDetailView productDetailLayout) {
        this.rootView = rootView;
        this.checkRb = checkRb;
        this.editNumberView = editNumberView;
        this.modelTv = modelTv;
        this.nameTv = nameTv;
        this.photoIv = photoIv;
        this.priceTv = priceTv;
        this.productDetailLayout = productDetailLayout;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardShoppingCartProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardShoppingCartProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but does not attach; the view it returns
        // is the row itself, which bind then takes apart.
        View root = inflater.inflate(R.layout.card_shopping_cart_product_view_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent here whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardShoppingCartProductViewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report it.
        String missingId;
        // The break target for the seven lookups; a normal exit from the block cannot happen since
        // it ends in a return.
        missingId: {
            missingId = "checkRb";
            CheckBox checkRb = rootView.findViewById(R.id.checkRb);
            if (checkRb == null) {
                break missingId;
            }

            missingId = "editNumberView";
            EditNumberView editNumberView = rootView.findViewById(R.id.editNumberView);
            if (editNumberView == null) {
                break missingId;
            }

            missingId = "modelTv";
            RTextView modelTv = rootView.findViewById(R.id.modelTv);
            if (modelTv == null) {
                break missingId;
            }

            missingId = "nameTv";
            TextView nameTv = rootView.findViewById(R.id.nameTv);
            if (nameTv == null) {
                break missingId;
            }

            missingId = "photoIv";
            RoundedImageView photoIv = rootView.findViewById(R.id.photoIv);
            if (photoIv == null) {
                break missingId;
            }

            missingId = "priceTv";
            TextView priceTv = rootView.findViewById(R.id.priceTv);
            if (priceTv == null) {
                break missingId;
            }

            missingId = "productDetailLayout";
            // findViewById infers its type from the assignment, so a view with this ID that is not
            // a PackageProductDetailView fails with ClassCastException here, not with the
            // missing-view error.
            PackageProductDetailView productDetailLayout = rootView.findViewById(R.id.productDetailLayout);
            if (productDetailLayout == null) {
                break missingId;
            }

            // The root must be an RLinearLayout; a different root type fails on this cast.
            return new CardShoppingCartProductViewLayoutBinding((RLinearLayout) rootView, checkRb,
                    editNumberView, modelTv, nameTv, photoIv, priceTv, productDetailLayout);
        }
        // If, say, modelTv cannot be found, checkRb and editNumberView were found first and the
        // message names "modelTv"; nameTv and the later views are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the product card's LinearLayout root with its image, title and two price views as typed
 * fields. Inflating goes through bind, which finds the four children by ID in turn and either
 * builds the holder or throws at the first absent one.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class CardMallProductViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView originPriceTv;

    @NonNull
    public final RoundedImageView photoIv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView titleTv;

    private CardMallProductViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView originPriceTv, @NonNull RoundedImageView photoIv,
            @NonNull TextView priceTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.originPriceTv = originPriceTv;
        this.photoIv = photoIv;
        this.priceTv = priceTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardMallProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMallProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lends layout params here; attaching is a separate step so
        // the product root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.card_mall_product_view_layout, parent, false);
        // Dereferences parent, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are found anywhere under rootView, so a child nested deeper in the layout still
     * resolves.
     */
    @NonNull
    public static CardMallProductViewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report it.
        String missingId;
        missingId: {
            missingId = "originPriceTv";
            TextView originPriceTv = rootView.findViewById(R.id.originPriceTv);
            if (originPriceTv == null) {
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

            missingId = "titleTv";
            TextView titleTv = rootView.findViewById(R.id.titleTv);
            if (titleTv == null) {
                break missingId;
            }

            // Casting means bind accepts only a view that is a LinearLayout at its root.
            return new CardMallProductViewLayoutBinding((LinearLayout) rootView, originPriceTv,
                    photoIv, priceTv, titleTv);
        }
        // For example, with photoIv present but no priceTv, missingId was last set to "priceTv",
        // which is the name reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

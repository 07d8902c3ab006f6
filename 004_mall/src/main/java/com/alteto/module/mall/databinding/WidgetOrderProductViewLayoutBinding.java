/*
 * Binds the order product item layout: the product photo, name, model, count, price and status,
 * three text tags for shipping and receiving, a nested top layout and a PackageProductDetailView.
 * inflate builds the tree from R.layout.widget_order_product_view_layout and hands its root to
 * bind. bind looks up ten children in turn and builds the instance only if all are present.
 * Otherwise it throws NullPointerException naming the first absent ID. Unlike the other bindings
 * here, the root is a ConstraintLayout, and getRoot returns it with that type.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;
import com.alteto.module.mall.widgets.PackageProductDetailView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public final class WidgetOrderProductViewLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so this binding cannot wrap a tree whose
   * root is a linear layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView expressTv;

  @NonNull
  public final RTextView modelTv;

  /**
   * R.id.nameTv is also looked up by WidgetOrderAddressViewLayoutBinding and
   * WidgetPackageProductItemViewBinding. findViewById returns a single match, so a tree holding
   * two views with this ID binds whichever the search reaches first.
   */
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final RoundedImageView photoIv;

  @NonNull
  public final TextView priceTv;

  /**
   * Typed as PackageProductDetailView, so the view with R.id.productDetailLayout must be that
   * class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PackageProductDetailView productDetailLayout;

  @NonNull
  public final RTextView receiverTv;

  @NonNull
  public final TextView statusTv;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView. Code that needs the outer
   * container must use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  private WidgetOrderProductViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView expressTv, @NonNull RTextView modelTv, @NonNull TextView nameTv,
      @NonNull TextView numberTv, @NonNull RoundedImageView photoIv, @NonNull TextView priceTv,
      @NonNull PackageProductDetailView productDetailLayout, @NonNull RTextView receiverTv,
      @NonNull TextView statusTv, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.expressTv = expressTv;
    this.modelTv = modelTv;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.photoIv = photoIv;
    this.priceTv = priceTv;
    this.productDetailLayout = productDetailLayout;
    this.receiverTv = receiverTv;
    this.statusTv = statusTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOrderProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The result is detached and carries no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOrderProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false and attaches by hand below, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.widget_order_product_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOrderProductViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // Ten lookups follow the order of the constructor parameters, and each records its ID name
    // before searching. For example, a tree missing only photoIv passes the first four checks,
    // breaks at the fifth, and throws "Missing required view with ID: photoIv".
    missingId: {
      missingId = "expressTv";
      RTextView expressTv = rootView.findViewById(R.id.expressTv);
      if (expressTv == null) {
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

      missingId = "numberTv";
      TextView numberTv = rootView.findViewById(R.id.numberTv);
      if (numberTv == null) {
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
      PackageProductDetailView productDetailLayout = rootView.findViewById(R.id.productDetailLayout);
      if (productDetailLayout == null) {
        break missingId;
      }

      missingId = "receiverTv";
      RTextView receiverTv = rootView.findViewById(R.id.receiverTv);
      if (receiverTv == null) {
        break missingId;
      }

      missingId = "statusTv";
      TextView statusTv = rootView.findViewById(R.id.statusTv);
      if (statusTv == null) {
        break missingId;
      }

      missingId = "topLayout";
      ConstraintLayout topLayout = rootView.findViewById(R.id.topLayout);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all ten views were found, so every public field is non-null. The root
      // cast to ConstraintLayout happens here, after the child checks.
      return new WidgetOrderProductViewLayoutBinding((ConstraintLayout) rootView, expressTv,
          modelTv, nameTv, numberTv, photoIv, priceTv, productDetailLayout, receiverTv, statusTv,
          topLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

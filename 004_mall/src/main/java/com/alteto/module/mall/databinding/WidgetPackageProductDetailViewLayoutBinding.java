/*
 * Binds the package product detail layout: a text view labelled by its ID as "more" and an inner
 * LinearLayout that callers can fill. inflate builds the tree from
 * R.layout.widget_package_product_detail_view_layout and passes the root to bind. bind can also
 * wrap an existing tree. Construction happens only after both children are found and the root is
 * cast to RLinearLayout.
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

public final class WidgetPackageProductDetailViewLayoutBinding implements ViewBinding {
  /**
   * Kept separately from parentLayout. getRoot returns this outer RLinearLayout, while
   * parentLayout is a child found inside it.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final LinearLayout parentLayout;

  private WidgetPackageProductDetailViewLayoutBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView moreTv, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPackageProductDetailViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPackageProductDetailViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added with addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.widget_package_product_detail_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPackageProductDetailViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // moreTv is checked before parentLayout, so if both are absent the message names moreTv. If
    // only parentLayout is absent, the first check passes and the message names parentLayout.
    missingId: {
      missingId = "moreTv";
      TextView moreTv = rootView.findViewById(R.id.moreTv);
      if (moreTv == null) {
        break missingId;
      }

      missingId = "parentLayout";
      LinearLayout parentLayout = rootView.findViewById(R.id.parentLayout);
      if (parentLayout == null) {
        break missingId;
      }

      return new WidgetPackageProductDetailViewLayoutBinding((RLinearLayout) rootView, moreTv,
          parentLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

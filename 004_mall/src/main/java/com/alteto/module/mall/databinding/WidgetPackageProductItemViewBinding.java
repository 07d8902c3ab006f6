/*
 * Binds a product row holding a name text view and a number text view under a plain LinearLayout
 * root. Inflating R.layout.widget_package_product_item_view yields that root, which bind searches
 * by ID before building the instance. A missing child ends in NullPointerException instead of a
 * partly filled binding.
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

public final class WidgetPackageProductItemViewBinding implements ViewBinding {
  /**
   * A plain LinearLayout, not the RLinearLayout used by most bindings here. bind casts to this
   * type, so the layout root must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numberTv;

  private WidgetPackageProductItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTv, @NonNull TextView numberTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPackageProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The caller must add getRoot() to a container before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPackageProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters for the root here. Attachment happens
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_package_product_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPackageProductItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // With nameTv present and numberTv absent, the second check breaks out, and the thrown message
    // ends in numberTv.
    missingId: {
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

      return new WidgetPackageProductItemViewBinding((LinearLayout) rootView, nameTv, numberTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

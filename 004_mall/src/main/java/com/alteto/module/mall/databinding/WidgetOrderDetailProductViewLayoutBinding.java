/*
 * Holds the views of the order detail product section: a container for product rows plus the
 * total, shipping and paid price texts and a label next to the paid price. inflate creates the
 * tree from R.layout.widget_order_detail_product_view_layout and passes its root to bind. bind
 * resolves the five children by ID and fails with NullPointerException at the first one it cannot
 * find. Rows are added to productsLayout by callers, not by this class.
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

public final class WidgetOrderDetailProductViewLayoutBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind requires the view it receives to be an RLinearLayout and
   * casts it unchecked.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView payPriceTip;

  @NonNull
  public final TextView payPriceTv;

  /**
   * Declared as LinearLayout, so the view with R.id.productsLayout must be a LinearLayout or a
   * subclass. Any other type throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout productsLayout;

  @NonNull
  public final TextView shippingPriceTv;

  @NonNull
  public final TextView totalPriceTv;

  private WidgetOrderDetailProductViewLayoutBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView payPriceTip, @NonNull TextView payPriceTv,
      @NonNull LinearLayout productsLayout, @NonNull TextView shippingPriceTv,
      @NonNull TextView totalPriceTv) {
    this.rootView = rootView;
    this.payPriceTip = payPriceTip;
    this.payPriceTv = payPriceTv;
    this.productsLayout = productsLayout;
    this.shippingPriceTv = shippingPriceTv;
    this.totalPriceTv = totalPriceTv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOrderDetailProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the caller must add the root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOrderDetailProductViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters for the root, but attachment is always done
    // by the addView below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_order_detail_product_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOrderDetailProductViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // The five IDs are checked in alphabetical field order. If, say, payPriceTip exists but
    // payPriceTv does not, the second check breaks out, and the thrown message names payPriceTv.
    missingId: {
      missingId = "payPriceTip";
      TextView payPriceTip = rootView.findViewById(R.id.payPriceTip);
      if (payPriceTip == null) {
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

      missingId = "shippingPriceTv";
      TextView shippingPriceTv = rootView.findViewById(R.id.shippingPriceTv);
      if (shippingPriceTv == null) {
        break missingId;
      }

      missingId = "totalPriceTv";
      TextView totalPriceTv = rootView.findViewById(R.id.totalPriceTv);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded. The root cast happens here, after the child
      // checks, so a root of the wrong type is reported as ClassCastException rather than a
      // missing view.
      return new WidgetOrderDetailProductViewLayoutBinding((RLinearLayout) rootView, payPriceTip,
          payPriceTv, productsLayout, shippingPriceTv, totalPriceTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

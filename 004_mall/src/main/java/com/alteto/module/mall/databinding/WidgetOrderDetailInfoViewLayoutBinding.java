/*
 * Binds the order detail info layout and exposes its four text views as final fields: order
 * number, creation time, payment time and customer service. An inflate call turns
 * R.layout.widget_order_detail_info_view_layout into a view tree and hands the root to bind. bind
 * can also wrap a tree that was inflated elsewhere. Either path ends in the private constructor,
 * so an instance exists only when every view was found.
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

public final class WidgetOrderDetailInfoViewLayoutBinding implements ViewBinding {
  /**
   * Held for getRoot. It must be an RLinearLayout because bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView customerServiceTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView payTimeTv;

  private WidgetOrderDetailInfoViewLayoutBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView createTimeTv, @NonNull TextView customerServiceTv,
      @NonNull TextView orderNoTv, @NonNull TextView payTimeTv) {
    this.rootView = rootView;
    this.createTimeTv = createTimeTv;
    this.customerServiceTv = customerServiceTv;
    this.orderNoTv = orderNoTv;
    this.payTimeTv = payTimeTv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOrderDetailInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is unattached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOrderDetailInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attachment, when asked for, happens through
    // parent.addView, which needs a non-null parent; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.widget_order_detail_info_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOrderDetailInfoViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // The four lookups run in field order, and only the first missing view is reported. For
    // example, if both orderNoTv and payTimeTv are absent, the message names orderNoTv, because
    // the break leaves the block at that check.
    missingId: {
      missingId = "createTimeTv";
      TextView createTimeTv = rootView.findViewById(R.id.createTimeTv);
      if (createTimeTv == null) {
        break missingId;
      }

      missingId = "customerServiceTv";
      TextView customerServiceTv = rootView.findViewById(R.id.customerServiceTv);
      if (customerServiceTv == null) {
        break missingId;
      }

      missingId = "orderNoTv";
      TextView orderNoTv = rootView.findViewById(R.id.orderNoTv);
      if (orderNoTv == null) {
        break missingId;
      }

      missingId = "payTimeTv";
      TextView payTimeTv = rootView.findViewById(R.id.payTimeTv);
      if (payTimeTv == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views, so no field of the new
      // instance is null.
      return new WidgetOrderDetailInfoViewLayoutBinding((RLinearLayout) rootView, createTimeTv,
          customerServiceTv, orderNoTv, payTimeTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the twelve child views of the activity_order_detail_layout layout and
 * its ConstraintLayout root, among them two RTextView actions, a ScrollView and several order
 * widgets. Callers reach it through the inflate overloads, which both finish in bind, or by
 * calling bind on an already inflated root. bind checks each child in field order and constructs
 * the holder only when none is missing, so code using the public fields can skip null checks.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;
import com.alteto.module.mall.widgets.MallTitleBar;
import com.alteto.module.mall.widgets.OrderAddressView;
import com.alteto.module.mall.widgets.OrderDetailInfoView;
import com.alteto.module.mall.widgets.OrderDetailProductView;
import com.alteto.module.mall.widgets.StatusView;
import com.ruffian.library.widget.RTextView;

public final class ActivityOrderDetailLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child fields, which are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final RTextView cancelOrderTv;

  @NonNull
  public final View idImmersiveView;

  @NonNull
  public final ScrollView infoLayout;

  @NonNull
  public final OrderAddressView orderAddressView;

  @NonNull
  public final OrderDetailInfoView orderInfoView;

  @NonNull
  public final RTextView payOrderTv;

  @NonNull
  public final OrderDetailProductView productsView;

  @NonNull
  public final TextView statusTipTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final MallTitleBar titleBar;

  /**
   * Private; only bind calls it, passing views that were all checked for null, so every field is
   * set exactly once to a non-null view.
   */
  private ActivityOrderDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull RTextView cancelOrderTv,
      @NonNull View idImmersiveView, @NonNull ScrollView infoLayout,
      @NonNull OrderAddressView orderAddressView, @NonNull OrderDetailInfoView orderInfoView,
      @NonNull RTextView payOrderTv, @NonNull OrderDetailProductView productsView,
      @NonNull TextView statusTipTv, @NonNull TextView statusTv, @NonNull StatusView statusView,
      @NonNull MallTitleBar titleBar) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.cancelOrderTv = cancelOrderTv;
    this.idImmersiveView = idImmersiveView;
    this.infoLayout = infoLayout;
    this.orderAddressView = orderAddressView;
    this.orderInfoView = orderInfoView;
    this.payOrderTv = payOrderTv;
    this.productsView = productsView;
    this.statusTipTv = statusTipTv;
    this.statusTv = statusTv;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied as params until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens below, and a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_order_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so the error names the missing view.
    String missingId;
    // The twelve lookups run in order and any null result breaks to the throw, so later views are
    // not searched once one is missing: if payOrderTv and titleBar are both absent, only
    // payOrderTv is named.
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

      missingId = "idImmersiveView";
      // The resource id name differs from the field name; the message reports the field name
      // idImmersiveView.
      View idImmersiveView = rootView.findViewById(R.id.id_immersive_view);
      if (idImmersiveView == null) {
        break missingId;
      }

      missingId = "infoLayout";
      ScrollView infoLayout = rootView.findViewById(R.id.infoLayout);
      if (infoLayout == null) {
        break missingId;
      }

      missingId = "orderAddressView";
      OrderAddressView orderAddressView = rootView.findViewById(R.id.orderAddressView);
      if (orderAddressView == null) {
        break missingId;
      }

      missingId = "orderInfoView";
      OrderDetailInfoView orderInfoView = rootView.findViewById(R.id.orderInfoView);
      if (orderInfoView == null) {
        break missingId;
      }

      missingId = "payOrderTv";
      RTextView payOrderTv = rootView.findViewById(R.id.payOrderTv);
      if (payOrderTv == null) {
        break missingId;
      }

      missingId = "productsView";
      OrderDetailProductView productsView = rootView.findViewById(R.id.productsView);
      if (productsView == null) {
        break missingId;
      }

      missingId = "statusTipTv";
      TextView statusTipTv = rootView.findViewById(R.id.statusTipTv);
      if (statusTipTv == null) {
        break missingId;
      }

      missingId = "statusTv";
      TextView statusTv = rootView.findViewById(R.id.statusTv);
      if (statusTv == null) {
        break missingId;
      }

      missingId = "statusView";
      StatusView statusView = rootView.findViewById(R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      missingId = "titleBar";
      MallTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the one check on the root itself; a root of another type
      // throws ClassCastException here after every child lookup has succeeded.
      return new ActivityOrderDetailLayoutBinding((ConstraintLayout) rootView, actionsLayout,
          cancelOrderTv, idImmersiveView, infoLayout, orderAddressView, orderInfoView, payOrderTv,
          productsView, statusTipTv, statusTv, statusView, titleBar);
    }
    // missingId is definitely assigned here because each break follows an assignment, so the
    // message names the field whose lookup failed, for example statusTipTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

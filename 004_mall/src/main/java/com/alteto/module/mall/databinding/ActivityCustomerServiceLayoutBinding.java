/*
 * Holds typed references to the seven child views of the activity_customer_service_layout layout
 * and to its ConstraintLayout root. The inflate overloads turn the layout into views and hand the
 * root to bind, and bind can also be called on a root inflated elsewhere. bind searches the root's
 * tree by id in a fixed order. It builds the holder only after every search has returned a view,
 * so no field of a live instance is null.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;
import com.alteto.module.mall.widgets.MallTitleBar;
import com.alteto.module.mall.widgets.StatusView;

public final class ActivityCustomerServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyWxCodeTv;

  @NonNull
  public final View idImmersiveView;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final MallTitleBar titleBar;

  @NonNull
  public final TextView wxCodeTv;

  /**
   * Private, so bind is the one place that creates an instance, and it does so only after each
   * argument has passed its null check.
   */
  private ActivityCustomerServiceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView copyWxCodeTv, @NonNull View idImmersiveView, @NonNull ImageView qrCodeIv,
      @NonNull StatusView statusView, @NonNull TextView tipTv, @NonNull MallTitleBar titleBar,
      @NonNull TextView wxCodeTv) {
    this.rootView = rootView;
    this.copyWxCodeTv = copyWxCodeTv;
    this.idImmersiveView = idImmersiveView;
    this.qrCodeIv = qrCodeIv;
    this.statusView = statusView;
    this.tipTv = tipTv;
    this.titleBar = titleBar;
    this.wxCodeTv = wxCodeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout attributes become params of the
    // parent's type. Attaching is left to the addView below, which throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.activity_customer_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so the error names the missing view.
    String missingId;
    // Any failed lookup breaks straight to the throw, so only the first missing view in this order
    // is reported: with statusView and tipTv both absent, the message names statusView.
    missingId: {
      missingId = "copyWxCodeTv";
      TextView copyWxCodeTv = rootView.findViewById(R.id.copyWxCodeTv);
      if (copyWxCodeTv == null) {
        break missingId;
      }

      missingId = "idImmersiveView";
      View idImmersiveView = rootView.findViewById(R.id.id_immersive_view);
      if (idImmersiveView == null) {
        break missingId;
      }

      missingId = "qrCodeIv";
      ImageView qrCodeIv = rootView.findViewById(R.id.qrCodeIv);
      if (qrCodeIv == null) {
        break missingId;
      }

      missingId = "statusView";
      StatusView statusView = rootView.findViewById(R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      missingId = "tipTv";
      TextView tipTv = rootView.findViewById(R.id.tipTv);
      if (tipTv == null) {
        break missingId;
      }

      missingId = "titleBar";
      MallTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "wxCodeTv";
      TextView wxCodeTv = rootView.findViewById(R.id.wxCodeTv);
      if (wxCodeTv == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; any other root type
      // fails here even when all seven children were found.
      return new ActivityCustomerServiceLayoutBinding((ConstraintLayout) rootView, copyWxCodeTv,
          idImmersiveView, qrCodeIv, statusView, tipTv, titleBar, wxCodeTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six child views of the activity_shopping_cart_layout layout and
 * its ConstraintLayout root, including the cart's RecView and its manage and settlement layouts.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each child by
 * id in field order and either returns a fully populated holder or throws, naming the first view
 * that was not found.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alteto.android.recview.RecView;
import com.alteto.module.mall.R;
import com.alteto.module.mall.widgets.MallTitleBar;
import com.alteto.module.mall.widgets.ShoppingCartManageLayout;
import com.alteto.module.mall.widgets.ShoppingCartSettlementLayout;
import com.alteto.module.mall.widgets.StatusView;

public final class ActivityShoppingCartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idImmersiveView;

  @NonNull
  public final ShoppingCartManageLayout manageLayout;

  @NonNull
  public final RecView recView;

  @NonNull
  public final ShoppingCartSettlementLayout settlementLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final MallTitleBar titleBar;

  /**
   * Only bind calls this private constructor, and only after all six lookups have returned views.
   */
  private ActivityShoppingCartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idImmersiveView, @NonNull ShoppingCartManageLayout manageLayout,
      @NonNull RecView recView, @NonNull ShoppingCartSettlementLayout settlementLayout,
      @NonNull StatusView statusView, @NonNull MallTitleBar titleBar) {
    this.rootView = rootView;
    this.idImmersiveView = idImmersiveView;
    this.manageLayout = manageLayout;
    this.recView = recView;
    this.settlementLayout = settlementLayout;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving it to the caller to add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the root is attached at most once, by the addView below; that
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shopping_cart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so the error names the missing view.
    String missingId;
    // Breaking out of this label skips the constructor: with manageLayout absent, recView and the
    // later views are never searched, and the message ends in manageLayout.
    missingId: {
      missingId = "idImmersiveView";
      View idImmersiveView = rootView.findViewById(R.id.id_immersive_view);
      if (idImmersiveView == null) {
        break missingId;
      }

      missingId = "manageLayout";
      ShoppingCartManageLayout manageLayout = rootView.findViewById(R.id.manageLayout);
      if (manageLayout == null) {
        break missingId;
      }

      missingId = "recView";
      RecView recView = rootView.findViewById(R.id.recView);
      if (recView == null) {
        break missingId;
      }

      missingId = "settlementLayout";
      ShoppingCartSettlementLayout settlementLayout = rootView.findViewById(R.id.settlementLayout);
      if (settlementLayout == null) {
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

      // Throws ClassCastException if bind was given a root that is not a ConstraintLayout.
      return new ActivityShoppingCartLayoutBinding((ConstraintLayout) rootView, idImmersiveView,
          manageLayout, recView, settlementLayout, statusView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

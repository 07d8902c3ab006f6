/*
 * Binds the shopping cart settlement bar: an action text, a select-all check box and a total price
 * text in a LinearLayout. inflate builds the tree from
 * R.layout.widget_shopping_cart_settlement_layout and hands the root to bind. bind looks up the
 * three children in order and builds the instance. The first absent view instead makes it throw
 * NullPointerException with that view's ID name.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;
import com.ruffian.library.widget.RTextView;

public final class WidgetShoppingCartSettlementLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The settlement bar adds totalPriceTv to the two views it shares by ID with
   * WidgetShoppingCartManageLayoutBinding.
   */
  @NonNull
  public final RTextView actionTv;

  @NonNull
  public final CheckBox allCheckRb;

  /**
   * R.id.totalPriceTv is also looked up by WidgetOrderDetailProductViewLayoutBinding, so a tree
   * containing both layouts would bind whichever match findViewById reaches first.
   */
  @NonNull
  public final TextView totalPriceTv;

  private WidgetShoppingCartSettlementLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView actionTv, @NonNull CheckBox allCheckRb, @NonNull TextView totalPriceTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.allCheckRb = allCheckRb;
    this.totalPriceTv = totalPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetShoppingCartSettlementLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetShoppingCartSettlementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does so when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_shopping_cart_settlement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetShoppingCartSettlementLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // Three checks in field order. For example, a tree with actionTv and allCheckRb but no
    // totalPriceTv passes two checks, then throws "Missing required view with ID: totalPriceTv".
    missingId: {
      missingId = "actionTv";
      RTextView actionTv = rootView.findViewById(R.id.actionTv);
      if (actionTv == null) {
        break missingId;
      }

      missingId = "allCheckRb";
      CheckBox allCheckRb = rootView.findViewById(R.id.allCheckRb);
      if (allCheckRb == null) {
        break missingId;
      }

      missingId = "totalPriceTv";
      TextView totalPriceTv = rootView.findViewById(R.id.totalPriceTv);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast to LinearLayout happens only
      // at this point.
      return new WidgetShoppingCartSettlementLayoutBinding((LinearLayout) rootView, actionTv,
          allCheckRb, totalPriceTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

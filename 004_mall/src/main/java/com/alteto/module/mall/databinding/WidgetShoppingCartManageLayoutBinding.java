/*
 * Binds the shopping cart manage bar, made of an action text and a select-all check box in a
 * LinearLayout. inflate creates the tree from R.layout.widget_shopping_cart_manage_layout and
 * passes it to bind. bind finds both children by ID and builds the instance, or throws
 * NullPointerException naming the first one absent.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.module.mall.R;
import com.ruffian.library.widget.RTextView;

public final class WidgetShoppingCartManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.actionTv and R.id.allCheckRb are the same IDs that
   * WidgetShoppingCartSettlementLayoutBinding looks up. findViewById returns one match per ID, so
   * each binding must be given the root of its own layout.
   */
  @NonNull
  public final RTextView actionTv;

  @NonNull
  public final CheckBox allCheckRb;

  private WidgetShoppingCartManageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView actionTv, @NonNull CheckBox allCheckRb) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.allCheckRb = allCheckRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetShoppingCartManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetShoppingCartManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.widget_shopping_cart_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetShoppingCartManageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // If allCheckRb exists but has a type that is not a CheckBox, the assignment throws
    // ClassCastException instead of reporting a missing view.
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

      return new WidgetShoppingCartManageLayoutBinding((LinearLayout) rootView, actionTv,
          allCheckRb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five child views of the card_mall_order_goods_view_layout layout,
 * whose root is an RLinearLayout. The inflate overloads inflate that layout and pass the root to
 * bind. bind finds each child by id and builds the holder only when all five exist.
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

public final class CardMallOrderGoodsViewLayoutBinding implements ViewBinding {
  /**
   * Typed as RLinearLayout, so getRoot returns it without a cast, and bind needs the root it is
   * passed to be one.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView expressTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView receiverTv;

  private CardMallOrderGoodsViewLayoutBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull TextView expressTv, @NonNull TextView nameTv,
      @NonNull TextView numberTv, @NonNull TextView receiverTv) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.expressTv = expressTv;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.receiverTv = receiverTv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMallOrderGoodsViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMallOrderGoodsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only attachment; attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.card_mall_order_goods_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMallOrderGoodsViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so the error names the missing view.
    String missingId;
    // Lookups stop at the first null: if expressTv is missing, nameTv, numberTv and receiverTv are
    // not searched, and the error names expressTv.
    missingId: {
      missingId = "actionsLayout";
      LinearLayout actionsLayout = rootView.findViewById(R.id.actionsLayout);
      if (actionsLayout == null) {
        break missingId;
      }

      missingId = "expressTv";
      TextView expressTv = rootView.findViewById(R.id.expressTv);
      if (expressTv == null) {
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

      missingId = "receiverTv";
      TextView receiverTv = rootView.findViewById(R.id.receiverTv);
      if (receiverTv == null) {
        break missingId;
      }

      // The cast to RLinearLayout throws ClassCastException if bind got a root of a different
      // type, even with every child present.
      return new CardMallOrderGoodsViewLayoutBinding((RLinearLayout) rootView, actionsLayout,
          expressTv, nameTv, numberTv, receiverTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

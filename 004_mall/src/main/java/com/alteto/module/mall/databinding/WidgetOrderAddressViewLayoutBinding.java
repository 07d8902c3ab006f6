/*
 * Gives typed, non-null access to the name, phone and address text views of the order address
 * layout, so callers can set their text without searching the tree again. Both inflate overloads
 * build the tree from R.layout.widget_order_address_view_layout and pass its root to bind. bind
 * finds each child by ID and calls the private constructor, which only stores the references.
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

public final class WidgetOrderAddressViewLayoutBinding implements ViewBinding {
  /**
   * The same instance is returned by every getRoot call. bind casts the view it receives to
   * RLinearLayout, so a root of any other type fails with ClassCastException after all three
   * lookups succeed.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  private WidgetOrderAddressViewLayoutBinding(@NonNull RLinearLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView nameTv, @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOrderAddressViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached. The
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOrderAddressViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always left to the addView below, so attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.widget_order_address_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOrderAddressViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // missingId is set before each lookup, so a break carries the name of the view that was not
    // found. For example, a tree with addressTv but no nameTv breaks at the second check and
    // throws "Missing required view with ID: nameTv".
    missingId: {
      missingId = "addressTv";
      TextView addressTv = rootView.findViewById(R.id.addressTv);
      if (addressTv == null) {
        break missingId;
      }

      missingId = "nameTv";
      TextView nameTv = rootView.findViewById(R.id.nameTv);
      if (nameTv == null) {
        break missingId;
      }

      missingId = "phoneTv";
      TextView phoneTv = rootView.findViewById(R.id.phoneTv);
      if (phoneTv == null) {
        break missingId;
      }

      return new WidgetOrderAddressViewLayoutBinding((RLinearLayout) rootView, addressTv, nameTv,
          phoneTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

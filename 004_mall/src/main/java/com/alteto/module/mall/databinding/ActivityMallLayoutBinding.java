/*
 * Holds typed references to four child views of the activity_mall_layout layout, whose root is a
 * LinearLayout. Both inflate paths end in bind, which finds each child by id and returns a holder
 * only when all four were found; otherwise it throws with the first missing field name.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alteto.android.recview.RecView;
import com.alteto.module.mall.R;
import com.alteto.module.mall.widgets.MallTitleBar;
import com.alteto.module.mall.widgets.StatusView;

public final class ActivityMallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View idImmersiveView;

  @NonNull
  public final RecView recView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final MallTitleBar titleBar;

  private ActivityMallLayoutBinding(@NonNull LinearLayout rootView, @NonNull View idImmersiveView,
      @NonNull RecView recView, @NonNull StatusView statusView, @NonNull MallTitleBar titleBar) {
    this.rootView = rootView;
    this.idImmersiveView = idImmersiveView;
    this.recView = recView;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root gets no layout params from a container
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mall_layout, parent, false);
    if (attachToParent) {
      // This addView is the only attachment, since the inflater was called with false;
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so the error names the missing view.
    String missingId;
    // The label lets each null check jump past the constructor call to the throw, with missingId
    // still set to the field whose lookup failed, for example recView.
    missingId: {
      missingId = "idImmersiveView";
      View idImmersiveView = rootView.findViewById(R.id.id_immersive_view);
      if (idImmersiveView == null) {
        break missingId;
      }

      missingId = "recView";
      RecView recView = rootView.findViewById(R.id.recView);
      if (recView == null) {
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

      // Because of the cast to LinearLayout, bind fails with a ClassCastException if given a root
      // of any other type.
      return new ActivityMallLayoutBinding((LinearLayout) rootView, idImmersiveView, recView,
          statusView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

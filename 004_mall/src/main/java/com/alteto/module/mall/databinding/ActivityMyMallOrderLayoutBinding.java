/*
 * Holds typed references to the four child views of the activity_my_mall_order_layout layout under
 * its ConstraintLayout root, including a MagicIndicator and a ViewPager. Inflation goes through
 * the inflate overloads into bind. bind looks the children up by id in field order and throws on
 * the first one that is absent instead of returning a partly filled holder.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alteto.module.mall.R;
import com.alteto.module.mall.widgets.MallTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyMallOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idImmersiveView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MallTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyMallOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idImmersiveView, @NonNull MagicIndicator magicIndicator,
      @NonNull MallTitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.idImmersiveView = idImmersiveView;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root object that bind received, narrowed to ConstraintLayout through the
   * covariant return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMallOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMallOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build layout params for
    // that parent. The manual addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_my_mall_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMallOrderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first so the error names the missing view.
    String missingId;
    missingId: {
      missingId = "idImmersiveView";
      // The field is idImmersiveView but the resource id is id_immersive_view, and the error
      // message uses the field name.
      View idImmersiveView = rootView.findViewById(R.id.id_immersive_view);
      if (idImmersiveView == null) {
        break missingId;
      }

      missingId = "magicIndicator";
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magicIndicator);
      if (magicIndicator == null) {
        break missingId;
      }

      missingId = "titleBar";
      MallTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyMallOrderLayoutBinding((ConstraintLayout) rootView, idImmersiveView,
          magicIndicator, titleBar, viewPager);
    }
    // This is reached only through a break, so the text ends with the name set just before the
    // failing lookup, such as "Missing required view with ID: viewPager" when only the pager is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

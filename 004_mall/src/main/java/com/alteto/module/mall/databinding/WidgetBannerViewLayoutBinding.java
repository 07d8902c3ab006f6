/*
 * Binds the banner widget layout, a FrameLayout root holding a ViewPager and a MagicIndicator, so
 * its code reaches both through typed fields. The inflate methods produce the root and hand it to
 * bind, which finds the indicator first, then the pager, and throws naming whichever is absent
 * first.
 */
package com.alteto.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alteto.module.mall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WidgetBannerViewLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only bind constructs this holder, after both children have been found.
     */
    private WidgetBannerViewLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached to here, so the banner's own root
        // comes back.
        View root = inflater.inflate(R.layout.widget_banner_view_layout, parent, false);
        // Calling with attachToParent true and a null parent fails at this dereference.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetBannerViewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name first, so a failed lookup can report it.
        String missingId;
        missingId: {
            missingId = "magicIndicator";
            // Fails with ClassCastException rather than the missing-view error if the view with
            // this ID is not a MagicIndicator.
            MagicIndicator magicIndicator = rootView.findViewById(R.id.magicIndicator);
            if (magicIndicator == null) {
                break missingId;
            }

            missingId = "viewPager";
            ViewPager viewPager = rootView.findViewById(R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            // The root passed to bind has to be a FrameLayout for this cast.
            return new WidgetBannerViewLayoutBinding((FrameLayout) rootView, magicIndicator,
                    viewPager);
        }
        // For example, if viewPager is absent the message ends in "viewPager" after the indicator
        // was already found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

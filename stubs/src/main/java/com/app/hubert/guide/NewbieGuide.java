// Stand-in for NewbieGuide (com.app.hubert.guide), written from this project's callers.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.GuideLayout;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Newbie guide over a fragment's activity. Pages are shown one after another, each closed by a
 * tap; a label is shown at most setShowCounts times, counted across runs in SharedPreferences.
 */
public final class NewbieGuide {

    private static final String SP_NAME = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static final class Builder {

        private final Fragment fragment;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;
        private int showCounts = 1;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            Activity activity = fragment.getActivity();
            if (activity == null || pages.isEmpty()) return;
            SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
            // A missing label counts under an empty key in this stub; the library instead throws
            // when setLabel was not called.
            String key = label == null ? "" : label;
            int shown = sp.getInt(key, 0);
            if (shown >= showCounts) return;
            sp.edit().putInt(key, shown + 1).apply();
            ViewGroup content = activity.findViewById(android.R.id.content);
            showPage(activity, content, 0);
        }

        private void showPage(Activity activity, ViewGroup content, int index) {
            if (index >= pages.size() || activity.isFinishing()) return;
            GuideLayout layout = new GuideLayout(activity, pages.get(index),
                    () -> showPage(activity, content, index + 1));
            content.addView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}

// Stand-in for the maker's iOS-style dialog library (com.alteto.android.iosdialog), written from this project's callers.
package com.alteto.android.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Rounded dialog with a title, then a text or a progress bar with its text, then the negative and
 * positive buttons. A button calls its listener and dismisses the dialog.
 */
public final class CircleDialog {

    /** setProgressStyle: a horizontal indeterminate bar. */
    static final int PROGRESS_HORIZONTAL = 0;
    /** setProgressStyle: a spinning circle. */
    static final int PROGRESS_CIRCULAR = 1;

    private CircleDialog() {
    }

    static final class Params {
        float width = 0.8f;
        String title;
        String text;
        int progressStyle = -1;
        String progressText;
        String positiveText;
        View.OnClickListener positiveListener;
        String negativeText;
        View.OnClickListener negativeListener;
        boolean cancelable = true;
    }

    public static class Builder {

        private final Params params = new Params();

        /** Width as a share of the screen width. */
        public Builder setWidth(float ratio) {
            params.width = ratio;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setText(String text) {
            params.text = text;
            return this;
        }

        public Builder setProgressStyle(int style) {
            params.progressStyle = style;
            return this;
        }

        public Builder setProgressText(String text) {
            params.progressText = text;
            if (params.progressStyle < 0) params.progressStyle = PROGRESS_HORIZONTAL;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            DialogBody dialog = new DialogBody();
            dialog.params = params;
            dialog.setCancelable(params.cancelable);
            dialog.show(manager, "CircleDialog");
            return dialog;
        }
    }

    /** The shown dialog. Listeners cannot be restored, so a recreated one closes itself. */
    public static class DialogBody extends DialogFragment {

        Params params;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            if (params == null) {
                dismissAllowingStateLoss();
                return null;
            }
            Context ctx = requireContext();
            LinearLayout root = new LinearLayout(ctx);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            root.setBackground(bg);

            if (params.title != null) {
                TextView title = text(ctx, params.title, 17, Color.BLACK);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setPadding(dp(16), dp(18), dp(16), dp(6));
                root.addView(title, matchWrap());
            }
            if (params.progressStyle >= 0) {
                ProgressBar bar = params.progressStyle == PROGRESS_CIRCULAR
                        ? new ProgressBar(ctx)
                        : new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
                bar.setIndeterminate(true);
                LinearLayout.LayoutParams lp = params.progressStyle == PROGRESS_CIRCULAR
                        ? new LinearLayout.LayoutParams(dp(36), dp(36)) : matchWrap();
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lp.setMargins(dp(16), dp(8), dp(16), 0);
                root.addView(bar, lp);
                if (params.progressText != null) {
                    TextView progressText = text(ctx, params.progressText, 14, Color.DKGRAY);
                    progressText.setPadding(dp(16), dp(6), dp(16), dp(16));
                    root.addView(progressText, matchWrap());
                }
            }
            if (params.text != null) {
                TextView text = text(ctx, params.text, 15, Color.DKGRAY);
                text.setPadding(dp(16), dp(6), dp(16), dp(18));
                root.addView(text, matchWrap());
            }
            if (params.positiveText != null || params.negativeText != null) {
                View line = new View(ctx);
                line.setBackgroundColor(0xFFDDDDDD);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(ctx);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (params.negativeText != null) {
                    buttons.addView(button(ctx, params.negativeText, Color.GRAY, params.negativeListener),
                            new LinearLayout.LayoutParams(0, dp(46), 1));
                }
                if (params.negativeText != null && params.positiveText != null) {
                    View divider = new View(ctx);
                    divider.setBackgroundColor(0xFFDDDDDD);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (params.positiveText != null) {
                    buttons.addView(button(ctx, params.positiveText, 0xFF007AFF, params.positiveListener),
                            new LinearLayout.LayoutParams(0, dp(46), 1));
                }
                root.addView(buttons, matchWrap());
            }
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog == null || dialog.getWindow() == null || params == null) return;
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getResources().getDisplayMetrics().widthPixels * params.width);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private TextView button(Context ctx, String label, int color, final View.OnClickListener listener) {
            TextView button = text(ctx, label, 16, color);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                if (listener != null) listener.onClick(v);
                dismissAllowingStateLoss();
            });
            return button;
        }

        private TextView text(Context ctx, String value, int sp, int color) {
            TextView view = new TextView(ctx);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private int dp(float value) {
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}

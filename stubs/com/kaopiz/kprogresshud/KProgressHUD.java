package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for KProgressHUD: a small dark rounded panel with a spinning progress bar, a label and
 * a details label, shown in its own dialog over a dimmed screen. The panel is built in code.
 */
public class KProgressHUD {

    /**
     * Only the indeterminate spinner is drawn.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView labelView;
    private final TextView detailsView;

    private KProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = dp(20);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(dp(10));
        panel.setBackground(background);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        panel.addView(progressBar);

        labelView = newText(16);
        detailsView = newText(12);
        panel.addView(labelView);
        panel.addView(detailsView);

        dialog.setContentView(panel);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0f);
        }
    }

    /**
     * A HUD for the given context, not yet shown: cancellable, no labels, screen not dimmed.
     */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The only style is the indeterminate spinner, which the HUD always shows.
     */
    public KProgressHUD setStyle(Style style) {
        progressBar.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        setText(labelView, label);
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        setText(detailsView, detailsLabel);
        return this;
    }

    /**
     * Whether back or a touch outside closes the HUD.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        dialog.setCanceledOnTouchOutside(cancellable);
        return this;
    }

    /**
     * Turns the spinner once every 1000 / speed milliseconds on top of its own spin, so a higher
     * speed spins faster.
     */
    public KProgressHUD setAnimationSpeed(int speed) {
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000L / Math.max(1, speed));
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        progressBar.setAnimation(rotation);
        return this;
    }

    /**
     * How dark the screen behind the HUD gets, from 0 (not at all) to 1 (black).
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    /**
     * Shows the HUD unless it is already showing. Nothing is shown for an activity that is
     * finishing or destroyed, since its window can no longer take a dialog.
     */
    public KProgressHUD show() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return this;
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView newText(int sizeSp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(8), 0, 0);
        text.setVisibility(View.GONE);
        return text;
    }

    /**
     * An empty or null text hides its view.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}

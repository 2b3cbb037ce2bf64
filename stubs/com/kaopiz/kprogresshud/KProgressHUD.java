/*
 * Here the settings are public fields set directly, and the HUD is shown and dismissed through its
 * dialog field. The library keeps them behind setters and offers its own show, isShowing and
 * dismiss on the HUD. The spinner here is a platform ProgressBar, where the library draws its own
 * spin view.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/* Stand-in for the unserved com.kaopiz:kprogresshud library: a dimmed dialog with a spinner, a label and a details label (only the members api.HttpUrlApi uses). */
public class KProgressHUD {

    /* the HUD dialog (show / isShowing / dismiss) */
    public Dialog dialog;
    /* dim amount of the window behind the HUD */
    public float dimAmount;
    /* whether back / outside touch cancels the HUD */
    public boolean cancellable;
    /* animation speed asked for (the platform spinner turns at its own speed) */
    public int animateSpeed;
    /* label under the spinner */
    public String label;
    /* details label under the label */
    public String detailsLabel;

    public Context context;
    public View indicator;

    public KProgressHUD(Context context) {
        this.context = context;
        this.dialog = new HudDialog(context);
        this.dimAmount = 0f;
        this.animateSpeed = 1;
        this.cancellable = false;
    }

    /* indeterminate spinner style */
    public final KProgressHUD setSpinnerStyle() {
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        indicator = spinner;
        return this;
    }

    public final class HudDialog extends Dialog {

        public HudDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.dimAmount = dimAmount;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
            setCancelable(cancellable);
            setCanceledOnTouchOutside(cancellable);

            float density = getContext().getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);
            container.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#b0000000"));
            background.setCornerRadius(10 * density);
            container.setBackground(background);

            if (indicator == null) {
                setSpinnerStyle();
            }
            if (indicator.getParent() == null) {
                container.addView(indicator);
            }
            addLabel(container, label, 14);
            addLabel(container, detailsLabel, 12);
            setContentView(container);
        }

        public final void addLabel(LinearLayout container, String text, int size) {
            if (text != null) {
                TextView label = new TextView(getContext());
                label.setText(text);
                label.setTextColor(Color.WHITE);
                label.setTextSize(size);
                label.setGravity(Gravity.CENTER);
                container.addView(label);
            }
        }
    }
}

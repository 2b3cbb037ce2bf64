package app.melmenix;

import android.view.View;

import app.common.AppHelper;

import com.renmetra.lib.uicontrols.HbAutoTextView;

/**
 * Click listener that focuses an autocomplete's input, when it is not focused yet,
 * and opens the soft keyboard via {@link AppHelper#showKeyboard}.
 */
public final class FocusClickListener implements View.OnClickListener {

    /** The autocomplete to focus on click. */
    public final HbAutoTextView control;

    public FocusClickListener(HbAutoTextView control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        if (this.control.autoCompleteView.hasFocus()) {
            return;
        }
        this.control.autoCompleteView.requestFocusAutoComplete(true, 0, 0);
        AppHelper.showKeyboard(this.control.getActivityOrContext(), v);
    }
}

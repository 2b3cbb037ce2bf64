package app.melmenix;

import android.view.View;

import com.renmetra.lib.uicontrols.HbAutoTextView;

/**
 * Click listener that resets the text of an autocomplete control to an empty string.
 */
public final class ClearTextClickListener2 implements View.OnClickListener {

    /** The autocomplete whose text is cleared on click. */
    public final HbAutoTextView control;

    public ClearTextClickListener2(HbAutoTextView control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        this.control.autoCompleteView.updateText("");
    }
}

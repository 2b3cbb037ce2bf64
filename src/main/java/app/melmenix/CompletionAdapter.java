/*
 * Builds the drop-down suggestion rows for a MultiCompletionTextView. SimpleAdapter fills each
 * row, then getView restyles the row's CheckedTextView with the owner's colours, text size and
 * typeface. A click on the row passes its text to MultiCompletionTextView.applySuggestion.
 */
package app.melmenix;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public final class CompletionAdapter extends SimpleAdapter {
    public final MultiCompletionTextView completionView;

    public CompletionAdapter(MultiCompletionTextView multiCompletionTextView, Context context, List<? extends Map<String, ?>> list, int i, String[] strArr, int[] iArr) {
        super(context, list, i, strArr, iArr);
        this.completionView = multiCompletionTextView;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        // If anything fails while restyling, such as a row with no CheckedTextView under this id,
        // the stack trace is printed and the row is returned as SimpleAdapter built it.
        try {
            final CheckedTextView checkedTextView = (CheckedTextView) view2.findViewById(16908308);
            // Clearing the check mark drawable means no check mark shows on the row.
            checkedTextView.setCheckMarkDrawable(null);
            checkedTextView.setTextColor(this.completionView.getDropDownTxtColour());
            checkedTextView.setTextSize(this.completionView.getDropDownTextSize());
            checkedTextView.setBackgroundColor(this.completionView.getDropDownColour());
            // A new listener is attached on each getView call, so a recycled row is bound to its
            // current text view; the text is read when the click happens.
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view3) {
                    MultiCompletionTextView.applySuggestion(CompletionAdapter.this.completionView, checkedTextView.getText().toString());
                }
            });
            Typeface typeface = this.completionView.typeface;
            // With no typeface set on the owner, the row keeps the typeface from its layout.
            if (typeface != null) {
                checkedTextView.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view2;
    }
}

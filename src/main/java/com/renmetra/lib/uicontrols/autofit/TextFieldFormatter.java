/*
 * Reformats an EditText's content each time afterTextChanged is handed the edited text. Input
 * holding a second decimal separator is rolled back to the last accepted text. Otherwise the
 * integer part is cleaned and either grouped by thousands or poured into an X template. The result
 * is written back with the cursor at the end and kept as the new accepted text. Both separators
 * come from the default locale when the instance is created.
 */
package com.renmetra.lib.uicontrols.autofit;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.text.DecimalFormatSymbols;

import org.apache.commons.lang3.StringUtils;

public class TextFieldFormatter {

    private final char GROUPING_SEPARATOR = DecimalFormatSymbols.getInstance().getGroupingSeparator();
    private final char DECIMAL_SEPARATOR = DecimalFormatSymbols.getInstance().getDecimalSeparator();

    /**
     * The lookahead stops the last character from being removed, so "007" becomes "7" and "000"
     * becomes "0".
     */
    private final String LEADING_ZERO_FILTER_REGEX = "^0+(?!$)";

    private String mNumberFilterRegex;
    private char mDecimalSeparator;

    private String mPreviousText = "";
    private EditText mEditText;
    private String textFieldFormat;
    private final String FORMAT_CHAR = "X";
    /**
     * validateLock is raised while the rollback text is written, so afterTextChanged ignores the
     * change that this write causes.
     */
    private boolean validateLock, disable;

    public TextFieldFormatter(EditText mView, String _textFormat) {
        // Matches any character that is neither a digit nor the decimal separator; the separator
        // is escaped in case it is a regex metacharacter.
        mNumberFilterRegex = String.format("[^\\d\\%s]", DECIMAL_SEPARATOR);
        mDecimalSeparator = DECIMAL_SEPARATOR;

        this.mEditText = mView;
        textFieldFormat = _textFormat;
        // A null or empty format turns the formatter off completely; a format of only spaces still
        // runs and takes the grouping branch in format.
        disable = TextUtils.isEmpty(textFieldFormat);
    }

    private void setText(String newText) {
        mEditText.setText(newText);
    }

    private String getText() {
        return mEditText.getText().toString();
    }


    private void setSelection(int selectionIndex) {
        mEditText.setSelection(selectionIndex);
    }

    public void afterTextChanged(Editable s) {
        if (disable || validateLock) {
            return;
        }

        // A second decimal separator is rejected by restoring mPreviousText and putting the cursor
        // at its end.
        if (StringUtils.countMatches(s.toString(), String.valueOf(mDecimalSeparator)) > 1) {
            validateLock = true;
            setText(mPreviousText);
            setSelection(mPreviousText.length());
            validateLock = false;
            return;
        }

        if (s.length() == 0) {
            handleNumericValueCleared();
            return;
        }

        // The cursor goes to the end because formatting can insert or drop characters ahead of it.
        setTextInternal(format(s.toString()));
        setSelection(getText().length());
        handleNumericValueChanged();
    }

    private void handleNumericValueCleared() {
        mPreviousText = "";
    }

    private void handleNumericValueChanged() {
        mPreviousText = getText().toString();
    }

    private String format(String rawNumber) {
        // The -1 limit keeps a trailing empty piece, so "12." splits into "12" and "" and the
        // separator stays visible while decimals are typed.
        String[] parts = rawNumber.split(String.format("\\%s", mDecimalSeparator), -1);

        String rawDecimal = parts[0];

        rawDecimal = rawDecimal.replaceAll(mNumberFilterRegex, "");
        rawDecimal = rawDecimal.replaceFirst(LEADING_ZERO_FILTER_REGEX, "");

        // Grouping example: "1234567" reversed is "7654321", a separator after every three gives
        // "765,432,1", reversing gives "1,234,567"; for "123456" the result starts with a
        // separator, which removeStart drops.
        if (TextUtils.isEmpty(textFieldFormat.trim()) || TextUtils.isEmpty(rawDecimal)) {
            rawDecimal = StringUtils.removeStart(
                    StringUtils.reverse(StringUtils.reverse(rawDecimal)
                            .replaceAll("(.{3})", "$1" + GROUPING_SEPARATOR)), String.valueOf(GROUPING_SEPARATOR));

            if (parts.length > 1) {
                return rawDecimal + mDecimalSeparator + parts[1];
            } else {
                return rawDecimal;
            }
        } else {
            // Each digit replaces the first remaining X, and digits beyond the template are
            // appended; any decimal part is dropped in this branch.
            StringBuilder builder = new StringBuilder(textFieldFormat);
            for (char digit : rawDecimal.toCharArray()) {
                if (builder.toString().contains(FORMAT_CHAR)) {
                    builder = new StringBuilder(builder.toString().replaceFirst(FORMAT_CHAR, "" + digit));
                } else {
                    builder.append(digit);
                }
            }
            // Leftover X marks are cut off after the last occurrence of the final digit, e.g.
            // template "(XXX) XXX" with digits "12" gives "(12X) XXX", trimmed to "(12".
            if (builder.toString().contains(FORMAT_CHAR)) {
                builder = new StringBuilder(builder.
                        substring(0, builder.toString().
                                lastIndexOf(rawDecimal.charAt(rawDecimal.length() - 1)) + 1));
            }
            return builder.toString();
        }
    }

    private void setTextInternal(String newText) {
        setText(newText);
    }
}

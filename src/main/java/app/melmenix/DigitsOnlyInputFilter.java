package app.melmenix;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * The DigitsOnlyInputFilter class contains filter for allowing digits only in the input.
 * 
 */
public final class DigitsOnlyInputFilter implements InputFilter {
	@Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i=start; i < end; i++) { 
	    	if (!Pattern.compile("[0123456789]*").matcher(String.valueOf(source.charAt(i))).matches()) {
	    		return "";
	    	} 
	    }
	    return null;
	}
}

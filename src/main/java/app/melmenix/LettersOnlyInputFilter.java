package app.melmenix;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * The LettersOnlyInputFilter class contains filter for allowing letters only in the input.
 * 
 */
public final class LettersOnlyInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    	//Only allow Letters
		for (int i=start; i < end; i++) {
	    	
	    	if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz]*").matcher(String.valueOf(source.charAt(i))).matches()) {
	    		return "";
	    	} 
	    }
	    return null;
	}
}

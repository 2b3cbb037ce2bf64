/*
 * Android input filter that lets only ASCII letters and digits into a text field.
 */
package app.melmenix;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * The AlphanumericInputFilter class contains filter for allowing Alphanumeric inputs.
 * 
 */
public final class AlphanumericInputFilter implements InputFilter {			    
		@Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) { 
			for (int i=start; i < end; i++) {
		    	
		    	if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
		    		// One bad character discards the whole insertion, so pasting "ab-1" adds
		    		// nothing.
		    		return "";
		    	} 
		    }
		    // Null keeps the edit as typed.
		    return null;
		}
	}

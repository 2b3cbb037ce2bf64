/*
 * Handles the reset button of a SearchBar: it clears the search text, drops focus and the
 * keyboard, resets the control listener, then may reload list data.
 */
package app.melmenix;

import android.view.View;

import app.common.AppHelper;

/**
 * The ResetFormClickListener class contains the click listener for the reset button.
 * 
 */
public final class ResetFormClickListener implements View.OnClickListener {
		public ResetFormClickListener(SearchBar resetFormListener) {
		  owner = resetFormListener;
		}
		@Override
		public void onClick(View v) {
			owner.searchEditText.setTextValue("");
			owner.searchEditText.setFocusableInTouchMode(false);
			owner.searchEditText.setFocusable(false);
			AppHelper.hideKeyboard(owner.getContext(), owner.searchEditText);
			owner.controlListener.reset();
			// Reloading needs a core fragment and online search mode; otherwise the reset stays
			// local.
			if(owner.coreFragment != null && owner.onlineSearch == true){
				owner.getListMainResponseData();
			}
		}
		//Attributes
		public final SearchBar owner;
	}

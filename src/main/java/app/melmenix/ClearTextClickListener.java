package app.melmenix;

import android.view.View;

/**
 * The ClearTextClickListener class contains the click listener that clears the search bar's text.
 * 
 */
public final class ClearTextClickListener implements View.OnClickListener {
		public ClearTextClickListener(SearchBar clearText) {
		  owner = clearText;
		}
		@Override
		public void onClick(View v) {
			owner.searchEditText.setTextValue("");
		}
		//Attributes
		public final SearchBar owner;
}

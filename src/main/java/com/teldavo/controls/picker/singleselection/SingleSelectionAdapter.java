/*
 * Shows a list of strings as single-choice rows and tracks which one the user picked, along with a
 * matching index string for that row. The full lists (listData, listIndex) stay fixed, while
 * copyData and copyIndex hold the visible subset, which the filter narrows. Both lists stay
 * parallel by position. setListData and setListIndex must both run before a click or a filter,
 * since onItemClick and publishResults read copyIndex and listIndex. A click stores the selection
 * and calls notifyDataSetChanged, so getView redraws the check marks.
 */
package com.teldavo.controls.picker.singleselection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;

import com.teldavo.screennavigation.CITCoreActivity;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectionAdapter extends BaseAdapter implements
		View.OnClickListener {
	public static final String TAG = "SingleSelectionAdapter";
	public CITCoreActivity citCoreActivity;
	public List<String> listData;
	public List<String> listIndex;
	public int bgColor;
	public boolean isBgColorRes = false;
	public ColorStateList textColorStateList;
	public String selectedData;
	public String selectedIndex;
	public int selectedPosition;
	public int selectedId;
	public int unSelectedId;
	/**
	 * copyData and copyIndex are the visible rows, and each position in one matches the same
	 * position in the other.
	 */
	public List<String> copyData;
	public List<String> copyIndex;
	public Typeface textFont;
	public Context context;

	public SingleSelectionAdapter(CITCoreActivity context) {
		citCoreActivity = context;
	}

	public int getCount() {
		// This is zero until setListData has run, so the list shows no rows before then.
		return (copyData != null) ? copyData.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {

			// Colours and font are applied only when a row is first inflated, so a later
			// setBgColors or setTextColors call reaches only newly created rows.
			if (convertView == null) {
				convertView = citCoreActivity.getAppLayoutInflater().inflate(
						android.R.layout.simple_list_item_single_choice, parent,
						false);
				if (isBgColorRes) {
					convertView.setBackgroundResource(bgColor);
				} else {
					convertView.setBackgroundColor(bgColor);
				}

				if (textColorStateList != null) {
					((CheckedTextView) convertView)
							.setTextColor(textColorStateList);
				} else {
					((CheckedTextView) convertView)
							.setTextColor(Color.DKGRAY);
				}
				if (textFont != null) {
					((CheckedTextView) convertView)
							.setTypeface(textFont);
				}
			}
			((CheckedTextView) convertView).setText(copyData.get(position));
			// The tag is the row's position in copyData, and onClick passes it back to
			// onItemClick.
			convertView.setTag(position);
			convertView.setOnClickListener(this);

			// Rows are matched by text, so if two rows share the selected string, both show as
			// checked.
			if (copyData.get(position).equals(selectedData)) {
				// A selectedId of zero means no custom drawable is set, so the row uses the
				// default check state instead.
				if (selectedId == 0)
					((CheckedTextView) convertView).setChecked(true);
				else
					((CheckedTextView) convertView).setCheckMarkDrawable(selectedId);
			} else {
				if (unSelectedId == 0)
					((CheckedTextView) convertView).setChecked(false);
				else
					((CheckedTextView) convertView)
							.setCheckMarkDrawable(unSelectedId);
			}

		} catch (Exception ex) {
			Logger.e(TAG + "#getView", ex.getMessage());
		}

		return convertView;
	}

	public void onClick(View v) {
		onItemClick(v, (Integer) v.getTag());
	}

	public void setListData(List<String> data) {
		if (listData == null)
			listData = new ArrayList<String>();
		listData.clear();
		if (copyData == null)
			copyData = new ArrayList<String>();
		copyData.clear();
		if (data != null)
			for (String str : data) {
				listData.add(new String(str));
				copyData.add(new String(str));
			}

		System.gc();
	}

	public void setBgColors(int bgColor, boolean isBgcolorRes) {
		this.bgColor = bgColor;
		isBgColorRes = isBgcolorRes;
	}

	public void setTextColors(ColorStateList colors) {
		this.textColorStateList = colors;
	}

	public void onItemClick(View mView, int mPosition) {
		selectedData = copyData.get(mPosition);
		selectedIndex = copyIndex.get(mPosition);
		// selectedPosition is the position in the full listData, not in the filtered list, and
		// indexOf returns the first matching entry.
		selectedPosition = listData.indexOf(selectedData);
		notifyDataSetChanged();
	}

	/**
	 * This method is used to set Text Font
	 * 
	 * @param textFont
	 *            Typeface
	 */
	public void setTextFont(Typeface textFont) {
		this.textFont = textFont;
	}

	public void setListIndex(List<String> listIndex2) {
		if (listIndex == null)
			listIndex = new ArrayList<String>();
		listIndex.clear();
		if (copyIndex == null)
			copyIndex = new ArrayList<String>();
		copyIndex.clear();
		if (listIndex2 != null)
			for (String str : listIndex2) {
				listIndex.add(str);
				copyIndex.add(str);
			}

		System.gc();
	}

	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence prefix) {
				List<String> FilteredArrList = new ArrayList<String>();
				FilterResults filterResults = new FilterResults();
				if (prefix != null) {
					if (listData != null && listData.size() > 0) {
						for (String str : listData) {
							// The match is a case-insensitive substring test, so "ap" keeps both
							// "Apple" and "Grape".
							if (str.toLowerCase().contains(prefix.toString().toLowerCase())) {
								FilteredArrList.add(str);
							}
						}
					}

					filterResults.values = FilteredArrList;
				}
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				copyData = (List<String>) results.values;
				copyIndex.clear();
				// Each visible string's index is found through its first position in listData. For
				// example, with listData [Apple, Banana, Apricot] and the filter "ap", copyIndex
				// becomes [listIndex[0], listIndex[2]].
				for (String data : copyData) {
					copyIndex.add(listIndex.get(listData.indexOf(data)));
				}
				notifyDataSetChanged();
			}
		};
	}

	public void setSelectedId(int id) {
		this.selectedId = id;
	}

	public void setUnSelectedId(int id) {
		this.unSelectedId = id;
	}

	public String getSelectedData() {
		return selectedData;
	}

	public String getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedData(String data) {
		this.selectedData = data;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedIndex(String selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

}

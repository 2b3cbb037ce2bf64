/*
 * Screen fragment that fills a RecyclerView with greeting texts from the love string array and
 * pairs each text with a drawable name built from its index. A tap on IMAGE_VIEW or the back
 * action returns to the previous screen. The root view is cached so recreated views reuse the same
 * tree, and data arriving through control init, refresh or screen actions is merged with
 * mergeDataList.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.citapp.BaseFragment;

import com.teldavo.gesture.CITGesture;
import app.greeting.GreetingEntry;
import app.greeting.TrendingAdapter;

import java.util.ArrayList;

public class GreetingLove extends BaseFragment {

	public View rootView;
	public ArrayList<GreetingEntry> loveItems;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated once; a cached view is reused after being detached from any
		// earlier parent.
		super.onCreateView(inflater, container, savedInstanceState); rootView = cachedView;
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.greeting_love, container, false); setV(rootView);
		}
		else
		{
			ViewGroup zParent = (ViewGroup)rootView.getParent(); if (zParent != null) zParent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onScreenLoad() {
		super.onScreenLoad();
		// Reads the device date and takes characters 5–6 as month and 8–9 as day; any exception
		// from reading or parsing is swallowed, so the list below is still built.
		try
		{
			final int zMonth = Integer.parseInt(getStringValue(UiConstants.ParamSource.DEVICE, "DEVICE_CURRENT_DATE").substring(5, 7));
			final int zDay = Integer.parseInt(getStringValue(UiConstants.ParamSource.DEVICE, "DEVICE_CURRENT_DATE").substring(8, 10));
			final int zSeed = ((zDay * zMonth) * zDay) % 40;
		}
		catch (final Exception ex)
		{
		}

		final RecyclerView rvContacts = rootView.findViewById(R.id.rvContacts);
		final ArrayList<GreetingEntry> entryy = new ArrayList<GreetingEntry>();
        // Entry i gets the array text at index i and the drawable name "love" + i, so index 0 maps
        // to "love0" and index 3 to "love3".
        for(int i = 0; i < getResources().getStringArray(R.array.love).length; i++)
		{
			String yoEntry = getResources().getStringArray(R.array.love)[i];
			String drawableEntry = "love" + i;
			entryy.add(new GreetingEntry(yoEntry, drawableEntry));
        }
		loveItems = entryy;
		final TrendingAdapter adapter = new TrendingAdapter(loveItems);
		// A LinearLayoutManager shows the adapter's entries as a single vertical list.
		rvContacts.setAdapter(adapter); rvContacts.setLayoutManager(new LinearLayoutManager(this.getContext()));

		((View) getControlByName("IMAGE_VIEW").view).setOnTouchListener(new CITGesture(coreActivity) {
			@Override
			public void singleFingerTap(View v) {
				navigateBack("");
			};
		});
	}

	@Override
	public void onControlInit(final int i,
					final View view,
					ArrayList<Object> dataList /* Datalist for this control */) {
		mergeDataList(dataList);
		hideSoftKeyboard(view);
    }

	@Override
	public void onDestroyView() {
		rootView = cachedView; super.onDestroyView();
		if (rootView != null){
			ViewGroup zParent = (ViewGroup)rootView.getParent(); if (zParent != null) zParent.removeAllViews();
		}
	}

	@Override
	public void refreshControl(String zId, int zWidgetCode, ArrayList<Object> zDataList) {
		super.refreshControl(zId, zWidgetCode, zDataList);
		final View zView = (View) getControlByName(zId).view;
		// Refreshed data is merged only while the named control is visible.
		if (zView.getVisibility() == View.VISIBLE) {
			mergeDataList(zDataList);
		}
	}

	@Override
    @SuppressWarnings("unchecked")
	public void onScreenAction(final String zActionCode, ArrayList<Object> zActionDataList) {
		mergeDataList(zActionDataList);
		// No action code has a case, so a screen action only merges its data list.
		switch(zActionCode) {
		default:
			break;
		}
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public boolean shouldInterceptBack(String zScreenName) {
		// Back is intercepted only when the target screen is MAIN_VIEW_create, compared
		// case-insensitively.
		if("MAIN_VIEW_create".equalsIgnoreCase(zScreenName)) {
			return true;
		} else {
		}
		return false;
	}

	@Override
	public boolean canGoBack() {
		// Back is always handled here by navigating back, and true reports it as consumed.
		navigateBack("");
		return true;
	}

	@Override
	public void onScreenPause() {
	}

	@Override
	public void onScreenResume() {
		super.onScreenResume();
	}

	@Override
	public void onScreenStop() {
	}

}

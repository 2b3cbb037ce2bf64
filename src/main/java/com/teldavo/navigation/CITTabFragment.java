/*
 * Tab-bar fragment for the CIT navigation. It keeps a tab-change listener that strips a container
 * prefix from tab ids and checks that the rest is numeric. While CITFragment.animateTransitions is
 * false, it also replaces its transition animations with a zero-length one.
 */
package com.teldavo.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import java.util.Objects;

import fragmenthost.FragmentHost;

public class CITTabFragment extends Fragment
{
	/**
	 * For an id like "cit_tab_container_3", the prefix is removed, leaving "3", which passes the
	 * digit check and is parsed. Any exception, such as a digits-only id too large for an int, is
	 * caught and logged under "onTabChanged".
	 */
	public TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener()
	{
		@Override
		public void onTabChanged(String tabId)
		{
			try
			{
				if (CITActivity.class.isInstance(CITTabFragment.this.getActivity()))
				{
					CITActivity activity = (CITActivity) CITTabFragment.this.getActivity();
					if (tabId.contains("cit_tab_container_"))
						tabId = tabId.replace("cit_tab_container_", "");

					if (!CITActivity.isNullOrEmpty(tabId) && TextUtils.isDigitsOnly(tabId))
					{
						Integer.parseInt(tabId);
						Objects.requireNonNull(activity);
					}
				}

			}
			catch (Exception e)
			{
				Log.e("onTabChanged", "" + e.getMessage());
			}
		}
	};

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}



	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		throw new NullPointerException();
	}

	public void initilizeTabBar(View row)
	{
		/* Get the tab host and the host activity */
		FragmentTabHost tabhost = row.findViewById(android.R.id.tabhost);
		FragmentHost hostActivity = (FragmentHost) this.getActivity();
		throw new NullPointerException();
	}

	public static final class HideAnimation extends Animation
	{ }
	@Override
	public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
	{
		// This is the same zero-duration substitution the tab container uses, so the tab bar and
		// the tab content both switch without motion.
		if (!CITFragment.animateTransitions)
		{
			/* do not show any transition while transitions are disabled */
			Animation a = new HideAnimation();
			a.setDuration(0);
			return a;
		}
		else
			return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
	}

}

package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvalin.lovetest.R;

import java.util.LinkedHashMap;
import java.util.Objects;

import fragmenthost.FragmentHost;
import fragmenthost.TabFragmentInfo;

public class CITTabContainer extends Fragment
{
    public int tabIndex;
    public int defaultTabIndex;
	public FrameLayout container;
	public FragmentHost tabHost;
	public boolean initialized = false;
	public LinkedHashMap<String, TabFragmentInfo> pendingActions = new LinkedHashMap<String, TabFragmentInfo>();
	public TabFragmentInfo currentTab;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle fragmentArgs = this.getArguments();
		this.tabIndex = fragmentArgs.getInt("cit-tab-index", -1);
		this.defaultTabIndex = fragmentArgs.getInt("default-selected-tab-index", 0);
	}

	@Override
	public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
	{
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

	public static final class HideAnimation extends Animation
	{ }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (this.container == null)
		{
			this.container = new FrameLayout(this.getActivity());
			this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.container.setBackgroundColor(Color.WHITE);
			this.container.setId(R.id.cit_tab_container);
		}

		return this.container;
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		CITActivity hostActivity = (CITActivity) this.getActivity();

		/* if there is no pending action, just return */
		if (this.pendingActions == null || this.pendingActions.isEmpty())
		{
			return;
		}

		if (hostActivity != null)
		{
			CITFragment.animateTransitions = false;

			if (this.pendingActions.containsKey("popToRootViewController"))
			{
				if (this.currentTab != null)
				{
					/* pop to root */
					pendingActions.remove("popToRootViewController");

					if (this.getChildFragmentManager().I() > 0)
					{
						hostActivity.popToRoot(null);
					}

					Objects.requireNonNull(this.tabHost.getTabController());
				}
			}
			else if (pendingActions.containsKey("changeRootViewController"))
			{
				TabFragmentInfo gf = pendingActions.get("changeRootViewController");
				pendingActions.remove("changeRootViewController");

				if (gf != null)
				{
					/* pop to root */
					if (this.getChildFragmentManager().I() > 0)
					{
						this.getChildFragmentManager().W(null);
					}

					Fragment fr = (CITFragment) gf.fragment;
					if (fr == null)
						fr = new CITFragment();

					Objects.requireNonNull(this.currentTab);

					/* add input extra data, layout etc */
					Bundle fragmentArgs = null;
					if (fr.getArguments() != null)
						fragmentArgs = fr.getArguments();
					else
						fragmentArgs = new Bundle();

					fragmentArgs.putString("layout_name", null);
					fragmentArgs.putString("cit-screen-type", "cit-tab-content");
					fr.setArguments(fragmentArgs);

					gf.fragment = fr;

					/* add this fragment */
					FragmentManager fm = this.getChildFragmentManager();
					BackStackRecord ft = new BackStackRecord(fm);
					ft.g(R.id.cit_tab_container, fr, null);
					ft.d();

					/* set the current tab */
					currentTab = gf;

					Objects.requireNonNull(this.tabHost.getTabController());
				}
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (this.initialized == false)
		{
			this.initialized = true;

			this.tabHost = (FragmentHost) this.getActivity();

			/* inject the fragment of this tab */
			if (tabHost != null && tabHost.getTabFragments() != null && this.tabIndex != -1)
			{
				currentTab = (TabFragmentInfo) tabHost.getTabFragments().get(tabIndex);
				Fragment fragment = currentTab.fragment;

				/* add input arguments to fragment */
				Bundle fragmentArgs = this.getArguments();
				fragmentArgs.putString("cit-screen-type", "cit-tab-content");
				fragmentArgs.putString("layout_name", null);

				if (fragment == null)
					fragment = new CITFragment();

				fragment.setArguments(fragmentArgs);

				/* add this fragment */
				FragmentManager fm = this.getChildFragmentManager();

				BackStackRecord ft = new BackStackRecord(fm);
				ft.g(R.id.cit_tab_container, fragment, null);
				ft.d();

				this.tabHost.getTabController().setTab(this.tabIndex, currentTab);

				if (this.defaultTabIndex == this.tabIndex)
					this.tabHost.setContentFragment(fragment);
			}
		}

	}

}

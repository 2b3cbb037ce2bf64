/*
 * Hosts one tab's content as a child fragment inside a white, full-size FrameLayout. onCreate
 * reads the tab index and the default tab index from the arguments. Once per instance,
 * onViewCreated looks up the host's tab spec for that index, puts the spec's fragment (or a new
 * CITFragment) into the frame and registers the tab with the host's tab controller. Later,
 * onResume handles queued actions that pop the tab back to its root or swap its root fragment,
 * with animations turned off.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvalin.lovetest.R;

import java.util.LinkedHashMap;
import java.util.Objects;

import fragmenthost.FragmentHost;

public class CITTabContainer extends Fragment
{
    /**
     * Index of this tab in the host's tab list. It is -1 when the arguments carry none, and then
     * onViewCreated injects no content.
     */
    public int tabIndex;
    public int defaultTabIndex;
	public FrameLayout container;
	public FragmentHost tabHost;
	public boolean initialized = false;
	/**
	 * Queued actions keyed by navigation constants, each with its target tab spec as the value.
	 * onResume handles at most one of them per resume and removes it.
	 */
	public LinkedHashMap<String, TabSpecDetails> pendingActions = new LinkedHashMap<String, TabSpecDetails>();
	public TabSpecDetails currentTab;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle fragmentArgs = this.getArguments();
		// getArguments() must not be null here, so the container has to be created with an
		// arguments bundle. Missing keys fall back to -1 for the tab and 0 for the default tab.
		this.tabIndex = fragmentArgs.getInt(CITNavigationConstants.TAB_INDEX_KEY, -1);
		this.defaultTabIndex = fragmentArgs.getInt(CITNavigationConstants.DEFAULT_TAB_INDEX_KEY, 0);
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
		// The frame is built once and returned again on later view creations, so it keeps the id
		// that child transactions replace into.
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
			// This static flag is shared with every CITFragment, so the work below and any later
			// transition run without animation until something sets it back.
			CITFragment.animateTransitions = false;

			// Pop-to-root is checked first. When both keys are queued, the root change waits for a
			// later resume.
			if (this.pendingActions.containsKey(CITNavigationConstants.POP_TO_ROOT_VIEW_CONTROLLER))
			{
				// The pop entry is removed only when a current tab exists. Without one, it stays
				// queued for a later resume.
				if (this.currentTab != null)
				{
					/* pop to root */
					pendingActions.remove(CITNavigationConstants.POP_TO_ROOT_VIEW_CONTROLLER);

					if (this.getChildFragmentManager().getBackStackEntryCount() > 0)
					{
						hostActivity.popToRoot(null);
					}

					Objects.requireNonNull(this.tabHost.getTabController());
				}
			}
			else if (pendingActions.containsKey(CITNavigationConstants.CHANGE_ROOTVIEW_CONTROLLER))
			{
				TabSpecDetails tab = pendingActions.get(CITNavigationConstants.CHANGE_ROOTVIEW_CONTROLLER);
				pendingActions.remove(CITNavigationConstants.CHANGE_ROOTVIEW_CONTROLLER);

				if (tab != null)
				{
					/* pop to root */
					if (this.getChildFragmentManager().getBackStackEntryCount() > 0)
					{
						// A null name with INCLUSIVE clears the whole child back stack, so the new
						// root replaces the bottom entry.
						this.getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}

					// tab.fragment must be a CITFragment or null, because any other type fails
					// this cast.
					Fragment fragment = (CITFragment) tab.fragment;
					if (fragment == null)
						fragment = new CITFragment();

					Objects.requireNonNull(this.currentTab);

					/* add input extra data, layout etc */
					Bundle fragmentArgs = null;
					if (fragment.getArguments() != null)
						fragmentArgs = fragment.getArguments();
					else
						fragmentArgs = new Bundle();

					// This clears the layout name and sets the screen type to tab content, the
					// same arguments onViewCreated gives the first fragment.
					fragmentArgs.putString(CITNavigationConstants.LAYOUT_NAME_KEY, null);
					fragmentArgs.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.TAB_CONTENT_SCREEN);
					fragment.setArguments(fragmentArgs);

					tab.fragment = fragment;

					/* add this fragment */
					FragmentManager fm = this.getChildFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.cit_tab_container, fragment, null);
					ft.commit();

					/* set the current tab */
					currentTab = tab;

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
				// The spec found by this container's index becomes currentTab, which onResume
				// needs before it can pop to root.
				currentTab = tabHost.getTabFragments().get(tabIndex);
				Fragment fragment = currentTab.fragment;

				/* add input arguments to fragment */
				Bundle fragmentArgs = this.getArguments();
				fragmentArgs.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.TAB_CONTENT_SCREEN);
				fragmentArgs.putString(CITNavigationConstants.LAYOUT_NAME_KEY, null);

				if (fragment == null)
					fragment = new CITFragment();

				// The container's own arguments bundle, which still holds the tab index keys, is
				// handed to the child.
				fragment.setArguments(fragmentArgs);

				/* add this fragment */
				FragmentManager fm = this.getChildFragmentManager();

				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.cit_tab_container, fragment, null);
				ft.commit();

				this.tabHost.getTabController().setTab(this.tabIndex, currentTab);

				// Only the tab whose index matches the default index gives its fragment to the
				// host as the content fragment. For example, with a default of 0, tab 0 does and
				// tab 2 does not.
				if (this.defaultTabIndex == this.tabIndex)
					this.tabHost.setContentFragment(fragment);
			}
		}

	}

}

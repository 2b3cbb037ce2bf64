// The navigation activity of the screen framework: the content frame, showing screens (content, slide panels, tabs) and the back stack.
package com.teldavo.screennavigation;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITFragment;
import com.teldavo.navigation.CITNavigationConstants;
import com.teldavo.navigation.CITSlideContainer;
import com.teldavo.navigation.CITSlidePanelDetails;
import com.teldavo.navigation.CITTabContainer;
import com.torvalin.lovetest.R;

/**
 * Each content, slide and tab screen is shown by replacing a fragment in a container view, and the
 * screen names double as fragment tags, back stack entry names and layout names.
 */
public class CITPreviewITActivity extends CITActivity {

    /**
     * A screen name that sets up the sliding menu instead of showing a screen; it is compared
     * ignoring case.
     */
    public static final String SIDE_PANEL_SCREEN = "cit_side_panel";
    public static final String SIDE_PANEL_LAYOUT = "sidepanel";

    public SlidingMenu slidingMenu;
    /**
     * getClass() gives a subclass its own simple name as the log tag.
     */
    public String logTag = getClass().getSimpleName();
    public String languageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame is built in code and given the id cit_container, which showFragment and
        // popFragment replace into and read back, so it must be the content view before any
        // content screen is shown.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.cit_container);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
        languageCode = CITCoreActivity.getConfigValue(this, "cit_current_language_key");
    }

    /**
     * Shows fragment as the content screen. "cit_side_panel" builds the side panel (the "sidepanel" screen as the
     * left sliding menu) and shows the centre screen ("home") as the content.
     */
    public void showFragment(String screenName, CITCoreFragment fragment, Bundle args, String tag, boolean addToBackStack, boolean popIfLoaded, String transition) {
        CITCoreActivity activity = (CITCoreActivity) this;
        // The side panel screen sets up the left menu and then shows the centre screen through a
        // recursive call, passing on the caller's args, tag, back stack and transition options.
        if (SIDE_PANEL_SCREEN.equalsIgnoreCase(screenName)) {
            CITSlidePanelDetails options = activity.getBaseApplication().createSidePanel(activity, SIDE_PANEL_LAYOUT);
            activity.initSlidingMenu(options);
            String center = activity.getBaseApplication().getCenterPanelLayoutName();
            showFragment(center, activity.createFragment(center), args, tag, addToBackStack, popIfLoaded, transition);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStackImmediate with flags 0 pops down to the named entry but keeps it, so the
        // existing screen comes back without a new instance. For example, with a stack of home,
        // list and detail, showing "list" with popIfLoaded pops only detail.
        if (popIfLoaded && isInBackStack(fragmentManager, screenName)) {
            fragmentManager.popBackStackImmediate(screenName, 0);
            // After the pop, the container's current fragment is read back, because the passed-in
            // fragment is not the one being shown.
            this.contentFragment = fragmentManager.findFragmentById(R.id.cit_container);
            closeMenu();
            return;
        }

        prepareArguments(fragment, args, screenName, CITNavigationConstants.NORMAL_CONTENT_SCREEN);
        // The back stack entry is named after the screen so that isInBackStack can find it later;
        // the tag defaults to the screen name.
        replace(fragmentManager, R.id.cit_container, fragment, tag != null ? tag : screenName, addToBackStack ? screenName : null, transition);
        this.contentFragment = fragment;
        closeMenu();
    }

    /** Shows fragment as the screen of the left (side 0) or right (side 1) slide panel. */
    public void showSlideFragment(int side, String screenName, CITCoreFragment fragment, Bundle args, String tag, boolean animate) {
        String screenType = side == CITNavigationConstants.LEFT_SLIDE_PANEL ? CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN : CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN;
        prepareArguments(fragment, args, screenName, screenType);
        // A slide container fragment that is already added handles the new screen itself;
        // otherwise the fragment replaces the slide view directly.
        String containerTag = side == CITNavigationConstants.LEFT_SLIDE_PANEL ? CITNavigationConstants.LEFT_FRAGMENT_CONTAINER_TAG : CITNavigationConstants.RIGHT_FRAGMENT_CONTAINER_TAG;
        Fragment container = getSupportFragmentManager().findFragmentByTag(containerTag);
        if (container instanceof CITSlideContainer && container.isAdded()) {
            ((CITSlideContainer) container).showPanelFragment(fragment, tag != null ? tag : screenName);
        } else {
            int viewId = side == CITNavigationConstants.LEFT_SLIDE_PANEL ? R.id.cit_left_slide_view : R.id.cit_right_slide_view;
            // Without a slide view there is nothing to replace, so the method returns before
            // leftFragment or rightFragment is updated.
            if (findViewById(viewId) == null) {
                Log.e(logTag, "showSlideFragment: no slide panel for " + screenName);
                return;
            }
            // Slide screens are never added to the back stack and take no transition.
            replace(getSupportFragmentManager(), viewId, fragment, tag != null ? tag : screenName, null, null);
        }
        // Any side other than the left panel is stored as the right fragment.
        if (side == CITNavigationConstants.LEFT_SLIDE_PANEL) {
            this.leftFragment = fragment;
        } else {
            this.rightFragment = fragment;
        }
    }

    /** Shows fragment inside the tab container on screen, or as the content screen when no tab is showing. */
    public void showTabFragment(String screenName, Fragment fragment, Bundle args, String tag, boolean addToBackStack, boolean popIfLoaded, String transition) {
        CITTabContainer tabContainer = findTabContainer(getSupportFragmentManager());
        if (tabContainer == null) {
            // Without a visible tab container, only a CITCoreFragment can be shown, as a normal
            // content screen.
            if (fragment instanceof CITCoreFragment) {
                showFragment(screenName, (CITCoreFragment) fragment, args, tag, addToBackStack, popIfLoaded, transition);
            }
            return;
        }
        // Tab screens use the tab container's child manager, so their back stack is separate from
        // the activity's, and popFragment does not pop them.
        FragmentManager fragmentManager = tabContainer.getChildFragmentManager();
        if (popIfLoaded && isInBackStack(fragmentManager, screenName)) {
            fragmentManager.popBackStackImmediate(screenName, 0);
            return;
        }
        prepareArguments(fragment, args, screenName, CITNavigationConstants.TAB_CONTENT_SCREEN);
        replace(fragmentManager, R.id.cit_tab_container, fragment, tag != null ? tag : screenName, addToBackStack ? screenName : null, transition);
        this.contentFragment = fragment;
    }

    /** Pops the content back stack; false when it is empty. */
    public boolean popFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returning false lets the caller handle Back itself when no content screen is left to
        // pop.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStackImmediate();
        this.contentFragment = fragmentManager.findFragmentById(R.id.cit_container);
        return true;
    }

    /** The layout id of a screen name (screen name = layout name). */
    public int getScreenId(String screenName) {
        // getIdentifier returns 0 when no layout has this name.
        return getResources().getIdentifier(screenName, "layout", getPackageName());
    }

    /** The id of the tab showing a screen: its layout id. */
    public int getTabId(String screenName) {
        return getScreenId(screenName);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /** The screen the user sees: the open slide panel's screen, else the content screen. */
    public CITCoreFragment getVisibleFragment() {
        Fragment visible = this.contentFragment;
        if (slidingMenu != null) {
            // With the primary menu open, the left screen is preferred and the right one is the
            // fallback; with the secondary menu open it is the other way round.
            if (slidingMenu.isMenuShowing()) {
                visible = this.leftFragment != null ? this.leftFragment : this.rightFragment;
            } else if (slidingMenu.isSecondaryMenuShowing()) {
                visible = this.rightFragment != null ? this.rightFragment : this.leftFragment;
            }
        }
        // Returns null when the chosen fragment is null or is not a CITCoreFragment.
        return visible instanceof CITCoreFragment ? (CITCoreFragment) visible : null;
    }

    public Fragment getCurrentFragment() {
        return this.contentFragment;
    }

    public AssetManager getAppAssets() {
        return getAssets();
    }

    public LayoutInflater getAppLayoutInflater() {
        return getLayoutInflater();
    }

    /** A Back with the left or right menu showing closes the menu; any other Back goes on to AppCompat. */
    @Override
    public void onBackPressed() {
        // A Back press that closes an open menu is consumed and does not pop a screen.
        if (!closeMenu()) {
            super.onBackPressed();
        }
    }

    private boolean closeMenu() {
        if (slidingMenu != null && (slidingMenu.isMenuShowing() || slidingMenu.isSecondaryMenuShowing())) {
            // showContent hides whichever menu is open.
            slidingMenu.showContent();
            return true;
        }
        return false;
    }

    private static boolean isInBackStack(FragmentManager fragmentManager, String screenName) {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            // Scans every entry in order; a null screen name never matches.
            if (screenName != null && screenName.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    private static void prepareArguments(Fragment fragment, Bundle args, String screenName, String screenType) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        // The check stops a bundle from being copied into itself when the caller passes the
        // fragment's own arguments.
        if (args != null && args != arguments) {
            arguments.putAll(args);
        }
        // The screen type is always overwritten, but the layout name is kept if one is already
        // present. For example, args with a layout name of "detail" shown as screen "x" still keep
        // "detail".
        arguments.putString(CITNavigationConstants.SCREEN_TYPE_KEY, screenType);
        if (arguments.getString(CITNavigationConstants.LAYOUT_NAME_KEY) == null) {
            arguments.putString(CITNavigationConstants.LAYOUT_NAME_KEY, screenName);
        }
    }

    private static void replace(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag, String backStackName, String transition) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Animations are used only when a transition is named and animateTransitions is on; the
        // four ids are passed in the order enter, exit, pop enter, pop exit.
        if (transition != null && CITFragment.animateTransitions) {
            int[] animation = CITNavigationConstants.getAnimation(transition);
            // A null result, such as an unknown transition name, leaves the default animation.
            if (animation != null) {
                transaction.setCustomAnimations(animation[0], animation[1], animation[2], animation[3]);
            }
        }
        transaction.replace(containerId, fragment, tag);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        // The commit is queued and also allowed after state is saved, so the fields the callers
        // set right after this call refer to a fragment that may not be attached yet.
        transaction.commitAllowingStateLoss();
    }

    private static CITTabContainer findTabContainer(FragmentManager fragmentManager) {
        // A depth-first search that returns the first visible tab container at any nesting level.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof CITTabContainer && fragment.isVisible()) {
                return (CITTabContainer) fragment;
            }
            // getChildFragmentManager needs an attached fragment, so the search only goes into
            // added fragments, including an added tab container that is not visible.
            if (fragment.isAdded()) {
                CITTabContainer inner = findTabContainer(fragment.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}

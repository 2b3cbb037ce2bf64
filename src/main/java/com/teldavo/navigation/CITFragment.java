package com.teldavo.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * The navigation library's screen fragment: the androidx base of every screen, knowing its layout name,
 * its place (content / left or right slide / tab) and whether it uses location updates.
 */
public class CITFragment extends Fragment {

    /* whether tab/stack changes are animated; the tab containers switch it off for a restore */
    public static boolean animateTransitions = true;

    /* "left-slide-content", "right-slide-content", "cit-tab-content" or the content screen */
    public String fragmentPosition = "";
    /* the screen type as given by the host ("content" when not set) */
    public String screenType = "";
    /* the layout resource id of the screen, 0 when not resolved */
    public int layoutId;
    /* the screen (layout) name the fragment was shown for */
    public String layoutName;
    /* set by screens that start location updates */
    public boolean locationUsed;

    /**
     * Public no-argument constructor: androidx re-creates fragments by reflection on restore, so a
     * subclass needs one too.
     */
    public CITFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the host tells the fragment its place (content, left/right slide, tab) in the arguments
        Bundle args = getArguments();
        // An empty or missing argument counts as not set, and both fields then keep "". Otherwise
        // fragmentPosition and screenType get the same value.
        if (args != null && !TextUtils.isEmpty(args.getString(CITNavigationConstants.SCREEN_TYPE_KEY))) {
            fragmentPosition = args.getString(CITNavigationConstants.SCREEN_TYPE_KEY);
            screenType = fragmentPosition;
        }
    }

    /**
     * The layout name of the screen: the "layout_name" argument, else the name it was shown for.
     */
    public String getLayoutName() {
        Bundle args = getArguments();
        // The argument wins over the field. An empty argument falls through to layoutName, which
        // may be null.
        if (args != null && !TextUtils.isEmpty(args.getString(CITNavigationConstants.LAYOUT_NAME_KEY))) {
            return args.getString(CITNavigationConstants.LAYOUT_NAME_KEY);
        }
        return layoutName;
    }

    public boolean isLocationUsed() {
        return locationUsed;
    }
}

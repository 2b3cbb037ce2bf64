/*
 * String and int constants for a navigation library: keys for screen type, tab index, layout name
 * and slide-panel container tags, route actions and animation names. Source-retained IntDef and
 * StringDef annotations limit parameters to these values at lint time only, adding nothing at
 * runtime. getAnimation turns a NavigationAnimation name into an array of four animation resource
 * ids.
 */
package com.teldavo.navigation;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CITNavigationConstants {

    public static final String SCREEN_TYPE_KEY = "cit-screen-type";
    public static final String NORMAL_CONTENT_SCREEN = "cit-normal-content";
    public static final String LEFT_SLIDE_CONTENT_SCREEN = "left-slide-content";
    public static final String RIGHT_SLIDE_CONTENT_SCREEN = "right-slide-content";

    public static final String TAB_CONTENT_SCREEN = "cit-tab-content";
    public static final String TAB_INDEX_KEY = "cit-tab-index";


    /**
     * These two route actions, with TAB_INDEX_KEY, are the values accepted by ChangeTabProperty.
     */
    public static final String CHANGE_ROOTVIEW_CONTROLLER = "changeRootViewController";
    public static final String POP_TO_ROOT_VIEW_CONTROLLER = "popToRootViewController";

    public static final String FLIP = "flip";
    public static final String PRESENT = "present";
    public static final String PUSH = "push";
    public static final String PUSH_FROM_LEFT = "push_from_left";

    public static final String DEFAULT_TAB_INDEX_KEY = "default-selected-tab-index";

    public static final String LEFT_FRAGMENT_CONTAINER_TAG = "cit_slide_left_container";
    public static final String RIGHT_FRAGMENT_CONTAINER_TAG= "cit_slide_right_container";

    public static final String LAYOUT_NAME_KEY = "layout_name";

    /**
     * <p> Annotation for navigation tap align property of {@link com.teldavo.navigation.CITNavigationManager}
     *</p>
     */
    @IntDef({NONE,BOTTOM_TAB,TOP_TAB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabBarAlignment{}

    /**
     * Values accepted by TabBarAlignment.
     */
    public static final int NONE = 0;
    public static final int BOTTOM_TAB = 0;
    public static final int TOP_TAB = 1;



    /**
     * <p> Annotation for navigation slide panel  property of {@link com.teldavo.navigation.CITNavigationPanel}
     *</p>
     */
    @IntDef({LEFT_SLIDE_PANEL,RIGHT_SLIDE_PANEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlidePanelMode{}


    /**
     * <p> Annotation for navigation slide panel  property of {@link com.teldavo.navigation.CITNavigationPanel}
     *</p>
     */
    @IntDef({SCALE,SLIDE,ZOOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlidePanelAnimation{}



    /**
     * <p> Annotation for change tab property
     *</p>
     */
    @StringDef({TAB_INDEX_KEY,POP_TO_ROOT_VIEW_CONTROLLER,CHANGE_ROOTVIEW_CONTROLLER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeTabProperty{}


    /**
     * SCALE, SLIDE and ZOOM belong to SlidePanelAnimation and the two panel constants to
     * SlidePanelMode; RIGHT_SLIDE_PANEL and SCALE share the value 1, so only the annotation tells
     * them apart.
     */
    public static final int SCALE = 1;
    public static final int LEFT_SLIDE_PANEL = 0;
    public static final int RIGHT_SLIDE_PANEL = 1;
    public static final int SLIDE = 2;
    public static final int ZOOM = 3;


    /**
     * <p> Annotation for navigation animation property of {@link com.teldavo.navigation.CITNavigationManager}
     *</p>
     */
    @StringDef({FLIP , PRESENT , PUSH , PUSH_FROM_LEFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigationAnimation{}


    /**
     * return array of animation
     * @param animation animation type
     * @return  array of animation resource id
     */
    public static int[] getAnimation(@NavigationAnimation String animation)
    {
        // A String switch calls hashCode on its value, so a null animation throws
        // NullPointerException.
        switch (animation)
        {
            case PUSH_FROM_LEFT:
                // Left-in and right-out come first, then the mirrored right-in and left-out pair.
                return new int[]{teldavo.citnavigationlib.R.anim.cit_slide_in_left, teldavo.citnavigationlib.R.anim.cit_slide_out_right,
                        teldavo.citnavigationlib.R.anim.cit_slide_in_right, teldavo.citnavigationlib.R.anim.cit_slide_out_left};

            case PUSH:
                // PUSH returns the same four ids as PUSH_FROM_LEFT with its two pairs swapped.
                return new int[]{teldavo.citnavigationlib.R.anim.cit_slide_in_right, teldavo.citnavigationlib.R.anim.cit_slide_out_left,
                        teldavo.citnavigationlib.R.anim.cit_slide_in_left, teldavo.citnavigationlib.R.anim.cit_slide_out_right};
        }

        // FLIP, PRESENT and any other string reach this line, so callers must handle a null array.
        return null;
    }


}

/*
 * Holds the settings of one slide panel: its animation type, its layout given by name or by id,
 * the fragment shown in it, its width, and its shadow, fade and swipe options. It is plain mutable
 * state with no checks on the stored values. Callers fill it through one of the two constructors
 * and the setters. prepare() and apply() then derive two values from the others, so they should
 * run after the setters they read: prepare() fills a missing layout name from the fragment's
 * arguments, and apply() switches the shadow on or off by whether a shadow drawable is set.
 */
package com.teldavo.navigation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class CITSlidePanelDetails {
    private  @CITNavigationConstants.SlidePanelAnimation int slidePanelType;
    private  int shadowDrawableResource;
    private Drawable shadowDrawable;
    /**
     * Defaults used when no setter is called: fade degree 0.5, shadow width 100, swiping on, and
     * the panel not moving with the action bar.
     */
    private float fadeDegree = 0.5f;
    private int shadowWidth = 100;
    private boolean swipeEnable = true;
    private boolean slideWithActionBar = false;
    private String layoutName;
    private Bundle bundleArguments;
    private int slideWidth;
    /**
     * Starts true, but apply() overwrites it from shadowDrawable, so a value given through
     * setShadowEnable lasts only until apply() runs.
     */
    private boolean shadowEnable=true;
    /**
     * Stays NONE until setSideMenuAnimation is called, and is kept apart from slidePanelType.
     */
    private int sideMenuAnimation = CITNavigationConstants.NONE;
    private CITFragment citFragment;
    /**
     * Only the layout-id constructor sets this, and it stays zero otherwise; the other constructor
     * sets layoutName instead.
     */
    private int layoutId;

    public CITSlidePanelDetails(int slidePanelType,String layoutName, CITFragment citFragment,int slideWidth){
        this.slidePanelType = slidePanelType;
        this.layoutName = layoutName;
        this.citFragment = citFragment;
        this.slideWidth = slideWidth;
    }
    /** A side panel of the screen whose layout id is given (also named slidemenu/slidingmenu.SlidingMenuOptions). */
    public CITSlidePanelDetails(int slidePanelType, int layoutId, Fragment fragment, int slideWidth) {
        // Passes a null layout name, so prepare() can later fill it from the fragment's arguments.
        // A Fragment that is not a CITFragment is stored as null. layoutId is set after this call
        // because the delegated constructor has no parameter for it.
        this(slidePanelType, null, fragment instanceof CITFragment ? (CITFragment) fragment : null, slideWidth);
        this.layoutId = layoutId;
    }

    /** Takes the layout name of the panel from its screen fragment's arguments. */
    public void prepare() {
        // Runs only while no name is set, so a name from the first constructor or from
        // setLayoutName wins. With no fragment, no arguments or no such key, layoutName stays
        // null.
        if (layoutName == null && citFragment != null && citFragment.getArguments() != null) {
            layoutName = citFragment.getArguments().getString(CITNavigationConstants.LAYOUT_NAME_KEY);
        }
    }

    /** The shadow is drawn when a shadow drawable has been set. */
    public void apply() {
        // Only the drawable counts here: a panel given just setShadowDrawableResource ends with
        // shadowEnable false, so setShadowDrawable must be called before this.
        shadowEnable = shadowDrawable != null;
    }

    public int getSlidePanelType() {
        return slidePanelType;
    }
    public int getShadowDrawableResource() {
        return shadowDrawableResource;
    }
    public void setShadowDrawableResource(int shadowDrawableResource) {
        this.shadowDrawableResource = shadowDrawableResource;
    }
    public float getFadeDegree() {
        return fadeDegree;
    }
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }
    public int getShadowWidth() {
        return shadowWidth;
    }
    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }
    /**
     * @return the swipeEnable
     */
    public boolean isSwipeEnable() {
        return swipeEnable;
    }
    /**
     * @param swipeEnable the swipeEnable to set
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }
    /**
     * @return the slideWithActionBar
     */
    public boolean isSlideWithActionBar() {
        return slideWithActionBar;
    }
    /**
     * @param slideWithActionBar the slideWithActionBar to set
     */
    public void setSlideWithActionBar(boolean slideWithActionBar) {
        this.slideWithActionBar = slideWithActionBar;
    }
    public String getLayoutName() {
        return layoutName;
    }
    /**
     * May be null when the layout-id constructor was given a Fragment that is not a CITFragment.
     */
    public CITFragment getSidePanelFragment() {
        return citFragment;
    }
    public Bundle getBundleArguments() {
        return bundleArguments;
    }
    public void setBundleArguments(Bundle bundleArguments) {
        this.bundleArguments = bundleArguments;
    }
    public int getSlideWidth() {
        return slideWidth;
    }
    public void setSlideWidth(int slideWidth) {
        this.slideWidth = slideWidth;
    }
    public Drawable getShadowDrawable() {
        return shadowDrawable;
    }
    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
    }

    public void setCitFragment(CITFragment citFragment) {
        this.citFragment = citFragment;
    }
    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }
    public void setSlidePanelType(@CITNavigationConstants.SlidePanelAnimation int slidePanelType) {
        this.slidePanelType = slidePanelType;
    }
    public boolean isShadowEnable() {
        return shadowEnable;
    }
    public void setShadowEnable(boolean shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public int getSideMenuAnimation() {
        return sideMenuAnimation;
    }

    public void setSideMenuAnimation(@CITNavigationConstants.SlidePanelAnimation int sideMenuAnimation) {
        this.sideMenuAnimation = sideMenuAnimation;
    }
}

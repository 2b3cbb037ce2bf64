package com.teldavo.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import fragmenthost.FragmentHost;

/**
 * The navigation library's activity: the AppCompat base of the screen activities, with the string helpers
 * the framework uses everywhere, and the fragment host: the content screen, the slide-panel screens and the tab bar.
 */
public class CITActivity extends AppCompatActivity implements FragmentHost {

    public Fragment contentFragment;
    public Fragment leftFragment;
    public Fragment rightFragment;
    public CITTabBarDetails tabBarDetails;

    @Override
    public void setContentFragment(Fragment fragment) {
        this.contentFragment = fragment;
    }

    @Override
    public void setLeftSlideFragment(Fragment fragment) {
        this.leftFragment = fragment;
    }

    @Override
    public void setRightSlideFragment(Fragment fragment) {
        this.rightFragment = fragment;
    }

    @Override
    public ArrayList<TabSpecDetails> getTabFragments() {
        return tabBarDetails == null ? null : tabBarDetails.getListTabSpecDetails();
    }

    @Override
    public CITTabBarDetails getTabController() {
        return tabBarDetails;
    }

    /** Pops the content back stack down to its first screen, or down to the entry named tag (inclusive) when one is given. */
    public void popToRoot(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (tag != null) {
            fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** A "@string/" token that is not a resource name (static text) is not looked up in the resources. */
    public static boolean isStaticResource(String name) {
        return name == null || !name.matches("[A-Za-z_][A-Za-z0-9_.]*");
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}

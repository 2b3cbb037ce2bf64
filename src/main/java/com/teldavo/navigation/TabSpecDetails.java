// One tab of the tab bar: the fragment it shows and its tab button view.
package com.teldavo.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;

public class TabSpecDetails {
    public Fragment fragment;
    public View tabButtonView;
}

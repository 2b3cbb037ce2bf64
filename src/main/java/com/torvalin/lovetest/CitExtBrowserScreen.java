/*
 * Builds the view for the browser screen, inflating its layout only when no cached view exists and
 * otherwise reusing the cached one.
 */
package com.torvalin.lovetest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.screennavigation.CITCoreFragment;

public class CitExtBrowserScreen extends CITCoreFragment{
    public View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured before the super call, so the null check below tests the cached view as it
        // stood on entry.
        rootView = cachedView;
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cit_ext_browser_screen, container, false);
            setV(rootView);
        }
        else {
            // A reused view may still be attached to its old container, and Android throws when a
            // view that has a parent is added again.
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        return rootView;
    }
}

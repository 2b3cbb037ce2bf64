/*
 * Sets up the app process: on startup it caches a Typeface for each font file in the asset root,
 * and it gives activities a lazily created shared ScreenNavigator. It also builds left-hand slide
 * panels for a CITCoreActivity, with a fixed width, an optional animation and an optional shadow
 * drawable. The font cache is static, so every part of the process sees the same map.
 * createSidePanel runs prepare() before the shadow is set and apply() last, so anything set on the
 * panel must happen between those two calls.
 */
package com.renmetra.lib.baseapp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import appcore.AppBase;
import appcore.ContextInstaller;

import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITNavigationConstants;
import com.teldavo.navigation.CITSlidePanelDetails;
import com.teldavo.screennavigation.CITCoreActivity;

import app.common.AppHelper;
import app.common.PanelAnimations;

import app.controls.ResourceHelper;

import java.util.HashMap;
import java.util.Locale;

import logging.Logger;

import mapping.FlowTypeMapper;

import navigation.ScreenNavigator;

import settings.AppSettings;


public class BaseApplication extends AppBase {

    /**
     * Maps an asset file name such as "font.ttf" to its Typeface; onCreate fills it and skips
     * names already present.
     */
    public static HashMap<String, Typeface> fontCache = new HashMap<>();

    public int pushNotificationCount = 0;
    public String title = "", subtitle = "", labelText = "", hint = "";
    public AppSettings navController;
    public ScreenNavigator navigator; // created on first use by getNavigator()
    public CITSlidePanelDetails sidePanel;
    public String sourceTitle;

    /**
     * Creates the navigator on the first call and returns the same instance on later calls, unless
     * the public field is reassigned.
     */
    public final ScreenNavigator getNavigator() {
        if (navigator == null) {
            navigator = new ScreenNavigator();
        }
        return navigator;
    }


    @Override
    public final void attachBaseContext(Context base) {
        // The base context is handed to ContextInstaller before the superclass attaches it.
        ContextInstaller.install(base);
        super.attachBaseContext(base);
    }

    /**
     * Returns null when sidePanel is null or empty; otherwise the activity supplies the tab id and
     * fragment for that name, and the panel is built on the left side.
     */
    public final CITSlidePanelDetails createSidePanel(CITCoreActivity context, String sidePanel) {
        CITSlidePanelDetails slidingMenuOptions = null;

        if (!CITActivity.isNullOrEmpty(sidePanel)) {

            // Setting the width of the side panel
            int curWidth = 160;
            try {
                // Because the width string is a fixed all-digit literal, curWidth ends as 270; the
                // 160 default is kept only for an empty or non-numeric string.
                String WidthString = "270";
                if (CITActivity.isNullOrEmpty(WidthString)) {
                    // Setting the default width of panel if no value is provided
                } else if (TextUtils.isDigitsOnly(WidthString)) {
                    curWidth = Integer.parseInt(WidthString);
                }
            } catch (NumberFormatException e) {
                Logger.error("Side Panel MaxWidth ", "" + e.getMessage());
            }

            int tabId = context.getTabId(sidePanel);
            Fragment screenFragment = context.createFragment(sidePanel);
            slidingMenuOptions = new CITSlidePanelDetails(CITNavigationConstants.LEFT_SLIDE_PANEL,
                    tabId, screenFragment, curWidth);

            // The style is uppercased with Locale.US so that the device locale's case rules cannot
            // change the name being matched.
            String slidePanelStyle = "parallax";

            if (!CITActivity.isNullOrEmpty(slidePanelStyle)) {
                if (PanelAnimations.isValidAnimation(slidePanelStyle.toUpperCase(Locale.US))) {
                    // Mapped ordinal 1 selects SLIDE and ordinals 2 or 4 select ZOOM; any other
                    // value leaves the panel's own default animation.
                    switch (FlowTypeMapper.ordinal(PanelAnimations.parseAnimation(slidePanelStyle.toUpperCase(Locale.US)))) {
                        case 1:
                            slidingMenuOptions.setSideMenuAnimation(CITNavigationConstants.SLIDE);
                            break;

                        case 2:
                        case 4:
                            slidingMenuOptions.setSideMenuAnimation(CITNavigationConstants.ZOOM);
                            break;

                        default:
                            /** Doing nothing **/
                            break;
                    }
                }
            }

            // prepare() must run before the shadow is set, and apply() closes the setup after it.
            slidingMenuOptions.prepare();

            // Shadow set with Slide Menu
            int shadowResId = ResourceHelper.getDrawableId(this, "shadow");
            // A resource id of 0 means no drawable named "shadow" was found, so the panel gets no
            // shadow.
            if (shadowResId != 0) {
                // Context.getDrawable(int) exists only from API 21, so older devices go through
                // the compat helper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    slidingMenuOptions.setShadowDrawable(context.getDrawable(shadowResId));
                } else {
                    slidingMenuOptions.setShadowDrawable(CITActivity.getDrawableCompat(context, shadowResId));
                }
            }
            slidingMenuOptions.apply();
        }
        return slidingMenuOptions;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        try {
            // Lists only the top level of the assets folder, so fonts kept in subfolders are never
            // loaded.
            String[] fontAssets = getAssets().list("");
            for (String fontPath : fontAssets) {
                // The suffix check is case-sensitive, so a file ending in ".TTF" is skipped.
                if (fontPath.endsWith(".otf") || fontPath.endsWith(".ttf")) {
                    if (!fontCache.containsKey(fontPath)) {
                        // A Typeface is created and cached only when copyAsset reports success; a
                        // failed copy leaves the name uncached, so a later onCreate tries it
                        // again.
                        boolean fontInitialized = AppHelper.copyAsset(this.getApplicationContext(), getAssets(), fontPath);
                        if (fontInitialized) {
                            try {
                                Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
                                fontCache.put(fontPath, tf);
                            } catch (Exception e) {
                                Logger.error("#initFonts", fontPath + " not initialized due to " + e.getMessage());
                            }

                        }
                    } else {
                        Logger.debug("#initFonts", "" + fontPath);
                    }
                }
            }
        } catch (Exception e) {
            // If listing the assets fails, the whole font scan is abandoned and only the message
            // is logged.
            Logger.error("#initFonts", e.getMessage());
        }

    }
}

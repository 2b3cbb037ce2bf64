/*
 * Activity that defers setup to CITScreen, then logs a debug message marking the main screen
 * loaded.
 */
package com.teldavo.core;

import android.os.Bundle;
import android.util.Log;

import com.teldavo.citapp.CITScreen;

public class MainActivity extends CITScreen {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ScreenLoaded", "Main");
    }

}

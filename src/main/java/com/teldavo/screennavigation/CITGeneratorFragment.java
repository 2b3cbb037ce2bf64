/*
 * Runs a generated screen as a fragment. On creation it places itself in the host's left slide,
 * right slide or main content slot, sets the activity field, and builds the connection, data,
 * layout, navigation and value-resolver helpers that the getters hand out. From onStart to onStop
 * it listens for location-update broadcasts, stores the coordinates in config and asks a geocoder
 * service for the address. onCreateView applies the current language once per layout name and
 * resolves the layout resource id.
 */
package com.teldavo.screennavigation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.teldavo.geocoderutils.GeoCoderService;
import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITFragment;
import com.teldavo.navigation.CITNavigationConstants;

import app.common.AppHelper;
import app.common.DeviceUtils;
import connection.ConnectionHelper;
import app.melmenix.MelmeNixData;
import data.LocalWsConstants;
import fragmenthost.FragmentHost;
import geocoder.GeoCoderAddressReceiver;
import layout.LayoutHelper;
import logging.Logger;
import navigator.NavigationController;
import registry.AppRegistry;
import app.screen.values.PageValueResolver;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class CITGeneratorFragment extends CITFragment
{

    /**
     * Set by attachToSlideHost from getActivity(). It is null until onCreate runs, and initHelpers
     * fails its null check until then.
     */
    public CITCoreActivity activity;



    public LocalWsConstants dataHelper;
    /* for configured webservice access */
    public ConnectionHelper connectionHelper;
    /* for managing the layout */
    public LayoutHelper layoutHelper;
    /* for performing configured navigation */
    public NavigationController navigationHelper;
    /* for resolving screen values */
    public PageValueResolver screenHelper;
    /* for naming the layout to be used */
    public String currentLayout = "";
    public Map<String, MelmeNixData> clientsByName;
    public Map<Integer, MelmeNixData> clientsById;
    /* the web views */
    public LinkedHashMap<String, WebView> webViews;
    /* set once the connectivity receiver has received its first broadcast */
    public boolean receiverRegistered = false;

    /* extras for the layout */
    public LinkedHashMap<String, Object> extras;

    // stores location updates and starts the address lookup
    public BroadcastReceiver locationReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();

            try
            {
                // The action must equal the package name followed by ".cit.locationupdate",
                // ignoring case. For package com.example that is com.example.cit.locationupdate,
                // the same action the filter in onStart registers.
                if (String.format("%s.cit.locationupdate", activity.getPackageName()).equalsIgnoreCase(action))
                {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null)
                    {
                        // Missing keys fall back to "0" for the coordinates and the location type,
                        // and to an empty string for the request id.
                        String latitude = bundle.containsKey("current_location_latitude") ? bundle.getString("current_location_latitude") : "0";
                        String longitude = bundle.containsKey("current_location_longitude") ? bundle.getString("current_location_longitude") : "0";
                        String locationType = bundle.containsKey("locationType") ? bundle.getString("locationType") : "0";
                        String requestId = bundle.containsKey("cit_requestId_control_id") ? bundle.getString("cit_requestId_control_id") : "";
                        // Both coordinates are written to config as strings before the address
                        // lookup starts.
                        CITCoreActivity.setConfigValue(activity, "current_location_latitude", latitude, false);
                        CITCoreActivity.setConfigValue(activity, "current_location_longitude", longitude, false);

                        // get the address from the geocoder service
                        GeoCoderAddressReceiver addressReceiver = new GeoCoderAddressReceiver(new Handler());
                        addressReceiver.callBackListener = new GeoCoderAddressReceiver.CallBackListener() {};
                        Intent service = new Intent(activity, GeoCoderService.class);
                        service.putExtra("address_receiver", addressReceiver);
                        service.putExtra("latitude", latitude);
                        service.putExtra("longitude", longitude);
                        service.putExtra("conversion", 0);
                        activity.startService(service);
                    }

                }
            }
            catch (Exception e)
            {
                // Any failure, such as a null activity, is logged with only its message, and the
                // broadcast is dropped.
                Logger.error("CITGeneratorFragment#locationReceiver#onReceive", e.getMessage());
            }

        }
    };

    public CITGeneratorFragment()
    {
        /* connectivity receiver; it is created here but never registered */
        new BroadcastReceiver()
        {

            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();

                // The first broadcast of any action only sets receiverRegistered. Only later
                // connectivity broadcasts query the network state and connection type.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action))
                {
                    if (receiverRegistered)
                    {
                        AppHelper.isNetworkConnected(activity);
                        DeviceUtils.getConnectionType(activity);
                    }
                }

                receiverRegistered = true;

            }
        };
    }

    /**
     * Attaches the fragment to the proper container
     */
    public final void attachToSlideHost()
    {
        /* get host activty */
        activity = (CITCoreActivity) getActivity();

        // fragmentPosition is compared ignoring case. Any value other than the left or right slide
        // constants, including null, puts the fragment in the main content slot.
        if (CITNavigationConstants.LEFT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(this.fragmentPosition))
        {
            this.getHostActivity().setLeftSlideFragment(this);
        }
        else if (CITNavigationConstants.RIGHT_SLIDE_CONTENT_SCREEN.equalsIgnoreCase(this.fragmentPosition))
        {
            this.getHostActivity().setRightSlideFragment(this);
        }
        else
        {
            this.getHostActivity().setContentFragment(this);
        }
    }

    public Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    /**
     * Each getter calls initHelpers only when its own field is null. The cast to CITCoreFragment
     * throws ClassCastException unless the runtime object is one.
     */
    public final LocalWsConstants getDataHelper()
    {
        if (this.dataHelper == null)
            this.initHelpers((CITCoreFragment) this);

        return this.dataHelper;
    }

    /* this is used to make web service calls */
    public final ConnectionHelper getConnectionHelper()
    {
        if (this.connectionHelper == null)
            this.initHelpers((CITCoreFragment) this);

        return this.connectionHelper;
    }

    /**
     * returns an instance for the value resolver
     */
    public final PageValueResolver getScreenHelper()
    {
        if (this.screenHelper == null)
        {
            this.initHelpers((CITCoreFragment) this);
        }

        return this.screenHelper;
    }

    /**
     * Initializes all the helpers for database, web service and navigation
     */
    public final void initHelpers(CITCoreFragment fragment)
    {
        // An exception here, including the NullPointerException when activity is not yet set, is
        // only printed. Helpers not yet built stay null, so a getter can still return null.
        try
        {
            /* web service */
            Objects.requireNonNull(activity);
            // Connection and data helpers are rebuilt on every call, while the layout, navigation
            // and screen helpers are kept once they exist.
            this.connectionHelper = new ConnectionHelper(fragment, activity);

            /* database */
            dataHelper = new LocalWsConstants(activity, fragment);

            /* layout helper */
            if (this.layoutHelper == null)
                this.layoutHelper = new LayoutHelper();

            /* navigation helper */
            if (this.navigationHelper == null)
                this.navigationHelper = new NavigationController(activity, fragment);

            /* screen config helper */
            if (this.screenHelper == null)
                this.screenHelper = new PageValueResolver(activity, fragment);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * The cast requires the host activity to implement FragmentHost, or ClassCastException is
     * thrown.
     */
    public final FragmentHost getHostActivity()
    {
        return (FragmentHost) this.getActivity();
    }

    /**
     * The cast to CITCoreActivity makes attaching to any other kind of activity fail at once with
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        /* the host must be a CITCoreActivity */
        CITCoreActivity coreActivity = (CITCoreActivity) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // attachToSlideHost must run before initHelpers, because it sets the activity field that
        // initHelpers requires.
        super.onCreate(savedInstanceState);

        /* attach to the proper fragment host */
        this.attachToSlideHost();

        /* init fragment helpers */
        this.initHelpers((CITCoreFragment) this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        try
        {
            /* load language config */
            if (((CITCoreActivity) getActivity()).languageChanged)
            {
                /* load the language config once per layout */
                if (!CITCoreActivity.configCache.containsKey(getLayoutName()))
                {
                    /* set the default language */
                    Locale mylocale = new Locale(CITCoreActivity.currentLanguage.toLowerCase());
                    // Locale.setDefault changes the process-wide default locale, and
                    // updateConfiguration changes the resources the activity shares. The new
                    // language therefore reaches more than this fragment.
                    Locale.setDefault(mylocale);
                    Resources res = getActivity().getResources();
                    Configuration conf = res.getConfiguration();
                    conf.locale = mylocale;
                    res.updateConfiguration(conf, res.getDisplayMetrics());

                    /* cache that config has been parsed */
                    CITCoreActivity.configCache.put(getLayoutName(), null);
                }
            }

            // A name such as home_screen resolves to the layout resource of that name in the app's
            // package. getIdentifier returns 0 when no such layout exists, the same value used for
            // an empty name.
            this.layoutId = !CITActivity.isNullOrEmpty(getLayoutName()) ? getResources().getIdentifier(getLayoutName(), "layout", getActivity().getPackageName()) : 0;

        }
        catch (Exception e)
        {
            // A failure in the language or layout lookup is logged and leaves layoutId unchanged.
            Logger.error("CITGeneratorFragment", "" + e.getMessage());
        }


        // Null is returned whether or not the lookup succeeded, so this class inflates no view
        // itself.
        return null;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (this.activity != null)
        {
            // The filter carries the same action string that onReceive checks.
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            IntentFilter filter = new IntentFilter(String.format("%s.cit.locationupdate", this.activity.getPackageName()));
            ContextCompat.registerReceiver(this.activity, locationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

    }

    @Override
    public void onStop()
    {
        try
        {

            super.onStop();

            // The onLocationStopped hook runs only when the screen reports that it uses location.
            if (isLocationUsed())
            {
                this.onLocationStopped();
            }

            // Any exception thrown while stopping, for example when unregistering a receiver that
            // is not registered, is caught and logged.
            if (this.activity != null)
            {

                //unregister locationReceiver
                this.activity.unregisterReceiver(locationReceiver);

            }
        }
        catch (Exception e)
        {
            Logger.error("CITGeneratorFragment#onStop", e.getMessage());
        }

    }

    /**
     * Empty hook that subclasses can override; onStop calls it when location is in use.
     */
    public void onLocationStopped()
    {
        //to override
    }

    public void refreshLayoutState()
    {
        Objects.requireNonNull(AppRegistry.getInstance());
        if (!CITActivity.isNullOrEmpty(""))
        {
            Objects.requireNonNull(AppRegistry.getInstance());
        }
    }

    public void onConnectionRestored()
    {
        //to override
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs again once the view exists, re-reading the activity and placing the fragment back
        // in its host slot.
        this.attachToSlideHost();
    }

}

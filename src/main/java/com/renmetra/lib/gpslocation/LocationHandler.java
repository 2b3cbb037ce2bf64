package com.renmetra.lib.gpslocation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.location.LocationRequest;

public class LocationHandler extends Service {

    static {
        // Builds a balanced-power location request; the result is not kept
        LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }


}

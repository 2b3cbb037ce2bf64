// Receives the address that com.teldavo.geocoderutils.GeoCoderService looked up and hands it to its listener.
package geocoder;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class GeoCoderAddressReceiver extends ResultReceiver {

    public CallBackListener callBackListener;

    public GeoCoderAddressReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (callBackListener != null) {
            callBackListener.onAddressReceived(resultCode, resultData);
        }
    }

    public static class CallBackListener {
        /** resultData holds search_address, search_location_country/state/city and search_postal_code. */
        public void onAddressReceived(int resultCode, Bundle resultData) {
        }
    }
}

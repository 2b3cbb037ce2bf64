// Callback of a screen's configured web-service call: the answer's rows go back to the screen's onResponseReceived.
package page;

import java.util.ArrayList;

import api.ApiBase;
import app.melmenix.MelmeNixData;
import app.network.WsResponse;
import data.LocalWsConstants;
import logging.Logger;

/**
 * Keeps the screen's data helper, the calling control, its actions and the url from when the call
 * is made until its answer arrives.
 */
public class ServiceResponseListener implements ApiBase.ResponseListener<Object> {
    public LocalWsConstants dataHelper;
    public MelmeNixData control;
    public ArrayList actions;
    public String url;

    public ServiceResponseListener(LocalWsConstants dataHelper, MelmeNixData control, ArrayList actions, String url) {
        this.dataHelper = dataHelper;
        this.control = control;
        this.actions = actions;
        this.url = url;
    }

    @Override
    public void onSuccess(WsResponse<Object> response) {
        // With no screen attached the answer is dropped without notice.
        if (dataHelper != null && dataHelper.fragment != null) {
            // Copies the rows into a fresh list, so the screen never gets null and never shares
            // the response's own list; absent data becomes an empty list.
            ArrayList<Object> rows = response.data == null ? new ArrayList<>() : new ArrayList<>(response.data);
            // The screen tells answers apart by this key: the response's requestCode when set,
            // otherwise the url given to this listener.
            String key = response.requestCode != null ? response.requestCode : url;
            dataHelper.fragment.onResponseReceived(control, key, rows);
        }
    }

    @Override
    public void onError(WsResponse<Object> response) {
        // A failure only reaches the log, and only while Logger is switched on; the screen is not
        // told.
        Logger.error("ServiceResponseListener", url + " failed: " + response);
    }
}

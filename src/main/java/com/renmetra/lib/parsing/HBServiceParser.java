/*
 * Runs one HTTP request off the main thread, parses the reply as JSON or XML, and hands the parsed
 * list to an IHBParserListner on the UI thread. Before connecting, onPreExecute looks up a cached
 * list keyed by the full URL, and a valid entry skips both the network call and the progress
 * indicator. Otherwise doInBackground checks connectivity and opens a GET or POST through
 * ServerUtility. ServerUtility reports back through onConnectionSuccess or onConnectionFailure,
 * which set listResponseData, isCompleted and serverRespondedCode. onPostExecute reads those
 * fields, dismisses the indicator and calls passSuccessResult or passFailureResult.
 */
package com.renmetra.lib.parsing;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.teldavo.screennavigation.CITCoreActivity;
import com.renmetra.lib.baseapp.BaseApplication;
import com.renmetra.lib.config.exception.HBException;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.dialogbox.ProgressHUD;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.utils.common.ConfigTags;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch details from sever, pass the response data to HBJSONParser/HBXMLParser for parsing response data
 */

public class HBServiceParser extends AsyncTask<Void, Void, Void> implements ServerUtility.IServerConnectionListner {

    private final static String LOG = HBServiceParser.class.getCanonicalName();
    private static final String TAG = HBServiceParser.class.getCanonicalName();

    /**
     * Used as the what value of the Bundle-carrying message built in passFailureResult.
     */
    public static final int SERVER_RESPONSE_CALLBACK_HANDLER = 9999;
    /**
     * Reported as the failure code when doInBackground finds no connected network; the listener
     * then gets a null list.
     */
    public static final int NETWORK_NOT_AVAILABLE = 999;

    public static final int HTTP_CHECKSUM = -100;
    public static final int HTTP_ENCRYPTION = -200;
    public static final int HTTP_NOT_FOUND = 400;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_INTERNAL_ERROR = 500;
    public static final int HTTP_BAD_GATEWAY = 502;

    public static final String SERVICE_RESPONSE_DATA = "serviceResponseData"; // key

    public static final String SERVICE_REQUEST_CODE_INT = "serviceRequestCode";
    private static final String SERVER_RESPODED_CODE = "responseCodeFromServer";

    private FragmentManager fragmentManager;
    private IHBParserListner iParserListner = null;

    private HBJSONParser clsJsonParser = null;
    private HBXMLParser clsHbxmlParser = null;
    private CachingHandler clsCacheData = null;
    private ServerUtility clsServerUtils = null;

    private CITControl clsCITControl = null;
    /**
     * Also decides whether getCacheData reads from the cache and whether doCaching writes to it.
     */
    boolean bCacheEnable = false;

    long longCacheLifeDuration = 0;

    private String strUrl;
    private LinkedHashMap<String, Object> mapUrlParameters;
    private ConfigTags.SERVICE_METHOD eServiceMethod;
    private String strRequestedId;
    private boolean bShowProgressBar = true;
    private String strProgressBarTitle = "Please Wait...";
    private String strProgressBarMessage = "Loading...";
    private int intProgressBarIcon = 0;
    /**
     * The request URL with its parameters, built once in the constructor; it is both the cache key
     * and the GET target.
     */
    private String strUrlKey = "";
    private ProgressDialog progressDialog;
    /**
     * Set on the UI thread in onPreExecute, in doInBackground and in the connection callbacks,
     * then read in onPostExecute; AsyncTask makes writes from earlier steps visible to later ones.
     */
    private boolean isCompleted = false;
    /**
     * Stays 0 unless onConnectionFailure or the offline branch sets it, so a reply that fails to
     * parse reaches the listener with code 0.
     */
    private int serverRespondedCode = 0;

    private CITCoreActivity context = null;

    private Handler handlerResponse;

    private ArrayList<Object> listResponseData;
    private Bundle bundleCallbackData = null;
    private Message messageData = null;
    private ConfigTags.CONTROL_EVENTS actionsfromEvent;

    BaseApplication baseApplication;

    /**
     * Needs a non-null context, because getApp supplies the BaseApplication that later gives the
     * loading style.
     */
    HBServiceParser(CITCoreActivity context) {

        this.context = context;
        baseApplication = context.getApp();
    }

    HBServiceParser(CITCoreActivity context, FragmentManager fragmentManager, String strUrl, LinkedHashMap<String, Object> mapUrlParameters, ConfigTags.SERVICE_METHOD eServiceMethod, String strRequestedId, boolean bCacheEnable,
                    long longCacheLifeDuration, boolean bShowProgressBar,
                    String strProgressBarTitle, String strProgressBarMessage,
                    int intProgressBarIcon, ProgressDialog pd,
                    ConfigTags.CONTROL_EVENTS actionsfromEvent) throws UnsupportedEncodingException, HBException {

        this(context);

        this.fragmentManager = fragmentManager;
        this.strUrl = strUrl;
        this.mapUrlParameters = mapUrlParameters;
        this.eServiceMethod = eServiceMethod;
        this.strRequestedId = strRequestedId;

        this.bCacheEnable = bCacheEnable;
        this.longCacheLifeDuration = longCacheLifeDuration;
        this.bShowProgressBar = bShowProgressBar;
        // An empty or null title or message keeps the default text instead of blanking the
        // indicator.
        if (!TextUtils.isEmpty(strProgressBarTitle))
            this.strProgressBarTitle = strProgressBarTitle;
        if (!TextUtils.isEmpty(strProgressBarMessage))
            this.strProgressBarMessage = strProgressBarMessage;
        this.intProgressBarIcon = intProgressBarIcon;

        this.progressDialog = pd;

        this.actionsfromEvent = actionsfromEvent;

        // The parser registers itself as the connection listener, so ServerUtility delivers
        // results to onConnectionSuccess and onConnectionFailure.
        clsServerUtils = new ServerUtility(context, this);

        // The URL is built before execution so onPreExecute can use it as a cache key without
        // touching the network.
        this.strUrlKey = clsServerUtils.createURL(strUrl, mapUrlParameters);

    }

    /**
     * @param context
     * @param iParserListner
     * @param strUrl
     * @param mapUrlParameters
     * @param eServiceMethod
     * @param strRequestedId
     * @param bCacheEnable
     * @throws UnsupportedEncodingException
     * @throws HBException
     */
    public HBServiceParser(CITCoreActivity context,
                           FragmentManager fragmentManager,
                           IHBParserListner iParserListner, String strUrl,
                           LinkedHashMap<String, Object> mapUrlParameters,
                           ConfigTags.SERVICE_METHOD eServiceMethod, String strRequestedId,
                           boolean bCacheEnable, long longCacheLifeDuration,
                           boolean bShowProgressBar,
                           String strProgressBarTitle, String strProgressBarMessage,
                           int intProgressBarIcon, ProgressDialog progressBar,
                           ConfigTags.CONTROL_EVENTS actionsfromEvent) throws UnsupportedEncodingException, HBException {

        // The listener is set after delegation, so the chained constructors run without one and
        // only the result methods use it.
        this(context, fragmentManager, strUrl, mapUrlParameters, eServiceMethod, strRequestedId, bCacheEnable, longCacheLifeDuration, bShowProgressBar, strProgressBarTitle, strProgressBarMessage, intProgressBarIcon, progressBar, actionsfromEvent);

        this.iParserListner = iParserListner;
    }

    public CITControl getClsConrolWidget() {
        return clsCITControl;
    }

    public void setClsConrolWidget(CITControl clsCITControl) {
        this.clsCITControl = clsCITControl;
    }

    /**
     * to call server connection based on the service method type
     */
    void doServiceConnection() {

        try {

            switch (eServiceMethod) {
                case GET:
                    boolean dataEncryptEnable = false;
                    try {
                        // If the auth settings are missing or throw, the flag stays false and the
                        // request falls back to a plain GET.
                        dataEncryptEnable = context.getApp().getWsAuthVO().isDataEncryptEnable();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With encryption on, a GET is sent as a POST to the bare URL with the
                    // parameters in the body; otherwise the prebuilt URL with its query string is
                    // used.
                    if (dataEncryptEnable) {
                        clsServerUtils.createPOSTServiceConnection(strUrl, mapUrlParameters);
                    } else {
                        clsServerUtils.createGETServiceConnection(strUrlKey,
                                mapUrlParameters);
                    }
                    break;

                case POST:
                    clsServerUtils.createPOSTServiceConnection(strUrl,
                            mapUrlParameters);
                    break;
            }

        } catch (HBException e) {
            // Connection errors are only logged, so isCompleted keeps its current value and
            // onPostExecute reports a failure unless a callback has already set it.
            LOGHB.e(LOG + " doServiceConnection ", e.getMessage());
        } catch (IOException e) {
            LOGHB.e(LOG + " doServiceConnection ", e.getMessage());
        }

    }

    /**
     * to display dialog
     */
    void showProgressBar() {
        try {
            if (bShowProgressBar) {
                // Loading type "1" selects the ProgressHUD with colours from the app's loading
                // settings; any other value shows a plain ProgressDialog with only the message
                // text.
                if ("1".equalsIgnoreCase(baseApplication.getLoadingVO().getLoadingType())) {
                    ProgressHUD.show(context, strProgressBarMessage, true, false, null, baseApplication.getLoadingVO().getLoadingTextColor(), baseApplication.getLoadingVO().getBgColor());
                    ProgressHUD.setProgressTintColor(baseApplication.getLoadingVO().getActivityColor());
                } else {
                    // A new dialog replaces any ProgressDialog passed to the constructor, so
                    // dismissProgressBar closes the one shown here.
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(strProgressBarMessage);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " showProgressBar ", e.getMessage());
        }
    }

    /**
     * to dismiss dialog
     */
    void dismissProgressBar() {
        // The style is read again here, so it must not change between show and dismiss, or the
        // indicator that was shown stays open.
        if ("1".equalsIgnoreCase(baseApplication.getLoadingVO().getLoadingType())) {
            ProgressHUD.dismisss();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before any network work; a cached list makes the task report
        // success without connecting.
        listResponseData = getCacheData(strUrlKey);

        if (listResponseData == null) {
            isCompleted = false;
            showProgressBar();
        } else {
            isCompleted = true;
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            if (!isCompleted) // data from caching
            {

                // No request is made while offline; the failure is reported with code 999 and a
                // null list.
                if (isNetworkAvailabel()) {

                    // onPreExecute leaves isCompleted false only when no cached list was found, so
                    // on this path the list is null and a connection is opened.
                    if (listResponseData == null) {
                        doServiceConnection();
                    } else {
                        isCompleted = true;
                    }

                } else {
                    isCompleted = false;
                    serverRespondedCode = NETWORK_NOT_AVAILABLE;

                }
            }
        } catch (Exception e) {
            LOGHB.e(TAG + " showProgressBar ", e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {
            LOGHB.d("onPostExecute", "");
            dismissProgressBar();

            // The outcome is decided by whatever isCompleted and listResponseData the connection
            // callbacks have set by this point.
            if (isCompleted) {
                passSuccessResult(listResponseData);
            } else {
                passFailureResult(serverRespondedCode, listResponseData); // listResponseData: failed response data
            }

        } catch (Exception e) {
            LOGHB.e(LOG + " onPostExecute ", e.getMessage());
        }

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    /**
     * to do caching a perticular data for the url
     *
     * @param strUrl
     * @param oData
     */

    private void doCaching(String strUrl, Object oData) {
        try {

            if (bCacheEnable) {
                clsCacheData = new CachingHandler(context);

                // A cache entry still inside its lifetime is left alone, so repeated responses do
                // not overwrite a valid entry.
                if (!clsCacheData.isCacheDataValid(strUrl, longCacheLifeDuration)) {
                    clsCacheData.saveToCache(strUrl, oData);
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " doCaching ", e.getMessage());
        }
    }

    /**
     * to get caching data for the url
     *
     * @param strUrl
     * @return
     */

    private ArrayList<Object> getCacheData(String strUrl) {
        // Returns null when caching is off, no valid entry exists, or reading or casting the entry
        // throws.
        ArrayList<Object> listResponseData = null;
        try {

            if (bCacheEnable) {
                clsCacheData = new CachingHandler(context);

                if (clsCacheData.isCacheDataValid(strUrl, longCacheLifeDuration)) {
                    // The cached object is cast to a list without a type check; a mismatch throws,
                    // is caught below and treated as no cache.
                    listResponseData = (ArrayList<Object>) clsCacheData.getCacheData(strUrl);
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " getCacheData ", e.getMessage());
        }
        return listResponseData;
    }

    @Override
    public void onConnectionSuccess(ServerUtility.ResponseFormat eResponseFormat, int serverRespondedCode, String strResponse) {

        try {
            LOGHB.w(LOG + "onConnectionSuccess URL", "" + strUrlKey);
            LOGHB.w(LOG + "onConnectionSuccess Response", "" + strResponse);

            // isCompleted turns true only after the parser returns, so a parse exception leaves
            // the task failing with the previous response code.
            switch (eResponseFormat) {
                case JSON:
                    clsJsonParser = new HBJSONParser();
                    listResponseData = clsJsonParser.parseData(strResponse);
                    isCompleted = true;
                    break;

                case XML:
                    clsHbxmlParser = new HBXMLParser();
                    listResponseData = clsHbxmlParser.parse(strResponse);
                    isCompleted = true;
                    break;

            }

            // Parsed data is cached under the URL-with-parameters key, so the same URL with other
            // parameters gets its own entry.
            doCaching(strUrlKey, listResponseData);
        } catch (Exception e) {
            LOGHB.d(LOG + " onConnectionSuccess ", e.getMessage());
        }

    }

    @Override
    public void onConnectionFailure(String strResponse, int serverRespondedCode) {

        try {
            LOGHB.e(LOG + "onConnectionFailure URL", "" + strUrlKey);

            // The code is stored on the instance so onPostExecute can pass it to
            // passFailureResult.
            this.serverRespondedCode = serverRespondedCode;

            clsJsonParser = new HBJSONParser();
            // The failure text is wrapped in the same JSON envelope a normal reply uses and run
            // through the JSON parser, so onFailure receives a list built the same way as a
            // success result.
            listResponseData = clsJsonParser.parseData(getConnectionFailuerString(strResponse, this.serverRespondedCode));

            isCompleted = false;

        } catch (Exception e) {
            LOGHB.e(LOG + "onConnectionFailure ", e.getMessage());
        }

    }

    /**
     * For message "Forbidden" and code 403 this builds
     * {"settings":{"success":"0","message":"Forbidden","api_resp_code":"403"},"data":[]}; the code
     * is stored as a string.
     */
    private String getConnectionFailuerString(String strResponse, int serverRespondedCode) {
        JSONObject objectSettings = null;
        JSONObject objectResult = null;
        try {
            objectSettings = new JSONObject();
            objectSettings.put("success", "0");
            objectSettings.put("message", strResponse);
            objectSettings.put("api_resp_code", String.valueOf(serverRespondedCode));

            objectResult = new JSONObject();
            objectResult.put("settings", objectSettings);
            objectResult.put("data", new JSONArray());
            return objectResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if building the JSON throws; the empty string then goes to the JSON parser.
        return "";
    }

    /**
     * return true(Available)/false(Not available) based on the network accessibility
     *
     * @return
     */
    boolean isNetworkAvailabel() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // Counts as available only when an active network exists and reports itself connected;
            // a missing service or any exception gives false.
            return activeNetInfo != null && activeNetInfo.isConnected();

        } catch (Exception e) {
            LOGHB.e(LOG + " isNetworkAvailabel ", e.getMessage());
        }
        return false;
    }

    /**
     * to pass success data to the user
     *
     * @param listResponseData
     */
    void passSuccessResult(ArrayList<Object> listResponseData) {

        try {

            // Runs on the UI thread from onPostExecute; the request id, control and triggering
            // event let one listener tell concurrent requests apart.
            if (iParserListner != null)
                iParserListner.onSuccess(listResponseData, strRequestedId, clsCITControl, actionsfromEvent);


        } catch (Exception e) {
            LOGHB.e(LOG + " passSuccessResult ", e.getMessage());
        }
    }

    /**
     * Notifies the listener first and then, if a handler is present, posts a message.
     */
    void passFailureResult(int ServerResponsedCode, ArrayList<Object> listResponseData) {
        try {
            if (iParserListner != null)
                iParserListner.onFailure(listResponseData, ServerResponsedCode, strRequestedId, clsCITControl, actionsfromEvent);

            if (handlerResponse != null) {

                messageData = new Message();
                bundleCallbackData = new Bundle();
                messageData.what = SERVER_RESPONSE_CALLBACK_HANDLER;
                bundleCallbackData.putString(SERVICE_REQUEST_CODE_INT, strRequestedId);
                bundleCallbackData.putInt(SERVER_RESPODED_CODE, ServerResponsedCode);
                messageData.setData(bundleCallbackData);
                // The empty message carries only the response code as its what value, for example
                // 999 when offline or 403 for a forbidden reply.
                handlerResponse.sendEmptyMessage(ServerResponsedCode);

            }
        } catch (Exception e) {
            LOGHB.e(LOG + " passFailureResult ", e.getMessage());
        }
    }

}

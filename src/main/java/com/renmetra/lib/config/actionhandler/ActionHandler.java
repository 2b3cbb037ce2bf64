/*
 * Carries out the actions a configured screen asks for: web and local database calls, third-party
 * flows started as activities for result (payments, social sign-in and sharing, in-app billing,
 * push registration), alerts, toasts and snack bars, navigation, side-panel and tab changes, and
 * audio, video and image work. Results are turned into a parsed list of maps and handed to the
 * fragment's onApiSuccess or onApiError. This class's onApiSuccess then feeds the first response
 * map to the target control and the fragment's dictionary, registers the output key as a data
 * source and calls onDataSourceLoaded. Third-party methods register a listener on the activity
 * around the startActivityForResult call, and that listener turns the returned "citresponse" extra
 * into the same list shape. The anonymous callbacks read the citCoreFragment field when they fire,
 * not when they are created, so setCITCoreFragment also redirects results that are still pending.
 */
package com.renmetra.lib.config.actionhandler;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torririo.livepreviw.WSAuthVO;
import com.teldavo.apicall.model.FileDetail;
import com.teldavo.apicall.request.HttpUrlApiHelper;
import com.teldavo.apicall.request.HttpUrlApiRequest;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.apicall.utils.IApiConstants.ProgressBarType;
import com.teldavo.apicall.utils.NetworkUtils;
import com.teldavo.apicall.utils.WSResponse;
import com.teldavo.audioplayer.AudioPlayer;
import com.teldavo.cit.R;
import com.teldavo.citpermissionlib.PermissionUtils;
import com.teldavo.cloning.DeepCopy;
import com.teldavo.dialog.ModelViewDetails;
import com.teldavo.gcm.GCMUtils;
import com.teldavo.googleplaces.GooglePlaces;
import com.teldavo.localdbutils.LocalApiParams;
import com.teldavo.localdbutils.LocalWS;
import com.teldavo.mediapicker.IImageEditorListener;
import com.teldavo.mediapicker.SelectedMediaDetails;
import com.teldavo.model.ThirdPartyVO;
import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITTabBarDetails;
import com.teldavo.navigation.TabSpecDetails;
import com.teldavo.paypal.IPaypalListener;
import com.teldavo.paypal.PayPalReceiverDetails;
import com.teldavo.phoneutils.ContactUtility;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.screennavigation.CITVideoActivity;
import com.teldavo.thirdparty.IFBListener;
import com.teldavo.thirdparty.IGPlusListener;
import com.teldavo.thirdparty.IInstagramListener;
import com.teldavo.thirdparty.ILinkedInListener;
import com.teldavo.thirdparty.IPayTmListener;
import com.teldavo.thirdparty.PaytmVO;
import com.teldavo.twitter.ITwitterListener;
import com.teldavo.twitter.SocialApplicationDetails;
import com.teldavo.utils.CITResourceUtils;
import com.teldavo.utils.CITResponseHelper;
import com.teldavo.utils.DownloadedDetails;
import com.teldavo.utils.FileDownloader;
import com.teldavo.utils.GeneratorHelper;
import com.teldavo.utils.HiddenConditionUtils;
import com.teldavo.utils.ResponseParamsDetails;
import com.teldavo.utils.StartActivityConstants;
import com.teldavo.utils.WhatsAppUtils;
import com.teldavo.utils.alert.CITAlert;
import com.teldavo.utils.alert.CITAlertListener;
import com.teldavo.utils.alert.CITSnackBar;
import com.teldavo.utils.alert.CITSnackListener;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.config.parameterhandler.ParametersHandler;
import com.renmetra.lib.parsing.HBJSONParser;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.uicontrols.CITGridView;
import com.renmetra.lib.uicontrols.CITListView;
import com.renmetra.lib.uicontrols.ControlDetails;
import com.renmetra.lib.uicontrols.HBImageView;
import com.renmetra.lib.uicontrols.HBVideoView;
import com.renmetra.lib.uicontrols.ICommonControlWork;
import com.renmetra.lib.uicontrols.IListCollectionControlWork;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags;
import com.renmetra.lib.utils.common.ConfigTags.CONTROL_EVENTS;
import com.renmetra.lib.utils.common.ConfigTags.PROPERTY_TYPE;
import com.renmetra.lib.utils.common.ConfigTags.SidePanelProperty;
import com.renmetra.lib.utils.common.ConfigTags.ThirdPartyDataSourceType;
import com.renmetra.lib.utils.common.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ActionHandler} provides core functionality for working of different actions.
 */
public class ActionHandler extends ActionHelper {
    /**
     * Tag prefix for error logs; methods append "#methodName" so entries from different methods
     * can be told apart, for example LOG + "#onApiSuccess".
     */
    private static final String LOG = ActionHandler.class.getName();

    /**
     * Returns the same fragment reference the methods below read directly as citCoreFragment, so
     * calls through this getter and direct field reads always see the same fragment.
     */
    @Override
    public CITCoreFragment getCitCoreFragment() {
        return citCoreFragment;
    }

    /**
     * @param baseActivity       Instance of {@link CITCoreActivity}.
     * @param clsbaseEventHelper Instance of {@link CITCoreFragment}.
     */
    public ActionHandler(CITCoreActivity baseActivity, CITCoreFragment clsbaseEventHelper) {
        // Both references go to ActionHelper; the rest of this class reaches the activity and
        // fragment through the inherited citCoreActivity and citCoreFragment members.
        super(baseActivity, clsbaseEventHelper);
    }

    /**
     * Takes the activity's core fragment as it is at construction time; if the activity later
     * shows another core fragment, setCITCoreFragment must be called for results to reach it.
     */
    public ActionHandler(CITCoreActivity baseActivity) {
        this(baseActivity, baseActivity.getCoreFragment());
    }


    /**
     * Set {@link CITCoreFragment}.
     *
     * @param citCoreFragment Instance of {@link CITCoreFragment}.
     */
    public void setCITCoreFragment(CITCoreFragment citCoreFragment) {
        // Replaces the fragment for every later call and also for callbacks that are already
        // registered, because those anonymous listeners read this field only when the result
        // arrives.
        this.citCoreFragment = citCoreFragment;
    }

    /**
     * Used to call API.
     *
     * @param citControl          Parse {@link CITControl} to validate data.
     * @param outputKey           Output key of callback event.
     * @param strWebUrl           API URL.
     * @param nCallGetPostMethod  Web service call method GetPostType.
     * @param typeofProgressBar   Progress bar type {@link  ProgressBarType}.
     * @param progressBarMsg      Progress message.
     * @param contentType         Add content type.
     * @param contentParam        Listener for mutlipart content type.
     * @param lnkMapInputParamter Input parameter list to call API.
     * @param inputParams         pass instance of {@link CITControl} to pass from callback event.
     * @param actionsfromEvent    Event type {@link CONTROL_EVENTS}.
     */
    public void apiCall(final CITControl citControl, final String outputKey, final String strWebUrl,
                        int nCallGetPostMethod, final IApiConstants.ProgressBarType typeofProgressBar,
                        String progressBarMsg, IApiConstants.ContentType contentType, Object contentParam,
                        LinkedHashMap<String, Object> lnkMapInputParamter, final ArrayList<Object> inputParams
            , CONTROL_EVENTS actionsfromEvent) {
        // The loading dialog is looked up before the builder is made, keyed by the URL and the
        // progress type, and is handed to the request through setProgressDialog.
        final Dialog dialog;
        dialog = citCoreActivity.getLoadingDialog(strWebUrl, typeofProgressBar, progressBarMsg);
        // Content type falls back to form-urlencoded when null, which is what handleApiCall relies
        // on since it passes null; an empty progress message becomes "Please Wait...".
        // returnCITResponse(true) is what makes getResponseDataMap available in both callbacks.
        HttpUrlApiRequest.ApiRequestBuilder builder = new HttpUrlApiRequest.ApiRequestBuilder(citCoreFragment.getCitCoreActivity())
                .url(strWebUrl)
                .requestMethod(nCallGetPostMethod)
                .requestCode(outputKey)
                .log(LOGHB.ENABLE_LOG)
                .contentType(contentType == null ? IApiConstants.ContentType.APPLICATION_FORM_URLENCODED : contentType)
                .setProgressDialog(dialog)
                .contentParam(contentParam)
                .params(lnkMapInputParamter).isCancelable(false).callOkHttp(true)
                .returnCITResponse(true)
                .progressBarType(typeofProgressBar)
                .progressMessage((TextUtils.isEmpty(progressBarMsg) ? "Please Wait..." : progressBarMsg))
                .callback(new HttpUrlApiHelper.IWsCallBack<String>() {
                    @Override
                    public void onApiSuccessCallback(WSResponse<String> response) {
                        // The request code is the outputKey given to requestCode above, so the
                        // fragment can tell which data source this response belongs to.
                        String requestId = String.valueOf(response.getRequestCode());
                        ArrayList<Object> listResponseData = new ArrayList<>();
                        // The list gets a single map only when the body is non-empty and a parsed
                        // map exists; otherwise the fragment receives an empty list and still gets
                        // the raw response string.
                        if (!CITActivity.isEmpty(response.getResponse()) && response.getResponseDataMap() != null) {
                            listResponseData.add(response.getResponseDataMap());
                        }
                        // Success goes through the fragment rather than straight to this class's
                        // onApiSuccess, so a fragment can change how responses are handled before
                        // or instead of the default path.
                        citCoreFragment.onApiSuccess(citControl, requestId, response.getResponse(),
                                listResponseData, actionsfromEvent, inputParams);

                        // The pull-to-refresh indicator is cleared only after the fragment has
                        // processed the response.
                        dismissSwipeRefreshing();
                    }

                    @Override
                    public void onApiErrorCallback(WSResponse<String> response) {
                        String requestId = String.valueOf(response.getRequestCode());
                        ArrayList<Object> listResponseData = new ArrayList<>();
                        // An error reply that still carries a body and a parsed map is treated
                        // like a success, so the screen sees the server's own payload (for example
                        // its own success flag and message) instead of a generic error alert.
                        if (!CITActivity.isEmpty(response.getResponse()) && response.getResponseDataMap() != null) {
                            listResponseData.add(response.getResponseDataMap());
                            citCoreFragment.onApiSuccess(citControl, requestId, response.getResponse(),
                                    listResponseData, actionsfromEvent, inputParams);
                        } else {
                            LOGHB.e("ResponseError", "URL>>" + strWebUrl + " " + "\n" +
                                    "Error code >>" + response.getResponseCode() + " " + "\n" +
                                    "Message >>" + response.getErrorMessage());
                            // With no usable body, a reply-shaped map is built so downstream
                            // handlers can read success "0", the error message and the HTTP code
                            // under api_resp_code just as they would read a server reply.
                            LinkedHashMap<String, Object> lnkMapData = new LinkedHashMap<>();
                            lnkMapData.put("success", "0");
                            lnkMapData.put("message", response.getErrorMessage());
                            lnkMapData.put("api_resp_code", response.getResponseCode());
                            // The synthetic map is merged into the caller's input parameters, and
                            // the merged list is what onApiError receives.
                            ArrayList<Object> aliInputParams = CommonUtils.mergeData(inputParams, lnkMapData);
                            getCitCoreFragment().onApiError(citControl, requestId,
                                    response.getResponseCode(), response.getErrorMessage(),
                                    actionsfromEvent, aliInputParams);
                        }

                        dismissSwipeRefreshing();
                    }
                });
        // Authentication settings come from the application-wide WSAuthVO on every call, so a
        // change there applies to the next request without any other update.
        WSAuthVO wsAuthVO = citCoreActivity.getApp().getWsAuthVO();
        builder.dataEncryptEnable(wsAuthVO.isDataEncryptEnable(), wsAuthVO.getEncryptionKey());
        // The checksum, when enabled, is sent under the parameter name "ws_checksum".
        builder.checksumAuthEnable(wsAuthVO.isChecksumAuthEnable(), "ws_checksum");

        // The token URL is the web service base URL joined directly to the create-token path with
        // no separator added, so any slash between them must already be in one of the two values.
        if (wsAuthVO.isTokenAuthEnable()) {
            builder.tokenAuthEnable(wsAuthVO.isTokenAuthEnable(), "ws_token",
                    citCoreActivity.getApp().getWebServiceBaseURL() + wsAuthVO.getWsCreateToken(), null, 2, null);
        }
        // The request runs asynchronously; this method returns at once and the callbacks above
        // fire later.
        builder
                .build()
                .executeAsyncRequest();
    }

    /**
     * Call PAYTM implementation as third party.
     *
     * @param strRequestID          Request ID.
     * @param typeofThirdParty      Third party type {@link CONTROL_EVENTS}.
     * @param payTMVo               Parse {@link PaytmVO} details to call PayTM.
     * @param strCustomerID         Customer ID.
     * @param strOrderId            Order ID.
     * @param strTotalPayableAmount Total amount.
     * @param inputParams           Parameter of {@link ArrayList } which has instance of {@link CITControl}, based on {@link CITActivity} instance.
     */
    public void callPayTmTP(final CITControl citControl, final String strRequestID, final CONTROL_EVENTS typeofThirdParty, final PaytmVO payTMVo,
                            String strCustomerID, String strOrderId, String strTotalPayableAmount, final ArrayList inputParams) {
        try {
            // The intent is built and its action set before the configuration check, so it exists
            // even when the check below reports a problem.
            final Intent intent = StartActivityConstants.getPayTmIntent(citCoreActivity);
            intent.setAction("com.teldavo.paytm.payment");
            intent.putExtra("log_enable", LOGHB.ENABLE_LOG);
            // Any missing merchant, channel, industry, website or checksum URL setting triggers
            // the warning, but the warning appears only as a toast when logging is enabled and the
            // method carries on to fill the intent.
            if (payTMVo == null || CITActivity.isEmpty(payTMVo.getMerchantId()) || CITActivity.isEmpty(payTMVo.getChannelId())
                    || CITActivity.isEmpty(payTMVo.getIndustryType()) || CITActivity.isEmpty(payTMVo.getWebsite())
                    || CITActivity.isEmpty(payTMVo.getGenerateCheckSumHashURL())
                    || CITActivity.isEmpty(payTMVo.getCheckSumVerificationCallBackUrl())) {
                final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                        "PayTM", "PayTM");
                if (LOGHB.ENABLE_LOG) {
                    Toast.makeText(getBaseActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
            // The extras copy the PayTM configuration and the order details under the key names
            // the payment activity reads; the amount and ids are passed as strings exactly as
            // received.
            intent.putExtra("use_production_mode", payTMVo.getProductionMode());
            intent.putExtra("MID", payTMVo.getMerchantId());
            intent.putExtra("CHANNEL_ID", payTMVo.getChannelId());
            intent.putExtra("INDUSTRY_TYPE_ID", payTMVo.getIndustryType());
            intent.putExtra("WEBSITE", payTMVo.getWebsite());
            intent.putExtra("PAYTM_CHECKSUM_VERIFICATION_CALLBACK_URL", payTMVo.getCheckSumVerificationCallBackUrl());
            intent.putExtra("CHECKSUM_GENERATE_URL", payTMVo.getGenerateCheckSumHashURL());
            intent.putExtra("CUST_ID", strCustomerID);
            intent.putExtra("ORDER_ID", strOrderId);
            intent.putExtra("TXN_AMOUNT", strTotalPayableAmount);

            // The listener is registered before the payment activity starts so the result can
            // reach it.
            getBaseActivity().setPayTmListener(new IPayTmListener() {

                @Override
                public void onPayTmCallBack(int requestCode, int responseCode, Intent intentRespons) {
                    // Only a result that carries a "citresponse" extra and a result code of -1
                    // (Activity.RESULT_OK) is forwarded; cancelled or failed payments produce no
                    // callback to the fragment.
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listResponseData = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(citControl, strRequestID, apiResp, listResponseData, typeofThirdParty, inputParams);
                            }
                        }
                    }
                }
            });

            // Started for a result so the outcome comes back to the listener registered above.
            getBaseActivity().startActivityForResult(
                    intent, 212);
        } catch (Exception e) {
            // Any failure is only printed; the caller receives no success or error callback in
            // that case.
            e.printStackTrace();
        }
    }

    /**
     * Call third party integration like paytm,gplus,gcm,twitter and so on.
     *
     * @param clsControlWidget          Parse {@link CITControl}.
     * @param strRequestCode            Third party request code.
     * @param mapInputParameter         {@link LinkedHashMap} input parameter map.
     * @param thirdPartyType            {@link ThirdPartyDataSourceType}.
     * @param actionsfromEvent          {@link CONTROL_EVENTS} action event
     * @param inputParams               Parameter of {@link ArrayList }
     * @param progressBarType           Progress bar type {@link IApiConstants.ProgressBarType}.
     * @param strProgressBarButtonTitle Progress bar title.
     */
    public void thirdPartyApiCall(final CITControl clsControlWidget, final String strRequestCode, LinkedHashMap<String, Object> mapInputParameter,
                                  ThirdPartyDataSourceType thirdPartyType, final CONTROL_EVENTS actionsfromEvent,
                                  final ArrayList<Object> inputParams, final IApiConstants.ProgressBarType progressBarType, String strProgressBarButtonTitle) {
        // A null type, which handleThirdPartyApiCall produces for an unrecognised name, ends the
        // call without any callback.
        if (thirdPartyType == null)
            return;
        switch (thirdPartyType) {
            case PT_PAYTM:
                // strTotalAmount starts as "" because the else branch below assigns only the order
                // id and customer id.
                String strOrderId, strCustomerID, strTotalAmount = "";
                if (mapInputParameter != null) {
                    // String.valueOf turns a null value stored under a present key into the text
                    // "null", while an absent key gives "".
                    strOrderId = mapInputParameter.containsKey("paytm_orderid") ? String.valueOf(mapInputParameter
                            .get("paytm_orderid")) : "";
                    strCustomerID = mapInputParameter.containsKey("paytm_customerId") ? String.valueOf(mapInputParameter
                            .get("paytm_customerId")) : "";
                    strTotalAmount = mapInputParameter.containsKey("paytm_amount") ? String.valueOf(mapInputParameter
                            .get("paytm_amount")) : "";
                    // An order id of "##auto##" (any case) is generated from the customer id and
                    // the current time in milliseconds, so customer "C7" at time 123456 gives
                    // "C7_123456".
                    if ("##auto##".equalsIgnoreCase(strOrderId)) {
                        strOrderId = strCustomerID + "_" + System.currentTimeMillis();
                    }
                } else {
                    strOrderId = strCustomerID = "";
                }
                ThirdPartyVO thirdPartyVO = getBaseActivity().getApp().getThirdPartyVO();
                PaytmVO payTMVO;
                // Relative checksum URLs are made absolute by prefixing the web service base URL;
                // a value already starting with http or https is left alone.
                if (thirdPartyVO != null) {
                    payTMVO = thirdPartyVO.getPaytmVO();
                    if (payTMVO != null) {
                        if (!CITActivity.isEmpty(payTMVO.getCheckSumVerificationCallBackUrl())) {
                            if (!URLUtil.isHttpsUrl(payTMVO.getCheckSumVerificationCallBackUrl()) && !URLUtil.isHttpUrl(payTMVO.getCheckSumVerificationCallBackUrl())) {
                                // For example "paytm/verify" becomes the base URL followed
                                // directly by "paytm/verify", with no separator added.
                                payTMVO.setCheckSumVerificationCallBackUrl(getBaseActivity().getApp().getWebServiceBaseURL()
                                        + payTMVO.getCheckSumVerificationCallBackUrl());
                            }
                        }
                        if (!CITActivity.isEmpty(payTMVO.getGenerateCheckSumHashURL())) {
                            if (!URLUtil.isHttpsUrl(payTMVO.getGenerateCheckSumHashURL()) && !URLUtil.isHttpUrl(payTMVO.getGenerateCheckSumHashURL())) {
                                payTMVO.setGenerateCheckSumHashURL(getBaseActivity().getApp().getWebServiceBaseURL()
                                        + payTMVO.getGenerateCheckSumHashURL());
                            }
                        }
                    }
                    // The adjusted settings are written back to the shared ThirdPartyVO, so later
                    // payments see absolute URLs and the http check above keeps them from being
                    // prefixed again.
                    getBaseActivity().getApp().getThirdPartyVO().setPaytmVO(payTMVO);
                } else {
                    // With no third-party settings at all, a null PayTM configuration is passed on
                    // and callPayTmTP's checks deal with it.
                    payTMVO = null;
                }


                callPayTmTP(clsControlWidget, strRequestCode, actionsfromEvent, payTMVO, strCustomerID, strOrderId, strTotalAmount, inputParams);
                break;
            case GCM_GET_REGISTRATION_ID:
                // GCM registration needs no input map; the project id and FCM flag come from the
                // third-party settings.
                callGCMRegistrationAPI(clsControlWidget, strRequestCode, actionsfromEvent, inputParams);
                break;
            case TW_GET_USER_DETAILS:
                // The Twitter consumer key, secret and callback URL are read from the app settings
                // on each call and wrapped in a fresh SocialApplicationDetails.
                callTwitterUserDetailsTP(clsControlWidget, strRequestCode, new SocialApplicationDetails(citCoreActivity.getApp().getThirdPartyVO().getTwitterConsumerKey(), citCoreActivity.getApp().getThirdPartyVO().getTwitterConsumerSecret(),
                        citCoreActivity.getApp().getThirdPartyVO().getTwitterCallBackUrl()), actionsfromEvent, inputParams);
                break;
            // Both follower types take the same path and start the same followers request.
            case TW_GET_FOLLOWERS:
            case TW_FOLLOWER_LIST:
                callTwitterFollowerList(clsControlWidget, strRequestCode, new SocialApplicationDetails(citCoreActivity.getApp().getThirdPartyVO().getTwitterConsumerKey(), citCoreActivity.getApp().getThirdPartyVO().getTwitterConsumerSecret(),
                        citCoreActivity.getApp().getThirdPartyVO().getTwitterCallBackUrl()), actionsfromEvent, inputParams);
                break;
            case TW_GET_FRIENDS:
                callTwitterFriendList(clsControlWidget, strRequestCode, new SocialApplicationDetails(citCoreActivity.getApp().getThirdPartyVO().getTwitterConsumerKey(), citCoreActivity.getApp().getThirdPartyVO().getTwitterConsumerSecret(),
                        citCoreActivity.getApp().getThirdPartyVO().getTwitterCallBackUrl()), actionsfromEvent, inputParams);
                break;
            case TW_GET_TWEETS:
                // Tweet search also needs the input map, which carries the screen name and the
                // paging cursor.
                callTweetListAPI(clsControlWidget, strRequestCode, mapInputParameter,
                        new SocialApplicationDetails(citCoreActivity.getApp().getThirdPartyVO().getTwitterConsumerKey(), citCoreActivity.getApp().getThirdPartyVO().getTwitterConsumerSecret(),
                                citCoreActivity.getApp().getThirdPartyVO().getTwitterCallBackUrl()), actionsfromEvent, inputParams);
                break;
            case FB_GET_USER_DETAILS:
                callFacebookUserDetailsTP(clsControlWidget, strRequestCode, actionsfromEvent, inputParams);
                break;
            case FB_GET_FRIENDS:
                callFacebookFriendListTP(clsControlWidget, strRequestCode, actionsfromEvent, inputParams);
                break;
            case CC_GET_CONTACTS:
                // Contacts need a runtime permission rather than network access, so the progress
                // settings are passed along to the contact loader.
                getPhoneContacts(clsControlWidget, strRequestCode, mapInputParameter, inputParams, progressBarType, strProgressBarButtonTitle);
                break;
            case GOOGLE_GOOGLE_PLACES:                /* autocomplete search*/
                // Every Google Places value defaults to "" when the input map is null or the key
                // is missing, and googlePlaceApiCall puts them back under the same key names.
                String strSearchText = "", strPlaceFilter = "", strLocLatitude = "", strLocLongitude = "";
                if (mapInputParameter != null) {
                    strSearchText = mapInputParameter.containsKey("google_places_api_search_text") ? String.valueOf(mapInputParameter
                            .get("google_places_api_search_text")) : "";
                    strPlaceFilter = mapInputParameter.containsKey("google_places_api_filter") ? String.valueOf(mapInputParameter
                            .get("google_places_api_filter")) : "";
                    strLocLatitude = mapInputParameter.containsKey("loc_latitude") ? String.valueOf(mapInputParameter.get("loc_latitude")) : "";
                    strLocLongitude = mapInputParameter.containsKey("loc_longitude") ? String.valueOf(mapInputParameter.get("loc_longitude")) : "";
                }
                googlePlaceApiCall(clsControlWidget, strRequestCode, strSearchText, strPlaceFilter,
                        strLocLatitude, strLocLongitude,
                        progressBarType, strProgressBarButtonTitle,
                        inputParams, actionsfromEvent);
                break;
            case GP_GET_USER_DETAILS:
                callGooglePlusUserDetails(clsControlWidget, strRequestCode, actionsfromEvent, inputParams);

                break;
            case PP_PAYPAL:
                /**Description:PayPal integration as third party lib.
                 */
                if (mapInputParameter != null && !mapInputParameter.isEmpty()) {
                    String payableAmount = CommonUtils.getValue(mapInputParameter, "amount");
                    String currencyCode = CommonUtils.getValue(mapInputParameter, "currency_code");
                    String description = CommonUtils.getValue(mapInputParameter, "description");
                    String defaultEmailId = CommonUtils.getValue(mapInputParameter, "default_email_id");
                    String defaultPhoneNumber = CommonUtils.getValue(mapInputParameter, "default_phone_number");
                    String paymentIntent = CommonUtils.getValue(mapInputParameter, "paymentIntent");
                    payPalThirdPartyApiCall(clsControlWidget, strRequestCode,
                            citCoreActivity.getApp().getThirdPartyVO().getPayPalReceiverDetails(),
                            payableAmount, currencyCode, description, defaultEmailId,
                            defaultPhoneNumber, paymentIntent, inputParams, actionsfromEvent);
                }
                break;
            case LI_GET_USER_DETAILS:
            case LI_GET_LOGGED_USER_DETAILS:
                callLinkedInUserDetailsAPI(clsControlWidget, strRequestCode,
                        new SocialApplicationDetails(citCoreActivity.getApp().getThirdPartyVO().getLinkedInConsumerKey(),
                                citCoreActivity.getApp().getThirdPartyVO().getLinkedInConsumerSecret(),
                                citCoreActivity.getApp().getThirdPartyVO().getLinkedInCallBackURL()), actionsfromEvent, inputParams);
                break;
            // Google Analytics events use category, action_title and label as the event fields;
            // those keys and lang_id are then removed from the caller's map so only custom
            // parameters remain in it.
            case GA_ADD_GOOGLE_ANALYTICS_EVENT:
                if (mapInputParameter != null && !mapInputParameter.isEmpty()) {
                    final String strActionCategory = CommonUtils.getValue(mapInputParameter, "category");
                    final String strActionTitle = CommonUtils.getValue(mapInputParameter, "action_title");
                    final String strActionLabel = CommonUtils.getValue(mapInputParameter, "label");
                    mapInputParameter.remove("category");
                    mapInputParameter.remove("action_title");
                    mapInputParameter.remove("label");
                    mapInputParameter.remove("lang_id");
                    String controlName = "";
                    // The event is tagged with the control's id text, or "" when the action is not
                    // tied to a control.
                    if (clsControlWidget != null)
                        controlName = clsControlWidget.getStrIdText();
                    citCoreActivity.onGoogleAnalyticsEvent(controlName, strActionTitle, strActionLabel,
                            strActionCategory, mapInputParameter, inputParams);
                }
                break;
            case INSTAGRAM_SIGN_IN:
            case INSTAGRAM_GET_USER_PROFILE:
                callInstagramUserDetailApi(clsControlWidget, strRequestCode,
                        new SocialApplicationDetails(citCoreActivity.getApp().getThirdPartyVO().getInstaGramClientApi(), citCoreActivity.getApp().getThirdPartyVO().getInstaGramClientApiSecrete(),
                                citCoreActivity.getApp().getThirdPartyVO().getInstaGramCallbackUrl()), actionsfromEvent, inputParams);
                break;
            case INAPP_GET_DETAILS:
                if (mapInputParameter != null && !mapInputParameter.isEmpty()) {
                    // The request type number tells callInAppApi what to do: 0 fetches details, 1
                    // purchases, 2 consumes and 3 subscribes, and only 1, 2 and 3 send the id
                    // given here.
                    String commonLicenceKey = CommonUtils.getValue(mapInputParameter, "inapp_licence_key");
                    callInAppApi(clsControlWidget, strRequestCode, actionsfromEvent, commonLicenceKey, "", 0, inputParams);
                }
                break;
            case INAPP_PURCHASE:
                if (mapInputParameter != null && !mapInputParameter.isEmpty()) {
                    String commonLicenceKey = CommonUtils.getValue(mapInputParameter, "inapp_licence_key");
                    String productId = CommonUtils.getValue(mapInputParameter, "inapp_product_id");
                    callInAppApi(clsControlWidget, strRequestCode, actionsfromEvent, commonLicenceKey, productId, 1, inputParams);
                }
                break;
            case INAPP_CONSUME_PRODUCT:
                if (mapInputParameter != null && !mapInputParameter.isEmpty()) {
                    String commonLicenceKey = CommonUtils.getValue(mapInputParameter, "inapp_licence_key");
                    String productId = CommonUtils.getValue(mapInputParameter, "inapp_product_id");
                    callInAppApi(clsControlWidget, strRequestCode, actionsfromEvent, commonLicenceKey, productId, 2, inputParams);
                }
                break;
            case INAPP_SUBSCRIBE:
                if (mapInputParameter != null && !mapInputParameter.isEmpty()) {
                    String commonLicenceKey = CommonUtils.getValue(mapInputParameter, "inapp_licence_key");
                    String inAppSubscriptionId = CommonUtils.getValue(mapInputParameter, "inapp_subscription_id");
                    callInAppApi(clsControlWidget, strRequestCode, actionsfromEvent, commonLicenceKey, inAppSubscriptionId, 3, inputParams);
                }
                break;
            // Types with no case here are ignored without any callback.
            default:
                break;
        }
    }

    /**
     * This method handles api error response.
     *
     * @param clsControlWidget    Parse {@link CITControl}.
     * @param strRequestCode      Request ID.
     * @param nResponseCode       Response code.
     * @param strErrorMessage     Error Message.
     * @param actionsfromEvent    {@link CONTROL_EVENTS} action event
     * @param strAppConfiguration Parameter of {@link ArrayList }
     */
    public void onApiError(CITControl clsControlWidget, String strRequestCode, int nResponseCode, String strErrorMessage,
                           CONTROL_EVENTS actionsfromEvent, ArrayList<Object> strAppConfiguration) {
        // The refresh indicator is cleared first so it does not keep spinning behind the alert.
        dismissSwipeRefreshing();
        String alertTitle = citCoreActivity.getApp().getValidationAlertTitle();
        String alertButtonTxt;
        // The alert button uses the configured validation button text, or the "ok" string resource
        // when none is set.
        if (CITActivity.isEmpty(citCoreActivity.getApp().getValidationButtonText()))
            alertButtonTxt = CITResourceUtils.getStringValue(citCoreActivity.getContextCIT(), "ok");
        else
            alertButtonTxt = citCoreActivity.getApp().getValidationButtonText();
        String msg;
        // -1000 is the code the methods in this class pass when the device has no network; it
        // shows the configured no-network message, or the built-in one when that is empty.
        if (-1000 == nResponseCode) {
            msg = citCoreActivity.getApp().getNoNetworkMessage();
            if (CITActivity.isEmpty(msg))
                msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
            CITAlert.on(citCoreActivity).title(alertTitle).message(msg).buttonPositive(alertButtonTxt).show();
        } else {
            // Any other code with an empty message is reported as a timeout, using the
            // "cit_timeout_error" resource and then the literal "Time out error" if that resource
            // is empty.
            if (TextUtils.isEmpty(strErrorMessage)) {
                msg = CITResourceUtils.getStringValue(citCoreActivity.getContextCIT(), "cit_timeout_error");
                if (CITActivity.isEmpty(msg))
                    msg = "Time out error";
            } else
                msg = strErrorMessage;
            CITAlert.on(citCoreActivity).title(alertTitle).message(msg).buttonPositive(alertButtonTxt).show();
        }
    }

    /**
     * This method handles api success response.
     *
     * @param citControl       Parse {@link CITControl}.
     * @param outputKey        Request ID.
     * @param strApiResponse   Response data.
     * @param apiResponse      parse {@link ArrayList} of response.
     * @param actionsfromEvent {@link CONTROL_EVENTS} action event.
     * @param inputParams      input parameter {@link ArrayList} parameter.
     */
    public void onApiSuccess(CITControl citControl, String outputKey, String strApiResponse, final ArrayList<Object> apiResponse,
                             CONTROL_EVENTS actionsfromEvent, ArrayList<Object> inputParams) {
        // Starts as an empty list so the finally block always has a list to hand to
        // onDataSourceLoaded, even when the response is null or parsing fails.
        ArrayList<Object> listDataInnerChild = new ArrayList<>();
        try {
            CommonUtils commonUtils = new CommonUtils();


            if (apiResponse != null) {
                // mergeSettingsData reshapes the parsed response; the code below treats its first
                // element as the main response map.
                listDataInnerChild = commonUtils.mergeSettingsData(apiResponse);
                // Control type -2000 marks a push-registration result: the "code" and "id" entries
                // are read from the input parameters and forwarded with the response to
                // onExecuteGCMConfiguration.
                if (citControl != null && citControl.getIntControlTypeId() == -2000) {
                    String gcmCode = String.valueOf(commonUtils.getChildMapData(inputParams, "code", String.class));
                    String gcmId = String.valueOf(commonUtils.getChildMapData(inputParams, "id", String.class));
                    // e1 stays an empty map when the response list is empty, so the merge below
                    // then adds nothing from the response.
                    LinkedHashMap<String, Object> e1 = new LinkedHashMap<>();
                    if (listDataInnerChild != null && !listDataInnerChild.isEmpty()) {
                        LinkedHashMap lnkMapData = (LinkedHashMap) (listDataInnerChild.get(0));
                        e1 = lnkMapData;
                    }

                    listDataInnerChild = CommonUtils.mergeData(inputParams, e1);
                    if (citCoreFragment != null) {
                        // "1" (any case) under APP_LAUNCHES_WITH_PUSH_NOTIFICATION tells the
                        // fragment the app was opened from a push notification; any other value or
                        // a missing key means it was not.
                        String launchedViaPushNotification = (String) commonUtils.getChildMapData(inputParams,
                                "APP_LAUNCHES_WITH_PUSH_NOTIFICATION", String.class);
                        citCoreFragment.onExecuteGCMConfiguration(gcmCode, gcmId,
                                "1".equalsIgnoreCase(launchedViaPushNotification),
                                listDataInnerChild);
                    }

                } else if (!listDataInnerChild.isEmpty()) {
                    // For controls that cannot take an array as their data source, the first
                    // response map is merged into the fragment's dictionary with putAll, so newer
                    // keys overwrite older ones: previous {a:1, b:2} plus response {b:3} gives
                    // {a:1, b:3}.
                    if (citControl != null &&
                            !HiddenConditionUtils.isAPICallControlMayHaveArrayAsDataSource(citControl.getIntControlTypeId())) {

                        final LinkedHashMap lnkMapData = (LinkedHashMap) (listDataInnerChild.get(0));
                        LinkedHashMap newMapLinkPrevious = citCoreFragment.getDictionaryResponse();
                        if (newMapLinkPrevious != null && lnkMapData != null) {
                            newMapLinkPrevious.putAll(lnkMapData);
                        } else if (lnkMapData != null) {
                            // With no previous dictionary, the response map object itself becomes
                            // the dictionary rather than a copy of it.
                            newMapLinkPrevious = lnkMapData;
                        }
                        citCoreFragment.setDictionaryResponse(newMapLinkPrevious);
                    }
                    if (citControl != null && ICommonControlWork.class.isInstance(citControl.getControlAsObject())) {
                        final ICommonControlWork clsCommonWork = (ICommonControlWork) citControl.getControlAsObject();
                        // Controls flagged as working without a handle event never receive the
                        // response here, though they still get the data source registration in the
                        // finally block.
                        if (!HiddenConditionUtils.isWithoutHandleEvent(citControl.getIntControlTypeId())) {
                            String controlId = citControl != null ? citControl.getStrIdText() : "";
                            // && binds tighter than ||, so this branch runs for the main view on
                            // LOAD, or for any control on VIEW_WILL_APPEAR; there the list is
                            // handed over without copying.
                            if (citCoreFragment.getMainViewID().equalsIgnoreCase(controlId) &&
                                    CONTROL_EVENTS.LOAD == actionsfromEvent ||
                                    CONTROL_EVENTS.VIEW_WILL_APPEAR == actionsfromEvent) {

                                clsCommonWork.handleApiResponse(listDataInnerChild,
                                        actionsfromEvent, strApiResponse);
                            } else if (HiddenConditionUtils.shouldCallHandleApiResponseToControl(clsCommonWork)) {
                                // Other controls first get a chance to fill the header of the list
                                // or grid they belong to; only when no header took the data does
                                // the control itself receive it.
                                if (!setTableHeaderViewData(citControl, listDataInnerChild)) {

                                    // A deep copy is handed to the control so changes it makes
                                    // cannot reach listDataInnerChild, which the finally block
                                    // still passes to onDataSourceLoaded.
                                    clsCommonWork.handleApiResponse(DeepCopy.copy(listDataInnerChild),
                                            actionsfromEvent, strApiResponse);
                                }
                            }
                        }
                    }

                }
            }
            // From here the input parameters for onDataSourceLoaded are replaced by a
            // single-element list holding the first response map, or an empty map when there was
            // no response.
            if (citCoreFragment != null) {
                final LinkedHashMap<String, Object> lnkDataMapInnerChild;
                if (!listDataInnerChild.isEmpty())
                    lnkDataMapInnerChild = (LinkedHashMap) (listDataInnerChild.get(0));
                else
                    lnkDataMapInnerChild = new LinkedHashMap<>();

                if (inputParams != null && !inputParams.isEmpty()) {
                    // The first input entry must be a map (or a list starting with a map).
                    LinkedHashMap linkedMapOfControl;
                    if (inputParams.get(0) instanceof ArrayList) {
                        if (!((ArrayList) inputParams.get(0)).isEmpty())
                            linkedMapOfControl = (LinkedHashMap) ((ArrayList) inputParams.get(0)).get(0);
                    } else
                        linkedMapOfControl = (LinkedHashMap) inputParams.get(0);
                }

                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.add(lnkDataMapInnerChild);
                inputParams = arrayList;
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed; the finally block still registers the data
            // source, so screens get onDataSourceLoaded even after a failure.
            LOGHB.e(LOG + "#onApiSuccess", e.getMessage());
        } finally {
            dismissSwipeRefreshing();
            // The output key gets its own data-source control, which is stored in the fragment's
            // control map under the key and also under the key's hash code.
            CITControl clsControlParent = HiddenConditionUtils.getDataSourceAsControl(outputKey, citCoreFragment.getFragmentLayoutName());

            clsControlParent.setDataSourceId(outputKey);
            getCitCoreFragment().getMapAllControlDetails().put(outputKey, clsControlParent);
            try {
                // The integer map is keyed by String.hashCode, for example "abc" gives 96354; keys
                // with equal hash codes such as "Aa" and "BB" (both 2112) share one slot and the
                // later one replaces the earlier.
                getCitCoreFragment().getMapAllControlDetailsID().put(outputKey.hashCode(), clsControlParent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Runs after every path, including the exception path, with whatever list was built by
            // then.
            citCoreFragment.onDataSourceLoaded(clsControlParent, outputKey, listDataInnerChild, inputParams);
        }
    }

    /**
     * Sets the header view data of the list or grid the control belongs to.
     */
    private boolean setTableHeaderViewData(CITControl clsControlChild, ArrayList listDataInnerChild) {
        // Returns true only when a list or grid header took the data, which tells onApiSuccess not
        // to pass it to the control as well.
        CITListView listView;
        boolean isHeaderDataSet = false;
        // Applies only to controls placed inside a list or grid, which is what a non-empty list
        // view id marks.
        if (clsControlChild != null && !CITActivity.isEmpty(clsControlChild.getListViewId())) {
            Object compList = citCoreFragment.findControlByID(clsControlChild.getListViewId()).getControlAsObject();
            if (compList != null && compList instanceof CITListView) {
                listView = (CITListView) compList;
                String headerViewName = listView.getHeaderViewName();
                // A list header matches when its name equals the fragment layout, an underscore
                // and the lower-cased control id, compared ignoring case: layout "home" with
                // control "Banner" matches a header named "home_banner".
                if (!CITActivity.isEmpty(headerViewName) && !listView.isHeaderDataSetFromLoad && (headerViewName
                        .equalsIgnoreCase((citCoreFragment.getLayout() + "_" + clsControlChild.getStrIdText().toLowerCase())))) {
                    listView.setHeaderViewData(listDataInnerChild, new CommonUtils());
                    listView.getListAdapter().notifyDataSetChanged();
                    // The flag keeps later responses from refilling the header, so only the first
                    // matching response sets it.
                    listView.isHeaderDataSetFromLoad = true;
                    isHeaderDataSet = true;
                }
            } else if (compList != null && compList instanceof CITGridView) {
                CITGridView gridView = (CITGridView) compList;
                String headerViewName = gridView.getHeaderViewName();
                // Grid headers are matched against the control's layout name instead of the
                // composed layout_control name used for lists, with the same one-time flag.
                if (!CITActivity.isEmpty(headerViewName)) {
                    if (headerViewName.equalsIgnoreCase(clsControlChild.getStrLayoutName())
                            && !gridView.isHeaderDataSetFromLoad) {
                        gridView.setHeaderViewData(listDataInnerChild, new CommonUtils());
                        gridView.getListAdapter().notifyDataSetChanged();
                        gridView.isHeaderDataSetFromLoad = true;
                        isHeaderDataSet = true;
                    }
                }
            }
        }

        return isHeaderDataSet;
    }


    /**
     * @param clsControlWidget     Parse {@link CITControl}.
     * @param strRequestCode       Request ID.
     * @param responseParamDetails {@link ResponseParamsDetails} details data.
     * @param inputParams          Parameter of {@link ArrayList }
     * @param currentEvent         {@link CONTROL_EVENTS} action event.
     */
    public void handleResponseParameter(CITControl clsControlWidget, String strRequestCode, ResponseParamsDetails responseParamDetails, ArrayList<Object> inputParams,
                                        CONTROL_EVENTS currentEvent) {
        // Whether output parameters may change control values depends on the event that triggered
        // the call.
        boolean clsSetValueOfObjects = HiddenConditionUtils.isAllowToChangeObjectFromOutPutParams(currentEvent);
        ICommonControlWork citWidget;
        CITControl clsControl;
        // An empty value does nothing for either parameter type.
        if (!CITActivity.isEmpty(responseParamDetails.getValue())) {
            // "currentpage" parameters write the value into the named control through
            // changeObjectProperty, and only when the event allows control changes.
            if (clsSetValueOfObjects && responseParamDetails.getResponseParamType().equalsIgnoreCase("currentpage")) {
                if (!CITActivity.isEmpty(responseParamDetails.getControlIdORSessionKey())) {
                    clsControl = citCoreFragment.findControlByID(responseParamDetails.getControlIdORSessionKey());
                    Object controlObject;
                    if (clsControl != null && ICommonControlWork.class.isInstance(clsControl.getControlAsObject())) {
                        controlObject = clsControl.getControlAsObject();
                        citWidget = (ICommonControlWork) controlObject;
                        citWidget.changeObjectProperty(PROPERTY_TYPE.VALUE, responseParamDetails.getValue());
                    }
                }
            } else if (responseParamDetails.getResponseParamType().equalsIgnoreCase("session")) {
                citCoreFragment.saveSessionTemporarily(responseParamDetails.getControlIdORSessionKey(), responseParamDetails.getValue());
            }
        }

    }


    /***
     * Set Receiver data.
     */
    public void setReceiverIdData(ICommonControlWork clsCommonWork, String receiverIds, Object objectToSet) {
        try {
            CITControl control;
            SelectedMediaDetails clsSelectedMediaDetails = null;
            if (citCoreFragment != null) {
                // The source control is looked up from the calling widget's control id text; a
                // null widget leaves it null, so nothing below runs.
                if (clsCommonWork != null)
                    control = citCoreFragment.findControlByID(clsCommonWork.getCommonMelmeNixDetails().getControlIDText());
                else
                    control = null;

                /** Append the delimiter if it is missing so the id list always ends with one.
                 */
                if (control != null && CITActivity.isEmpty(control.getListViewId())) {
                    // Receiver ids are separated by "|||"; a single id such as "img1" becomes
                    // "img1|||" so it goes through the same split as a list of ids.
                    String delemeterToSplit = "|||";
                    if (!TextUtils.isEmpty(receiverIds)) {
                        if (!receiverIds.contains(delemeterToSplit))
                            receiverIds += delemeterToSplit;

                        String[] fontIds = StringUtils.split(delemeterToSplit, receiverIds, true);
                        if (fontIds.length > 0) {
                            // Selected media is replaced by its single file path for plain
                            // setData, while the original details are kept for the multi-select
                            // and image branches below.
                            if (SelectedMediaDetails.class.isInstance(objectToSet)) {
                                clsSelectedMediaDetails = (SelectedMediaDetails) objectToSet;
                                objectToSet = clsSelectedMediaDetails.getSelectedSingleFilePath();
                            }

                            for (String str : fontIds) {
                                if (!TextUtils.isEmpty(str)) {
                                    control = citCoreFragment.findControlByID(str);
                                    if (control != null) {
                                        if (ICommonControlWork.class.isInstance(control.getControlAsObject())) {
                                            ICommonControlWork commParentControlWork = (ICommonControlWork) control.getControlAsObject();
                                            // Multiple selections go to list, grid or gallery
                                            // receivers as the whole media response list, and only
                                            // when the receiver also implements
                                            // IListCollectionControlWork.
                                            if (clsSelectedMediaDetails != null
                                                    && clsSelectedMediaDetails.isMultipleSelection()
                                                    && HiddenConditionUtils.isControlTypeListGridGallery(control.getIntControlTypeId())) {
                                                if (IListCollectionControlWork.class.isInstance(control.getControlAsObject())) {
                                                    commParentControlWork.handleControlData(
                                                            clsSelectedMediaDetails.getListResponseSelectedMedia(), "", false, "");
                                                }

                                            } else {
                                                // Every other receiver gets the value as text;
                                                // String.valueOf gives "null" for a null value.
                                                commParentControlWork.setData(String.valueOf(objectToSet));
                                                // Control type 103 backed by an HBImageView also
                                                // receives the first selected file's absolute path
                                                // and the full media details, so it keeps the
                                                // selection alongside the path.
                                                if (commParentControlWork.getCommonMelmeNixDetails().getControlType() == 103 &&
                                                        HBImageView.class.isInstance(commParentControlWork.getControlObject())) {
                                                    HBImageView imageView = (HBImageView) commParentControlWork.getControlObject();
                                                    if (clsSelectedMediaDetails != null && clsSelectedMediaDetails.getListSelectedFiles() != null
                                                            && !clsSelectedMediaDetails.getListSelectedFiles().isEmpty()) {
                                                        imageView.setData(((File) (clsSelectedMediaDetails.getListSelectedFiles().get(0)))
                                                                .getAbsolutePath());
                                                        imageView.setSelectedMediaDetails(clsSelectedMediaDetails);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // An id that is not a CIT control is tried as an Android
                                        // view id by resource name in the fragment's view; only a
                                        // TextView found there receives the value as text.
                                        int nControlID = CITResourceUtils.getIdFromName(citCoreActivity.getContextCIT(), str);
                                        if (nControlID != 0) {
                                            View view = citCoreFragment.getFragmentViewCIT().findViewById(nControlID);
                                            if (TextView.class.isInstance(view))
                                                ((TextView) view).setText(String.valueOf(objectToSet));
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + "#setReceiverIdData", e.getMessage());
        }
    }

    /***
     * Set Receiver data.
     */
    public void setReceiverDataForChangeObjectProperty(Object object, String receiverIds, Object objectToSet) {
        // Works like setReceiverIdData, but every receiver id is used without looking up a source
        // control or checking whether it sits in a list.
        try {
            CITControl control;
            SelectedMediaDetails clsSelectedMediaDetails = null;
            // Same "|||" convention: a single id gets the delimiter appended so it splits like a
            // list.
            String delemeterToSplit = "|||";
            if (!TextUtils.isEmpty(receiverIds)) {
                if (!receiverIds.contains(delemeterToSplit))
                    receiverIds += delemeterToSplit;

                String[] fontIds = StringUtils.split(delemeterToSplit, receiverIds, true);
                if (fontIds.length > 0) {
                    if (SelectedMediaDetails.class.isInstance(objectToSet)) {
                        clsSelectedMediaDetails = (SelectedMediaDetails) objectToSet;
                        objectToSet = clsSelectedMediaDetails.getSelectedSingleFilePath();
                    }

                    for (String str : fontIds) {
                        if (!TextUtils.isEmpty(str)) {
                            control = citCoreFragment.findControlByID(str);
                            if (control != null) {
                                if (ICommonControlWork.class.isInstance(control.getControlAsObject())) {
                                    ICommonControlWork commParentControlWork = (ICommonControlWork) control.getControlAsObject();
                                    if (clsSelectedMediaDetails != null
                                            && clsSelectedMediaDetails.isMultipleSelection()
                                            && HiddenConditionUtils.isControlTypeListGridGallery(control.getIntControlTypeId())) {
                                        if (IListCollectionControlWork.class.isInstance(control.getControlAsObject())) {
                                            commParentControlWork.handleControlData(
                                                    clsSelectedMediaDetails.getListResponseSelectedMedia(), "", false, "");
                                        }
                                    } else {
                                        commParentControlWork.setData(String.valueOf(objectToSet));
                                        if (commParentControlWork.getCommonMelmeNixDetails().getControlType() == 103 &&
                                                HBImageView.class.isInstance(commParentControlWork.getControlObject())) {
                                            HBImageView imageView = (HBImageView) commParentControlWork.getControlObject();
                                            // Unlike setReceiverIdData, the image view here gets
                                            // the file path and media details only when the
                                            // selection is multiple.
                                            if (clsSelectedMediaDetails != null && clsSelectedMediaDetails.isMultipleSelection()
                                                    && clsSelectedMediaDetails.getListSelectedFiles() != null
                                                    && !clsSelectedMediaDetails.getListSelectedFiles().isEmpty()) {
                                                imageView.setData(((File) (clsSelectedMediaDetails.getListSelectedFiles().get(0)))
                                                        .getAbsolutePath());
                                                imageView.setSelectedMediaDetails(clsSelectedMediaDetails);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Fallback to a plain Android TextView found by resource name, as
                                // in setReceiverIdData.
                                int nControlID = CITResourceUtils.getIdFromName(citCoreActivity.getContextCIT(), str);
                                if (nControlID != 0) {
                                    View view = citCoreFragment.getFragmentViewCIT().findViewById(nControlID);
                                    if (TextView.class.isInstance(view))
                                        ((TextView) view).setText(String.valueOf(objectToSet));
                                }

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Logged under the same tag as setReceiverIdData, so entries from either method read
            // alike.
            LOGHB.e(LOG + "#setReceiverIdData", e.getMessage());
        }
    }



    /**
     * Call Google Plus sharing process.
     * @param clsCITControl Parse {@link CITControl} details data.
     * @param strRequestID Request ID.
     * @param strLinkURL Google Plus Link to share.
     * @param strImageUrl Image Url to Share.
     * @param strDescription Description text to share.
     * @param strTitle  Title text to share.
     * @param strDeepLinkId DeepLink ID to share.
     * @param inputParams Parameter of {@link ArrayList }.
     */
    public void googlePlus(final CITControl clsCITControl, final String strRequestID, final String strLinkURL, final String strImageUrl,
                           String strDescription, String strTitle, String strDeepLinkId, final ArrayList<Object> inputParams) {
        try {
            final Intent googleShare = StartActivityConstants.getGoogleIntent(citCoreActivity);
            // The shared text is the title, a space and a newline, then the description: title
            // "Sale" with description "Today only" gives "Sale \nToday only", and an empty
            // description gives "Sale \n".
            String strGplusMessage = strDescription;
            if (TextUtils.isEmpty(strDescription)) {
                strGplusMessage = "";
            }
            googleShare.setAction("com.teldavo.social.gplus.share");

            if (!TextUtils.isEmpty(strTitle)) {
                strGplusMessage = strTitle + " \n" + strGplusMessage;
            }
            // The link and deep-link id are added only when present; the text extra is always
            // sent, possibly empty.
            if (!TextUtils.isEmpty(strLinkURL))
                googleShare.putExtra("GooglePlusShareLink", strLinkURL);


            if (!TextUtils.isEmpty(strDeepLinkId))
                googleShare.putExtra("GooglePlusShareDeepLinkId", strDeepLinkId);
            googleShare.putExtra("GooglePlusShareText", strGplusMessage);


            // With an image URL, the share screen starts only after the download reports HTTP 200;
            // the extra carries the original image URL, and a failed download is only logged, so
            // no share starts.
            if (!CITActivity.isEmpty(strImageUrl)) {
                final FileDownloader imageDownloader =
                        new FileDownloader(citCoreActivity, strImageUrl, strRequestID, true, "", false, new FileDownloader.IImageDownloadListner() {
                            @Override
                            public void onImageDownload(DownloadedDetails downloadedDetails) {
                                if (downloadedDetails.httpstatuscode == 200) {
                                    if (!TextUtils.isEmpty(strImageUrl)) {
                                        googleShare.putExtra("GooglePlusShareImageUri", strImageUrl);
                                    }
                                    citCoreActivity.startActivityForResult(googleShare, 205);
                                } else {
                                    LOGHB.e(LOG, downloadedDetails.responseMessage);
                                }
                            }

                        });

                // The download runs on the thread pool so it does not wait behind other AsyncTasks
                // on the serial executor.
                imageDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                citCoreActivity.startActivityForResult(googleShare, 205);
            }

            // The listener is registered after the start call, which is enough because Android
            // delivers activity results only after this method has returned.
            citCoreActivity.setGooglePlusListener(new IGPlusListener() {

                @Override
                public void onGPlusCallback(int requestCode, int responseCode, Intent intentRespons) {
                    try {
                        String apiResp = "";
                        // When the result carries a "citresponse", its first parsed map is merged
                        // into the input parameters; otherwise the original parameters are passed
                        // unchanged.
                        ArrayList<Object> inputParamsNewGplus = inputParams;
                        if (intentRespons != null) {
                            if (intentRespons.hasExtra("citresponse")) {
                                apiResp = intentRespons.getStringExtra("citresponse");
                            }
                        }
                        if (!CITActivity.isEmpty(apiResp)) {
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr;
                            listDataArr = parser.parseData(apiResp, "");
                            if (listDataArr != null && !listDataArr.isEmpty()) {
                                final LinkedHashMap linkedMapParsedResponse = (LinkedHashMap) listDataArr
                                        .get(0);
                                inputParamsNewGplus = CommonUtils.mergeData(inputParams, linkedMapParsedResponse);
                            }
                        }
                        // Only request code 205 is handled, and both RESULT_OK and RESULT_CANCELED
                        // report onShareDone, so the screen cannot tell a share from a cancel by
                        // this call alone.
                        if (requestCode == 205) {
                            if (responseCode == Activity.RESULT_OK) {
                                citCoreFragment.onShareDone(clsCITControl, strRequestID, inputParamsNewGplus);
                            } else if (responseCode == Activity.RESULT_CANCELED) {
                                citCoreFragment.onShareDone(clsCITControl, strRequestID, inputParamsNewGplus);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            LOGHB.e(LOG + "#googlePlus", e.getMessage());
        }
    }


    /** getPhoneContacts is responsible to fetch a contact.
     * @param clsCITControl Parse {@link CITControl}.
     * @param strRequestID Request ID.
     * @param mapInputParam {@link LinkedHashMap} of parameter to fetch contact details.
     * @param inputParams parameter of {@link ArrayList<Object>}.
     * @param typeofProgressBar Type of {@link com.teldavo.apicall.utils.IApiConstants.ProgressBarType}.
     * @param progressBarMsg Progress bar message.
     */
    public void getPhoneContacts(final CITControl clsCITControl, final String strRequestID, final LinkedHashMap<String, Object> mapInputParam,
                                 final ArrayList<Object> inputParams, final IApiConstants.ProgressBarType typeofProgressBar, final String progressBarMsg) {
        try {
            // Each option defaults to false and is read as a string; a value stored as another
            // type throws ClassCastException, which the outer catch only logs.
            boolean isCacheEnable = false;
            boolean isGetImage = false, isGetOriginalImage = false, isSaveImageInLocal = false;
            boolean isImageBase6 = false;
            if (mapInputParam != null) {
                isCacheEnable = mapInputParam.containsKey("cache_contacts") ?
                        CommonUtils.getBooleanValue((String) mapInputParam.get("cache_contacts")) : false;
                isGetImage = mapInputParam.containsKey("get_image") ?
                        CommonUtils.getBooleanValue((String) mapInputParam.get("get_image")) : false;
                isGetOriginalImage = mapInputParam.containsKey("get_original_image") ?
                        CommonUtils.getBooleanValue((String) mapInputParam.get("get_original_image")) : false;
                isSaveImageInLocal = mapInputParam.containsKey("save_image_in_local") ?
                        CommonUtils.getBooleanValue((String) mapInputParam.get("save_image_in_local")) : false;
                isImageBase6 = mapInputParam.containsKey("get_image_base64_endoded_string") ?
                        CommonUtils.getBooleanValue((String) mapInputParam.get("get_image_base64_endoded_string")) : false;
            }
            // Final copies so the permission callback, an inner class, can read them.
            final boolean finalIsCacheEnable = isCacheEnable, finalIsGetImage = isGetImage,
                    finalIsGetOriginalImage = isGetOriginalImage, finalIsSaveImageInLocal = isSaveImageInLocal,
                    finalIsImageBase6 = isImageBase6;
            // The permission request is tied to the control's id, or to R.id.NO_CONTROL when no
            // control started the action.
            citCoreFragment.askPermissions(clsCITControl != null ? clsCITControl.getIntId() : R.id.NO_CONTROL,
                    "READ_CONTACTS", new PermissionUtils.PermissionCallback() {

                        @Override
                        public void onResult(String permissionKey, boolean allowPermission,
                                             String[] allPermissionNames,
                                             String[] allPermissionNamesNegativeResult,
                                             String[] allPermissionNamesPositiveResult) {
                            // With permission, ContactUtility reads the contacts and reports
                            // through the fragment's event handler rather than through this class.
                            if (allowPermission) {
                                ContactUtility contactUtility = new ContactUtility(citCoreActivity, typeofProgressBar, progressBarMsg);
                                contactUtility.executeGetContacts(clsCITControl, strRequestID, mapInputParam, finalIsCacheEnable,
                                        finalIsGetImage, finalIsGetOriginalImage, finalIsSaveImageInLocal, finalIsImageBase6, inputParams, citCoreFragment.getEventHandler());
                            } else {
                                // A refusal passes the refused and granted permission names to the
                                // fragment, which handles the never-ask-again case.
                                citCoreFragment.handleNeverAskPermission(allPermissionNamesNegativeResult, allPermissionNamesPositiveResult);
                            }
                        }
                    });

        } catch (Exception e) {
            LOGHB.e(LOG + " getPhoneContacts ", e.getMessage());
        }

    }


    /**
     * This method allows to access Facebook api's.It checks for network connection if
     * network connection is available it allows to access Facebook.
     * @param clsControlWidget Parse {@link CITControl} data.
     * @param strRequestCode Request Code.
     * @param actionsfromEvent {@link CONTROL_EVENTS} type of event.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     */
    public void callFacebookUserDetailsTP(final CITControl clsControlWidget, final String strRequestCode,
                                          final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        try {
            // Without a network the flow stops and onApiError gets the -1000 code, which makes
            // onApiError show the no-network message.
            if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
                String msg = citCoreActivity.getApp().getNoNetworkMessage();
                if (CITActivity.isEmpty(msg))
                    msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                getCitCoreFragment().onApiError(clsControlWidget, strRequestCode, -1000, msg, actionsfromEvent, inputParams);
            } else {
                final Intent fbShareIntent = StartActivityConstants.getFbIntent(citCoreActivity);
                // The action tells the shared Facebook activity to run its login flow.
                fbShareIntent.setAction("com.teldavo.social.facebook.login");
                citCoreActivity.setFacebookListener(new IFBListener() {
                    @Override
                    public void onFacebookCallback(int requestCode, int responseCode, Intent intentRespons) {
                        if (intentRespons != null) {
                            if (intentRespons.hasExtra("citresponse")) {
                                String apiResp = intentRespons.getStringExtra("citresponse");
                                final HBJSONParser parser = new HBJSONParser();
                                final ArrayList<Object> listDataArr = parser.parseData(apiResp);
                                // Only RESULT_OK (-1) with a response is forwarded; a null
                                // inputParams is replaced by an empty list here so the fragment
                                // never receives null from this path.
                                if (-1 == responseCode) {
                                    citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode,
                                            apiResp, listDataArr, actionsfromEvent,
                                            inputParams == null ? new ArrayList<>() : inputParams);
                                }
                            }
                        }
                    }
                });
                citCoreActivity.startActivityForResult(fbShareIntent, 209);
            }
        } catch (Exception e) {
            LOGHB.e(LOG + "#callFacebookUserDetailsTP", e.getMessage());
        }
    }

    /**
     * This method allows to get Facebook friend list and also check for network connection.
     * @param clsControlWidget Parse {@link CITControl}.
     * @param strRequestCode Request ID.
     * @param actionsfromEvent {@link CONTROL_EVENTS} Event type.
     * @param inputParams parameter of {@link ArrayList<Object>}.
     */
    public void callFacebookFriendListTP(final CITControl clsControlWidget, final String strRequestCode, final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        try {
            // Same offline handling as the user-details call: onApiError with -1000 and an early
            // return.
            if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
                String msg = citCoreActivity.getApp().getNoNetworkMessage();
                if (CITActivity.isEmpty(msg))
                    msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                getCitCoreFragment().onApiError(clsControlWidget, strRequestCode, -1000, msg, actionsfromEvent, inputParams);
                return;
            }
            final Intent fbShareIntent = StartActivityConstants.getFbIntent(citCoreActivity);
            // The friends action asks the Facebook activity for the friend list instead of a
            // login.
            fbShareIntent.setAction("com.teldavo.social.facebook.friends.list");
            citCoreActivity.setFacebookListener(new IFBListener() {

                @Override
                public void onFacebookCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr = parser.parseData(apiResp);
                            // Forwarded only for RESULT_OK; unlike the user-details call,
                            // inputParams is passed as received, even if null.
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode,
                                        apiResp, listDataArr, actionsfromEvent, inputParams);
                            }
                        }
                    }
                }
            });

            citCoreActivity.startActivityForResult(fbShareIntent,
                    209);
        } catch (Exception e) {
            LOGHB.e(LOG + "#callFacebookFriendListTP", e.getMessage());
        }
    }

    /**
     * This method used to configure Twitter with its consumer key,secret key and callback URL.
     * Also allows user to check for network connection.
     *
     * @param clsControlWidget Parse {@link CITControl}.
     * @param strRequestCode   Request ID.
     * @param actionsfromEvent {@link CONTROL_EVENTS} Event type.
     * @param inputParams      Parameter of {@link ArrayList<Object>}.
     */
    public void callTwitterUserDetailsTP(final CITControl clsControlWidget, final String strRequestCode, SocialApplicationDetails applicationDetails,
                                         final CONTROL_EVENTS actionsfromEvent, final ArrayList inputParams) {
        try {
            if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
                String msg = citCoreActivity.getApp().getNoNetworkMessage();
                if (CITActivity.isEmpty(msg))
                    msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                getCitCoreFragment().onApiError(clsControlWidget, strRequestCode, -1000, msg, actionsfromEvent, inputParams);
                return;
            }
            final Intent tweetIntent = StartActivityConstants.getTwitterIntent(citCoreActivity);
            tweetIntent.putExtra("log_enable", LOGHB.ENABLE_LOG);
            tweetIntent.setAction("com.teldavo.social.twitter.user.details");
            // Decides whether to warn about missing Twitter credentials.
            boolean isToShowAlert = false;


            if (applicationDetails == null || CITActivity.isEmpty(applicationDetails.consumerKey)
                    || CITActivity.isEmpty(applicationDetails.consumerSecreteKey)
                    || CITActivity.isEmpty(applicationDetails.callbackUrl)) {
                isToShowAlert = true;
            }

            // Complete details are sent as extras; when any is missing, the call may still go
            // ahead if the manifest provides the API details, in which case no extras are added.
            if (!isToShowAlert) {
                tweetIntent.putExtra("com.torririo.twitter.consumerkey", applicationDetails.consumerKey);
                tweetIntent.putExtra("com.torririo.twitter.consumersecretkey", applicationDetails.consumerSecreteKey);
                tweetIntent.putExtra("com.torririo.twitter.callbackurl", applicationDetails.callbackUrl);
            } else if (!StartActivityConstants.isApiDetailsAvailableInManifest(citCoreActivity)) {
                isToShowAlert = true;
            }

            // The warning dialog stops the call only when showConfigurationErrorDialog returns
            // true; otherwise the activity is started anyway.
            if (isToShowAlert) {
                final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                        "Twitter", "Twitter");
                if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                        "Improper Configuration", msg))
                    return;
            }


            // Results return through the Twitter listener on the activity and are forwarded only
            // for RESULT_OK.
            citCoreActivity.setTwitterListener(new ITwitterListener() {
                @Override
                public void onTwitterCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr;
                            listDataArr = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode, apiResp, listDataArr,
                                        actionsfromEvent, inputParams);
                            }
                        }
                    }
                }
            });
            // Request code 210 is shared by every Twitter action in this class.
            citCoreActivity.startActivityForResult(tweetIntent, 210);
        } catch (Exception e) {
            LOGHB.e(LOG + "#callTwitterUserDetailsTP", e.getMessage());
        }
    }

    /**
     * This method used to configure Twitter to List all followers. You need to congure Twitter
     * with its consumer key,secret key and callback URL.
     *
     * @param clsControlWidget    Parse {@link CITControl}.
     * @param strRequestCode      Request ID.
     * @param actionsfromEvent    {@link CONTROL_EVENTS} Event type.
     * @param inputParams         Parameter of {@link ArrayList<Object>}.
     * @param applicationDetails  {@link SocialApplicationDetails}
     */
    public void callTwitterFollowerList(final CITControl clsControlWidget, final String strRequestCode, SocialApplicationDetails applicationDetails,
                                        final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        try {
            if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
                String msg = citCoreActivity.getApp().getNoNetworkMessage();
                if (CITActivity.isEmpty(msg))
                    msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                getCitCoreFragment().onApiError(clsControlWidget, strRequestCode, -1000, msg, actionsfromEvent, inputParams);
                return;
            }
            final Intent tweetIntent = StartActivityConstants.getTwitterIntent(citCoreActivity);
            tweetIntent.putExtra("log_enable", LOGHB.ENABLE_LOG);
            // Same credential and manifest handling as callTwitterUserDetailsTP, with the
            // followers action.
            tweetIntent.setAction("com.teldavo.social.twitter.followers");
            boolean isToShowAlert = false;
            if (applicationDetails == null || CITActivity.isEmpty(applicationDetails.consumerKey)
                    || CITActivity.isEmpty(applicationDetails.consumerSecreteKey)
                    || CITActivity.isEmpty(applicationDetails.callbackUrl)) {
                isToShowAlert = true;
            }

            if (!isToShowAlert) {
                tweetIntent.putExtra("com.torririo.twitter.consumerkey", applicationDetails.consumerKey);
                tweetIntent.putExtra("com.torririo.twitter.consumersecretkey", applicationDetails.consumerSecreteKey);
                tweetIntent.putExtra("com.torririo.twitter.callbackurl", applicationDetails.callbackUrl);
            } else if (!StartActivityConstants.isApiDetailsAvailableInManifest(citCoreActivity)) {
                isToShowAlert = true;
            }

            if (isToShowAlert) {
                final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                        "Twitter", "Twitter");
                if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                        "Improper Configuration", msg))
                    return;
            }

            citCoreActivity.setTwitterListener(new ITwitterListener() {
                @Override
                public void onTwitterCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode, apiResp, listDataArr,
                                        actionsfromEvent, inputParams);
                            }
                        }
                    }
                }
            });
            citCoreActivity.startActivityForResult(tweetIntent, 210);
        } catch (Exception e) {
            LOGHB.e(LOG + "#callTwitterFollowerList", e.getMessage());
        }
    }

    /**
     * This method allows user to Twitter to list all the friends.
     * @param clsControlWidget Parse {@link CITControl}.
     * @param strRequestCode Request ID.
     * @param actionsfromEvent {@link CONTROL_EVENTS} Event type.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     * @param applicationDetails {@link SocialApplicationDetails}
     */
    public void callTwitterFriendList(final CITControl clsControlWidget, final String strRequestCode, SocialApplicationDetails applicationDetails,
                                      final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        try {
            if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
                String msg = citCoreActivity.getApp().getNoNetworkMessage();
                if (CITActivity.isEmpty(msg))
                    msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                getCitCoreFragment().onApiError(clsControlWidget, strRequestCode, -1000, msg, actionsfromEvent, inputParams);
                return;
            }

            boolean isToShowAlert = false;
            if (applicationDetails == null || CITActivity.isEmpty(applicationDetails.consumerKey)
                    || CITActivity.isEmpty(applicationDetails.consumerSecreteKey)
                    || CITActivity.isEmpty(applicationDetails.callbackUrl)) {
                isToShowAlert = true;
            }

            if (isToShowAlert && !StartActivityConstants.isApiDetailsAvailableInManifest(citCoreActivity)) {
                isToShowAlert = true;
            }

            // Reached whenever any of the three application details is missing; the dialog's
            // return value decides whether the call stops.
            if (isToShowAlert) {

                final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                        "Twitter", "Twitter");
                if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                        "Improper Configuration", msg))
                    return;
            }

            // The credentials are copied into the intent without the manifest fallback used by the
            // other Twitter calls.
            final Intent tweetIntent = StartActivityConstants.getTwitterIntent(citCoreActivity);
            tweetIntent.putExtra("log_enable", LOGHB.ENABLE_LOG);
            tweetIntent.putExtra("com.torririo.twitter.consumerkey", applicationDetails.consumerKey);
            tweetIntent.putExtra("com.torririo.twitter.consumersecretkey", applicationDetails.consumerSecreteKey);
            tweetIntent.putExtra("com.torririo.twitter.callbackurl", applicationDetails.callbackUrl);
            tweetIntent.setAction("com.teldavo.social.twitter.following");
            tweetIntent.putExtra("log_enable", LOGHB.ENABLE_LOG);

            citCoreActivity.setTwitterListener(new ITwitterListener() {
                @Override
                public void onTwitterCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode, apiResp, listDataArr,
                                        actionsfromEvent, inputParams);
                            }
                        }
                    }
                }
            });
            citCoreActivity.startActivityForResult(tweetIntent, 210);
        } catch (Exception e) {
            LOGHB.e(LOG + "#callTwitterFollowerList", e.getMessage());
        }
    }

    /**
     * This method helps to list all the tweets based on keyword.
     * Also configure Twitter with consumer key,consumer secret and callback URL.
     * Get tweet list for current user based on SCREEN NAME.
     *
     * @param clsControlWidget    Parse {@link CITControl}.
     * @param strRequestCode      Request ID.
     * @param mapInputParameter   {@link LinkedHashMap} Input parameter map.
     * @param applicationDetails  Parse {@link SocialApplicationDetails}
     * @param actionsfromEvent    {@link CONTROL_EVENTS} Event type.
     * @param inputParams         Parameter of {@link ArrayList<Object>}.
     */
    public void callTweetListAPI(final CITControl clsControlWidget, final String strRequestCode, final LinkedHashMap<String, Object> mapInputParameter,
                                 SocialApplicationDetails applicationDetails, final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        try {
            if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
                String msg = citCoreActivity.getApp().getNoNetworkMessage();
                if (CITActivity.isEmpty(msg))
                    msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                getCitCoreFragment().onApiError(clsControlWidget, strRequestCode, -1000, msg, actionsfromEvent, inputParams);
                return;
            }
            final Intent tweetIntent = StartActivityConstants.getTwitterIntent(citCoreActivity);

            // The search action looks up tweets of one screen name.
            tweetIntent.setAction("com.teldavo.social.twitter.search");
            tweetIntent.putExtra("log_enable", LOGHB.ENABLE_LOG);
            boolean isToShowAlert = false;
            if (applicationDetails == null || CITActivity.isEmpty(applicationDetails.consumerKey)
                    || CITActivity.isEmpty(applicationDetails.consumerSecreteKey)
                    || CITActivity.isEmpty(applicationDetails.callbackUrl)) {
                isToShowAlert = true;
            }

            if (!isToShowAlert) {
                tweetIntent.putExtra("com.torririo.twitter.consumerkey", applicationDetails.consumerKey);
                tweetIntent.putExtra("com.torririo.twitter.consumersecretkey", applicationDetails.consumerSecreteKey);
                tweetIntent.putExtra("com.torririo.twitter.callbackurl", applicationDetails.callbackUrl);
            } else if (!StartActivityConstants.isApiDetailsAvailableInManifest(citCoreActivity)) {
                isToShowAlert = true;
            }

            if (isToShowAlert) {
                final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                        "Twitter", "Twitter");
                if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                        "Improper Configuration", msg))
                    return;
            }

            // The screen name and the paging cursor come from the input map; absent keys leave
            // them empty.
            String strSearchScreenName = "";
            String searchMaxID = "";
            if (mapInputParameter != null) {
                if (mapInputParameter.containsKey("screen_name"))
                    strSearchScreenName = String.valueOf(mapInputParameter.get("screen_name"));
                if (mapInputParameter.containsKey("next_cursor"))
                    searchMaxID = String.valueOf(mapInputParameter.get("next_cursor"));
            }


            // An empty screen name shows the configuration dialog, and the call stops when that
            // dialog helper returns true.
            boolean isToShowAlert1 = CITActivity.isEmpty(strSearchScreenName);
            if (isToShowAlert1) {
                final String msg = "Please check Get Tweets third party API configuration of T.Screen name not found to search.";
                if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                        "Improper Configuration", msg))
                    return;
            }

            tweetIntent.putExtra("twitter_search_screen_name", strSearchScreenName);
            // The cursor is sent only when present, so the first page is requested without one and
            // later pages pass the cursor taken from the previous response.
            if (!CITActivity.isEmpty(searchMaxID)) {
                tweetIntent.putExtra("next_cursor", searchMaxID);
            }
            citCoreActivity.setTwitterListener(new ITwitterListener() {
                @Override
                public void onTwitterCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode, apiResp, listDataArr,
                                        actionsfromEvent, inputParams);
                            }
                        }
                    }
                }
            });
            citCoreActivity.startActivityForResult(tweetIntent, 210);
        } catch (Exception e) {
            LOGHB.e(LOG + "#callTweetListAPI", e.getMessage());
        }
    }

    /**
     * This method responsible for Get User Details with Accesstoken of Instagram.
     * @param clsControlWidget Parse {@link CITControl} .
     * @param strRequestCode Request ID.
     * @param applicationDetails {@link SocialApplicationDetails}
     * @param actionsfromEvent {@link CONTROL_EVENTS} Event type.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     */
    public void callInstagramUserDetailApi(final CITControl clsControlWidget, final String strRequestCode, final SocialApplicationDetails applicationDetails,
                                           final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        try {
            // The intent is created before the network check, so it exists even when the call then
            // stops offline.
            final Intent instIntent = StartActivityConstants.getInstagramIntent(citCoreActivity);
            instIntent.setAction("com.teldavo.social.instagram.login");
            if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
                String msg = citCoreActivity.getApp().getNoNetworkMessage();
                if (CITActivity.isEmpty(msg))
                    msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                getCitCoreFragment().onApiError(clsControlWidget, strRequestCode, -1000, msg, actionsfromEvent, inputParams);
                return;
            }
            boolean isToShowAlert = false;
            if (applicationDetails == null || CITActivity.isEmpty(applicationDetails.consumerKey)
                    || CITActivity.isEmpty(applicationDetails.consumerSecreteKey)
                    || CITActivity.isEmpty(applicationDetails.callbackUrl)) {
                isToShowAlert = true;
            }

            // The client id, callback URL and client secret go under the Instagram extra keys;
            // missing values fall back to the manifest check, as in the Twitter calls.
            if (!isToShowAlert) {
                instIntent.putExtra("com.torririo.instagram.clientid", applicationDetails.consumerKey);
                instIntent.putExtra("com.torririo.instagram.callbackurl", applicationDetails.callbackUrl);
                instIntent.putExtra("com.torririo.instagram.clientsecret", applicationDetails.consumerSecreteKey);
            } else if (!StartActivityConstants.isApiDetailsAvailableInManifest(citCoreActivity)) {
                isToShowAlert = true;
            }

            if (isToShowAlert) {
                final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                        "Instagram", "Instagram");
                if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                        "Improper Configuration", msg))
                    return;
            }

            citCoreActivity.setInstagramListener(new IInstagramListener() {

                @Override
                public void onInstagramCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr;
                            listDataArr = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode,
                                        apiResp, listDataArr, actionsfromEvent, inputParams);
                            }
                        }
                    }
                }
            });

            // Instagram uses request code 206.
            citCoreActivity.startActivityForResult(instIntent, 206);
        } catch (Exception e) {
            LOGHB.e(LOG + "#callInstagramUserDetailApi", e.getMessage());
        }
    }


    /**
     * This method used for to get user details with LinkedIn.You need provide LinkedIn App secrete,
     * App secrete key and callback URL to configure LinkedIn application.
     * @param clsControlWidget Parse {@link CITControl} details.
     * @param strRequestCode Request Code.
     * @param applicationDetails {@link SocialApplicationDetails}
     * @param actionsfromEvent {@link CONTROL_EVENTS} action event.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     */
    public void callLinkedInUserDetailsAPI(final CITControl clsControlWidget, final String strRequestCode, SocialApplicationDetails applicationDetails,
                                           final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        // This method has no try/catch, so any exception from building or starting the intent goes
        // up to the caller.
        if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
            String msg = citCoreActivity.getApp().getNoNetworkMessage();
            if (CITActivity.isEmpty(msg))
                msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
            getCitCoreFragment().onApiError(clsControlWidget, strRequestCode, -1000, msg, actionsfromEvent, inputParams);
            return;
        }
        final Intent instIntent = StartActivityConstants.getLinkedInIntent(citCoreActivity);
        instIntent.setAction("com.teldavo.social.linkedin.user.details");
        boolean isToShowAlert = false;
        if (applicationDetails == null || CITActivity.isEmpty(applicationDetails.consumerKey)
                || CITActivity.isEmpty(applicationDetails.consumerSecreteKey)
                || CITActivity.isEmpty(applicationDetails.callbackUrl)) {
            isToShowAlert = true;
        }

        if (!isToShowAlert) {
            // The consumer key, callback URL and secret become the LinkedIn api key, redirect URL
            // and secret key extras.
            instIntent.putExtra("com.torririo.linkedin.apikey", applicationDetails.consumerKey);
            instIntent.putExtra("com.torririo.linkedin.redirecturl", applicationDetails.callbackUrl);
            instIntent.putExtra("com.torririo.linkedin.secretkey", applicationDetails.consumerSecreteKey);
        } else if (!StartActivityConstants.isApiDetailsAvailableInManifest(citCoreActivity)) {
            isToShowAlert = true;
        }

        if (isToShowAlert) {
            final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                    "LinkedIn", "LinkedIn");
            if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                    "Improper Configuration", msg))
                return;
        }

        citCoreActivity.setLinkedInListener(new ILinkedInListener() {
            @Override
            public void onLinkedInCallback(int requestCode, int responseCode, Intent intentRespons) {
                if (intentRespons != null) {
                    if (intentRespons.hasExtra("citresponse")) {
                        String apiResp = intentRespons.getStringExtra("citresponse");
                        final HBJSONParser parser = new HBJSONParser();
                        final ArrayList<Object> listDataArr;
                        listDataArr = parser.parseData(apiResp);
                        if (-1 == responseCode) {
                            citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode, apiResp,
                                    listDataArr, actionsfromEvent, inputParams);
                        }
                    }
                }
            }
        });
        // LinkedIn uses request code 207, the same code shareToLinkedIn uses.
        citCoreActivity.startActivityForResult(instIntent, 207);
    }


    /**
     * This method is responsible for get user details from Google Plus.
     * @param clsControlWidget Parse {@link CITControl} data.
     * @param strRequestCode  Request ID.
     * @param actionsfromEvent {@link CONTROL_EVENTS} action event.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     */
    public void callGooglePlusUserDetails(final CITControl clsControlWidget, final String strRequestCode,
                                          final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        try {
            // Google sign-in needs no credentials or network check here; it starts the login
            // action and waits for the result.
            final Intent gPlusIntent = StartActivityConstants.getGoogleIntent(citCoreActivity);
            gPlusIntent.setAction("com.teldavo.social.gplus.login");
            citCoreActivity.setGooglePlusListener(new IGPlusListener() {
                @Override
                public void onGPlusCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr;
                            listDataArr = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode, apiResp,
                                        listDataArr, actionsfromEvent, inputParams);
                            }
                        }
                    }
                }
            });
            // Request code 205 is also the code googlePlus uses for sharing.
            citCoreActivity.startActivityForResult(gPlusIntent, 205);
        } catch (Exception e) {
            LOGHB.e(LOG + "#callGooglePlusUserDetails", e.getMessage());
        }
    }

    /**
     * This method is responsible to get GCM registration Id checking with valid Project Id.
     * For GCM registration configure application with valid Project Id.
     *
     * @param clsControlWidget Parse {@link CITControl}.
     * @param strRequestCode   Request ID.
     * @param actionsfromEvent {@link CONTROL_EVENTS} Event type.
     * @param inputParams      Parameter of {@link ArrayList<Object>}.
     */
    public void callGCMRegistrationAPI(final CITControl clsControlWidget, final String strRequestCode,
                                       final CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputParams) {
        // Registration runs only when a project id is configured; otherwise the configuration
        // dialog is shown and no callback reaches the fragment.
        if (!CITActivity.isEmpty(citCoreActivity.getApp().getThirdPartyVO().getGcmProjectId())) {
            citCoreActivity.initFCMRegistration(
                    citCoreActivity.getApp().getThirdPartyVO().getGcmProjectId(),
                    strRequestCode, citCoreActivity.getApp().getThirdPartyVO().isFcmEnable(),
                    new GCMUtils.IGCMCallBackListener() {
                        @Override
                        public void onGCMSuccess(String strRequestID, String registration_id, String msg) {
                            // A successful registration is wrapped in a standard response built by
                            // CITResponseHelper, with the id under gcm_registration_id, so screens
                            // read it like a server reply.
                            LinkedHashMap<String, Object> mapData = new LinkedHashMap<>();
                            mapData.put("gcm_registration_id", registration_id);
                            String apiResponse = CITResponseHelper.make(true).setMessage(msg).setData(mapData).buildResponse();
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr = parser.parseData(apiResponse);
                            // The request id given back by the callback, not the one passed in, is
                            // used as the data-source key.
                            citCoreFragment.onApiSuccess(clsControlWidget, strRequestID,
                                    apiResponse, listDataArr, actionsfromEvent, inputParams);

                        }

                        @Override
                        public void onGCMError(String strRequestID, String msg) {
                            // Errors are also delivered through onApiSuccess, as a response built
                            // with make(false) and an empty data map, so the screen reads a
                            // failure flag instead of getting an error alert.
                            String apiResponse = CITResponseHelper.make(false).setMessage(msg).setData(new LinkedHashMap<String, Object>()).buildResponse();
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr = parser.parseData(apiResponse);
                            citCoreFragment.onApiSuccess(clsControlWidget, strRequestID,
                                    apiResponse, listDataArr, actionsfromEvent, inputParams);

                        }
                    });
        } else
            HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                    "Improper Configuration",
                    "Please check GCM related configuration in Third Party Applications.GCM is not enable or Project Number is missing.");
    }

    /**
     * This method responsible for Google place API call.
     *
     * @param citControl        Parse {@link CITControl}.
     * @param strRequestCode    Request ID.
     * @param strSearchText     Search Text.
     * @param strPlaceFilter    Place Filter.
     * @param strLocLatitude    Location Latitude.
     * @param strLocLongitude   Location Latitude.
     * @param typeofProgressBar {@link com.teldavo.apicall.utils.IApiConstants.ProgressBarType}
     * @param strProgressBarTitleMsg Progress bar title.
     * @param inputParams            Parameter of {@link ArrayList<Object>}
     */
    public void googlePlaceApiCall(final CITControl citControl, final String strRequestCode, final String strSearchText, final String strPlaceFilter, final String strLocLatitude,
                                   final String strLocLongitude, IApiConstants.ProgressBarType typeofProgressBar, final String strProgressBarTitleMsg,
                                   final ArrayList<Object> inputParams, final CONTROL_EVENTS actionsfromEvent) {

        Dialog dialog;
        // A loading dialog is looked up per request code.
        dialog = citCoreActivity.getLoadingDialog(strRequestCode, typeofProgressBar, strProgressBarTitleMsg);

        // When no dialog exists and the type is DEFAULT, a plain cancelable ProgressDialog is
        // shown and later dismissed by the listener.
        if (dialog == null && typeofProgressBar == IApiConstants.ProgressBarType.DEFAULT) {
            final ProgressDialog pDialog = new ProgressDialog(citCoreActivity);
            dialog = pDialog;
            pDialog.setMessage(strProgressBarTitleMsg);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        final Dialog finalDialog = dialog;
        GooglePlaces.ResponseListener responseCIT =
                new GooglePlaces.ResponseListener() {
                    @Override
                    public void onSuccess(String strResponse) {
                        Log.i("#Google Place#", "onSuccess>>" + strResponse);
                        JSONObject obj = null;
                        String strResult = "";
                        try {
                            // The response must be JSON with a "success" field; if parsing fails,
                            // strResult stays "" and the no-result branch runs, so obj is not used
                            // while null.
                            obj = new JSONObject(strResponse);
                            String status = obj.optString("success");
                            strResult = status;
                        } catch (Exception e) {
                            LOGHB.e(LOG, e.getMessage());
                        }
                        // Only success "1" reads the "results" array, and it is wrapped into the
                        // standard success response so list controls get the same shape as a web
                        // reply.
                        if ("1".equalsIgnoreCase(strResult)) {
                            final JSONArray jsonArrayParseResult = obj.optJSONArray("results");
                            final String strConstructdWebServicesRespons = CITResponseHelper.make(true)
                                    .setMessage("Success").setData(jsonArrayParseResult).buildResponse();
                            final ArrayList<Object> listLocalData = new ArrayList<>();
                            ArrayList<Object> listData = listLocalData;
                            if (!CITActivity.isEmpty(strConstructdWebServicesRespons))
                                listData = (new HBJSONParser()).parseData(strConstructdWebServicesRespons);
                            citCoreFragment.onApiSuccess(citControl, strRequestCode, strConstructdWebServicesRespons, listData, actionsfromEvent, inputParams);


                            if (finalDialog != null && finalDialog.isShowing())
                                finalDialog.dismiss();

                        } else {
                            // Any other status becomes a failure response with an empty array and
                            // the message "No search result found", still delivered through
                            // onApiSuccess.
                            final JSONArray jsonArrayParseResult = new JSONArray();
                            final String strConstructdWebServicesRespons = CITResponseHelper.make(false)
                                    .setMessage("No search result found").setData(jsonArrayParseResult).buildResponse();
                            final ArrayList<Object> listLocalData = new ArrayList<>();
                            ArrayList<Object> listData = listLocalData;
                            if (!CITActivity.isEmpty(strConstructdWebServicesRespons))
                                listData = (new HBJSONParser()).parseData(strConstructdWebServicesRespons);
                            citCoreFragment.onApiSuccess(citControl, strRequestCode, strConstructdWebServicesRespons,
                                    listData, actionsfromEvent, inputParams);

                            if (finalDialog != null && finalDialog.isShowing())
                                finalDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Errors only close the dialog; the fragment receives no callback for
                        // them.
                        Log.i("#Google Place#", "onError>>" + errorMessage);
                        if (finalDialog != null && finalDialog.isShowing())
                            finalDialog.dismiss();
                    }
                };
        GooglePlaces googlePlaces = new GooglePlaces(citCoreActivity.getApp(), responseCIT);
        // The parameters go to GooglePlaces under the same keys thirdPartyApiCall read them from.
        HashMap<String, Object> lnkMapInetrnalInputParameter = new HashMap<String, Object>();
        lnkMapInetrnalInputParameter.put("loc_latitude", strLocLatitude);
        lnkMapInetrnalInputParameter.put("loc_longitude", strLocLongitude);
        lnkMapInetrnalInputParameter.put("google_places_api_search_text", strSearchText);
        lnkMapInetrnalInputParameter.put("google_places_api_filter", strPlaceFilter);
        googlePlaces.autoCompleteAndroid(lnkMapInetrnalInputParameter);
    }

    /**
     * This method validate payPal receiver details with valid consumer key.
     * @param clsControlWidget Parse {@link CITControl}.
     * @param strRequestCode Request ID.
     * @param receiverDetails Parse {@link PayPalReceiverDetails} to configure details.
     * @param payableAmount payment amount.
     * @param currencyCode currency code.
     * @param description Payment description.
     * @param defaultEmailId Payment Email address.
     * @param defaultPhoneNumber Payment phone number.
     * @param paymentIntent Payment intent.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     * @param typeofThirdParty  {@link CONTROL_EVENTS}.
     */
    public void payPalThirdPartyApiCall(final CITControl clsControlWidget, final String strRequestCode, final PayPalReceiverDetails receiverDetails, String payableAmount,
                                        String currencyCode, String description, String defaultEmailId, String defaultPhoneNumber, String paymentIntent,
                                        final ArrayList<Object> inputParams, final CONTROL_EVENTS typeofThirdParty) {

        try {

            final Intent intent = StartActivityConstants.getPayPalIntent(citCoreActivity);
            intent.setAction("com.teldavo.action.paypal");

            intent.putExtra("amount", payableAmount);
            intent.putExtra("currency", currencyCode);
            intent.putExtra("description", description);
            intent.putExtra("default_email_id", defaultEmailId);
            // "sale" is sent only when both the argument and the receiver's configured intent are
            // empty; otherwise the argument itself is sent.
            intent.putExtra("paymentIntent", CITActivity.isEmpty(paymentIntent) &&
                    CITActivity.isEmpty(receiverDetails.getPaymentIntent()) ? "sale" : paymentIntent);
            intent.putExtra("default_phone_number", defaultPhoneNumber);

            // The client id starts as the sandbox id, and live mode replaces it with the
            // production id below.
            intent.putExtra("CONFIG_ENVIRONMENT", receiverDetails.getPaypalMode());
            intent.putExtra("CONFIG_CLIENT_ID", receiverDetails.getSandboxClientId());
            intent.putExtra("PAYPAL_CREDIT_CARD_OPTION_SHOW", receiverDetails.isAcceptCardOptionEnable());

            // Live mode needs a production client id and sandbox mode a sandbox id; a missing one
            // shows the dialog and stops only when the helper returns true. Other mode values are
            // not checked.
            if ("live".equalsIgnoreCase(receiverDetails.getPaypalMode())) {
                intent.putExtra("CONFIG_CLIENT_ID", receiverDetails.getProductionClientId());
                if (CITActivity.isEmpty(receiverDetails.getProductionClientId())) {
                    final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                            "PayPal", "PayPal");
                    if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                            "Improper Configuration", msg))
                        return;
                }
            } else if ("sandbox".equalsIgnoreCase(receiverDetails.getPaypalMode()) && CITActivity.isEmpty(receiverDetails.getSandboxClientId())) {
                final String msg = String.format("Please check %s third party settings. %s third party configuration is not proper.",
                        "PayPal", "PayPal");
                if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                        "Improper Configuration", msg))
                    return;
            }

            // Results are forwarded only for RESULT_OK with a response, passing the event given as
            // typeofThirdParty.
            citCoreActivity.setPaypalListner(new IPaypalListener() {

                @Override
                public void onPaypalCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestCode, apiResp,
                                        listDataArr, typeofThirdParty, inputParams);
                            }
                        }
                    }
                }
            });

            // PayPal uses request code 208.
            citCoreActivity.startActivityForResult(intent,
                    208);
        } catch (Exception e) {
            LOGHB.e(LOG + "#payPalThirdPartyApiCall", e.getMessage());
        }

    }

    /**
     * This method responsible for local database API call. It validate data and execute local query
     * using its instance.
     *
     * @param clsControlWidget          Parse {@link CITControl}.
     * @param strDataSourceKey          DataSource Key.
     * @param strQueryList              Query List.
     * @param strWsName                 Local web service name.
     * @param typeOfProgressBar         {@link IApiConstants.ProgressBarType}.
     * @param strProgressBarTitleText   Progress bar title text.
     * @param lnkMapInputDataParamaters Input Parameter {@link LinkedHashMap}.
     * @param inputData                 {@link ArrayList<Object>}
     * @param actionsfromEvent          {@link CONTROL_EVENTS} Event type.
     */
    public void localApiCall(final CITControl clsControlWidget, final String strDataSourceKey, final String strQueryList,
                             final String strWsName
            , final IApiConstants.ProgressBarType typeOfProgressBar, final String strProgressBarTitleText,
                             final LinkedHashMap<String, Object> lnkMapInputDataParamaters, final ArrayList<Object> inputData,
                             final CONTROL_EVENTS actionsfromEvent) {
        try {
            // The dialog is keyed by the local service name.
            final Dialog dialog = citCoreActivity.getLoadingDialog(strWsName, typeOfProgressBar, strProgressBarTitleText);
            LocalApiParams clsLocalParams = new LocalApiParams();
            clsLocalParams.actionEvents = actionsfromEvent;
            clsLocalParams.urlBase = strQueryList;
            clsLocalParams.strDataSourceKey = strDataSourceKey;
            clsLocalParams.progressType = typeOfProgressBar;
            // Without a provided dialog and with the DEFAULT type, a cancelable ProgressDialog is
            // created and stored as pd; a provided dialog is shown here and stored as dialog, and
            // hideDialog in the callback closes whichever was set.
            if (dialog == null && typeOfProgressBar == IApiConstants.ProgressBarType.DEFAULT) {

                final ProgressDialog pDialog = new ProgressDialog(citCoreActivity);
                pDialog.setMessage(strProgressBarTitleText);
                pDialog.setCancelable(true);
                pDialog.show();
                clsLocalParams.pd = pDialog;
            } else if (dialog != null) {
                dialog.show();
                clsLocalParams.dialog = dialog;
            }
            // The query list goes in as urlBase and the service name as wsUrl; both are read by
            // LocalWS.
            clsLocalParams.wsUrl = strWsName;
            clsLocalParams.dbManager = citCoreActivity.getDbManager();
            clsLocalParams.clsControlWidget = clsControlWidget;
            clsLocalParams.mapInputParams = lnkMapInputDataParamaters;

            LocalWS clsLocalDBworks = new LocalWS(citCoreActivity);
            clsLocalDBworks.executeLocalWs(new LocalWS.ILocalWsListner() {
                @Override
                public void onLocalWsCallback(String requestCode, String dataSourceKey, ArrayList<Object> listData,
                                              String strWssessionParameterString,
                                              CITControl citControl, CONTROL_EVENTS events, LocalApiParams clsLocalApiParams) {
                    try {
                        // The dialog is closed before the data is passed on; a failure to close it
                        // is logged and does not stop delivery.
                        clsLocalApiParams.hideDialog();
                    } catch (Exception e) {
                        LOGHB.e(LOG + "#onLocalWsCallback", e.getMessage());
                    }
                    // The event passed on is the one this call was made with, not the event
                    // reported by the callback; the callback's request code becomes the
                    // data-source key.
                    onDataBaseCallResponse(citControl, requestCode, strWssessionParameterString, listData, actionsfromEvent, inputData);

                }
            }, clsLocalParams);
        } catch (Exception e) {
            LOGHB.e(LOG + "#localApiCall", e.getMessage());
        }
    }

    /**
     * Passes a local database response on to {@link CITCoreFragment#onApiSuccess}.
     */
    public void onDataBaseCallResponse(CITControl clsControlWidget, String dataSourceKey, String strWssessionParameterString, final ArrayList<Object> listData,
                                       CONTROL_EVENTS actionsfromEvent, final ArrayList<Object> inputDataCTL) {

        // With no fragment the local result is dropped; otherwise the refresh indicator is cleared
        // and the result goes to the fragment's onApiSuccess.
        if (citCoreFragment != null) {
            dismissSwipeRefreshing();

            citCoreFragment.onApiSuccess(clsControlWidget, dataSourceKey, strWssessionParameterString, listData, actionsfromEvent, inputDataCTL);
        }
    }


    /**
     * Description: This method is used to called for showing alert dialog. It accepts array of parameters.
     *
     * @param citControl         CITControl object
     * @param strControlID       {@link String} Control ID.
     * @param strTitle           {@link String} Alert dialog title.
     * @param strMessage         {@link String} Alert dialog message.
     * @param checkCheckBoxValue {@link String} Alert dialog checkbox value 0 or 1.
     * @param strCheckBoxText    {@link String} Alert dialog checkbox Text.
     * @param strButtonArray     {@link String} Alert dialog Button Array,seprated by comma.
     * @param strAlignment       Left,Center,Right.
     * @param strGravity         Gravity of the alert.
     * @param strCustomIconName  Icon Name.
     * @param inputParams        {@link ArrayList} Input Parameters.
     * @param callbackType       CITControl type Callback or Event View Alert
     * @param isCancelable       {@link Boolean} is alert is cancelable.
     */
    public void showAlertMain(final CITControl citControl, String strControlID, String strTitle, String strMessage,
                              String strButtonArray, String checkCheckBoxValue, String strCheckBoxText, int callbackType,
                              String strAlignment, String strGravity, String strCustomIconName,
                              final String customAlertType, final String customAlertDirection, final String customAlertTopic,
                              final CITAlertListener citAlertListener, boolean isCancelable, final ArrayList<Object> inputParams) {
        // The arguments are reordered for ActionHelper's showAlert, which takes direction and
        // topic before the icon name and alert type.
        showAlert(citControl, strControlID, strTitle, strMessage, strButtonArray, checkCheckBoxValue, strCheckBoxText, callbackType,
                strAlignment, strGravity, customAlertDirection, customAlertTopic, strCustomIconName, customAlertType, citAlertListener,
                isCancelable, inputParams);
    }

    /**
     * It helps you to show an Toast to app with different argument.
     * The toast is always shown with a black background and red text.
     *
     * @param strControlID       {@link String} Control ID.
     * @param strMessage         {@link String} Toast message.
     * @param strBackgroundColor {@link String} Background colour of control.
     * @param strMessageColor    {@link String} Message colour of control.
     * @param viewCustomToast    {@link View} LayoutXML name.
     * @param nToastDuration     {@link Integer} time of execution in seconds.
     * @param inputParams        {@link ArrayList} Input Parameters.
     */
    public void showToast(final String strControlID, String strMessage, String strBackgroundColor,
                          String strMessageColor, View viewCustomToast, int nToastDuration
            , final ArrayList<Object> inputParams) {
        try {
            // The duration is passed straight to Toast.
            Toast toast = Toast.makeText(citCoreActivity, strMessage, nToastDuration);
            toast.setDuration(nToastDuration);
            toast.setText(strMessage);
            // A custom view replaces the toast's default layout.
            if (viewCustomToast != null)
                toast.setView(viewCustomToast);
            if (!CITActivity.isEmpty("#000000")) {
                GradientDrawable shapeDrawable = CommonUtils.getRectangleDrawable(CITResourceUtils.getColorFromName(citCoreActivity, "#000000"));
                // View.setBackground exists only from API 16 (JELLY_BEAN); older devices use the
                // deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    toast.getView().setBackground(shapeDrawable);
                else
                    toast.getView().setBackgroundDrawable(shapeDrawable);
            }
            if (!CITActivity.isEmpty("#FF0000")) {
                // The text colour is applied to the standard message TextView; a custom view
                // without android.R.id.message gives null here, and the resulting exception is
                // caught and printed.
                TextView txtMessage = (TextView) toast.getView().findViewById(android.R.id.message);
                txtMessage.setPadding(10, 0, 10, 0);
                txtMessage.setTextColor(CITResourceUtils.getColorFromName(citCoreActivity, "#FF0000"));
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It helps you to display an snack bar with floating notifications to user.
     *
     * @param citControl       {@link CITControl} Control details.
     * @param strRequestId     {@link String} Control ID.
     * @param strMessageToShow {@link String} Display Message.
     * @param actionTitle      {@link String} button action title.
     * @param backgroundColour {@link String}  notification background colour.
     * @param messageTextColor {@link String}  notification text colour.
     * @param actionTitleColor {@link String}  action title colour.
     * @param inputParams      {@link ArrayList} String Control ID.
     * @param autoDismiss      {@link boolean} auto dismiss notification
     * @param citSnackListener {@link CITSnackListener} on click listener .
     */
    public void showSnackBar(final CITControl citControl, final String strRequestId, String strMessageToShow,
                             final String actionTitle, String backgroundColour, String messageTextColor,
                             String actionTitleColor, final CITSnackListener citSnackListener, boolean autoDismiss
            , final ArrayList<Object> inputParams) {

        // The snack bar is attached to the window's root decor view, so it shows above the whole
        // activity.
        CITSnackBar citSnackBar = CITSnackBar.on(citCoreActivity.getWindow().getDecorView()
                .getRootView()).message(strMessageToShow).withContext(citCoreActivity)
                .backgroundColour(backgroundColour).actionTitle(actionTitle).setAutoDismiss(autoDismiss);

        // A caller-supplied listener takes all clicks and dismissals, and the message and action
        // title colours are applied only in the else branch.
        if (citSnackListener != null) {
            citSnackBar.getCallBack(strRequestId, citSnackListener);
            citSnackBar.show();
        } else {
            citSnackBar.messageTextColour(messageTextColor).actionTitleColor(actionTitleColor)
                    .displayAt(1)
                    .getCallBack(strRequestId, new CITSnackListener() {
                        @Override
                        public void onPerformClick(String strRequestCode, String actionTitle) {
                            // Clicks with an empty request code are ignored.
                            if (!CITActivity.isEmpty(strRequestCode)) {
                                if (!CITActivity.isEmpty(actionTitle))
                                    actionTitle = actionTitle.trim();
                                LinkedHashMap<String, Object> mapGetInfo = new LinkedHashMap<>();
                                // The index is stored under both "selectedButtonIndex" and
                                // "seletedButtonIndex", so handlers reading either key find it.
                                mapGetInfo.put("selectedButtonIndex", "1");
                                mapGetInfo.put("seletedButtonIndex", "1");
                                mapGetInfo.put("selectedButtonTitle", actionTitle);
                                ArrayList<Object> aliInputParams = CommonUtils.mergeData(inputParams, mapGetInfo);
                                citCoreActivity.onSnackBarActionButtonClick(citControl, strRequestId, actionTitle,
                                        aliInputParams);
                            }
                        }

                        @Override
                        public void onDismissSnack(String strRequestCode) {
                            LinkedHashMap<String, Object> mapGetInfo = new LinkedHashMap<>();
                            // A dismissal reports index "-1" and the title "cit_dismiss", which
                            // lets handlers tell it apart from a button click.
                            mapGetInfo.put("selectedButtonIndex", "-1");
                            mapGetInfo.put("seletedButtonIndex", "-1");
                            mapGetInfo.put("selectedButtonTitle", "cit_dismiss");
                            ArrayList aliInputParams = CommonUtils.mergeData(inputParams, mapGetInfo);
                            citCoreActivity.onSnackBarDismiss(citControl, strRequestCode,
                                    "cit_dismiss", aliInputParams);
                        }
                    });
            citSnackBar.show();
        }
    }


    /**
     * This method used to change side panel properties.
     *
     * @param clsCITControl            Parse {@link CITControl} details data.
     * @param typeOfSidePanelProperty  Enum {@link ConfigTags.SidePanelProperty} types.
     * @param changeCenterPanelscreen  Screen name of the center panel.
     * @param fragment                 {@link CITCoreFragment}.
     * @param bundleForCenterPanel     Parse {@link Bundle} details.
     * @param isDisable                {@link Boolean} true if value is true else false.
     * @param inputParams              {@link ArrayList<Object>}
     */
    public void changeSidePanelProperties(final CITControl clsCITControl, final SidePanelProperty typeOfSidePanelProperty,
                                          final String changeCenterPanelscreen, final CITCoreFragment fragment
            , final Bundle bundleForCenterPanel, boolean isDisable
            , final ArrayList<Object> inputParams) {

        // A null property does nothing.
        if (typeOfSidePanelProperty != null) {
            switch (typeOfSidePanelProperty) {
                case CHANGE_CENTER_PANEL_ONLY:
                    // Only records the new center layout; no navigation happens now.
                    if (!TextUtils.isEmpty(changeCenterPanelscreen))
                        clsBaseApplication.setCenterPanelLayout(changeCenterPanelscreen);
                    break;
                case CHANGE_CENTER_PANEL:
                    if (!TextUtils.isEmpty(changeCenterPanelscreen)) {
                        // Without a sliding menu the new center layout is only recorded; with one,
                        // open menus are closed and the screen changes after a delay.
                        if (getBaseActivity().getSlidingMenu() == null) {
                            clsBaseApplication.setCenterPanelLayout(changeCenterPanelscreen);
                        } else {
                            dismissCustomDialogOnRedirect();
                            if (getBaseActivity().getSlidingMenu() != null && getBaseActivity().getSlidingMenu().isMenuShowing())
                                getBaseActivity().getSlidingMenu().toggle();
                            if (getBaseActivity().getSlidingMenu() != null && getBaseActivity().getSlidingMenu().isSecondaryMenuShowing())
                                getBaseActivity().getSlidingMenu().showContent();
                            // The screen change is posted 350 ms later on the current thread's
                            // looper, after the menu-closing calls above.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Bundle lnkMapDataToPass = bundleForCenterPanel;
                                    Map<String, Object> dictionaryDataToPass = new LinkedHashMap<>();
                                    // Data for the new screen is taken from the current core
                                    // fragment's control data handler, read from the bundle.
                                    if (CITCoreFragment.class.isInstance(getBaseActivity().getCurrentFragment())) {
                                        CITCoreFragment fragmentToPush = getBaseActivity().getCoreFragment();
                                        if (fragmentToPush.getControlDataHandler() != null) {
                                            dictionaryDataToPass = fragmentToPush.getControlDataHandler().getDataInBundle(lnkMapDataToPass);
                                        }
                                    }
                                    // Switching to the tab bar pops and redirects only when the
                                    // visible fragment is not already tab content; otherwise
                                    // nothing changes.
                                    if ("cit_tabBar".equalsIgnoreCase(changeCenterPanelscreen)) {
                                        if (!"cit-tab-content".equalsIgnoreCase(getBaseActivity().getVisibleFragment().getFragmentScreenType())) {
                                            getBaseActivity().pop(null);
                                            onRedirect(clsCITControl, changeCenterPanelscreen, false, "", lnkMapDataToPass, dictionaryDataToPass, false, true, false, inputParams);
                                        }
                                    } else {
                                        // Any other screen is created from its layout name, given
                                        // the previous page's data and pushed.
                                        CITCoreFragment objCitCoreFragment = citCoreActivity.getFragmentFromLayout(changeCenterPanelscreen);

                                        objCitCoreFragment.setMapPreviousPageData(dictionaryDataToPass);
                                        getBaseActivity().push(changeCenterPanelscreen, objCitCoreFragment, lnkMapDataToPass, null, false, false, "push");
                                    }

                                }
                            }, 350);
                        }
                    }
                    break;
                case LEFT_PANEL_SHOW:
                    dismissCustomDialogOnRedirect();
                    // Side panel details are initialised when missing or without a layout name.
                    if (citCoreActivity.getApp().getLeftSlidePanelDetails() == null || CITActivity.isEmpty(
                            citCoreActivity.getApp().getLeftSlidePanelDetails().getLayoutName()))
                        citCoreActivity.initializeSidePanelProperties();

                    // After a language change, a panel whose layout is not yet in appLangChangeMap
                    // has its fragment reloaded after being shown.
                    if (getBaseActivity().appLanguageChange && !CITCoreActivity.appLangChangeMap.containsKey((getBaseActivity().getApp().getLeftSlidePanelDetails().getLayoutName()))) {
                        CITCoreFragment fragmentToPushInsideSidePanle = (CITCoreFragment) citCoreActivity.getApp().getLeftSlidePanelDetails()
                                .getSidePanelFragment();

                        // An existing sliding menu is opened directly; otherwise the panel is
                        // pushed first and opened only if a menu then exists.
                        if (getBaseActivity().getSlidingMenu() != null) {
                            getBaseActivity().getSlidingMenu().showMenu();
                        } else if (!TextUtils.isEmpty(getApp().getLeftSlidePanelDetails().getLayoutName())) {
                            getBaseActivity().pushSlidePanel(getApp().getLeftSlidePanelDetails());
                            if (getBaseActivity().getSlidingMenu() != null) {
                                getBaseActivity().getSlidingMenu().showMenu();
                            }
                        }
                        getBaseActivity().reloadSidePanelFragment(fragmentToPushInsideSidePanle);
                    } else {
                        if (getBaseActivity().getSlidingMenu() != null) {
                            getBaseActivity().getSlidingMenu().showMenu();
                        } else if (!TextUtils.isEmpty(getApp().getLeftSlidePanelDetails().getLayoutName())) {
                            getBaseActivity().pushSlidePanel(getApp().getLeftSlidePanelDetails());
                            if (getBaseActivity().getSlidingMenu() != null) {
                                getBaseActivity().getSlidingMenu().showMenu();
                            }
                        }
                    }
                    break;
                case RIGHT_PANEL_SHOW:
                    dismissCustomDialogOnRedirect();

                    // Mirrors LEFT_PANEL_SHOW for the right panel, which opens as the secondary
                    // menu.
                    if (citCoreActivity.getApp().getRightSlidePanelDetails() == null || CITActivity.isEmpty(citCoreActivity.getApp().
                            getRightSlidePanelDetails().getLayoutName()))
                        citCoreActivity.initializeSidePanelProperties();
                    if (getBaseActivity().appLanguageChange && !CITCoreActivity.appLangChangeMap.containsKey((getBaseActivity().getApp().getRightSlidePanelDetails().getLayoutName()))) {
                        CITCoreFragment fragmentToPushInsideSidePanle = (CITCoreFragment) citCoreActivity
                                .getApp().getRightSlidePanelDetails().getSidePanelFragment();

                        if (getBaseActivity().getSlidingMenu() != null) {
                            getBaseActivity().getSlidingMenu().showSecondaryMenu(true);
                        } else if (!TextUtils.isEmpty(getApp().getRightSlidePanelDetails().getLayoutName())) {
                            getBaseActivity().pushSlidePanel(getApp().getRightSlidePanelDetails());
                            if (getBaseActivity().getSlidingMenu() != null) {
                                getBaseActivity().getSlidingMenu().showSecondaryMenu(true);
                            }
                        }
                        getBaseActivity().reloadSidePanelFragment(fragmentToPushInsideSidePanle);
                    } else {
                        if (getBaseActivity().getSlidingMenu() != null) {
                            getBaseActivity().getSlidingMenu().showSecondaryMenu(true);
                        } else if (!TextUtils.isEmpty(getApp().getRightSlidePanelDetails().getLayoutName())) {
                            getBaseActivity().pushSlidePanel(getApp().getRightSlidePanelDetails());
                            if (getBaseActivity().getSlidingMenu() != null) {
                                getBaseActivity().getSlidingMenu().showSecondaryMenu(true);
                            }
                        }
                    }
                    break;
                case DISABLE_CENTER_PANEL_GESTURE:
                    // Needs a sliding menu; the touch mode switches between 2 when disabled and 0
                    // when enabled.
                    if (getBaseActivity().getSlidingMenu() != null) {
                        if (isDisable) {
                            getBaseActivity().getSlidingMenu().setTouchModeAbove(2);
                        } else
                            getBaseActivity().getSlidingMenu().setTouchModeAbove(0);
                    }
                    break;
                case CLOSE_LEFT_PANEL:
                case CLOSE_RIGHT_PANEL:
                    // Both close cases simply show the content with animation, which closes
                    // whichever panel is open.
                    dismissCustomDialogOnRedirect();
                    /**
                     * Smooth animation
                     */
                    if (getBaseActivity().getSlidingMenu() != null)
                        getBaseActivity().getSlidingMenu().showContent(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This method is responsible for saving image file.
     *
     * @param clsCITControl       Parse {@link CITControl} details data.
     * @param strRequestCode      Request ID.
     * @param strImagePath        Image path to download.
     * @param strDestinationName  Image to download name.
     * @param isToOverrideExiting {@link Boolean} replace file in SD card.
     * @param inputParams         {@link ArrayList} Input Parameters.
     */
    public void saveToAlbum(final CITControl clsCITControl, final String strRequestCode
            , final String strImagePath, final String strDestinationName, boolean isToOverrideExiting
            , final ArrayList<Object> inputParams) {

        // The download keeps the file under the destination name and may overwrite an existing
        // file.
        FileDownloader imageDownloader =
                new FileDownloader(citCoreActivity, strImagePath, strRequestCode,
                        false, strDestinationName, isToOverrideExiting, new FileDownloader.IImageDownloadListner() {
                    @Override
                    public void onImageDownload(DownloadedDetails downloadedDetails) {
                        ArrayList<Object> aliInputParams = new ArrayList<Object>();
                        // HTTP 200 reports success "1" and the saved absolute path; anything else
                        // reports "0", an empty path and "File not saved." followed directly by
                        // the response message.
                        if (downloadedDetails.httpstatuscode == 200) {
                            LinkedHashMap<String, Object> mapStatus = new LinkedHashMap<>();
                            mapStatus.put("success", "1");
                            mapStatus.put("message", "File saved successfully.");
                            mapStatus.put("savedfilepath", downloadedDetails.file.getAbsolutePath());
                            aliInputParams = CommonUtils.mergeData(inputParams, mapStatus);
                        } else {
                            LinkedHashMap<String, Object> mapStatus = new LinkedHashMap<>();
                            mapStatus.put("success", "0");
                            mapStatus.put("message", "File not saved." + downloadedDetails.responseMessage);
                            mapStatus.put("savedfilepath", "");
                            aliInputParams = CommonUtils.mergeData(inputParams, mapStatus);
                        }
                        // The fragment is called for both outcomes with the status merged into the
                        // input parameters.
                        getCitCoreFragment().savedToAlbumCallBack(clsCITControl, strRequestCode, downloadedDetails, aliInputParams);
                    }
                });
        imageDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * @return {@link ParametersHandler} of the current fragment.
     */
    public ParametersHandler getParameterHandler() {
        // Returns the current fragment's parameter handler, so it follows setCITCoreFragment.
        return citCoreFragment.getParametersHandler();
    }

    /**
     * Downloads the image and opens it in the image editor. The edited image is set to the output control.
     *
     * @param clsCITControl          Parse {@link CITControl} details data.
     * @param displayOutputControl   {@link CITControl} which shows the edited image.
     * @param strRequestCode         Request ID.
     * @param strImagePath           Image path to edit.
     * @param isCropEnable           true to enable cropping.
     * @param isRotationFilterEnable true to enable actions.
     * @param isEditOptionEnable     true to enable filters.
     * @param imageEditorListener    {@link IImageEditorListener}.
     */
    public void openImageEditor(final CITControl clsCITControl, final CITControl displayOutputControl, final String strRequestCode,
                                final String strImagePath, final boolean isCropEnable, final boolean isRotationFilterEnable,
                                final boolean isEditOptionEnable, IImageEditorListener imageEditorListener) {
        // An empty path does nothing.
        if (!CITActivity.isEmpty(strImagePath)) {
            FileDownloader imageDownloader =
                    new FileDownloader(citCoreActivity, strImagePath, strRequestCode, true, "", false, new FileDownloader.IImageDownloadListner() {
                        @Override
                        public void onImageDownload(DownloadedDetails downloadedDetails) {
                            // Only HTTP 200 continues; other statuses end without a message.
                            if (downloadedDetails.httpstatuscode == 200) {
                                try {
                                    if (downloadedDetails.file.exists()) {
                                        // An empty file is prepared to receive the editor's
                                        // output.
                                        final File mTmpFile = StartActivityConstants.getEmptyFile();
                                        if (mTmpFile != null && mTmpFile.exists()) {
                                            // When the editor returns, the output file's path is
                                            // set on the display control if that control
                                            // implements ICommonControlWork.
                                            citCoreActivity.setImageEditorListener(new IImageEditorListener() {
                                                @Override
                                                public void onEditCallback(int requestCode, int responseCode, Intent intentRespons) {
                                                    if (mTmpFile.exists() && mTmpFile.getTotalSpace() > 0L
                                                            && displayOutputControl != null
                                                            && ICommonControlWork.class.isInstance(displayOutputControl.getControlAsObject())) {
                                                        ((ICommonControlWork) displayOutputControl.getControlAsObject())
                                                                .setData(mTmpFile.getAbsolutePath());
                                                    }
                                                }
                                            });
                                            Intent imageEditorIntent = StartActivityConstants.getImageEditorIntent(citCoreActivity);
                                            imageEditorIntent.setAction("com.teldavo.action.citimageeditor");
                                            imageEditorIntent.putExtra("path", downloadedDetails.file.getAbsolutePath());
                                            imageEditorIntent.putExtra("OutputFile", mTmpFile.getAbsolutePath());
                                            // isRotationFilterEnable is sent as isActionEnable and
                                            // isEditOptionEnable as isFilterEnable.
                                            imageEditorIntent.putExtra("isCropEnable", isCropEnable);
                                            imageEditorIntent.putExtra("isActionEnable", isRotationFilterEnable);
                                            imageEditorIntent.putExtra("isFilterEnable", isEditOptionEnable);
                                            citCoreActivity.startActivityForResult(imageEditorIntent, 211);
                                        } else {
                                            // Without a usable output file the editor does not
                                            // start and a short toast is shown.
                                            Toast.makeText(citCoreActivity, "Picture Error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (IOException e) {
                                    LOGHB.e(LOG + "#openImageEditor#onImageDownload", e.getMessage());
                                }
                            }
                        }
                    });
            imageDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * This method is responsible for addCalendar event.
     * @param citControl {@link CITControl} details data.
     * @param lnkMapCalendarEvent {@link LinkedHashMap} list of path to add event.
     * @param inputParams  {@link ArrayList<Object>} Input Parameters.
     * @param currentEvent {@link CONTROL_EVENTS} action event.
     */
    @Override public void onAddCalendarEvent(final CITControl citControl,LinkedHashMap<String, Object> lnkMapCalendarEvent
            , final ArrayList<Object> inputParams
            , CONTROL_EVENTS currentEvent)
    {
        // Passes the calendar event straight to ActionHelper, so subclasses have one place to
        // change it.
        super.onAddCalendarEvent(citControl,lnkMapCalendarEvent,inputParams,currentEvent);
    }



    /**
     * It helps you to show an Alert dialog with predefined methods.You need provide input arugement
     * to show Alert dialog with title and message.
     * @param citAlertTitle - alert title text.
     * @param strAlertMessage - Alert message.
     * @param checkCheckBoxValue - checkbox value.
     * @param strButtonArray - button array to display on alert dialog by comma seperated.
     * @param strCallbackType - callback type as number.
     * @param strAlignment - comma separated alignment values.
     * @param strGravity - comma separated gravity values.
     */
    public void showAlert(final String citAlertTitle, final String strAlertMessage,
                          final String checkCheckBoxValue, final String strButtonArray, final String strCallbackType,
                          final String strAlignment, final String strGravity) {
        String strButtonArr = strButtonArray;
        String strButtonArrOne = null;
        String strButtonArrTwo = null;
        int callbackType = 0;

        // The callback type must be numeric; anything else throws NumberFormatException out of
        // this method.
        if (!TextUtils.isEmpty(strCallbackType))
            callbackType = Integer.parseInt(strCallbackType);

        // Buttons split on commas: "No,Yes" gives "No" and main "Yes"; "Cancel,OK,Later" adds
        // "Later" as the third; four or more clears the main button; no comma keeps the text as
        // the main button; an empty value uses the "ok" resource.
        if (!CITActivity.isEmpty(strButtonArray)) {

            if (strButtonArray.contains(",")) {
                String[] arrStrButtonArr = StringUtils.split(",",
                        strButtonArray);

                switch (arrStrButtonArr.length) {
                    case 1:
                        strButtonArr = arrStrButtonArr[0];
                        break;
                    case 2:
                        strButtonArrOne = arrStrButtonArr[0];
                        strButtonArr = arrStrButtonArr[1];
                        break;
                    case 3:
                        strButtonArrOne = arrStrButtonArr[0];
                        strButtonArr = arrStrButtonArr[1];
                        strButtonArrTwo = arrStrButtonArr[2];
                        break;
                    default:
                        strButtonArr = null;
                        break;
                }
            }
        } else
            strButtonArr = CITResourceUtils.getStringValue(citCoreActivity.getContextCIT(), "ok");
        String[] arrStrButtonArrOne;
        String strbuttonVal = null;
        String strbuttonValTwo = null;
        String strGravityVal = null;
        String strGravityValTwo = null;
        // Alignment and gravity are read only when the callback type is non-zero.
        if (callbackType != 0) {
            if (!CITActivity.isEmpty(strAlignment)) {
                // An alignment without a comma gets one appended so it is split like a list:
                // "left" becomes "left,".
                arrStrButtonArrOne = StringUtils.split(",", !strAlignment.contains(",") ? strAlignment + "," : strAlignment);
                switch (arrStrButtonArrOne.length) {
                    case 1:
                        strbuttonVal = arrStrButtonArrOne[0];
                        break;
                    case 2:
                        strbuttonVal = arrStrButtonArrOne[0];
                        strbuttonValTwo = arrStrButtonArrOne[1];
                        break;
                    default:
                        break;
                }
            }
            if (!CITActivity.isEmpty(strGravity)) {
                // Gravity is used only when it contains a comma; a single value is ignored.
                if (strGravity.contains(",")) {
                    arrStrButtonArrOne = StringUtils.split(",", strGravity);
                    switch (arrStrButtonArrOne.length) {
                        case 1:
                            strGravityVal = arrStrButtonArrOne[0];
                            break;
                        case 2:
                            strGravityVal = arrStrButtonArrOne[0];
                            strGravityValTwo = arrStrButtonArrOne[1];
                            break;
                        default:
                            break;
                    }
                }
            }

        }
        // Forwarded to the activity's showAlert with the optional arguments left empty.
        getCitCoreFragment().getCitCoreActivity().showAlert(null, citAlertTitle, strAlertMessage, checkCheckBoxValue,
                strButtonArr, strButtonArrOne, strButtonArrTwo, callbackType,
                strbuttonVal, strbuttonValTwo, strGravityVal, strGravityValTwo,
                null, null, null, false, null);
    }

    /**
     * This method used to change property of object,you need pass control details with control ID and property type
     * alignment,lock orientation,visibility etc..
     *
     * @param nId            Control ID {@link android.support.annotation.IdRes}
     * @param propertyType    {@link PROPERTY_TYPE}
     * @param objectToSet obejct to set based on property type.
     */
    public void changeObjectProperty(final int nId, final PROPERTY_TYPE propertyType, Object objectToSet) {
        try {
            // The control is looked up by its Android id.
            CITControl clsControlWidget = citCoreFragment.findControlByID(nId);
            SelectedMediaDetails clsSelectedMediaDetails = null;
            if (clsControlWidget != null && clsControlWidget.getControlAsObject() != null) {
                // Selected media become the media response list for multiple selections, or the
                // single file path otherwise.
                if (SelectedMediaDetails.class.isInstance(objectToSet)) {
                    clsSelectedMediaDetails = (SelectedMediaDetails) objectToSet;
                    if (clsSelectedMediaDetails.isMultipleSelection())
                        objectToSet = clsSelectedMediaDetails.getListResponseSelectedMedia();
                    else
                        objectToSet = clsSelectedMediaDetails.getSelectedSingleFilePath();
                }
                // The control object is cast without a check, so it must implement
                // ICommonControlWork; only IllegalArgumentException is caught below.
                ICommonControlWork commParentControlWork = (ICommonControlWork) clsControlWidget.getControlAsObject();
                // Lists (type 107) and grids (type 113) are reset to initial-load mode before a
                // reload so they load from the start.
                if (propertyType == PROPERTY_TYPE.RELOAD_VIEW) {
                    if (clsControlWidget.getIntControlTypeId() == 107) {
                        ((CITListView)clsControlWidget.getControlAsObject()).setInitialLoad(true);
                    }else if (clsControlWidget.getIntControlTypeId() == 113){
                        ((CITGridView)clsControlWidget.getControlAsObject()).setInitialLoad(true);
                    }
                    citCoreFragment.reloadView(commParentControlWork, null);
                } else
                    commParentControlWork.changeObjectProperty(propertyType, objectToSet);
            }


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method used to call Api based on key.You need Event name,params,Datasource key to
     * run Web API's.
     *
     * @param strEventTypeName Event Name.
     * @param strParams        Params to configure API's.
     * @param dataSourceKey    DataSOurce Key.
     * @param inputParams      {@link ArrayList} Input Parameters.
     */
    public void callAction(String strEventTypeName, String strParams, String dataSourceKey, final ArrayList<Object> inputParams) {
        try {

            CONTROL_EVENTS event = CONTROL_EVENTS.valueOf(strEventTypeName.toUpperCase(Locale.US));
            CITControl clsCITControl = (CITControl) getCitCoreFragment().getMapAllControlDetails().get(dataSourceKey);
            CommonUtils.toMap(new JSONObject(strParams));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method used to call Web API,you need provide input parameter to this method so it
     * check for all input parameter and call apiCall method.
     *
     * @param nControlId               Control ID {@link android.support.annotation.IdRes}
     * @param requestCode              Request code
     * @param url                      web service url
     * @param method                   GET or POST method type
     * @param progressBarType          progress bar types
     * @param progressBarMessage       Progress bar message
     * @param lnkMapInputParamter      Input parameter
     * @param inputParams              {@link ArrayList} Input Parameters.
     * @param invokedDueToTapOnControl OnTap of a control
     */
    public void handleApiCall(int nControlId, String requestCode, String url, int method, ProgressBarType progressBarType, String progressBarMessage,
                              LinkedHashMap<String, Object> lnkMapInputParamter, final ArrayList<Object> inputParams, CONTROL_EVENTS invokedDueToTapOnControl) {
        // The control may be null; the call still goes ahead without one.
        CITControl clsControlWidget = citCoreFragment.findControlByID(nControlId);
        // Media values in the map become files for upload; an empty or null map gives null,
        // replaced by a new map below.
        lnkMapInputParamter = getApiInputParams(lnkMapInputParamter);
        // Next-page loads run without a progress bar.
        ProgressBarType typeofProgressBar = CONTROL_EVENTS.TABLE_LOAD_NEXT_PAGE == invokedDueToTapOnControl ? IApiConstants.ProgressBarType.NONE : progressBarType;
        if (lnkMapInputParamter == null)
            lnkMapInputParamter = new LinkedHashMap<>();
        // lang_id is always added, trimmed and upper-cased with "EN" as the default, so " en "
        // becomes "EN".
        lnkMapInputParamter.put("lang_id", TextUtils.isEmpty(citCoreActivity.getCurrentLanguageCode()) ?
                "EN" : citCoreActivity.getCurrentLanguageCode().trim().toUpperCase(Locale.US));
        // An empty URL skips the call; the fragment's apiCall gets null content type and param,
        // which apiCall turns into form-urlencoded.
        if (!CITActivity.isEmpty(url)) {
            getCitCoreFragment().apiCall(clsControlWidget, requestCode, url, method, typeofProgressBar, progressBarMessage, null, null, lnkMapInputParamter, inputParams, invokedDueToTapOnControl);
        }
    }


    /**
     * This method used to call third party API's,you need provide input to method even type,control id and many more.
     *
     * @param controlId          {@link android.support.annotation.IdRes}
     * @param requestCode        Request Code
     * @param progressBarType    Progress bar type
     * @param progressBarMessage Progress bar message
     * @param thirdPartyType     Third party type name.
     * @param lnkMapInputParamter     Input parameter.
     * @param inputParams             {@link ArrayList} Input Parameters.
     * @param invokedDueToTapOnControl {@link CONTROL_EVENTS} On tap of {@link CITControl} with Id.
     */
    public void handleThirdPartyApiCall(int controlId, String requestCode, ProgressBarType progressBarType,
                                        String progressBarMessage, String thirdPartyType, final LinkedHashMap<String, Object> lnkMapInputParamter,
                                        final ArrayList<Object> inputParams, CONTROL_EVENTS invokedDueToTapOnControl) {
        CITControl clsControlWidget = citCoreFragment.findControlByID(controlId);
        LinkedHashMap<String, Object> lnkMapInputParameter = getApiInputParams(lnkMapInputParamter);
        ProgressBarType typeofProgressBar = CONTROL_EVENTS.TABLE_LOAD_NEXT_PAGE == invokedDueToTapOnControl ? IApiConstants.ProgressBarType.NONE : progressBarType;
        ThirdPartyDataSourceType type = null;
        try {
            if (!CITActivity.isEmpty(thirdPartyType)) {
                // "::" becomes "_" so names like "TW::GET_TWEETS" match the enum as
                // "TW_GET_TWEETS" after upper-casing.
                thirdPartyType = thirdPartyType.replace("::", "_").trim();
                // A name the enum does not hold leaves the type null, and thirdPartyApiCall then
                // does nothing.
                if (ThirdPartyDataSourceType.isContains(thirdPartyType)) {
                    ThirdPartyDataSourceType ThirdParty = ThirdPartyDataSourceType.valueOf(thirdPartyType.toUpperCase(Locale.US));
                    type = ThirdParty;
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        thirdPartyApiCall(clsControlWidget, requestCode, lnkMapInputParameter, type, invokedDueToTapOnControl, inputParams, typeofProgressBar, progressBarMessage);
    }

    /**
     * Converts selected media in the input parameters to files for the API call.
     */
    private LinkedHashMap<String, Object> getApiInputParams(LinkedHashMap<String, Object> lnkMapInputParameter) {
        // A null or empty map returns null.
        if (lnkMapInputParameter != null && lnkMapInputParameter.keySet() != null && lnkMapInputParameter.keySet().size() > 0) {
            LinkedHashMap<String, Object> lnkMapInputParameter1 = new LinkedHashMap<String, Object>();
            String strKey;
            Object objectSavedValue;
            // The cache directory receives copies of local resource images so they can be sent as
            // files.
            File fileDirectory = citCoreActivity.getCacheDir();
            for (Map.Entry<String, Object> entry : lnkMapInputParameter.entrySet()) {
                strKey = entry.getKey();
                objectSavedValue = entry.getValue();
                if (SelectedMediaDetails.class.isInstance(objectSavedValue)) {
                    SelectedMediaDetails selectedMeadiaDetails = ((SelectedMediaDetails) objectSavedValue);
                    // Multiple selections become one entry per file, keyed by the original key
                    // plus an index in map order: "photo" with three files gives photo0, photo1
                    // and photo2.
                    if (selectedMeadiaDetails.isMultipleSelection()) {
                        if (selectedMeadiaDetails.getMapFilesWithPrefix() != null
                                && !selectedMeadiaDetails.getMapFilesWithPrefix().isEmpty()) {
                            int i = 0;
                            for (String fileKey : selectedMeadiaDetails.getMapFilesWithPrefix().keySet()) {
                                lnkMapInputParameter1.put(strKey + i, selectedMeadiaDetails.getMapFilesWithPrefix().get(fileKey));
                                i++;
                            }
                        }
                    } else {
                        if (!CITActivity.isEmpty(selectedMeadiaDetails.getSelectedSingleFilePath())) {
                            // A local resource image is copied to the cache, and the copy's path
                            // is written back into the caller's SelectedMediaDetails.
                            if (selectedMeadiaDetails.isLocalResourceImage()) {
                                objectSavedValue = CommonUtils.copyResToSD(citCoreActivity.getContextCIT(), fileDirectory.getAbsolutePath(), selectedMeadiaDetails.getSelectedSingleFilePath());
                                selectedMeadiaDetails.setSelectedSingleFilePath((String) objectSavedValue);
                            }
                        } else {
                            // An empty path is replaced by "No Image" on the media details
                            // themselves.
                            objectSavedValue = "No Image";
                            selectedMeadiaDetails.setSelectedSingleFilePath((String) objectSavedValue);
                        }
                        // The single file is sent with its quality and target size, so the upload
                        // code can resize it.
                        FileDetail fileDetail = new FileDetail();
                        fileDetail.setFile(selectedMeadiaDetails.getSelectedSingleFile());
                        fileDetail.setQuality(selectedMeadiaDetails.getImageQuality());
                        fileDetail.setImageSizeForPost(selectedMeadiaDetails.getImageRequiredWidth(), selectedMeadiaDetails.getImageRequiredHeight());
                        lnkMapInputParameter1.put(strKey, fileDetail);

                    }
                } else {
                    // Other values are copied unchanged into the new map; the caller's map itself
                    // is not modified.
                    lnkMapInputParameter1.put(strKey, objectSavedValue);
                }
            }
            lnkMapInputParameter = lnkMapInputParameter1;
        } else {
            lnkMapInputParameter = null;
        }
        return lnkMapInputParameter;
    }

    /** getGeneratorCustomDialog is responsible to display a Dialog.
     * @param nControlId {@link android.support.annotation.IdRes} Control ID.
     * @param strControlName {@link String} control name.
     * @param nLayoutID Integer layout ID.
     * @param isCancelable Boolean value to cancel Dialog.
     * @param isNoTitle Boolean value. True or False.
     * @param data {@link ArrayList<Object>} parameter.
     * @return - returning instance of {@link ModelViewDetails}.
     */
    public ModelViewDetails getGeneratorCustomDialog(final int nControlId, final String strControlName,
                                                     int nLayoutID, boolean isCancelable, boolean isNoTitle, ArrayList<Object> data) {
        ModelViewDetails clsModelViewDetails = new ModelViewDetails();
        ControlDetails clsControlDetails;
        View viewCitControl;
        Dialog clsCustomDialog;
        boolean shouldInitControl;
        String strModelViewKeyName;
        try {
            final Context contextCit = citCoreActivity.getContextCIT();
            // Dialogs are cached by the layout's resource name.
            strModelViewKeyName = CITResourceUtils.getNameFromId(contextCit, nLayoutID);
            // A cached dialog reuses its view and dialog, and its controls are not set up again.
            if (getMapDialogLayout().containsKey(strModelViewKeyName)) {
                clsModelViewDetails = (ModelViewDetails) getMapDialogLayout().get(strModelViewKeyName);
                clsControlDetails = null;
                shouldInitControl = false;
                clsCustomDialog = clsModelViewDetails.getDialog();
                viewCitControl = clsModelViewDetails.getModelView();
            } else {
                shouldInitControl = true;
                viewCitControl = null;
                clsCustomDialog = null;
                clsControlDetails = null;
            }

            if (clsCustomDialog == null) {
                if (nLayoutID != 0 && nLayoutID != 0) {
                    // The layout is inflated without a parent; the dialog becomes its container.
                    viewCitControl = LayoutInflater.from(contextCit).inflate(nLayoutID, null);
                    if (viewCitControl != null) {

                        clsModelViewDetails.setModelViewId(nLayoutID);
                        clsModelViewDetails.setModelViewName(strModelViewKeyName);
                        clsModelViewDetails.setModelView(viewCitControl);
                        // The model view name drops the fragment layout prefix, so fragment "home"
                        // with layout "home_filter" gives "filter".
                        clsModelViewDetails.setModelViewName(strModelViewKeyName.replace(citCoreFragment.getFragmentLayoutName() + "_", ""));
                        // isNoTitle picks the Theme_Light dialog theme; both forms then request no
                        // title.
                        if (isNoTitle)
                            clsCustomDialog = new Dialog(citCoreActivity, android.R.style.Theme_Light);
                        else
                            clsCustomDialog = new Dialog(citCoreActivity);
                        clsCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // ColorDrawable(0) is fully transparent, so only the layout's own
                        // background shows.
                        clsCustomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        clsCustomDialog.setContentView(viewCitControl);
                        clsCustomDialog.setCancelable(isCancelable);
                        // The cancelable flag also controls closing by touching outside.
                        clsCustomDialog.setCanceledOnTouchOutside(isCancelable);
                        clsCustomDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        // Back key hides the keyboard and dismisses the dialog.
                        clsCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode,
                                                 KeyEvent event) {
                                // Back hides the keyboard for the named control and closes the
                                // dialog; returning false leaves the key to normal handling.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    try {
                                        citCoreFragment.hideSoftKeyboard((View) citCoreFragment
                                                .findControlByID(strControlName).getControlAsObject());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                    return false;
                                } else {
                                    return false;
                                }
                            }
                        });

                        clsCustomDialog.setOnDismissListener(
                                new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Every close hides the keyboard and tells the fragment
                                        // which dialog closed.
                                        if (citCoreFragment != null) {
                                            try {
                                                citCoreFragment
                                                        .hideSoftKeyboard((View) citCoreFragment
                                                                .findControlByID(strControlName)
                                                                .getControlAsObject());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            citCoreFragment
                                                    .onDismissCustomDialog(citCoreFragment
                                                            .findControlByID(strControlName), strControlName);
                                        }
                                    }
                                });
                        clsModelViewDetails.setDialog(clsCustomDialog);
                        // A newly built dialog sets up its controls' load events below.
                        shouldInitControl = true;
                    }
                }
            }
            GeneratorHelper clsGeneratorHelper =
                    new GeneratorHelper(citCoreActivity, citCoreFragment);
            // Control details are generated once from the dialog's view and then reused through
            // the cache.
            if (clsModelViewDetails.getControlDetails() != null) {
                clsControlDetails = clsModelViewDetails.getControlDetails();
            } else {
                clsControlDetails =
                        clsGeneratorHelper.generateCITControl(strModelViewKeyName, (ViewGroup) viewCitControl,
                                true);
            }
            String idText;
            if (clsControlDetails != null) {
                // Without a data-source key, each child control that is not a group and has a data
                // key gets the data; otherwise the dialog's root view handles the data itself.
                if (clsControlDetails.isWithoutKeyToDataSource()) {
                    for (CITControl citControl : clsControlDetails.getListCITControls()) {
                        View compId = viewCitControl.findViewById(citControl.getIntId());
                        if (ICommonControlWork.class.isInstance(compId)) {
                            ICommonControlWork comp = (ICommonControlWork) compId;
                            if (!HiddenConditionUtils.isViewGroupTypeControl(comp)) {
                                if (!CITActivity.isEmpty(comp.getKeyNameToData()))
                                    comp.handleControlData(data, citControl.getStrIdText(), true, "");
                            }
                        }
                    }
                } else if (!clsControlDetails.isWithoutKeyToDataSource() && ICommonControlWork.class.isInstance(viewCitControl)) {
                    ICommonControlWork clsICommonControlWork = (ICommonControlWork) viewCitControl;
                    idText = clsICommonControlWork.getCommonMelmeNixDetails().getControlIDText();
                    clsICommonControlWork.handleControlData(data, idText, false, "");
                }
                // Load events run only when the dialog was just built, once for each child with a
                // load event.
                if (shouldInitControl) {
                    for (int nIndex = 0; nIndex < clsControlDetails.getListCITControls().size(); nIndex++) {
                        CITControl clsChildControl =
                                (CITControl) clsControlDetails.getListCITControls().get(nIndex);
                        if (HiddenConditionUtils.isControlHaveLoadEvent(clsChildControl.getIntControlTypeId())) {
                            citCoreFragment.onLoad(clsChildControl.getStrIdText(), clsChildControl.getIntId(), data);
                        }
                    }
                }
                clsModelViewDetails.setControlDetails(clsControlDetails);
            }
            // The fragment is told the dialog is ready.
            if (clsCustomDialog != null) {
                clsModelViewDetails.setShouldInitControl(shouldInitControl);
                clsModelViewDetails.setDialog(clsCustomDialog);
                citCoreFragment.onCustomDialogDisplayed(citCoreFragment.findControlByID(strControlName),
                        strControlName, clsModelViewDetails, data);

            }
            // The cache entry is stored after each call, so the next call with the same layout
            // takes the reuse path.
            getMapDialogLayout().put(strModelViewKeyName, clsModelViewDetails);
        } catch (Exception e) {
            // Failures are logged under the "#showCustomDialog" tag and the details built so far
            // are still returned.
            LOGHB.e(LOG + "#showCustomDialog", e.getMessage());
        }
        return clsModelViewDetails;
    }

    /**
     * @param strNavigateTo                     Screen name to navigate.
     * @param fragmentToPush                    instance of {@link CITCoreFragment} to show, or null to create it from the screen name.
     * @param animationEffect                   Animation effect of page navigate.
     * @param strLayoutHasBarMenufirstLabelText String first Label name.
     * @param bundleForWork                     {@link Bundle} to pass data from one page to another.
     * @param isPopIfLoaded                     true to pop back to the screen if it is already loaded.
     * @param isShowAnimation                   true to animate the navigation.
     * @param isLoadTemplateOnly                if navigation is to template or not.
     */
    public void navigate(final String strNavigateTo,
                         final CITCoreFragment fragmentToPush,
                         final boolean animationEffect,
                         final String strLayoutHasBarMenufirstLabelText,
                         final Bundle bundleForWork,
                         final boolean isPopIfLoaded,
                         boolean isShowAnimation,
                         final boolean isLoadTemplateOnly) {

        String strClassname = strNavigateTo;

        try {
            dismissSwipeRefreshing();
            // An empty screen name logs an error and does nothing.
            if (CITActivity.isEmpty(strClassname)) {
                LOGHB.e("onRedirect", "Screen Name is not specified");
                return;
            }

            // Without a given fragment, one is created from the screen name.
            CITCoreFragment baseFragment = fragmentToPush;
            if (baseFragment == null) {
                baseFragment = citCoreActivity.getFragmentFromLayout(strClassname);
            }
            // An open left or right panel is closed before navigating.
            if (citCoreActivity.getSlidingMenu() != null) {
                if (citCoreActivity.getSlidingMenu().isMenuShowing()) {
                    citCoreActivity.getSlidingMenu().toggle();
                } else if (citCoreActivity.getSlidingMenu().isSecondaryMenuShowing()) {
                    citCoreActivity.getSlidingMenu().showContent();
                }
            }

            dismissCustomDialogOnRedirect();

            String fromPageLayoutName2 = citCoreFragment.getFragmentLayoutName();
            String screens = citCoreFragment.getFragmentScreenType();
            // Navigation away from the splash screen never animates.
            if (citCoreFragment.isSplashScreen()) {
                isShowAnimation = false;
            }
            // From a side panel, the center fragment counts as the origin of the navigation.
            if (("left-slide-content".equalsIgnoreCase(citCoreFragment.getFragmentScreenType()) ||
                    "right-slide-content".equalsIgnoreCase(citCoreFragment.getFragmentScreenType())) && getBaseActivity().getCenterCoreFragment() != null) {
                fromPageLayoutName2 = getBaseActivity().getCenterCoreFragment().getFragmentLayoutName();
                screens = getBaseActivity().getCenterCoreFragment().getFragmentScreenType();
            }

            strClassname.toLowerCase(Locale.US);

            // The tab bar needs at least one configured tab; with none, the configuration dialog
            // shows and stops the call when the helper returns true.
            if ("cit_tabBar".equalsIgnoreCase(strClassname)) {
                CITTabBarDetails clsCITTabBarDetails = citCoreActivity.launchTabHostFromConfig();
                if (clsCITTabBarDetails != null) {
                    ArrayList<TabSpecDetails> listCitTabSpecDetails = clsCITTabBarDetails.getListTabSpecDetails();
                    boolean isToShowAlert = listCitTabSpecDetails == null || listCitTabSpecDetails.isEmpty();
                    if (isToShowAlert) {
                        final String msg = "Please check Tab Settings configuration in panel.";
                        if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                                "Improper Configuration", msg + "Missing configuration for Tab Images,Screen Name or Tab is not enable."))
                            return;
                    }
                    // isPopIfLoaded uses the variant that pops back to an already loaded tab bar.
                    if (!isPopIfLoaded) {
                        citCoreActivity.pushTabBar(clsCITTabBarDetails, fromPageLayoutName2, isShowAnimation);
                    } else {
                        citCoreActivity.pushTabBarButPopIfLoaded(clsCITTabBarDetails, fromPageLayoutName2, isShowAnimation, animationEffect, strLayoutHasBarMenufirstLabelText);
                    }
                }
            } else if ("cit_side_panel".equalsIgnoreCase(strClassname)) {
                citCoreActivity.initializeSidePanelProperties();
                // A center panel named "cit_side_panel" would make the recursive call below target
                // itself again, so this case shows the configuration dialog.
                boolean isToShowAlert = "cit_side_panel".equalsIgnoreCase(citCoreActivity.getApp().getCenterPanelLayoutName());
                if (isToShowAlert) {
                    final String msg = "Please check Side Panel configuration.";
                    if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                            "Improper Configuration", msg + "Center screen related configuration missing."))
                        return;
                }
                // Recurses with the configured center panel screen and the same options.
                navigate(citCoreActivity.getApp().getCenterPanelLayoutName(), null, animationEffect,
                        strLayoutHasBarMenufirstLabelText, bundleForWork, isPopIfLoaded, isShowAnimation, isLoadTemplateOnly);
            } else if (isPopIfLoaded) {
                // Inside a tab, unless only the template is loaded, the screen goes into the tab's
                // own stack; elsewhere the main stack is used, with the animation effect off for
                // tab content.
                if ("cit-tab-content".equalsIgnoreCase(screens) && !isLoadTemplateOnly) {
                    citCoreActivity.pushInsideTabButPopIfLoaded(strClassname, baseFragment, bundleForWork, fromPageLayoutName2, isPopIfLoaded,
                            isShowAnimation, animationEffect, strLayoutHasBarMenufirstLabelText);
                } else {
                    boolean isAnimationEffect = "cit-tab-content".equalsIgnoreCase(screens) ? false : animationEffect;
                    citCoreActivity.pushButPopIfLoaded(strClassname, baseFragment, bundleForWork, getCitCoreFragment() != null ? getCitCoreFragment().getFragmentLayoutName() : "", isPopIfLoaded,
                            isShowAnimation, isAnimationEffect, "");
                }
            } else if ("cit-tab-content".equalsIgnoreCase(screens) && !isLoadTemplateOnly) {
                citCoreActivity.pushInsideTab(strClassname, baseFragment, bundleForWork, fromPageLayoutName2, isShowAnimation,
                        animationEffect, strLayoutHasBarMenufirstLabelText);
            } else {
                citCoreActivity.push(strClassname, baseFragment, bundleForWork, fromPageLayoutName2, isShowAnimation,
                        animationEffect, strLayoutHasBarMenufirstLabelText);
            }
        } catch (Exception e) {
            LOGHB.e(LOG, e.getMessage());
        }
    }

    /***
     * This method is responsible for calling and tagging various attributes while social sharing on facebook.
     * @param clsControl Parse {@link CITControl}.
     * @param strRequestId Rquest ID.
     * @param strLink Facebook link to share.
     * @param strDescription Facebook description.
     * @param strPrefilledText Facebook predefine text.
     * @param inputParams {@link ArrayList<Object>}
     */
    public void facebookLinkTextShare(final CITControl clsControl,
                                      final String strRequestId, String strLink, String strDescription, String strPrefilledText, final ArrayList<Object> inputParams) {
        final Intent fbIntent = StartActivityConstants.getFbIntent(citCoreActivity);
        String actionForSocialShare = "com.teldavo.social.facebook.text.share";
        // A link switches from text share to link share, with the prefilled text as title and an
        // optional description.
        if (!TextUtils.isEmpty(strLink)) {
            actionForSocialShare = "com.teldavo.social.facebook.link.share";
            fbIntent.setAction(actionForSocialShare);
            if (!TextUtils.isEmpty(strPrefilledText)) {
                fbIntent.putExtra("fb_share_title", strPrefilledText);
            }
            fbIntent.putExtra("fb_share_link", strLink);

            if (!TextUtils.isEmpty(strDescription))
                fbIntent.putExtra("fb_share_description", strDescription);
        } else {
            fbIntent.setAction(actionForSocialShare);
            // Text share sends the prefilled text alone.
            fbIntent.putExtra("fb_share_text", strPrefilledText);

        }
        citCoreActivity.setFacebookListener(new IFBListener() {

            @Override
            public void onFacebookCallback(int requestCode, int responseCode, Intent intentRespons) {
                ArrayList<Object> aliInputParams = inputParams;
                try {
                    String apiResp = "";
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            apiResp = intentRespons.getStringExtra("citresponse");
                        }
                    }

                    if (!CITActivity.isEmpty(apiResp)) {
                        final HBJSONParser parser = new HBJSONParser();
                        final CommonUtils clsCommonUtils = new CommonUtils();
                        final ArrayList<Object> listData = parser.parseData(apiResp, "");
                        ArrayList<Object> listDataArr = clsCommonUtils.mergeSettingsData(listData);
                        if (listDataArr != null && !listDataArr.isEmpty()) {
                            final LinkedHashMap linkedMapParsedResponse = (LinkedHashMap) listDataArr
                                    .get(0);
                            aliInputParams =
                                    CommonUtils.mergeData(inputParams, linkedMapParsedResponse);
                        }
                    }
                    // Only code 209 is handled: RESULT_OK passes the merged response, and
                    // RESULT_CANCELED passes the original parameters.
                    if (requestCode == 209) {
                        if (responseCode == Activity.RESULT_OK) {
                            citCoreFragment.onShareDone(clsControl, strRequestId, aliInputParams);
                        } else if (responseCode == Activity.RESULT_CANCELED) {
                            citCoreFragment.onShareDone(clsControl, strRequestId, inputParams);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        citCoreActivity.startActivityForResult(fbIntent, 209);
    }

    /***
     * It helps to set all tag properies when sharing data on facebook image.
     * @param clsControl {@link CITControl} control.
     * @param strRequestId  - ID of facebook.
     * @param strMessage Facebook message.
     * @param imagePath Facebook imaeg path.
     * @param inputParams {@link ArrayList<Object>} - parameter.
     */
    public void facebookImageShare(final CITControl clsControl, final String strRequestId
            , final String strMessage, final String imagePath
            , final ArrayList<Object> inputParams) {
        // An empty image path does nothing.
        if (!TextUtils.isEmpty(imagePath)) {
            FileDownloader imageDownloader =
                    new FileDownloader(citCoreActivity, imagePath, strRequestId, true, "", false, new FileDownloader.IImageDownloadListner() {
                        @Override
                        public void onImageDownload(DownloadedDetails downloadedDetails) {
                            // Only after a successful download is the share started, with the
                            // downloaded content URI as text, or "" without one.
                            if (downloadedDetails.httpstatuscode == 200) {
                                final Intent fbIntent = StartActivityConstants.getFbIntent(citCoreActivity);
                                fbIntent.setAction("com.teldavo.social.facebook.img.share");
                                fbIntent.putExtra("fb_share_image_uri",
                                        downloadedDetails.imageUri != null ? downloadedDetails.imageUri.toString() : "");

                                // The message is used as both title and description.
                                if (!TextUtils.isEmpty(strMessage)) {
                                    fbIntent.putExtra("fb_share_title", strMessage);
                                    fbIntent.putExtra("fb_share_description", strMessage);
                                }
                                citCoreActivity.startActivityForResult(fbIntent, 209);
                            }
                        }
                    });

            imageDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The listener is registered right after the download starts, before the share
            // activity can return.
            citCoreActivity.setFacebookListener(new IFBListener() {

                @Override
                public void onFacebookCallback(int requestCode, int responseCode, Intent intentRespons) {
                    try {
                        ArrayList<Object> aliInputParams = inputParams;
                        String apiResp = "";
                        if (intentRespons != null) {
                            if (intentRespons.hasExtra("citresponse")) {
                                apiResp = intentRespons.getStringExtra("citresponse");
                            }
                        }

                        if (!CITActivity.isEmpty(apiResp)) {
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listData;
                            final CommonUtils clsCommonUtils = new CommonUtils();
                            listData = parser.parseData(apiResp, "");
                            ArrayList<Object> listDataArr = clsCommonUtils.mergeSettingsData(listData);
                            if (listDataArr != null && !listDataArr.isEmpty()) {
                                final LinkedHashMap linkedMapParsedResponse = (LinkedHashMap) listDataArr
                                        .get(0);
                                aliInputParams =
                                        CommonUtils.mergeData(inputParams, linkedMapParsedResponse);
                            }
                        }
                        if (requestCode == 209) {
                            if (responseCode == Activity.RESULT_OK) {
                                citCoreFragment.onShareDone(clsControl, strRequestId, aliInputParams);
                            } else if (responseCode == Activity.RESULT_CANCELED) {
                                // A cancel whose result carries responseCode -5 shows an install
                                // prompt; choosing the action with callback type -1 opens the
                                // store page for the Facebook app.
                                if (intentRespons != null && intentRespons.hasExtra("responseCode")) {
                                    int nRespCode = intentRespons.getIntExtra("responseCode", 0);
                                    if ((-5) == nRespCode) {
                                        String strCancel = CITResourceUtils
                                                .getStringValue(getBaseActivity(), "cancel");
                                        String strYes = CITResourceUtils
                                                .getStringValue(getBaseActivity(),
                                                        "cit_install_update_button_text");
                                        String strMessage = CITResourceUtils
                                                .getStringValue(getBaseActivity(),
                                                        "cit_facebook_install_message");
                                        CITAlert.on(getBaseActivity()).buttonPositive(strYes)
                                                .buttonNegative(strCancel)
                                                .message(strMessage)
                                                .getCallBack(new CITAlertListener() {
                                                    @Override
                                                    public void onCancel(String requestCode) {

                                                    }

                                                    @Override
                                                    public void onPerformClick(String requestCode,
                                                                               String buttonTitle, int callBackType, String strSelectedButton, String strSelectedButtonOne) {
                                                        if (-1 == callBackType) {
                                                            Uri uri =
                                                                    Uri.parse(
                                                                            "market://details?id=com.facebook.katana");
                                                            final Intent intent =
                                                                    new Intent(Intent.ACTION_VIEW, uri);
                                                            getBaseActivity()
                                                                    .startActivity(intent);

                                                        }
                                                    }
                                                }).show();
                                    }
                                }

                                // onShareDone is still reported on cancel, whether or not the
                                // prompt appeared, and for any other result code too.
                                citCoreFragment.onShareDone(clsControl, strRequestId, aliInputParams);
                            } else {
                                citCoreFragment.onShareDone(clsControl, strRequestId, aliInputParams);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }


    /***
     * It helps to set data ordewise when posting message on LinkedIn account.
     * @param citControl {@link CITControl} properties.
     * @param strRequestId Request ID.
     * @param socialApplicationDetails - {@link SocialApplicationDetails} parameter.
     * @param strTitle {@link String} Title on posting data.
     * @param strDescription {@link String} Discription on posting data.
     * @param strImageUrl {@link String} Image URL on posting data.
     * @param strComment {@link String} Comment on posting data.
     * @param strLinkURL {@link String} Link URL on posting data.
     * @param strVisibility {@link String}
     * @param inputParams Parameter of {@link ArrayList}.
     */
    public void shareToLinkedIn(final CITControl citControl,
                                final String strRequestId,
                                SocialApplicationDetails socialApplicationDetails, String strTitle,
                                String strDescription, String strImageUrl, String strComment, String strLinkURL
            , String strVisibility
            , final ArrayList<Object> inputParams) {
        try {
            final SocialApplicationDetails clsSocialApplicationDetails = socialApplicationDetails;
            // All three application details are required; a missing one shows an alert and stops.
            if (CITActivity.isEmpty(clsSocialApplicationDetails.callbackUrl)
                    || CITActivity.isEmpty(clsSocialApplicationDetails.consumerKey)
                    || CITActivity.isEmpty(clsSocialApplicationDetails.consumerSecreteKey)
                ) {
                CITAlert.on(citCoreActivity).message("Consumer Key,Secrete Key And Callback url required")
                        .title("")
                        .buttonPositive(CITResourceUtils.getStringValue(citCoreActivity.getContextCIT(), "ok")).show();
                return;
            }

            final Intent linkedInShareIntent = StartActivityConstants.getLinkedInIntent(citCoreActivity);
            // Visibility defaults to "anyone".
            linkedInShareIntent.putExtra("twitter_share_visibility",
                    CITActivity.isEmpty(strVisibility) ? "anyone" : strVisibility);
            linkedInShareIntent.putExtra("log_enable", LOGHB.ENABLE_LOG);

            linkedInShareIntent.putExtra("com.torririo.linkedin.apikey", clsSocialApplicationDetails.consumerKey);
            linkedInShareIntent.putExtra("com.torririo.linkedin.redirecturl", clsSocialApplicationDetails.callbackUrl);
            linkedInShareIntent.putExtra("com.torririo.linkedin.secretkey", clsSocialApplicationDetails.consumerSecreteKey);

            // An image must be an http or https URL; any other image value starts nothing.
            if (!CITActivity.isEmpty(strImageUrl)) {
                if (URLUtil.isHttpsUrl(strImageUrl) || URLUtil.isHttpUrl(strImageUrl)) {
                    linkedInShareIntent.setAction("com.teldavo.social.linkedin.share");
                    linkedInShareIntent.putExtra("cit_requestId_control_id", strRequestId);
                    linkedInShareIntent.putExtra("twitter_share_comment", !CITActivity.isEmpty(strComment) ? strComment : "");
                    linkedInShareIntent.putExtra("twitter_share_title", !CITActivity.isEmpty(strTitle) ? strTitle : "");
                    linkedInShareIntent.putExtra("twitter_share_link", !CITActivity.isEmpty(strLinkURL) ? strLinkURL : "");
                    linkedInShareIntent.putExtra("twitter_share_description", !CITActivity.isEmpty(strDescription) ? strDescription : "");
                    if (!CITActivity.isEmpty(strImageUrl) && (URLUtil.isHttpsUrl(strImageUrl) || URLUtil.isHttpUrl(strImageUrl)))
                        linkedInShareIntent.putExtra("twitter_share_image_link", strImageUrl);
                    citCoreActivity.startActivityForResult(linkedInShareIntent,
                            207);
                }
            } else {
                // Without an image, a link shares with its comment, title and description, and a
                // title alone shares just the title; with neither nothing is started.
                if (!CITActivity.isEmpty(strLinkURL)) {
                    linkedInShareIntent.setAction("com.teldavo.social.linkedin.share");
                    linkedInShareIntent.putExtra("cit_requestId_control_id", strRequestId);
                    linkedInShareIntent.putExtra("twitter_share_comment", !CITActivity.isEmpty(strComment) ? strComment : "");
                    linkedInShareIntent.putExtra("twitter_share_title", !CITActivity.isEmpty(strTitle) ? strTitle : "");
                    linkedInShareIntent.putExtra("twitter_share_link", !CITActivity.isEmpty(strLinkURL) ? strLinkURL : "");
                    linkedInShareIntent.putExtra("twitter_share_description", !CITActivity.isEmpty(strDescription) ? strDescription : "");
                    citCoreActivity.startActivityForResult(linkedInShareIntent,
                            207);
                } else {
                    if (!CITActivity.isEmpty(strTitle)) {
                        linkedInShareIntent.setAction("com.teldavo.social.linkedin.share");
                        linkedInShareIntent.putExtra("cit_requestId_control_id", strRequestId);
                        linkedInShareIntent.putExtra("twitter_share_title", !CITActivity.isEmpty(strTitle) ? strTitle : "");
                        citCoreActivity.startActivityForResult(linkedInShareIntent,
                                207);
                    }
                }
            }
            // The listener is set even when no share started.
            citCoreActivity
                    .setLinkedInListener(new ILinkedInListener() {

                        @Override
                        public void onLinkedInCallback(int requestCode, int responseCode, Intent intentRespons) {
                            ArrayList<Object> aliInputParams = inputParams;
                            String apiResp = "";
                            if (intentRespons != null) {
                                if (intentRespons.hasExtra("citresponse")) {
                                    apiResp = intentRespons.getStringExtra("citresponse");
                                }
                            }
                            if (!CITActivity.isEmpty(apiResp)) {
                                final HBJSONParser parser = new HBJSONParser();
                                final ArrayList<Object> listData;
                                final CommonUtils clsCommonUtils = new CommonUtils();
                                listData = parser.parseData(apiResp, "");
                                ArrayList<Object> listDataArr = clsCommonUtils.mergeSettingsData(listData);
                                if (listDataArr != null && !listDataArr.isEmpty()) {
                                    final LinkedHashMap linkedMapParsedResponse = (LinkedHashMap) listDataArr
                                            .get(0);
                                    aliInputParams =
                                            CommonUtils.mergeData(inputParams, linkedMapParsedResponse);
                                }
                            }


                            // Only code 207 is handled, reporting onShareDone for OK and cancel
                            // alike.
                            if (requestCode == 207) {
                                if (responseCode == Activity.RESULT_OK) {
                                    citCoreFragment.onShareDone(citControl, strRequestId,
                                            aliInputParams);
                                } else if (responseCode == Activity.RESULT_CANCELED) {
                                    citCoreFragment.onShareDone(citControl, strRequestId,
                                            aliInputParams);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            LOGHB.e(LOG + "#shareToLinkedIn", e.getMessage());
        }
    }

    /**
     * This method helps to share user data with Twitter configuring Tweeter Id and Password related to your application.
     * @param citControl Parse {@link CITControl}.
     * @param strRequestID Request ID.
     * @param clsSocialApplicationDetails - {@link SocialApplicationDetails} parameter.
     * @param strLinkURL {@link String} LinkURL of twitter.
     * @param strImageUrl Image Url of twitter.
     * @param strDescription Discription on twitter.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     */
    public void twitter(final CITControl citControl,
                        final String strRequestID, final SocialApplicationDetails clsSocialApplicationDetails, final String strLinkURL, final String strImageUrl,
                        final String strDescription, final ArrayList<Object> inputParams) {
        // All three Twitter details are required; a missing one shows an alert and stops.
        if (CITActivity.isEmpty(clsSocialApplicationDetails.callbackUrl)
                || CITActivity.isEmpty(clsSocialApplicationDetails.consumerKey)
                || CITActivity.isEmpty(clsSocialApplicationDetails.consumerSecreteKey)
                ) {
            CITAlert.on(citCoreActivity).message("Consumer Key,Secrete Key And Callback url required").title("")
                    .buttonPositive(CITResourceUtils.getStringValue(citCoreActivity.getContextCIT(), "ok")).show();
            return;
        }

        final Intent twitterIntent = StartActivityConstants.getTwitterIntent(citCoreActivity);
        // The package limits the intent to this app's own handler.
        twitterIntent.setPackage(citCoreActivity.getPackageName());

        twitterIntent.putExtra("com.torririo.twitter.consumerkey", clsSocialApplicationDetails.consumerKey);
        twitterIntent.putExtra("com.torririo.twitter.consumersecretkey", clsSocialApplicationDetails.consumerSecreteKey);
        twitterIntent.putExtra("com.torririo.twitter.callbackurl", clsSocialApplicationDetails.callbackUrl);

        // The result listener is set only when there is content to tweet.
        if (!CITActivity.isEmpty(strLinkURL) || !CITActivity.isEmpty(strImageUrl) || !CITActivity.isEmpty(strDescription)) {
            citCoreActivity.setTwitterListener(new ITwitterListener() {

                @Override
                public void onTwitterCallback(int requestCode, int responseCode, Intent intentRespons) {
                    final ArrayList<Object> inputResponseArr = new ArrayList<Object>();
                    // Only code 210 with a response reports onShareDone; if the response gives no
                    // map, an empty list is sent instead of the input parameters.
                    if (requestCode == 210) {
                        String apiResp = "";
                        if (intentRespons != null && intentRespons.hasExtra("citresponse"))
                            apiResp = intentRespons.getStringExtra("citresponse");

                        if (!CITActivity.isEmpty(apiResp)) {
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listData;
                            final CommonUtils clsCommonUtils = new CommonUtils();
                            listData = parser.parseData(apiResp, "");
                            ArrayList<Object> listDataArr = clsCommonUtils.mergeSettingsData(listData);
                            ArrayList<Object> aliInputParams = inputResponseArr;
                            if (listDataArr != null && !listDataArr.isEmpty()) {
                                final LinkedHashMap<String, Object> e = (LinkedHashMap) listDataArr.get(0);
                                aliInputParams = CommonUtils.mergeData(inputParams, e);
                            }
                            citCoreFragment.onShareDone(citControl, strRequestID, aliInputParams);
                        }
                    }
                }
            });
        }

        // An image is downloaded first and tweeted from its local file with the text composed
        // below; a failed download starts nothing.
        if (!TextUtils.isEmpty(strImageUrl)) {
            FileDownloader imageDownloader =
                    new FileDownloader(citCoreActivity, strImageUrl, strRequestID, true, "", false, new FileDownloader.IImageDownloadListner() {
                        @Override
                        public void onImageDownload(DownloadedDetails downloadedDetails) {
                            if (downloadedDetails.httpstatuscode == 200) {
                                twitterIntent.setAction("com.teldavo.social.twitter.tweet.image");
                                twitterIntent.putExtra("twitter_share_image_uri",
                                        downloadedDetails.file.getAbsolutePath());
                                // The text is the link, a space, a newline, then the description:
                                // link "L" and description "D" give "L \nD".
                                String shareMsg = !TextUtils.isEmpty(strLinkURL) ? strLinkURL : "";

                                if (!TextUtils.isEmpty(strDescription)) {
                                    shareMsg += " \n" + strDescription;
                                }

                                twitterIntent.putExtra("twitter_share_text", shareMsg);
                                citCoreActivity.startActivityForResult(twitterIntent, 210);
                            }
                        }

                    });

            imageDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!TextUtils.isEmpty(strLinkURL)) {
            // A link without an image uses the same composition under twitter_share_link.
            twitterIntent.setAction("com.teldavo.social.twitter.tweet.link");
            String shareMsg = !TextUtils.isEmpty(strDescription) ? strLinkURL + " \n" + strDescription : strLinkURL;
            twitterIntent.putExtra("twitter_share_link",
                    shareMsg);
            citCoreActivity.startActivityForResult(twitterIntent, 210);

        } else {
            // Plain text also uses the twitter_share_link key, empty when no description is given.
            twitterIntent.setAction("com.teldavo.social.twitter.tweet.text");
            String shareMsg = !TextUtils.isEmpty(strDescription) ? strDescription : "";
            twitterIntent.putExtra("twitter_share_link",
                    shareMsg);
            citCoreActivity.startActivityForResult(twitterIntent, 210);
        }
    }


    /***
     * It helps you to share data with WhatsApp.You need provide valid WhatsApp Text
     * :Required Parameter
     * #MessageMsg {@link String}:Optional Parameter.
     * #Path {@link String}: Optional Parameter.
     * @param strRequestId Request ID.
     * @param strMessageMsg WhatsApp message.
     * @param strImagePath WhatsApp image path.
     */
    public void whatsAppSharing(final String strRequestId, final String strMessageMsg, final String strImagePath) {
        try {
            // Image shares need the WhatsApp app; without it the user is redirected and nothing is
            // shared.
            if (!CITActivity.isEmpty(strImagePath)) {
                final WhatsAppUtils clsWhatsAppUtils = new WhatsAppUtils(citCoreActivity);
                if (!clsWhatsAppUtils.appInstalledOrNot()) {
                    clsWhatsAppUtils.redirectTowhatsApp();
                    return;
                } else {
                    final String shareMsg = strMessageMsg;
                    FileDownloader imageDownloader =
                            new FileDownloader(citCoreActivity, strImagePath, strRequestId, true, "", false, new FileDownloader.IImageDownloadListner() {

                                @Override
                                public void onImageDownload(DownloadedDetails downloadedDetails) {
                                    // The image is shared with the message only after a successful
                                    // download; failures are only logged.
                                    if (downloadedDetails.httpstatuscode == 200) {
                                        WhatsAppUtils clsWhatsAppUtils = new WhatsAppUtils(citCoreActivity);
                                        clsWhatsAppUtils.shareImage(shareMsg, downloadedDetails.file);

                                    } else {
                                        LOGHB.e(LOG, downloadedDetails.responseMessage);
                                    }
                                }

                            });

                    imageDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                final WhatsAppUtils clsWhatsAppUtils = new WhatsAppUtils(citCoreActivity);
                // Text-only shares send "" for a null or empty message.
                clsWhatsAppUtils.shareText(CITActivity.isEmpty(strMessageMsg) ? "" : strMessageMsg);
            }
        } catch (Exception e) {
            LOGHB.e(LOG + "#whatsAppSharing", e.getMessage());
        }
    }

    /***
     * playVideo is responsible to play video from your local drive/server/resource(from books).
     * @param strVideoPath video path
     */
    public void playVideo(String strVideoPath) {
        if (!TextUtils.isEmpty(strVideoPath)) {
            // Web URLs containing "youtube.com" play through the YouTube action in landscape with
            // the extracted id; other web URLs open in CITVideoActivity.
            if (URLUtil.isHttpsUrl(strVideoPath) || URLUtil.isHttpUrl(strVideoPath)) {
                if (strVideoPath.contains("youtube.com")) {
                    String strVideoId = HBVideoView.getYoutubeVideoId(strVideoPath);
                    try {
                        Intent youtubeVideoWithYoutubeAPI =
                                StartActivityConstants.getYoutubeIntent(citCoreActivity);
                        youtubeVideoWithYoutubeAPI.setAction("com.teldavo.social.youtube.playvideo");
                        youtubeVideoWithYoutubeAPI.putExtra("v_id", strVideoId);
                        youtubeVideoWithYoutubeAPI.putExtra("v_orientation", "landscape");
                        youtubeVideoWithYoutubeAPI.putExtra("player_type", "DEFAULT");
                        citCoreActivity.startActivityForResult(youtubeVideoWithYoutubeAPI, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent objIntent = new Intent(citCoreActivity, CITVideoActivity.class);
                    objIntent.setData(Uri.parse(strVideoPath));
                    citCoreActivity.startActivity(objIntent);
                }
            } else {
                String packageName = citCoreActivity.getPackageName();
                Uri uriVidFileTmp = null;
                try {

                    int rawId =
                            citCoreActivity.getResourcesCIT().getIdentifier(strVideoPath, "raw", packageName);
                    String path = null;
                    if (rawId != 0) {
                        path = "android.resource://" + packageName + "/" + rawId;
                    }
                    if (path != null) {
                        uriVidFileTmp = Uri.parse(path);
                    }

                } catch (Exception e) {
                    Log.i("VideoView", "Error in parse video uri " + strVideoPath);
                }
                if (uriVidFileTmp == null) {
                    try {

                        // Next it is tried as a path on external storage; "/movies/a.mp4" and
                        // "movies/a.mp4" both become the storage root plus "/movies/a.mp4".
                        final File sdcard = Environment.getExternalStorageDirectory();
                        String path = sdcard.getAbsolutePath();
                        if (strVideoPath.startsWith(File.separator))
                            path += strVideoPath;
                        else
                            path += File.separator + strVideoPath;
                        if (!TextUtils.isEmpty(path)) {
                            File fileSD = new File(path);
                            if (fileSD.exists())
                                uriVidFileTmp = CommonUtils.getUri(citCoreActivity, fileSD);

                        }
                    } catch (Exception e) {
                        Log.i("VideoView", "Error in parse video uri " + strVideoPath);
                    }


                }
                // As a last resort the text is parsed as a URI as is.
                if (uriVidFileTmp == null) {
                    uriVidFileTmp = Uri.parse(strVideoPath);
                }

                Intent objIntent = new Intent(citCoreActivity, CITVideoActivity.class);
                objIntent.setData(uriVidFileTmp);
                citCoreActivity.startActivity(objIntent);
            }
        } else
            Toast.makeText(citCoreActivity, "Invalid link", Toast.LENGTH_SHORT).show();

    }

    /** playAudio is used to call AudioPlayer class and its implementations.
     * @param clsControl Parse {@link CITControl}.
     * @param strAudioPath Audio path string.
     * @param isLoopAudio {@link Boolean} value true if audio id looping else false.
     * @param clsControlProgressBar Parse {@link CITControl} to play audio with progress bar updgrade.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     */
    public void playAudio(final CITControl clsControl, String strAudioPath, boolean isLoopAudio, CITControl clsControlProgressBar, final ArrayList<Object> inputParams) {
        try {
            // The player instance is set on the activity on every call.
            citCoreActivity.setAudioPlayer(AudioPlayer.getInstance(citCoreActivity, citCoreActivity));
            AudioPlayer audioPlayer = citCoreActivity.getAudioPlayer();
            if (!TextUtils.isEmpty(strAudioPath)) {
                String strAudioPathSound = strAudioPath;
                // The extension is cut at the first dot for the raw lookup: "beep.mp3" becomes
                // "beep", and "a.b.mp3" becomes "a".
                if (strAudioPath.contains("."))
                    strAudioPathSound = strAudioPath.substring(0, strAudioPath.indexOf('.'));
                int nResourceID = 0;
                try {
                    // An asset at the full path is played from its descriptor, which is closed
                    // before returning.
                    if (CommonUtils.isAssetsFileValid(citCoreActivity.getContextCIT(), strAudioPath)) {
                        AssetFileDescriptor afd = citCoreActivity.getAssetsCIT().openFd(strAudioPath);
                        if (afd != null && afd.getFileDescriptor() != null) {
                            audioPlayer.play(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), isLoopAudio);
                            afd.close();
                            return;
                        }
                    } else {
                        nResourceID = citCoreActivity.getResourcesCIT().getIdentifier(strAudioPathSound, "raw", citCoreActivity.getPackageName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Otherwise a raw resource plays, then a file at the path; with neither, the
                // activity gets a "play_error" status with code "-1" and the file-not-found
                // message.
                if (nResourceID != 0) {
                    audioPlayer.play(nResourceID, isLoopAudio);
                } else {
                    File file = new File(strAudioPath);
                    if (file.exists()) {
                        audioPlayer.play(strAudioPath, isLoopAudio);
                    } else {
                        LinkedHashMap<String, Object> lnkData = new LinkedHashMap<>();
                        lnkData.put("cit_audio_error_code", "-1");
                        lnkData.put("cit_audio_status_type", "play_error");
                        lnkData.put("cit_audio_error_message",
                                CITResourceUtils.getStringValue(citCoreActivity.getContextCIT(), "cit_file_not_found"));
                        ArrayList<Object> arrayList = new ArrayList<>();
                        arrayList.add(lnkData);
                        citCoreActivity.onAudioPlayerStatusChanged("play_error", citCoreActivity
                                .getAudioPlayer(), false, -1, arrayList);
                    }
                }

            }
        } catch (Exception e) {
            LOGHB.e(LOG + "#playAudio", e.getMessage());
        }
    }

    /***
     * It use to change tab properties of tab bar.
     * @param citControl {@link CITControl} control.
     * @param strProperty Tab Property changed for.
     * @param isTabHidden Boolean value, true if tab id hide else false.
     * @param nTabindexs Old tab index.
     * @param strBadgeValue Tab bagde count.
     * @param strScreenName screen name for the new root view controller.
     * @param customTabBarImage show custom tab image.
     * @param citCoreFragment instance of {@link CITCoreFragment}
     * @param objectHandlingFromTabActions Tab image name.
     * @param inputParams parameter of {@link ArrayList<Object>}.
     */
    public void changeTabProperty(final CITControl citControl, final String strProperty, boolean isTabHidden, int nTabindexs
            , String strBadgeValue, String strScreenName, Drawable customTabBarImage
            , CITCoreFragment citCoreFragment, String objectHandlingFromTabActions, final ArrayList<Object> inputParams) {
        try {
            // Without a tab host only "tabIndex" is allowed; other properties stop here, showing
            // the configuration dialog when no tab bar details exist.
            if (citCoreActivity == null || (citCoreActivity.getTabHost() == null && !"tabIndex".equalsIgnoreCase(strProperty))) {
                if (citCoreActivity.getTabBarDetails() == null) {
                    final String msg = "Please configure Tab Settings proper.";
                    HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity,
                            "Improper Configuration", msg + "Can not perform Change Tab Properties without Tab Setting");
                }
                return;
            }
            int count;
            TextView textView;
            // Without a tab host the index is stored as the default tab for later; with one the
            // tab switches now.
            if ("tabIndex".equalsIgnoreCase(strProperty)) {
                if (citCoreActivity.getTabHost() == null)
                    citCoreActivity.getApp().setDefaultSelectedTab(nTabindexs);
                else
                    citCoreActivity.getTabHost().setCurrentTab(nTabindexs);
            } else if ("changeRootViewController".equalsIgnoreCase(strProperty) && !CITActivity.isEmpty(strScreenName)) {
                CITCoreFragment objCitCoreFragment;
                if (citCoreFragment == null)
                    objCitCoreFragment = citCoreActivity.getFragmentFromLayout(strScreenName);
                else
                    objCitCoreFragment = citCoreFragment;

                citCoreActivity.changeRootViewController(nTabindexs, (CITCoreFragment) objCitCoreFragment, strScreenName,
                        false, null);
            } else if ("popToController".equalsIgnoreCase(strProperty)) {
                citCoreActivity.popRootViewController(nTabindexs);
            } else if ("hidden".equalsIgnoreCase(strProperty)) {
                if (isTabHidden) {
                    citCoreActivity.getTabHost().setVisibility(View.GONE);
                } else {
                    citCoreActivity.getTabHost().setVisibility(View.VISIBLE);
                }
            } else if ("tabBadge".equalsIgnoreCase(strProperty)) {
                textView = (TextView) getBaseActivity().getTabHost().getTabWidget().getChildTabViewAt(nTabindexs)
                        .findViewById(CITResourceUtils.getIdFromName(citCoreActivity.getContextCIT(), "txtCitTabBadge"));

                // "##BADGE_WITHOUT_NUMBER##" shows the badge without changing its text.
                if ("##BADGE_WITHOUT_NUMBER##".equalsIgnoreCase(strBadgeValue)) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    // Numbers set the badge text; non-numeric or empty values count as 0, which
                    // hides it: "3" shows 3, while "abc" and "0" hide the badge.
                    if (!CITActivity.isEmpty(strBadgeValue)) {
                        try {
                            count = Integer.parseInt(strBadgeValue);
                        } catch (NumberFormatException e) {
                            count = 0;
                        }
                    } else
                        count = 0;

                    textView.setText(String.valueOf(count));
                    if (count > 0) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            } else if ("tabImage".equalsIgnoreCase(strProperty) && !CITActivity.isEmpty(objectHandlingFromTabActions)) {

                final int totalCount = citCoreActivity.getTabHost().getTabWidget().getChildCount();
                // The index must be within the tab count.
                if (nTabindexs >= 0 && nTabindexs < totalCount) {

                    ImageButton activeTab = (ImageButton) citCoreActivity.getTabHost().getTabWidget()
                            .getChildTabViewAt(nTabindexs).findViewById(CITResourceUtils.getIdFromName(citCoreActivity.getContextCIT(), "citImgBtnTab"));

                    // The selected image is the name plus "_h": "home" uses "home_h" when selected
                    // and "home" otherwise.
                    int idSelected = CITResourceUtils.getDrawableResourceIdFromName(citCoreActivity.getContextCIT(), objectHandlingFromTabActions);
                    int idSelectedHover = CITResourceUtils.getDrawableResourceIdFromName(citCoreActivity.getContextCIT(), objectHandlingFromTabActions + "_h");
                    // StateListDrawable picks the first matching state set, so the selected entry
                    // wins over the focus entries added after it.
                    StateListDrawable states = new StateListDrawable();
                    states.addState(new int[]{android.R.attr.state_selected}, CommonUtils.getDrawableFromResourceId(citCoreActivity.getContextCIT(), idSelectedHover));
                    states.addState(new int[]{-android.R.attr.state_selected}, CommonUtils.getDrawableFromResourceId(citCoreActivity.getContextCIT(), idSelected));
                    states.addState(new int[]{android.R.attr.state_focused}, CommonUtils.getDrawableFromResourceId(citCoreActivity.getContextCIT(), idSelected));
                    states.addState(new int[]{-android.R.attr.state_focused}, CommonUtils.getDrawableFromResourceId(citCoreActivity.getContextCIT(), idSelected));

                    if (activeTab != null) CommonUtils.setBackgroundToView(activeTab, states);
                    try {
                        // The tab spec's own button view is also updated; errors there are only
                        // printed.
                        if (citCoreActivity.getTabBarDetails() != null) {
                            TabSpecDetails tabSpecDetails = citCoreActivity.getTabBarDetails().getListTabSpecDetails().get(nTabindexs);
                            activeTab = (ImageButton) tabSpecDetails.tabButtonView.findViewById(CITResourceUtils.getIdFromName(citCoreActivity.getContextCIT(), "citImgBtnTab"));
                            if (activeTab != null)
                                activeTab.setBackground(states);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        } catch (Exception e) {
            LOGHB.e(LOG + "#changeTabProperty", e.getMessage());
        }
    }

    /***
     * This method to logout from third party like facebook,twitter,linkedin and instagram.
     * @param thirdParty {@link String} third party name to log out.
     */
    public void logoutFromSocialMedia(String thirdParty) {
        // Each session name sends a logout broadcast; unknown names do nothing, and only Twitter
        // and LinkedIn get the log flag.
        Intent finalIntent = new Intent();
        if ("clear_fb_session".equalsIgnoreCase(thirdParty)) {
            finalIntent.setAction("com.teldavo.social.facebook.logout");
            citCoreActivity.sendBroadcast(finalIntent);
        } else if ("clear_twitter_session".equalsIgnoreCase(thirdParty)) {
            finalIntent.setAction("com.teldavo.social.twitter.logout");
            finalIntent.putExtra("log_enable", LOGHB.ENABLE_LOG);
            citCoreActivity.sendBroadcast(finalIntent);
        } else if ("clear_linkedin_session".equalsIgnoreCase(thirdParty)) {
            finalIntent.setAction("com.teldavo.social.linkedin.logout");
            finalIntent.putExtra("log_enable", LOGHB.ENABLE_LOG);
            citCoreActivity.sendBroadcast(finalIntent);
        } else if ("clear_instagram_session".equalsIgnoreCase(thirdParty)) {
            finalIntent.setAction("com.teldavo.social.instagram.logout");
            citCoreActivity.sendBroadcast(finalIntent);
        }
    }

    /***
     * This method is responsible for handling AudioPlayer.This handling AudioPlayer like pause,play,stop etc.
     * @param clsControlWidget Parse {@link CITControl} of audio player.
     * @param strAudioPlayerHandling Audio configuration like Play,stop,pause for example.
     * @param nSeekDurationInSeconds Audio duration.
     * @param inputParams Parameter of {@link ArrayList<Object>}.
     */
    public void handleAudioPlayer(CITControl clsControlWidget, String strAudioPlayerHandling, int nSeekDurationInSeconds,
                                  final ArrayList<Object> inputParams) {
        try {
            citCoreActivity.setAudioPlayer(AudioPlayer.getInstance(citCoreActivity, citCoreActivity));
            int nPlayerHandling = -1;
            // Switching on a null string throws NullPointerException, which the catch below
            // prints; unknown commands do nothing.
            switch (strAudioPlayerHandling) {
                case "pause":
                    nPlayerHandling = 0;
                    break;
                case "stop":
                    nPlayerHandling = 1;
                    break;
                case "resume":
                    nPlayerHandling = 2;
                    break;
                case "seekto":
                    nPlayerHandling = 3;
                    break;
                default:
                    break;
            }
            switch (nPlayerHandling) {
                case 0:
                    citCoreActivity.getAudioPlayer().pause();
                    break;
                case 1:
                    citCoreActivity.getAudioPlayer().stop();
                    break;
                case 2:
                    citCoreActivity.getAudioPlayer().resume();
                    break;
                case 3:
                    // Negative seek times become 0, and seconds are converted to milliseconds: 90
                    // gives 90000.
                    int nTempValue = nSeekDurationInSeconds;
                    if (nSeekDurationInSeconds < 0)
                        nTempValue = 0;
                    nSeekDurationInSeconds = nTempValue;
                    citCoreActivity.getAudioPlayer().seekTo(nSeekDurationInSeconds * 1000);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * It helps you to call in-app API i.e check licence key,product ID and many more.
     * @param clsControlWidget Control Widget {@link CITControl}.
     * @param strRequestID Request ID.
     * @param typeofThirdParty {@link ConfigTags.CONTROL_EVENTS} third party to call from Event.
     * @param commonLicenceKey LicenceKEy.
     * @param strOtherId  other id.
     * @param nRequestType Request Type.
     * @param inputParams {@link ArrayList<Object>} parameter.
     */
    public void callInAppApi(final CITControl clsControlWidget, final String strRequestID, final CONTROL_EVENTS typeofThirdParty
            , final String commonLicenceKey, final String strOtherId, final int nRequestType
            , final ArrayList<Object> inputParams) {

        try {
            // Offline calls go to onApiError with -1000 and stop.
            if (!NetworkUtils.isNetworkConnected(citCoreActivity)) {
                String msg = citCoreActivity.getApp().getNoNetworkMessage();
                if (CITActivity.isEmpty(msg))
                    msg = citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                getCitCoreFragment().onApiError(clsControlWidget, strRequestID, -1000, msg, typeofThirdParty, inputParams);
                return;
            }
            final Intent intent = StartActivityConstants.getInAppIntent(citCoreActivity);
            intent.setAction("com.teldavo.action.inapp");

            intent.putExtra("inapp_request_type", nRequestType);
            intent.putExtra("request_id", strRequestID);
            intent.putExtra("inapp_licence_key", commonLicenceKey);
            // Types 1 and 2 send the product id, type 3 the subscription id, and type 0 neither.
            if (nRequestType == 1
                    || nRequestType == 2) {
                intent.putExtra("inapp_product_id", strOtherId);
            } else if (nRequestType == 3)
                intent.putExtra("inapp_subscription_id", strOtherId);

            // The in-app result arrives through the listener set with setFacebookListener and is
            // forwarded only for RESULT_OK with a response.
            citCoreActivity.setFacebookListener(new IFBListener() {

                @Override
                public void onFacebookCallback(int requestCode, int responseCode, Intent intentRespons) {
                    if (intentRespons != null) {
                        if (intentRespons.hasExtra("citresponse")) {
                            String apiResp = intentRespons.getStringExtra("citresponse");
                            final HBJSONParser parser = new HBJSONParser();
                            final ArrayList<Object> listDataArr = parser.parseData(apiResp);
                            if (-1 == responseCode) {
                                citCoreFragment.onApiSuccess(clsControlWidget, strRequestID, apiResp, listDataArr,
                                        typeofThirdParty, inputParams);
                            }
                        }
                    }
                }
            });
            // In-app calls use request code 213.
            citCoreActivity.startActivityForResult(intent, 213);
        } catch (Exception e) {
            LOGHB.e(LOG + "#callInAppApi", e.getMessage());
        }
    }


}

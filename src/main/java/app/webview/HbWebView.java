package app.webview;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.baseapp.BaseApplication;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

import app.common.AppHelper;
import app.common.UiConstants;
import app.common.UiConstants.UiEvent;
import app.common.UiConstants.ViewProperty;
import app.melmenix.ControlDetails;
import app.melmenix.ControlInterface;
import app.melmenix.HbAttributeParser;
import app.melmenix.MelmeNixData;
import app.melmenix.ListItemControlListener;
import app.melmenix.ViewPropertySetter;
import json.JsonParser;
import localization.LocalizationHelper;
import logging.Logger;
import refresh.PullRefreshLayout;
import ssl.SslErrorTask;
import text.StringUtils;

/**
 * Implements the control contract for web content. Most state lives in public fields that the
 * setters below and the framework can change directly. Content reaches the view through setData,
 * which is called from attribute-driven reloads, API responses and setControlProperty.
 */
public final class HbWebView extends WebView implements ControlInterface {

    public static final String TAG = HbWebView.class.getName();
    public CITCoreActivity coreActivity;
    public CITCoreFragment coreFragment;
    /**
     * Holds the last content passed to setData after rewriting. That is either the final URL that
     * was loaded, or the HTML string that was actually loaded, wrapped and with theme colours
     * filled in.
     */
    public String data = "";
    public String pullRefreshColor = "";
    /**
     * Prefix for the online document viewer; setData appends the URL-encoded target to it when
     * startGooglePdf is set.
     */
    public String googleViewerUrl = "https://docs.google.com/gview?embedded=true&url=";
    public String assetsFileName = "";
    public boolean startGooglePdf;
    public boolean htmlDataContent;
    public boolean dataStartsWithHtmlTag;
    public boolean openLinkInExternalBrowser;
    public boolean dynamicHeight = false;
    public boolean scalesPageToFit;
    public LinkedHashMap<String, Object> mapData;

    public ListItemControlListener listItemControlListener;
    public PullRefreshLayout swipeRefreshLayout;

    public ViewPropertySetter controlHelper;
    public ControlDetails commonControlDetails;
    /**
     * Reassigned on every page callback by looking the control up by name in the fragment, so it
     * reflects the fragment's current entry for this view.
     */
    public MelmeNixData loadedControl;
    /**
     * One client instance is shared by every load; setData installs it again each time it loads
     * content.
     */
    public PageWebClient webClient = new PageWebClient();
    public AppHelper dataHelper = new AppHelper();

    public String getKeyNameToDataSource() {
        return null;
    }

    public HbWebView(final Context context) {
        super(context);
    }

    /**
     * Only this constructor builds commonControlDetails and controlHelper and applies settings. A
     * view made with the context-only constructor needs setCommonMelmeNixDetails before any method
     * that reads the details.
     */
    public HbWebView(final Context context, final AttributeSet controlAttributes) {
        super(context, controlAttributes);
        try {
            final HbAttributeParser attributeParser =
                    new HbAttributeParser(context, controlAttributes);
            // The resource entry name is looked up only for a positive id; views without an id get
            // an empty name instead.
            commonControlDetails = attributeParser.buildControlDetails(getId(),
                    getId() > 0 ? context.getResources().getResourceEntryName(getId()) : "",
                    123);
            controlHelper = new ViewPropertySetter(context, this,
                    123, commonControlDetails);

            setDynamicHeight(controlAttributes.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "isDynamicHeight", false));
            setBackgroundTransparent(controlAttributes.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "setBackgroundTransparent", false));
            setShouldOpenLinkInExternalBrowser(
                    controlAttributes.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                            "shouldOpenLinkInExternalBrowser", false));
            setHtmlDataContent(controlAttributes.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "setDataAsHTMLContent", false));
            setDatastartwithhtmltag(
                    controlAttributes.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                            "isdatastartswithhtmltag", false));
            // Attributes in the app namespace that are absent fall back to false, so every flag is
            // off unless the layout sets it.
            setStartGooglePDF(controlAttributes.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "startGooglePDF", false));
            // getAttributeValue returns null when the attribute is missing. setData tests the name
            // with TextUtils.isEmpty, which treats null as empty.
            setAssetsFileName(
                    controlAttributes.getAttributeValue("http://schemas.android.com/apk/res-auto", "setAssetsFileName"));
            // The default passed in is the field's current value, which is false at this point.
            setScalesPageToFit(controlAttributes.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                    "scalesPageToFit", scalesPageToFit));

            // Runs after the flags are read, because configureSettings applies the wide-viewport
            // options only when scalesPageToFit is already true.
            configureSettings();
        } catch (final Exception e) {
            // Any failure while parsing attributes is only logged, so the view may be left without
            // control details.
            Logger.error(TAG + " HBWebView ", e.getMessage());
        }
    }

    /**
     * Routes page events to the fragment and activity. It dismisses the progress dialog on finish
     * and on error, and decides how each navigated URL is handled.
     */
    public final class PageWebClient extends WebViewClient {
        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // The inner try covers only the progress dialog, so a dialog failure does not stop the
            // URL report. A failure after it is rethrown unchecked out of the callback.
            try {
                try {
                    loadedControl = coreFragment.getControlByName(commonControlDetails.controlName);
                    CITCoreActivity activity = coreActivity;
                    Dialog dialog = activity.progressDialog;
                    // Any dialog still showing from an earlier load is dismissed first, so the
                    // activity's single progressDialog field never loses track of a visible
                    // dialog.
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    activity.progressDialog = progressDialog;
                    progressDialog.setMessage("Loading...");
                    activity.progressDialog.show();
                } catch (final Exception result) {
                    result.printStackTrace();
                }

                super.onPageStarted(view, url, favicon);

                loadedControl = coreFragment.getControlByName(commonControlDetails.controlName);

                // The fragment receives a list holding one map with the single key "URL" set to
                // the page being started.
                ArrayList<Object> responseList = new ArrayList<Object>();
                final LinkedHashMap<String, Object> responseMap = new LinkedHashMap<String, Object>();
                responseMap.put("URL", url);
                responseList.add(responseMap);
                coreFragment.validateInput(loadedControl, responseList);
            } catch (final Throwable thrown) {
                // rethrowUnchecked never returns normally; the throw keyword only satisfies the
                // compiler's flow check.
                throw rethrowUnchecked(thrown);
            }
        }


        @Override
        public void onPageFinished(final WebView pView, final String pUrl) {
            hideLoadingDialog();
            super.onPageFinished(pView, pUrl);
            // Without an attached fragment, the finish is not reported; the dialog has still been
            // hidden above.
            if (getCoreFragment() != null) {
                MelmeNixData loadedControl = getCoreFragment()
                        .getControlByName(getCommonMelmeNixDetails().controlName);
                getCoreFragment().onControlClicked(loadedControl);
            }
        }


        @Override
        public void onReceivedSslError(final WebView view, final android.webkit.SslErrorHandler handler, final SslError error) {
            // The SSL decision is handed to SslErrorTask on the UI thread with the handler. super
            // is not called, so the handler is left for that task to proceed or cancel.
            coreFragment.activity.runOnUiThread(new SslErrorTask(coreFragment, handler));
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            if (url.startsWith("cit://") && Uri.parse(url).getQueryParameter("transfer_data") != null) {
                String transferData = Uri.parse(url).getQueryParameter("transfer_data");
                try {
                    ArrayList<Object> responseList = new ArrayList<Object>();
                    LinkedHashMap<String, Object> responseMap = new LinkedHashMap<String, Object>();
                    responseMap.put("URL", url);
                    ArrayList<Object> mapDataArray = new ArrayList<>();
                    try {
                        // transfer_data is parsed as JSON. An object becomes one map and an array
                        // is used as the list of maps. Invalid JSON leaves mapData null, so only
                        // the URL is reported.
                        JsonParser p = new JsonParser(transferData);
                        Object mapData = null;
                        try {
                            mapData = p.parse();
                        } catch (JSONException je) {
                            // Ignore
                        }
                        if (mapData instanceof LinkedHashMap) {
                            LinkedHashMap<String, Object> valueMap = (LinkedHashMap<String, Object>) mapData;
                            mapDataArray.add(valueMap);
                        } else if (mapData instanceof ArrayList) {
                            mapDataArray = (ArrayList<Object>) mapData;
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Entries are merged in order into a map that already holds the URL. Later
                    // keys overwrite earlier ones, and a payload key named URL replaces the link.
                    // For example, [{"a":1},{"a":2}] yields URL plus a=2.
                    for (int i = 0; i < mapDataArray.size(); i++) {
                        // Each array element must be a JSON object. Any other element makes the
                        // cast throw, and that exception is caught below and the link is still
                        // consumed.
                        LinkedHashMap<String, Object> object = (LinkedHashMap<String, Object>) mapDataArray.get(i);
                        responseMap.putAll(object);
                    }
                    responseList.add(responseMap);
                    // the link is consumed; the collected response is dispatched to the fragment
                    loadedControl = coreFragment.getControlByName(commonControlDetails.controlName);
                    coreFragment.validateInput(loadedControl, responseList);
                    return true;
                } catch (final Exception result) {
                    result.printStackTrace();
                    return true;
                }
            } else if (coreActivity != null) {
                if (url.startsWith("tel:")) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        coreActivity.startActivity(intent);
                    } catch (final Exception exception) {
                        Logger.error(TAG, exception.getMessage());
                    }
                    return true;
                } else if (url.startsWith("callto:")) {
                    try {
                        // callto: is rewritten to tel: so the platform's phone handling can parse
                        // it; for example, callto:123 becomes tel:123.
                        final String tel_url = url.replace("callto:", "tel:");
                        final Intent callTo = new Intent(Intent.ACTION_VIEW, Uri.parse(tel_url));
                        coreActivity.startActivity(callTo);
                    } catch (final Exception exception) {
                        Logger.error(TAG, exception.getMessage());
                    }
                    return true;
                } else if (url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mailto:")
                        || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        coreActivity.startActivity(intent);
                    } catch (final Exception exception) {
                        Logger.error(TAG, exception.getMessage());
                    }
                    return true;
                }
            }
            // Every remaining URL is consumed here: it is either reloaded inside this view or sent
            // to an external app as an ACTION_VIEW intent.
            if (!openLinkInExternalBrowser) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                getCoreActivity().startActivity(intent);
            }
            return true;
        }

        @Override
        public void onReceivedError(final WebView pView, final int pErrorCode, final String pDescription, final String pFailingUrl) {
            // Clears the progress dialog shown in onPageStarted, which would otherwise stay up
            // after a failed load.
            hideLoadingDialog();
            super.onReceivedError(pView, pErrorCode, pDescription, pFailingUrl);
        }

        // rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable, checked or not, is
            // thrown unchanged without a throws clause at the call site.
            throw (T) thrown;
        }
    }

    @Override
    public ControlDetails getCommonMelmeNixDetails() {
        return commonControlDetails;
    }

    public void setBackgroundTransparent(final boolean isBackgroundTransparent) {
    }


    /**
     * JavaScript, DOM storage, file and content access are enabled for every load. The cache is
     * cleared each time this runs, and the transparent background lets the parent's colour show
     * behind the page.
     */
    public final void configureSettings() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setDefaultTextEncodingName("utf-8");
        getSettings().setDomStorageEnabled(true);
        clearCache(true);
        // Overview mode with a wide viewport zooms the page out to the view width; it is applied
        // only when the layout asked for it.
        if (scalesPageToFit) {
            getSettings().setLoadWithOverviewMode(true);
            getSettings().setUseWideViewPort(true);
        }
        getSettings().setAllowContentAccess(true);
        setWebChromeClient(new WebChromeClient());
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void attachCore(final CITCoreActivity coreActivity, final CITCoreFragment coreFragment) {
        this.coreActivity = coreActivity;
        this.coreFragment = coreFragment;
        String controlName = getCommonMelmeNixDetails().controlName;
        if (coreFragment.controlMap == null) {
            coreFragment.controlMap = new LinkedHashMap<>();
        }
        coreFragment.controlMap.put(controlName, this);
        reloadControlData();
    }

    @Override
    public final void applyStyle(final ColorStateList listSelector, final StateListDrawable imageSelector,
                           final String placeHolderColor, String pullRefreshColor, String pullRefreshDirection) {
        // Only the list and image selectors are applied; the colour and pull-refresh arguments do
        // not affect this control.
        controlHelper.applyTheme(listSelector, imageSelector);
    }

    @Override
    public final void handleApiResponse(final Object data, final UiEvent event, final String responseCode) {
        // The response code is passed in the key-name position, and handleControlData takes its
        // key from the data key instead.
        handleControlData(data, responseCode, false, null);
    }

    @Override
    public final void clearState() {
    }

    /**
     * Treats the data key as a lookup key only when it is non-empty and is neither a URL nor HTML
     * markup or a style block. In those other cases the key itself is the content, and a response
     * does not replace it.
     */
    @Override
    public final void handleControlData(final Object responseObject, final String KeyNameFromJson, final boolean isNested, String keyForParser) {
        try {
            if (!CITActivity.isNullOrEmpty(getKeyNameToData()) && !URLUtil.isHttpUrl(getKeyNameToData()) &&
                    !URLUtil.isHttpsUrl(getCommonMelmeNixDetails().dataKey)
                    && !getKeyNameToData().startsWith("<html>")
                    && !getKeyNameToData().startsWith("<!DOCTYPE")
                    && !getKeyNameToData().startsWith("<!DOCTYPE html>")
                    && !getKeyNameToData().contains("<style")) {
                if (responseObject != null) {
                    // formatResponse extracts the value for the data key from the response, and
                    // that value is loaded through setData. A null response leaves the current
                    // content unchanged.
                    setData(dataHelper.formatResponse(responseObject, getKeyNameToData()));
                }
            }
        } catch (final Exception e) {
            Logger.error(TAG + "#handleControlData", e.getMessage());
        }
    }

    /**
     * Resolves the data key through localization. A URL result is loaded as a page, and text
     * starting with an html or DOCTYPE tag is loaded unwrapped. Any other text is wrapped as a
     * fragment, but only when it differs from the key itself; when the lookup returns the key
     * unchanged, nothing is loaded.
     */
    public final void reloadControlData() {
        if (!TextUtils.isEmpty(getKeyNameToData())) {
            String dataFromLocalization = LocalizationHelper.getText(coreActivity, getKeyNameToData());
            if (!TextUtils.isEmpty(dataFromLocalization)) {
                if (URLUtil.isHttpsUrl(dataFromLocalization) || URLUtil.isHttpUrl(dataFromLocalization)) {
                    setData(dataFromLocalization);
                } else if (dataFromLocalization.startsWith("<html>")
                        || dataFromLocalization.startsWith("<!DOCTYPE")
                        || dataFromLocalization.startsWith("<!DOCTYPE html>")) {
                    setDatastartwithhtmltag(true);
                    setData(dataFromLocalization);
                } else {
                    if (!getKeyNameToData().equals(dataFromLocalization)) {
                        setDatastartwithhtmltag(false);
                        setData(dataFromLocalization);
                    }
                }
            }
        }
    }

    @Override
    public final boolean isBorderColorThemeEnable() {
        return commonControlDetails.applyBorderTheme;
    }

    @Override
    public final boolean isBackgroundColorThemeEnable() {
        return commonControlDetails.applyBackgroundTheme;
    }

    @Override
    public final boolean isTextColorThemeEnable() {
        return commonControlDetails.applyTextTheme;
    }

    @Override
    public final void setControlProperty(final ViewProperty key, Object value) {
        switch (key) {
            case DATA:
                setData((String) value);
                break;
            // The passed value is ignored; visibility is toggled based on whether the view is
            // currently shown.
            case VISIBILITY:
                if (isShown()) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                }
                break;
            // Changing the key reloads content from localization right away, without waiting for
            // an API response.
            case DATA_KEY:
                getCommonMelmeNixDetails().dataKey = (String) value;
                reloadControlData();
                break;
            default:
                // Other properties go to the shared property setter, with the value cast to
                // String.
                controlHelper.changeObjectProperty(key, (String) value);
                break;
        }
    }

    // keeps parent views from intercepting touches unless the height is dynamic
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Claiming the touch stream lets the page scroll itself inside scrolling parents. With a
        // dynamic height, the parent keeps control of scrolling.
        if (!dynamicHeight) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Object getControlObject() {
        return this;
    }

    @Override
    public Drawable getBgDrawable() {
        return null;
    }

    @Override
    public void setData(String data) {
        try {
            this.data = data;
            // htmlDataContent forces even URL-looking strings down the HTML path, where they are
            // shown as text rather than fetched.
            if (!htmlDataContent &&
                    (URLUtil.isHttpsUrl(data) || URLUtil.isHttpUrl(data))) {
                if (startGooglePdf) {
                    this.data = googleViewerUrl + URLEncoder.encode(this.data, "UTF-8");
                } else if (!TextUtils.isEmpty(assetsFileName)) {
                    // A configured asset file replaces the given URL entirely, and the view loads
                    // that bundled HTML file instead.
                    this.data = "file:///android_asset/" + assetsFileName + ".html";
                }

                loadUrl(this.data);
                setWebViewClient(webClient);
            } else {
                try {
                    // Below Lollipop, HTML content is drawn with a software layer; any failure
                    // here is only printed.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        setLayerType(LAYER_TYPE_SOFTWARE, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placeholders in the HTML are replaced with colours from the cached theme config,
                // but only when the matching theme flag is enabled in the control details.
                if (isTextColorThemeEnable()) {
                    String themeColor = CITCoreActivity.getCachedConfigValue(getCoreActivity(),
                            "cit_normal_text_color");
                    this.data = String.valueOf(this.data).replace(UiConstants.textColorPlaceholder, themeColor);
                }
                if (isBackgroundColorThemeEnable()) {
                    String themeColor = CITCoreActivity.getCachedConfigValue(getCoreActivity(),
                            "cit_background_color");
                    this.data = String.valueOf(this.data).replace(UiConstants.backgroundColorPlaceholder, themeColor);
                }
                loadHtml(this.data);
                setWebViewClient(webClient);
            }
        } catch (final Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Normalizes the markup and, unless it is known to be a full document, wraps it with a fixed
     * viewport, the app fonts and a zero-margin body. The asset base URL lets relative references
     * resolve against bundled assets.
     */
    public final void loadHtml(String html) {
        this.data = StringUtils.normalize(String.valueOf(html));
        if (!dataStartsWithHtmlTag) {
            String fontStyle = getFontStyle();
            StringBuilder sb = new StringBuilder("<html><head>");
            sb.append("<meta id='Viewport' name='viewport' width='initial-scale=1, "
                    + "maximum-scale=1, minimum-scale=1, user-scalable=no'>");
            if (!TextUtils.isEmpty(fontStyle)) {
                sb.append(fontStyle);
            }
            sb.append("</head><body style=\"padding:0px;margin:0;\">");
            sb.append(data);
            sb.append("</body></html>");
            this.data = sb.toString();

        }
        // The null history URL means the loaded HTML is not recorded under a URL of its own.
        loadDataWithBaseURL("file:///android_asset/", this.data, "text/html", "UTF-8", null);
    }

    private String getFontStyle() {
        StringBuilder sb = new StringBuilder("<style> ");
        if (getCoreActivity() != null) {
            HashMap<String, Typeface> fontCache = BaseApplication.fontCache;
            for (String key : fontCache.keySet()) {
                String prefix = key.substring(0, key.lastIndexOf('.'));
                Typeface typeface = fontCache.get(prefix + ".otf");
                if (typeface == null) {
                    typeface = fontCache.get(prefix + ".ttf");
                }
                if (typeface != null) {
                    sb.append(" @font-face {")
                            .append(" font-family: '").append(prefix).append("';")
                            .append(" src:url('file:///data/data/").append(getCoreActivity().getPackageName()).append("/files/")
                            .append(key).append("') format('truetype');")
                            .append(" font-weight: normal;")
                            .append(" font-style: normal; ")
                            .append(" } ");
                }
            }
        }
        // The style tags are always emitted, even with no activity or no fonts, so the result is
        // never empty.
        sb.append(" </style> ");
        return sb.toString();
    }

    /**
     * Exceptions such as a missing fragment or activity are printed and swallowed, so this is safe
     * to call before attachCore.
     */
    public final void hideLoadingDialog() {

        try {
            loadedControl = coreFragment.getControlByName(commonControlDetails.controlName);
            CITCoreActivity activity = coreActivity;
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (final Exception result) {
            result.printStackTrace();
        }
    }

    @Override
    public String getKeyNameToData() {
        return getCommonMelmeNixDetails().dataKey;
    }

    /**
     * Returns the same map on every call, creating it lazily and refreshing this control's entry
     * first. A null data value is stored as the string "null".
     */
    @Override
    public LinkedHashMap<String, Object> getMapData() {
        if (mapData == null) {
            setMapData(new LinkedHashMap<>());
        }
        mapData.put(getCommonMelmeNixDetails().controlName, String.valueOf(getData()));
        return mapData;
    }

    public void setShouldOpenLinkInExternalBrowser(boolean openInExternal) {
        this.openLinkInExternalBrowser = openInExternal;
    }

    public void setHtmlDataContent(boolean htmlDataView) {
        this.htmlDataContent = htmlDataView;
    }

    public void setStartGooglePDF(boolean startGooglePdf) {
        this.startGooglePdf = startGooglePdf;
    }

    public void setAssetsFileName(String assetsFileName) {
        this.assetsFileName = assetsFileName;
    }

    @Override
    public String getKeyToDataSource() {
        return "";
    }

    public String getPullRefreshColor() {
        return pullRefreshColor;
    }

    public PullRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public ListItemControlListener getListItemControlListner() {
        return listItemControlListener;
    }

    @Override
    public CITCoreActivity getCoreActivity() {
        return coreActivity;
    }

    public void setSwipeRefreshLayout(PullRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Pull-to-refresh is not enabled by this control; the flag is accepted and dropped.
     */
    public void setPullToRefreshEnable(boolean pullToRefreshEnable) {
    }

    public void setPullRefreshColor(String pullRefreshColor) {
        this.pullRefreshColor = pullRefreshColor;
    }

    public void setCommonMelmeNixDetails(ControlDetails commonMelmeNixDetails) {
        this.commonControlDetails = commonMelmeNixDetails;
    }

    public void setDynamicHeight(boolean dynamicHeight) {
        this.dynamicHeight = dynamicHeight;
    }

    /**
     * When true, loadHtml loads content as-is; when false, it wraps the content in its own html,
     * head and body.
     */
    public void setDatastartwithhtmltag(boolean datastartwithhtmltag) {
        this.dataStartsWithHtmlTag = datastartwithhtmltag;
    }

    public void setMapData(LinkedHashMap<String, Object> mapData) {
        this.mapData = mapData;
    }

    public void setListItemControlListner(ListItemControlListener listItemControlListner) {
        this.listItemControlListener = listItemControlListner;
    }

    @Override
    public CITCoreFragment getCoreFragment() {
        return coreFragment;
    }

    @Override
    public String getData() {
        return data;
    }

    public void setScalesPageToFit(boolean scalesPageToFit) {
        this.scalesPageToFit = scalesPageToFit;
    }
}

/*
 * Sends one configured HTTP request through either HttpURLConnection or OkHttp, optionally
 * AES-decrypts the body, checks it for a token error code, and turns the JSON into a WsResponse.
 * showAndExecute shows a progress UI and runs RequestTask on the thread pool. The task's
 * onPostExecute dismisses that UI and calls the listener, or reruns the request when the token
 * check failed. fetchWithRetry runs the same transport, decrypt, token-check and parse pipeline on
 * the caller's thread and returns the result. The Builder fills the inherited fields, and the
 * shared RequestConfig drives decryption, token checks, URL building and body building.
 */
package api;

import logging.Logger;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import app.common.ConfigLookups;

import app.model.ArrayDataResponse;
import app.model.MetaResponse;
import app.model.ObjectDataResponse;

import app.network.AesCipher;
import app.network.ErrorCodes;
import app.network.JsonUtils;
import app.network.RequestConfig;
import app.network.RequestHelper;
import app.network.WsResponse;

import mapping.FlowTypeMapper;

import com.torvalin.lovetest.R;
import com.kaopiz.kprogresshud.KProgressHUD;


import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public final class HttpUrlApi extends ApiBase {

    /**
     * Set true by showAndExecute and false by fetchWithRetry; RequestTask.onPostExecute reads it
     * to rerun a token-failed request through the same entry point that was used last.
     */
    public boolean progressPending;

    /**
     * Counts token-check failures inside fetchWithRetry; this class only increments it, so the
     * count carries over between calls on the same instance.
     */
    public int retryCount;

    /**
     * Only the context is set here; the Builder or direct field writes supply the rest. Every path
     * needs the context for connectivity checks, string resources, the certificate lookup and
     * preferences.
     */
    public HttpUrlApi(Context context) {
        this.context = context;
    }

    /**
     * Asynchronous entry point; it shows dialogs and starts an AsyncTask, so it must be called on
     * the main thread. When offline it reports responseCode -1000 to listener.onError and starts
     * no task. Otherwise FlowTypeMapper.ordinal(dialogType) picks the UI: 1 a ProgressDialog, 2 a
     * KProgressHUD, 3 the caller-supplied dialog, and any other value shows nothing.
     */
    public final void showAndExecute() {
        progressPending = true;
        // A null context makes the call return silently, with no listener callback.
        if (context != null) {
            if (RequestHelper.isNetworkConnected(context)) {
                // A dialogType of 0 skips the progress UI entirely; the Builder defaults it to 2.
                if (dialogType != 0) {
                    switch (FlowTypeMapper.ordinal(dialogType)) {
                        case 1:
                            progressDialog = new ProgressDialog(context);
                            // A blank message falls back to the default wait string.
                            progressDialog.setMessage(JsonUtils.isBlank(message) ? context.getString(R.string.api_progress_wait) : message);
                            if (!JsonUtils.isBlank(null)) {
                                progressDialog.setTitle(null);
                            }
                            // One flag controls both back-button cancelling and cancelling by an
                            // outside touch.
                            progressDialog.setCancelable(cancelable);
                            progressDialog.setCanceledOnTouchOutside(cancelable);
                            progressDialog.show();
                            break;
                        case 2:
                            progressHud = new KProgressHUD(context);
                            progressHud.setSpinnerStyle();
                            progressHud.label = JsonUtils.isBlank(message) ? context.getString(R.string.api_progress_wait) : message;
                            progressHud.animateSpeed = 2;
                            progressHud.cancellable = cancelable;
                            progressHud.dimAmount = 0.5f;
                            if (!JsonUtils.isBlank(null)) {
                                progressHud.detailsLabel = null;
                            }

                            // Shows the HUD dialog unless it is already showing, so a repeated
                            // call does not stack a second copy.
                            if (!(progressHud.dialog != null && progressHud.dialog.isShowing())) {
                                progressHud.dialog.show();
                            }
                            break;
                        case 3:
                            if (dialog != null) {
                                dialog.show();
                            }
                            break;
                    }
                }
                // THREAD_POOL_EXECUTOR lets several requests run in parallel instead of queuing on
                // AsyncTask's default serial executor.
                RequestTask requestTask = new RequestTask();
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                //No internet connection available
                if (listener != null) {
                    WsResponse wsResponse = new WsResponse<>();
                    wsResponse.requestCode = requestCode;
                    // -1000 marks missing connectivity, apart from real HTTP codes and the -500
                    // used for parse failures.
                    wsResponse.responseCode = -1000;
                    wsResponse.response = null;
                    wsResponse.errorMessage = context.getString(R.string.api_no_network_msg_1);
                    wsResponse.networkAvailable = false;
                    listener.onError(wsResponse);
                }
            }
        }
    }

    /**
     * Synchronous counterpart of showAndExecute; it does network I/O on the calling thread, so it
     * must not run on the main thread. When the token check fails, retryCount rises and the method
     * recurses while retryCount < 3. Trace from 0: fail→1, recurse; fail→2, recurse; fail→3, parse
     * anyway. isTokenValid itself stops failing once tokenRetries reaches maxTokenRetries.
     */
    public final WsResponse fetchWithRetry() {
        progressPending = false;
        WsResponse wsResponse = new WsResponse<>();
        if (context != null) {
            if (RequestHelper.isNetworkConnected(context)) {
                WsResponse<String> apiResult;
                // useOkHttp picks the transport; both return WsResponse<String> holding either the
                // raw body or null with an error code and message.
                if (useOkHttp) {
                    apiResult = doOkHttpRequest();
                } else {
                    apiResult = doHttpRequest();
                }

                String response = apiResult.response;
                // A null body means a transport or non-200 failure; its code, message and network
                // flag pass through unparsed.
                if (response == null) {
                    wsResponse.requestCode = requestCode;
                    wsResponse.responseCode = apiResult.responseCode;
                    wsResponse.response = null;
                    wsResponse.errorMessage = apiResult.errorMessage;
                    wsResponse.networkAvailable = apiResult.networkAvailable;
                    return (wsResponse);
                }

                // Decryption has to come first, because the token check parses the plain JSON.
                response = decryptResponse(response);
                boolean validCall = isTokenValid(response);
                if (validCall) {
                    wsResponse = parseResponse(response);
                } else {
                    retryCount++;
                    if (retryCount < 3) {
                        // The nested call redoes the whole request, and its result is returned as
                        // is.
                        return fetchWithRetry();
                    }
                    // After the third failed check, the body is still parsed so the caller
                    // receives what the server sent.
                    wsResponse = parseResponse(response);
                }
            } else {
                //No internet connection available
                wsResponse.requestCode = requestCode;
                wsResponse.responseCode = -1000;
                wsResponse.response = null;
                wsResponse.errorMessage = context.getString(R.string.api_no_network_msg_1);
                wsResponse.networkAvailable = false;
            }
        }
        return (wsResponse);
    }

    /**
     * Works only when config exists, encryptionEnabled is set and the text is non-empty. The key
     * is the UTF-8 bytes of the configured key: 16 hex characters from setEncryptionKey give 16
     * bytes, so AES-128. The IV is AesCipher.iv. Base64 text is decoded, decrypted, read as UTF-8
     * and trimmed. On any exception the error is logged and the input comes back unchanged, so the
     * Base64 text goes on to the token check and the parser.
     */
    public final String decryptResponse(String response) {
        if (config != null && !TextUtils.isEmpty(response)) {
            if (config.encryptionEnabled) {
                try {
                    Key key = new SecretKeySpec(config.getEncryptionKey().getBytes("UTF-8"), "AES");
                    IvParameterSpec iv = new IvParameterSpec(AesCipher.iv);
                    // Create the Cipher for encryption
                    Cipher encrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    encrypt.init(Cipher.ENCRYPT_MODE, key, iv);

                    // Create the Cipher for decryption
                    Cipher decrypt = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    decrypt.init(Cipher.DECRYPT_MODE, key, iv);
                    Logger.info("HttpUrlApi", "Encrypted response >>" + response);
                    // Base64.DEFAULT decoding tolerates line breaks inside the encoded body.
                    byte[] decryptBytes = decrypt.doFinal(Base64.decode(response, Base64.DEFAULT));
                    String outTxt = new String(decryptBytes, "UTF8").trim();
                    response = outTxt;
                    Logger.info("HttpUrlApi", "Decrypted response >>" + response);
                } catch (Exception e) {
                    Logger.error("HttpUrlApi", "Error in decrypt text>>" + response);
                    e.printStackTrace();
                }
            }
        }
        return (response);
    }

    /**
     * Looks up the string resource api_ssl_crt_name by name at runtime; its value names a raw
     * resource holding one X.509 certificate. A KeyStore with only that certificate backs a TLS
     * context that trusts just that CA. Returns null when the name is empty, the raw resource is
     * missing, or anything throws, and callers then keep the platform's default trust. It runs on
     * every request, so the certificate is reread each time.
     */
    public final SSLContext createSslContext() {
        try {
            int sslCrtName = context.getResources().getIdentifier("api_ssl_crt_name", "string", context.getPackageName());
            String sslCrtFileName = context.getResources().getString(sslCrtName);
            if (!TextUtils.isEmpty(sslCrtFileName)) {
                int crtId = context.getResources().getIdentifier(sslCrtFileName, "raw", context.getPackageName());
                // getIdentifier returns 0 when no raw resource has that name.
                if (crtId != 0) {
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    InputStream caInput = context.getResources().openRawResource(crtId);
                    Certificate ca = null;
                    try {
                        ca = cf.generateCertificate(caInput);
                        System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
                    } finally {
                        // The finally block closes the resource stream even when certificate
                        // parsing throws.
                        caInput.close();
                    }

                    // Create a KeyStore containing our trusted CAs
                    String keyStoreType = KeyStore.getDefaultType();
                    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                    // load(null, null) creates an empty keystore, which must happen before any
                    // entry can be added.
                    keyStore.load(null, null);
                    keyStore.setCertificateEntry("ca", ca);

                    // Create a TrustManager that trusts the CAs in our KeyStore
                    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                    tmf.init(keyStore);

                    // Create an SSLContext that uses our TrustManager
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, tmf.getTrustManagers(), null);
                    Logger.info("SSL", "SSLContext created...");
                    return (context);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (null);
    }

    @SuppressWarnings({"unused", "unchecked"})
    public final <T> WsResponse parseResponse(String response) {
        Logger.debug("Api URL : " + url);
        Logger.debug("Api Response : " + response);
        if (wrapped) {
            WsResponse wsResponse = new WsResponse<>();
            wsResponse.requestCode = requestCode;
            wsResponse.responseCode = 200;
            wsResponse.networkAvailable = true;
            try {
                if (!JsonUtils.isBlank(response)) {
                    wsResponse.response = response;
                    wsResponse.meta = MetaResponse.parse(response);
                    // opt returns null when "data" is absent, so neither branch runs and data
                    // stays unset.
                    Object data = new JSONObject(response).opt("data");
                    if (data instanceof JSONObject) {
                        // The ObjectDataResponse result is used only for its non-null check; the
                        // item itself is deserialized from the "data" object's own text.
                        MetaResponse objectResponse = new Gson().fromJson(response, ObjectDataResponse.class);
                        if (objectResponse != null && responseClass != null && responseClass != Object.class && responseClass != String.class) {
                            // Primitives.wrap maps a primitive class such as int.class to its
                            // wrapper, so the cast works on the boxed value Gson returns.
                            Object item = Primitives.wrap(responseClass).cast(new Gson().fromJson(data.toString(), responseClass));
                            ArrayList<Object> items = new ArrayList<>();
                            items.add(item);
                            wsResponse.data = items;
                        }
                    } else if (data instanceof JSONArray) {
                        MetaResponse arrayResponse = new Gson().fromJson(response, ArrayDataResponse.class);
                        if (arrayResponse != null && responseClass != null && responseClass != Object.class && responseClass != String.class) {
                            JSONArray array = (JSONArray) data;
                            ArrayList<Object> items = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                items.add(new Gson().fromJson(array.get(i).toString(), responseClass));
                            }
                            wsResponse.data = items;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.debug(e.getMessage());
                boolean networkAvailable = RequestHelper.isNetworkConnected(context);
                // -500 marks a parse failure; the raw text stays in response because it was stored
                // before parsing.
                wsResponse.responseCode = -500;
                wsResponse.errorMessage = context.getString(R.string.api_parse_error_msg);
                wsResponse.networkAvailable = networkAvailable;
            }
            return (wsResponse);
        }

        List list = null;
        WsResponse wsResponse = new WsResponse<>();
        wsResponse.requestCode = requestCode;
        wsResponse.responseCode = 200;
        wsResponse.networkAvailable = true;
        if (!JsonUtils.isBlank(response)) {
            wsResponse.response = response;
            wsResponse.meta = MetaResponse.parse(response);
            try {
                if (responseClass != null && responseClass != Object.class && responseClass != String.class) {
                    // JSONTokener.nextValue reports the top-level type; a bare string or number
                    // matches neither branch, so data is set to null.
                    Object value = new JSONTokener(response).nextValue();
                    if (value instanceof JSONArray) {
                        JSONArray array = (JSONArray) value;
                        ArrayList items = new ArrayList<>();
                        list = items;
                        for (int i = 0; i < array.length(); i++) {
                            items.add(new Gson().fromJson(array.get(i).toString(), responseClass));
                        }
                    } else if (value instanceof JSONObject) {
                        ArrayList items = new ArrayList<>();
                        list = items;
                        items.add(new Gson().fromJson(response, responseClass));
                    }
                }
                wsResponse.data = list;
            } catch (JSONException e) {
                Logger.debug(e.getMessage());
                boolean networkAvailable = RequestHelper.isNetworkConnected(context);
                wsResponse.responseCode = -500;
                wsResponse.errorMessage = context.getString(R.string.api_parse_error_msg);
                wsResponse.networkAvailable = networkAvailable;
            }
        }
        return (wsResponse);
    }

    /**
     * Method 0 is GET with params appended by RequestHelper.buildUrl, and method 1 is POST to url
     * as given; any other value opens no connection and returns 500 with the connection-error
     * text. Only spaces become %20. Only status 200 counts as success; any other code gives a null
     * response, with the error-stream text as errorMessage.
     */
    public final WsResponse<String> doHttpRequest() {
        WsResponse<String> apiResult = new WsResponse<>();
        try {
            // This code stays in place if the request fails before a status is read.
            apiResult.responseCode = 500; //Default Response code to Internal Server Failure.
            // The network flag is taken once, before the request, and goes back with every
            // outcome.
            apiResult.networkAvailable = RequestHelper.isNetworkConnected(context);
            URL finalURL = null;
            if (this.method == 0) {
                finalURL = new URL(RequestHelper.buildUrl(context, this.url, this.params, config).replaceAll(" ", "%20"));
            } else {
                if (this.method == 1) {
                    finalURL = new URL(this.url.replaceAll(" ", "%20"));
                }
            }

            java.net.HttpURLConnection connection = finalURL != null ? (java.net.HttpURLConnection) finalURL.openConnection() : null;
            if (connection != null) {
                // Connect and read timeouts are 120 s each.
                connection.setConnectTimeout(120 * 1000);
                connection.setReadTimeout(120 * 1000);

                SSLContext sslContext = createSslContext();
                if (sslContext != null) {
                    if (connection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
                    }
                }
                connection.addRequestProperty("User-Agent", "android-httpclient");

                // On this transport, custom headers and Content-type are sent only with POST; GET
                // carries just the User-Agent.
                if (this.method == 0) {
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                } else {
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    // Only String header values are sent; the Basic auth header built by
                    // Builder.setUrl also switches hasHeaders on.
                    if (hasHeaders) {
                        if (this.headers != null) {
                            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                                if (entry.getValue() instanceof String) {
                                    connection.addRequestProperty(entry.getKey(), (entry.getValue().toString()));
                                }
                            }
                        }
                        // Content-type is added only for a non-zero contentType and only inside
                        // the hasHeaders branch.
                        if (contentType != 0) {
                            connection.addRequestProperty("Content-type", ConfigLookups.contentType(contentType));
                        }
                    }
                    if (body != null) {
                        String rawData;
                        // contentType 3 passes the body through JsonUtils.wrapJson; any other type
                        // sends body.toString().
                        if (contentType == 3) {
                            rawData = JsonUtils.wrapJson(body).toString();
                        } else {
                            rawData = body.toString();
                        }
                        // Content-length counts UTF-8 bytes, not characters: "é" is 1 char but 2
                        // bytes.
                        byte[] rawBytes = rawData.getBytes("UTF-8");
                        connection.addRequestProperty("Content-length", rawBytes.length + "");
                        OutputStream os = connection.getOutputStream();
                        DataOutputStream wr = new DataOutputStream(os);
                        wr.write(rawBytes);
                        wr.flush();
                        wr.close();
                        os.close();
                    } else {
                        // A null params field is replaced in place by an empty map, so the
                        // multipart builder always gets a map.
                        if (params == null) {
                            params = new LinkedHashMap<>();
                        }
                        MultipartBody built = RequestHelper.createRequestBody(context, params, config);
                        if (built != null) {
                            // Length and type are set before getOutputStream, because request
                            // properties can no longer change once the connection is open.
                            connection.addRequestProperty("Content-length", built.contentLength() + "");
                            MediaType contentTypeHeader = built.contentType();
                            connection.addRequestProperty("Content-Type", contentTypeHeader.toString());

                            OutputStream os = connection.getOutputStream();
                            BufferedSink sink = Okio.buffer(Okio.sink(os));
                            built.writeTo(sink);
                            sink.flush();
                        }
                    }
                }
                // If getOutputStream already opened the connection, connect() is ignored.
                connection.connect();
                apiResult.responseCode = connection.getResponseCode();
                // Even 201 or 204 is treated as a failure and returns no body.
                if (apiResult.responseCode != 200) {
                    String response = JsonUtils.readStream(connection.getErrorStream());
                    apiResult.errorMessage = response;
                    apiResult.response = null;
                } else {
                    String response = JsonUtils.readStream(connection.getInputStream());
                    connection.disconnect();

                    apiResult.response = response;
                }
            } else {
                //Connection error
                apiResult.responseCode = 500;
                apiResult.errorMessage = context.getString(R.string.api_connection_error);
                apiResult.response = null;
            }
        } catch (java.net.ConnectException e) {
            e.printStackTrace();
            Logger.debug("CONNECTION ERROR :: " + e.toString());
            apiResult.responseCode = 504;
            apiResult.errorMessage = context.getString(R.string.api_server_error);
            apiResult.response = null;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            Logger.debug("IO ERROR :: " + e.toString());
            apiResult.responseCode = 500;
            apiResult.errorMessage = context.getString(R.string.api_server_error);
            apiResult.response = null;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("RESPONSE ERROR :: " + e.toString());
            // A 200 here means the failure came while reading the body after the status, so it
            // becomes a 500.
            if (apiResult.responseCode == 200) {
                apiResult.response = null;
                apiResult.responseCode = 500; // If Json Error, then change error code to Internal Server Error
                apiResult.errorMessage = context.getString(R.string.api_server_error);
            }
            // Only exceptions outside IOException reach this point, for example an
            // IllegalStateException, which maps to 502.
            if (e.getClass() == FileNotFoundException.class
                    || e.getClass() == UnknownHostException.class || e.getClass() == java.lang.IllegalStateException.class) {
                apiResult.responseCode = 502; //502 is Bad Gateway Error
                apiResult.errorMessage = context.getString(R.string.api_bad_gateway_error);
                apiResult.response = null;
            } else {
                if (e.getClass() == TimeoutException.class) {
                    apiResult.responseCode = 504; //504 is Gateway Time out Error
                    apiResult.errorMessage = context.getString(R.string.api_connection_time_out);
                }
            }
        }
        return (apiResult);
    }

    /**
     * Builds a new OkHttpClient on each call, with 120 s connect, write and read timeouts and the
     * pinned-certificate factory when one exists. It differs from doHttpRequest in three ways: any
     * method other than 0 is a POST, GET sends the headers whatever hasHeaders says, and a non-200
     * errorMessage is the HTTP reason phrase, not the error body. The status defaults to 502 until
     * a response arrives.
     */
    public final WsResponse<String> doOkHttpRequest() {
        WsResponse<String> apiResult = new WsResponse<>();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long timeout = 120 * 1000;
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);

        SSLContext sslContext = createSslContext();
        if (sslContext != null) {
            SSLSocketFactory newSslSocketFactory = sslContext.getSocketFactory();
            // takes the platform's trust manager for the factory (IllegalStateException when there is none)
            builder.sslSocketFactory(newSslSocketFactory);
        }

        final OkHttpClient okHttpClient = new OkHttpClient(builder);
        URL finalURL = null;

        try {
            apiResult.responseCode = 502;
            apiResult.networkAvailable = RequestHelper.isNetworkConnected(context);
            if (this.method == 0) {
                finalURL = new URL(RequestHelper.buildUrl(context, this.url, this.params, config).replaceAll(" ", "%20"));
            } else {
                finalURL = new URL(this.url.replaceAll(" ", "%20"));
            }
            Request.Builder requestBuilder = new Request.Builder();
            try {
                // OkHttp rejects URLs it cannot use, such as a non-http scheme, and that returns
                // 502 with the connection-error text at once.
                requestBuilder.url(finalURL);
                requestBuilder.addHeader("User-Agent", "android-httpclient");
            } catch (Exception e) {
                apiResult.responseCode = 502;
                apiResult.errorMessage = context.getString(R.string.api_connection_error);
                apiResult.response = null;
                return (apiResult);
            }
            if (this.method == 0) {
                if (this.headers != null) {
                    for (Map.Entry<String, Object> entry : headers.entrySet()) {
                        if (entry.getValue() instanceof String) {
                            requestBuilder.addHeader(entry.getKey(), (entry.getValue().toString()));
                        }
                    }
                }
            } else {
                // For POST, headers need hasHeaders, as in doHttpRequest.
                if (hasHeaders) {
                    if (this.headers != null) {
                        for (Map.Entry<String, Object> entry : headers.entrySet()) {
                            if (entry.getValue() instanceof String) {
                                requestBuilder.addHeader(entry.getKey(), (entry.getValue().toString()));
                            }
                        }
                    }
                }
                if (body != null) {
                    String rawData;
                    if (contentType == 3) {
                        rawData = JsonUtils.wrapJson(body).toString();
                    } else {
                        rawData = body.toString();
                    }

                    requestBuilder.addHeader("Content-length", rawData.length() + "");
                    String contentTypeStr = ConfigLookups.contentType(contentType);
                    // If the looked-up type string is not a valid media type, MediaType.get throws
                    // IllegalArgumentException. The last catch then keeps 502 and sets the
                    // server-error text.
                    RequestBody rb = RequestBody.create(MediaType.get(contentTypeStr), rawData);
                    requestBuilder.post(rb);
                } else {
                    if (params == null) {
                        params = new LinkedHashMap<>();
                    }
                    MultipartBody.Builder mpBuilder = RequestHelper.createMultipartRequestBody(context, params, config);
                    if (mpBuilder != null) {
                        // This overrides MultipartBody.Builder's default multipart/mixed type. If
                        // no builder comes back, post() is never called and the request goes out
                        // as a GET, the Request.Builder default.
                        MediaType mediaTypeMultipart = MediaType.get("multipart/form-data");
                        mpBuilder.setType(mediaTypeMultipart);
                        requestBuilder.post(mpBuilder.build());
                    }
                }
            }

            // execute() blocks until the response headers arrive or a timeout fires.
            Response okResponse = okHttpClient.newCall(requestBuilder.build()).execute();
            apiResult.responseCode = okResponse.code();
            if (apiResult.responseCode != 200) {
                apiResult.errorMessage = okResponse.message();
                apiResult.response = null;
            } else {
                // string() reads the whole body into memory and closes it.
                String response = okResponse.body().string();
                apiResult.response = response;
            }
        } catch (java.net.ConnectException e) {
            e.printStackTrace();
            Logger.debug("CONNECTION ERROR :: " + e.toString());
            apiResult.responseCode = 504;
            apiResult.errorMessage = context.getString(R.string.api_server_error);
            apiResult.response = null;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            Logger.debug("IO ERROR :: " + e.toString());
            apiResult.responseCode = 500;
            apiResult.errorMessage = context.getString(R.string.api_server_error);
            apiResult.response = null;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("RESPONSE ERROR :: " + e.toString());
            // The message is set first, so exceptions matching none of the checks below still
            // carry text while keeping the current code.
            apiResult.errorMessage = context.getString(R.string.api_server_error);
            if (apiResult.responseCode == 200) {
                apiResult.response = null;
                apiResult.responseCode = 500; // If Json Error, then change error code to Internal Server Error
                apiResult.errorMessage = context.getString(R.string.api_server_error);
            }
            if (e.getClass() == FileNotFoundException.class
                    || e.getClass() == UnknownHostException.class || e.getClass() == java.lang.IllegalStateException.class) {
                apiResult.responseCode = 502; //502 is Bad Gateway Error
                apiResult.errorMessage = context.getString(R.string.api_bad_gateway_error);
                apiResult.response = null;
            } else {
                if (e.getClass() == TimeoutException.class) {
                    apiResult.responseCode = 504; //504 is Gateway Time out Error
                    apiResult.errorMessage = context.getString(R.string.api_connection_time_out);
                }
            }
        }
        return (apiResult);
    }

    /**
     * doInBackground runs transport, decryption, token check and parse off the main thread, and
     * onPostExecute acts on the result on the main thread. A new task is built for each
     * showAndExecute call, so success starts out true each time.
     */
    public final class RequestTask extends AsyncTask<Void, Integer, WsResponse> {

        /**
         * Cleared only by a failed token check; onPostExecute then reruns the request instead of
         * calling the listener.
         */
        public boolean success = true;

        @Override
        public final WsResponse doInBackground(Void... voids) {
            WsResponse wsResponse = null;
            WsResponse<String> apiResult;
            if (useOkHttp) {
                apiResult = doOkHttpRequest();
            } else {
                apiResult = doHttpRequest();
            }

            final String response = apiResult.response;
            String tokenResponse;
            // On failure a result is built only if a listener exists; with no listener, null is
            // returned and onPostExecute only dismisses the UI.
            if (response == null) {
                if (listener != null) {
                    wsResponse = new WsResponse<>();
                    wsResponse.requestCode = requestCode;
                    wsResponse.responseCode = apiResult.responseCode;
                    wsResponse.response = null;
                    wsResponse.errorMessage = apiResult.errorMessage;
                    wsResponse.networkAvailable = apiResult.networkAvailable;
                }
            } else {
                tokenResponse = decryptResponse(response);
                boolean validCall = isTokenValid(tokenResponse);
                if (validCall) {
                    wsResponse = parseResponse(tokenResponse);
                } else {
                    // wsResponse stays null here, and onPostExecute reads success instead.
                    success = false; //Request Completion failed.
                }

            }
            return wsResponse;
        }

        /**
         * Dismisses whichever progress UI dialogType chose before reporting. On success with a
         * listener, a 200 goes to onSuccess, any other code goes to onError, and a null result
         * calls nothing. On token failure it reruns through showAndExecute, which makes a new task
         * and dialog, or through fetchWithRetry, whose result is not passed to the listener.
         */
        @Override
        public final void onPostExecute(WsResponse wsResponse) {
            //Dismiss Dialog
            if (dialogType != 0) {
                switch (FlowTypeMapper.ordinal(dialogType)) {
                    case 1:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        break;
                    case 2:
                        if (progressHud != null && progressHud.dialog != null && progressHud.dialog.isShowing()) {
                            if (progressHud.dialog != null && progressHud.dialog.isShowing()) {
                                progressHud.dialog.dismiss();
                            }
                        }
                        break;
                    case 3:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                }
            }
            // With success true but no listener, nothing below runs either, so the result is
            // dropped.
            if (success) {
                if (listener != null) {
                    if (wsResponse != null) {
                        if (wsResponse.responseCode == 200) {
                            //Success Response
                            listener.onSuccess(wsResponse);
                        } else {
                            //Server Error Response
                            listener.onError(wsResponse);
                        }
                    }
                    return;
                }
            }

            if (success == false) {
                if (progressPending) {
                    showAndExecute();
                } else {
                    fetchWithRetry();
                }
            }
        }

    }

    /**
     * Returns false only when config exists, the body is non-empty, tokenEnabled is set, the
     * body's settings.success code appears in errorCodes and tokenRetries is below
     * maxTokenRetries. Every false clears the stored token and uses up one retry, so with
     * maxTokenRetries 2 the third such response passes as valid and goes to parseResponse.
     */
    public final boolean isTokenValid(String response) {
        if (config != null) {
            if (!TextUtils.isEmpty(response)) {
                //Validate Response
                if (config.tokenEnabled) {
                    int tokenResponseCode = 0;
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject tokenObject = new JSONObject(response);
                            JSONObject metaObject = tokenObject.optJSONObject("settings");
                            // A body with no "settings" object throws here; the exception is
                            // caught and the code stays 0, so the outcome depends on whether 0 is
                            // in errorCodes.
                            tokenResponseCode = metaObject.optInt("success");
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    if (config.errorCodes == null) {
                        // setWsToken leaves errorCodes null, so the default list from ErrorCodes
                        // is filled in at the first check.
                        config.errorCodes = ErrorCodes.networkErrorCodes;
                    }
                    if (config.errorCodes.contains(tokenResponseCode)) {
                        //Token Expired or Session Not Found
                        if (tokenRetries < config.maxTokenRetries) {
                            tokenRetries++;
                            // Both the in-memory token and the saved preference are cleared, so
                            // the next attempt starts without a token.
                            config.token = null;
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("pref_app_ws_token", null);
                            // apply() writes the cleared preference in the background without
                            // blocking this thread.
                            editor.apply();
                            return (false);
                        }
                    }
                }
            }
        }
        return (true);
    }


    /**
     * Creates the HttpUrlApi up front, with hasHeaders false, dialogType 2 and contentType 2. Each
     * setter writes straight into that instance or its RequestConfig, and build() returns the same
     * object.
     */
    public static final class Builder {

        public HttpUrlApi api;

        public Builder(Context context) {
            api = new HttpUrlApi(context);
            api.hasHeaders = false;
            api.dialogType = 2;
            api.contentType = 2;
        }

        public final HttpUrlApi build() {
            if (api.config != null) {
                // A config with no checksum, encryption or token feature switched on is dropped,
                // so decryptResponse and isTokenValid short-circuit on null.
                boolean isValidConfig = api.config.checksumEnabled || api.config.encryptionEnabled || api.config.tokenEnabled;
                if (!isValidConfig) {
                    api.config = null;
                }
            }
            return (api);
        }

        /**
         * Derives the AES key: MD5 over the ISO-8859-1 bytes of the given text, written as
         * lowercase hex, then the first 16 characters. ISO-8859-1 gives one byte per char, so the
         * length passed to update equals the byte count. An empty or null key is stored unchanged,
         * and so is the original text if hashing throws.
         */
        public final Builder setEncryptionKey(boolean enable, String encryptionKey) {
            if (this.api.config == null) {
                api.config = new RequestConfig();
            }
            RequestConfig config = api.config;
            config.encryptionEnabled = enable;
            if (!TextUtils.isEmpty(encryptionKey)) {
                // The AES key is the first 16 hex digits of the MD5 of the given key
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(encryptionKey.getBytes("iso-8859-1"), 0, encryptionKey.length());
                    byte[] hash = digest.digest();
                    StringBuilder hex = new StringBuilder();
                    for (byte value : hash) {
                        // The byte is sign-extended to int, and the mask keeps one nibble: -93
                        // (0xA3) gives high 0xA → 'a' and low 0x3 → '3', so "a3".
                        int high = value >>> 4 & 0xf;
                        int low = value & 0xf;
                        hex.append((char) (high <= 9 ? '0' + high : 'a' + high - 10));
                        hex.append((char) (low <= 9 ? '0' + low : 'a' + low - 10));
                    }
                    // The 16-byte digest gives 32 hex characters; the first 16 become the key,
                    // whose 16 ASCII bytes make an AES-128 key in decryptResponse.
                    encryptionKey = hex.toString().substring(0, 16);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            config.encryptionKey = encryptionKey;
            return (this);
        }

        /**
         * Switches token checking on or off and resets the token state: no current token, key name
         * "ws_token", default error codes at the first check, and at most two token clearings.
         */
        public final Builder setWsToken(boolean enable, String wsTokenUrl) {
            if (this.api.config == null) {
                api.config = new RequestConfig();
            }
            api.config.tokenEnabled = enable;
            api.config.tokenUrl = wsTokenUrl;
            api.config.token = null;
            api.config.tokenKey = "ws_token";
            api.config.errorCodes = null;
            api.config.maxTokenRetries = 2;
            return (this);
        }

        public final Builder setUrl(String url) {
            this.api.url = url;
            if (url.contains("@")) {
                try {
                    String regex = "(?<=\\:\\/\\/)(.*?)[\\:](.*?)(?=\\@)";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(url);
                    // The pattern only tests for a user:password part; the header text itself
                    // comes from the index-based substring below.
                    if (matcher.find()) {
                        String user = url.substring(url.indexOf("//") + 2, url.indexOf("@"));
                        // getBytes() uses the platform default charset, and NO_WRAP keeps the
                        // encoded value on one header line.
                        String encoded = Base64.encodeToString(user.toString().getBytes(), Base64.NO_WRAP);
                        LinkedHashMap<String, Object> headers = new LinkedHashMap<>();
                        headers.put("Authorization", "Basic " + encoded);
                        if (this.api.headers == null) {
                            this.api.headers = headers;
                        } else {
                            this.api.headers.putAll(headers);
                        }
                        // The map always holds the Authorization entry at this point, so
                        // hasHeaders becomes true.
                        this.api.hasHeaders = headers.size() > 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return (this);
        }
    }
}

package api;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import app.network.RequestConfig;
import app.network.WsResponse;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.LinkedHashMap;

/* Request state of a web-service call (url, method, params, progress UI, security config, callback) that HttpUrlApi runs. */
public abstract class ApiBase {

    public static boolean debug;

    public Context context;
    public String url;
    public int method;
    public LinkedHashMap<String, Object> params;
    public LinkedHashMap<String, Object> headers;
    public boolean hasHeaders;
    public int contentType;
    public Object body;
    public RequestConfig config;
    public int tokenRetries;

    public boolean useOkHttp;
    public boolean wrapped;
    public Class responseClass;
    public String requestCode;
    public ResponseListener listener;

    public int dialogType;
    public boolean cancelable;
    public String message;
    public Dialog dialog;
    public ProgressDialog progressDialog;
    public KProgressHUD progressHud;

    /* Callback of a web-service call: a 200 answer goes to onSuccess, any other to onError. */
    public interface ResponseListener<T> {
        void onSuccess(WsResponse<T> response);

        void onError(WsResponse<T> response);
    }
}

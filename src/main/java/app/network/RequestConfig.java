package app.network;

import android.text.TextUtils;

import java.util.List;

public final class RequestConfig {

    public String host;
    public String path;
    public boolean retry;
    public boolean secure;

    public String prefix;
    public String tokenKey;
    public String checksumKey;

    public List<Integer> errorCodes;
    public boolean debug;
    public int retryCount;

    public final String getPrefix() {
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        return prefix;
    }

    public final String getTokenKey() {
        if (tokenKey == null) {
            tokenKey = "ws_token";
        }
        return tokenKey;
    }

    public final String getChecksumKey() {
        if (checksumKey == null) {
            checksumKey = "ws_checksum";
        }
        return checksumKey;
    }

}

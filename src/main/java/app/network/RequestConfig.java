/*
 * Holds request settings in public mutable fields; the key getters write their defaults back into
 * the field, so later reads see them too.
 */
package app.network;

import android.text.TextUtils;

import java.util.List;

public final class RequestConfig {

    public String tokenUrl;
    public String token;
    public boolean encryptionEnabled;
    public boolean checksumEnabled;

    public String encryptionKey;
    public String tokenKey;
    public String checksumKey;

    public List<Integer> errorCodes;
    public boolean tokenEnabled;
    public int maxTokenRetries;

    public final String getEncryptionKey() {
        // Null and empty both become an empty string.
        if (TextUtils.isEmpty(encryptionKey)) {
            encryptionKey = "";
        }
        return encryptionKey;
    }

    public final String getTokenKey() {
        // Only null gets the default; an empty tokenKey is returned unchanged.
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

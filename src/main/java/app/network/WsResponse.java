/*
 * Holds one web-service call's outcome: network availability, error text, status code, request
 * code, raw body, parsed list items, parameters and metadata, plus a text summary.
 */
package app.network;

import app.model.MetaResponse;

import java.util.LinkedHashMap;
import java.util.List;

public final class WsResponse<T> {
    public boolean networkAvailable;
    public String errorMessage;
    public int responseCode;
    public String requestCode;
    public String response;
    public List<T> data;
    public LinkedHashMap<String, Object> params;
    public MetaResponse meta;

    @Override
    public final String toString() {
        // The summary shows only the flag, error, both codes and raw response; data, params and
        // meta are left out, and null strings print as null.
        final StringBuilder builder = new StringBuilder();
        builder.append("WSResponse{");
        builder.append("isNetworkAvailable=");
        builder.append(networkAvailable);
        builder.append(", errorMessage='");
        builder.append(errorMessage);
        builder.append('\'');
        builder.append(", responseCode=");
        builder.append(responseCode);
        builder.append(", requestCode=");
        builder.append(requestCode);
        builder.append(", response='");
        builder.append(response);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}

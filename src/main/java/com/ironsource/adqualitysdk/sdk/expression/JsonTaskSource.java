package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

/**
 * A {@link RequestController.ResponseSupplier} that obtains the response
 * from {@link HttpJsonClient} for the given body and url.
 */
final class JsonTaskSource implements RequestController.ResponseSupplier {

    private JSONObject body;
    private String url;

    /**
     * Constructor
     *
     * @param object the JSON body
     * @param TaskRef the url
     */
    public JsonTaskSource(JSONObject object, String TaskRef) {
        body = object;
        url = TaskRef;
}

    @Override
    public final ConfigEntry getResponse() {
        return HttpJsonClient.postJson(body, url);
    }
}

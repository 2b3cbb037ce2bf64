package com.ironsource.adqualitysdk.sdk.expression;

/**
 * Dispatches a response to the request's {@link ResponseCallback}
 */
final class ResultDispatchTask extends SafeTask {

    private ConfigEntry response;
    private ResponseCallback request;

    /**
     * Constructor
     * @param request the callback to be notified
     * @param response the response
     */
    public ResultDispatchTask(ResponseCallback request,
                              ConfigEntry response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public final void execute() throws Exception {
        request.onResponse(response);
    }
}

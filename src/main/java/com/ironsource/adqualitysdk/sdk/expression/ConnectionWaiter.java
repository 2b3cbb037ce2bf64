/*
 * Waits for a connection on behalf of a RemoteFetchTask. When onConnected fires, it removes itself
 * from the response handler's store, so it acts once, and then reruns the fetch for the saved
 * request and callback through CachedFetcher.runFetch.
 */
package com.ironsource.adqualitysdk.sdk.expression;

final class ConnectionWaiter implements ConnectionCallback {
    private RemoteFetchTask owner;
    private FetchRequest request;
    private ResultCallback callback;

    @Override
    public final void onConnected() {
        CachedFetcher.getResponseHandler(this.owner.fetcher).getStore().removeListener(this);
        CachedFetcher.runFetch(this.owner.fetcher, this.request, callback);
    }

    public ConnectionWaiter(RemoteFetchTask owner, FetchRequest request, ResultCallback callback) {
        super();
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }
}

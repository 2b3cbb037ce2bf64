/*
 * Sends each JSON event it receives as a broadcast with the IntentKeys.EVENT key, using the
 * context from the owning task's registry.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import org.json.JSONObject;

class JsonEventListener implements JsonEventCallback
{
    private InitTask parent;

    @Override
    public void onEventReceived(JSONObject jsonobject)
    {
        EventBroadcaster.sendBroadcast(CallbackRegistry.getContext(parent.registry), IntentKeys.EVENT, jsonobject);
    }
    public JsonEventListener(InitTask inittask)
    {
        parent = inittask;
    }
}

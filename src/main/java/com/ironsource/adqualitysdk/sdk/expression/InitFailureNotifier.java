/*
 * Tells every listener in the set that initialisation failed, passing the same error and message
 * to each. Null entries are skipped.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.Iterator;
import java.util.Set;

final class InitFailureNotifier extends SafeTask {
    private ISAdQualityInitError error;
    private Set listeners;
    private String message;

    @Override
    public final void execute()
    {
        Iterator iterator = listeners.iterator();
        do {
            if (!iterator.hasNext())
                break;
            ISAdQualityInitListener listener = (ISAdQualityInitListener)iterator.next();
            if (listener != null)
                listener.adQualitySdkInitFailed(error, message);
        } while (true);
        // Clearing the set means the same listeners are not told again later; the set is shared
        // with its owner, not copied.
        listeners.clear();
    }

    public InitFailureNotifier(Set set, ISAdQualityInitError error1, String s)
    {
        listeners = set;
        error = error1;
        message = s;
    }
}

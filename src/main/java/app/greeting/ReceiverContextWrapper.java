/*
 * Wraps a Context so that receivers registered through its two- and three-argument
 * registerReceiver on API 33 or later carry RECEIVER_NOT_EXPORTED. Such receivers get only
 * broadcasts from this app or the system, while older versions register unchanged.
 */
package app.greeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverContextWrapper extends ContextWrapper
{
  public ReceiverContextWrapper(Context context)
  {
    super(context);
  }
  
  // From API 33 on, RECEIVER_NOT_EXPORTED is always added
  @Override
  public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return super.registerReceiver(receiver, filter, flags | Context.RECEIVER_NOT_EXPORTED);
    }
    return super.registerReceiver(receiver, filter, flags);
  }
  
  @Override
  public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
  {
    // The two-argument call is routed to the flag-taking overload on API 33 and later, since the
    // two-argument form has no flags parameter.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
    return super.registerReceiver(receiver, filter);
  }
}

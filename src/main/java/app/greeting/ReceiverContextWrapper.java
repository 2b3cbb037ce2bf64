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
  
  // From API 33 on, flag 4 (not exported) is always added
  @Override
  public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags)
  {
    if (Build.VERSION.SDK_INT >= 33) {
      return super.registerReceiver(receiver, filter, flags | 4);
    }
    return super.registerReceiver(receiver, filter, flags);
  }
  
  @Override
  public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
  {
    if (Build.VERSION.SDK_INT >= 33) {
      return super.registerReceiver(receiver, filter, 4);
    }
    return super.registerReceiver(receiver, filter);
  }
}

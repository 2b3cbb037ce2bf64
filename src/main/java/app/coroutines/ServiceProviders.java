/*
 * Helpers for one logging call and for the list of main-dispatcher factories.
 */
package app.coroutines;

import com.applovin.mediation.MaxAdListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceProviders {
   /**
    * Appends the listener's string form to builder, then passes the builder's whole text, with
    * tag, to logger.a.
    */
   public static void logListener(StringBuilder builder, MaxAdListener listener, com.applovin.impl.sdk.w logger, String tag) {
      builder.append(listener);
      logger.a(tag, builder.toString());
   }

   public static Iterator serviceIterator() {
      try {
         // Returns a fixed one-element iterator holding a new AndroidDispatcherFactory; any
         // failure while building it is rethrown as ServiceConfigurationError with the original as
         // its cause.
         Iterator iterator = Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
         return iterator;
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}

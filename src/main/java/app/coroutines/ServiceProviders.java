package app.coroutines;

import com.applovin.mediation.MaxAdListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceProviders {
   public static void logListener(StringBuilder builder, MaxAdListener listener, com.applovin.impl.sdk.n_2 logger, String tag) {
      builder.append(listener);
      logger.a(tag, builder.toString());
   }

   public static Iterator serviceIterator() {
      try {
         Iterator iterator = Arrays.asList(new b0_2[]{new b9.b_2()}).iterator();
         return iterator;
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}

package app.coroutines;

import java.util.concurrent.locks.LockSupport;

public final class CoroutineBuildersKt {
   public static k0_2 startCoroutine(f0 scope, q8.p_2 block) {
      i8.f_2 context = z_2.c(scope, i8.h_2.a);
      l0_2 coroutine = new l0_2(context, true);
      coroutine.w0(1, coroutine, block);
      return coroutine;
   }

   public static final i1_2 startCoroutineWith(f0 scope, i8.f_2 context, int start, q8.p_2 block) {
      i8.f_2 newContext = z_2.c(scope, context);
      if (start == 0) {
         throw null;
      } else {
         boolean lazy;
         if (start == 2) {
            lazy = true;
         } else {
            lazy = false;
         }

         Object coroutine;
         if (lazy) {
            coroutine = new p1_2(newContext, block);
         } else {
            coroutine = new a2_2(newContext, true);
         }

         ((a_2)coroutine).w0(start, coroutine, block);
         return (i1_2)coroutine;
      }
   }

   public static i1_2 startCoroutineDefault(f0 scope, i8.f_2 context, int start, q8.p_2 block, int defaults) {
      if ((defaults & 1) != 0) {
         context = i8.h_2.a;
      }

      int mode = start;
      if ((defaults & 2) != 0) {
         mode = 1;
      }

      return startCoroutineWith(scope, context, mode, block);
   }

   public static final void resumeWithResult(p0_2 task, i8.d_2 delegate, boolean undispatched) {
      Object state = task.h();
      Throwable exception = task.e(state);
      Object result;
      if (exception != null) {
         result = z0_2.m(exception);
      } else {
         result = task.f(state);
      }

      if (undispatched) {
         f9.e_2 continuation = (f9.e_2)delegate;
         i8.d_2 inner = continuation.e;
         Object countOrElement = continuation.g;
         i8.f_2 context = inner.getContext();
         Object oldValue = f9.t_2.c(context, countOrElement);
         i2_2 undispatchedCompletion;
         if (oldValue != f9.t_2.a_5) {
            undispatchedCompletion = z_2.d(inner, context, oldValue);
         } else {
            undispatchedCompletion = null;
         }

         try {
            continuation.e.resumeWith(result);
         } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.x0()) {
               f9.t_2.a(context, oldValue);
            }

         }
      } else {
         delegate.resumeWith(result);
      }

   }

   public static final Object runBlockingCoroutine(i8.f_2 context, q8.p_2 block) throws InterruptedException {
      Thread thread = Thread.currentThread();
      i8.e_2.a_2 key = i8.e_2.a_2.a;
      i8.e_2 interceptor = context.get(key);
      w0_2 eventLoop;
      i8.f_2 newContext;
      if (interceptor == null) {
         eventLoop = d2_2.a();
         newContext = z_2.a(i8.h_2.a, context.plus(eventLoop), true);
      } else {
         eventLoop = d2_2.b.get();
         newContext = z_2.a(i8.h_2.a, context, true);
      }

      // Falls back to the default dispatcher when the context has no interceptor
      g9.c_2 dispatcher = r0_2.b;
      if (newContext != dispatcher && newContext.get(key) == null) {
         newContext = newContext.plus(dispatcher);
      }

      e_2 coroutine = new e_2(newContext, thread, eventLoop);
      coroutine.w0(1, coroutine, block);
      w0_2 loop = coroutine.d;
      if (loop != null) {
         loop.s0(false);
      }

      try {
         while (true) {
            if (Thread.interrupted()) {
               InterruptedException interrupted = new InterruptedException();
               coroutine.z(interrupted);
               throw interrupted;
            }

            w0_2 current = coroutine.d;
            long parkNanos = current != null ? current.u0() : Long.MAX_VALUE;
            if (coroutine.c0()) {
               break;
            }

            LockSupport.parkNanos(coroutine, parkNanos);
         }
      } finally {
         w0_2 current = coroutine.d;
         if (current != null) {
            current.p0(false);
         }

      }

      Object state = o1_2.s(coroutine.S());
      u_2 failure;
      if (state instanceof u_2) {
         failure = (u_2)state;
      } else {
         failure = null;
      }

      if (failure != null) {
         throw sneakyThrow(failure.a);
      }

      return state;
   }

   public static Object runBlockingDefault(q8.p_2 block) throws InterruptedException {
      return runBlockingCoroutine(i8.h_2.a, block);
   }

   public static final Object withContextCoroutine(i8.f_2 context, q8.p_2 block, i8.d_2 completion) {
      i8.f_2 oldContext = completion.getContext();
      if (!z_2.b(context)) {
         context = oldContext.plus(context);
      } else {
         context = z_2.a(oldContext, context, false);
      }

      o1_2.l(context);
      Object result;
      if (context == oldContext) {
         f9.q_2 scopeCoroutine = new f9.q_2(context, completion);
         result = z0_2.H(scopeCoroutine, scopeCoroutine, block);
      } else {
         i8.e_2.a_2 key = i8.e_2.a_2.a;
         i8.e_2 newInterceptor = context.get(key);
         i8.e_2 oldInterceptor = oldContext.get(key);
         if (r8.k_2.c(newInterceptor, oldInterceptor)) {
            i2_2 undispatched = new i2_2(context, completion);
            Object oldValue = f9.t_2.c(context, (Object)null);

            try {
               result = z0_2.H(undispatched, undispatched, block);
            } finally {
               f9.t_2.a(context, oldValue);
            }

            return result;
         }

         o0_2 dispatched = new o0_2(context, completion);
         c0.d_2.F(block, dispatched, dispatched, (Object)null);
         result = dispatched.x0();
      }

      return result;
   }

   public static final boolean isNonBlockingMode(int mode) {
      boolean matches;
      if (mode != 1 && mode != 2) {
         matches = false;
      } else {
         matches = true;
      }

      return matches;
   }

   // Rethrows any throwable without wrapping it or declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

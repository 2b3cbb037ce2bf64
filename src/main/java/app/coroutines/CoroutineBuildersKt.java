/*
 * Thin wrappers that start or resume coroutines through kotlinx.coroutines: async with an empty
 * context, launch with a start mode passed as an int, runBlocking, withContext and dispatched-task
 * resumption. The int mode becomes a CoroutineStart by passing it through FlowTypeMapper.ordinal
 * and using the result as an index into CoroutineStart.values(). startCoroutineDefault fills in
 * defaults from a bitmask before delegating to startCoroutineWith.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.Job;

import mapping.FlowTypeMapper;

public final class CoroutineBuildersKt {
   /**
    * Starts block eagerly with CoroutineStart.DEFAULT in the scope's own context and returns its
    * Deferred for the result.
    */
   public static Deferred startCoroutine(CoroutineScope scope, Function2 block) {
      return BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
   }

   public static final Job startCoroutineWith(CoroutineScope scope, CoroutineContext context, int start, Function2 block) {
      // start is the unboxed CoroutineStart (1 = DEFAULT, 2 = LAZY, 3 = ATOMIC, 4 = UNDISPATCHED; 0 = null)
      return BuildersKt.launch(scope, context, CoroutineStart.values()[FlowTypeMapper.ordinal(start)], block);
   }

   public static Job startCoroutineDefault(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int defaults) {
      // Bit 1 of defaults replaces context with EmptyCoroutineContext and bit 2 replaces start
      // with 1 (DEFAULT); for example, defaults 3 launches in the scope's context with mode
      // DEFAULT, whatever was passed.
      if ((defaults & 1) != 0) {
         context = EmptyCoroutineContext.INSTANCE;
      }

      int mode = start;
      if ((defaults & 2) != 0) {
         mode = 1;
      }

      return startCoroutineWith(scope, context, mode, block);
   }

   /**
    * Hands the task's outcome to delegate through DispatchedTaskKt.resume; undispatched is passed
    * through unchanged.
    */
   public static final void resumeWithResult(DispatchedTask task, Continuation delegate, boolean undispatched) {
      DispatchedTaskKt.resume(task, delegate, undispatched);
   }

   /**
    * Blocks the calling thread until block finishes and returns its result; an interruption
    * surfaces as InterruptedException.
    */
   public static final Object runBlockingCoroutine(CoroutineContext context, Function2 block) throws InterruptedException {
      return BuildersKt.runBlocking(context, block);
   }

   public static Object runBlockingDefault(Function2 block) throws InterruptedException {
      return runBlockingCoroutine(EmptyCoroutineContext.INSTANCE, block);
   }

   public static final Object withContextCoroutine(CoroutineContext context, Function2 block, Continuation completion) {
      return BuildersKt.withContext(context, block, completion);
   }

   /**
    * True only for 1 and 2, which under the encoding above are DEFAULT and LAZY; every other
    * value, including 0, gives false.
    */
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
      // T is erased, so the cast does no check at run time and the original throwable propagates
      // as it is, checked or not.
      throw (T) thrown;
   }
}

/*
 * Sets a view's left, top, right and bottom bounds by calling View's setLeftTopRightBottom method
 * through reflection. The Method is cached in static fields shared by all instances. If the lookup
 * fails, each call does nothing.
 */
package app.view;

import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewUtilsApi22 extends ViewUtilsBase {
    public static Method setLeftTopRightBottomMethod;
    public static boolean toFetchMethod;

    @Override
    public final void setViewBounds(View view, int i, int i2, int i3, int i4) {
        // The hidden View method is looked up only once; a failed lookup is not retried
        if (!toFetchMethod) {
            try {
                // Integer.TYPE is the primitive int class, which is needed to match the method's
                // int parameters.
                Class cls = Integer.TYPE;
                Method declaredMethod = View.class.getDeclaredMethod("setLeftTopRightBottom", cls, cls, cls, cls);
                setLeftTopRightBottomMethod = declaredMethod;
                // This lets the declared method be invoked even if it is not public.
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsApi22", "Failed to retrieve setLeftTopRightBottom method", e);
            }
            toFetchMethod = true;
        }
        Method method = setLeftTopRightBottomMethod;
        if (method != null) {
            try {
                method.invoke(view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException e2) {
                // An exception thrown inside setLeftTopRightBottom is rethrown unchecked, carrying
                // its original cause.
                throw new RuntimeException(e2.getCause());
            }
        }
    }
}

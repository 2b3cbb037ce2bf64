package app.path;

import android.graphics.Matrix;

// The shared Matrix the path helpers reuse instead of allocating one per call.
public final class MatrixCache {
    public static final Matrix matrix = new Matrix();
}

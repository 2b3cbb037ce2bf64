package app.path;

import android.graphics.Matrix;

public final class PathConstants {
    public static final String marker;

    static {
        // Reading the shared matrix forces MatrixCache to be initialized first.
        Matrix matrix = MatrixCache.matrix;
        marker = "e";
    }
}

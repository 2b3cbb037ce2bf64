/*
 * Pairs an Android Path with a size; if no positive size is given, the size comes from the path's
 * bounds and the path is moved toward the origin.
 */
package app.path;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathBounds {
    public final Path path;
    public final float width;
    public final float height;

    public PathBounds(final Path path, float width, float height) {
        this.path = path;
        final RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Only when both are non-positive; e.g. left 3.2 and width 10.4 give width 11 and a shift
        // of 3.
        if (width <= 0 && height <= 0) {
            width = (float) Math.ceil(bounds.width());
            height = (float) Math.ceil(bounds.height());
            float dx = (float) Math.floor(bounds.left);
            float dy = (float) Math.round(bounds.top);
            // Offsets the caller's Path in place.
            path.offset(dx * -1, dy * -1);
        }
        this.width = width;
        this.height = height;
    }
}

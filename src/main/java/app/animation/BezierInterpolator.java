/*
 * Turns a cubic Bezier curve from (0,0) to (1,1) into an easing function: the constructor samples
 * the curve once into parallel x and y arrays, and getInterpolation binary-searches xs and blends
 * linearly.
 */
package app.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public final class BezierInterpolator implements Interpolator {
    public final float[] xs;
    public final float[] ys;

    public BezierInterpolator(float cpX0, float cpY0, float cpX1, float cpY1) {
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.cubicTo(cpX0, cpY0, cpX1, cpY1, 1.0f, 1.0f);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        // sample the curve at a fixed step along its length
        int size = ((int) (length / 0.002f)) + 1;
        // Example: control points (0,0) and (1,1) give length about 1.4142, and 1.4142 / 0.002
        // truncates to 707, so 708 samples.
        this.xs = new float[size];
        this.ys = new float[size];
        float[] position = new float[2];
        for (int i = 0; i < size; i++) {
            // Sample 0 lands on the start and sample size - 1 on the end point.
            pathMeasure.getPosTan((i * length) / (size - 1), position, null);
            this.xs[i] = position[0];
            this.ys[i] = position[1];
        }
    }

    @Override
    public final float getInterpolation(float input) {
        if (input <= 0.0f) {
            return 0.0f;
        }
        if (input >= 1.0f) {
            return 1.0f;
        }
        int startIndex = 0;
        int endIndex = this.xs.length - 1;
        // Stops once the indices are neighbours bracketing input, assuming xs rises along the
        // curve.
        while (endIndex - startIndex > 1) {
            int currentIndex = (startIndex + endIndex) / 2;
            if (input < this.xs[currentIndex]) {
                endIndex = currentIndex;
            } else {
                startIndex = currentIndex;
            }
        }
        float xRange = this.xs[endIndex] - this.xs[startIndex];
        // A zero x gap would divide by zero, so the start sample's y is returned.
        return xRange == 0.0f ? this.ys[startIndex] : ((this.ys[endIndex] - this.ys[startIndex]) * ((input - this.xs[startIndex]) / xRange)) + this.ys[startIndex];
    }
}

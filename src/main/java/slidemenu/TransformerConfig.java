// The interpolator the slide transformation of the sliding menu runs on (the library example's cubic ease-out).
package slidemenu;

import android.view.animation.Interpolator;

public class TransformerConfig implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t + 1.0f;
    }
}

/*
 * Wraps a drawable and keeps shadow measurements for it: a rounded corner radius, horizontal and
 * vertical shadow sizes rounded down to even whole numbers, and a raw size. Any change to these
 * values invalidates the drawable. A flag can turn shadow drawing off, and a static helper
 * computes the padding a shadow of a given size needs.
 */
package ui.shadow;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public final class ShadowDrawable extends DrawableWrapper {

    public static final int ZERO = 0;
    /**
     * About 0.7071; calculatePadding uses it to find how far a rounded corner's arc sits inside
     * its bounding square.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45.0));
    public float cornerRadius;
    public float horizontalShadowSize;
    public float rawShadowSize;
    public float verticalShadowSize;
    public boolean drawShadow = true;
    /**
     * Set once the horizontal size has had to be cut down to the vertical size; it is never reset.
     */
    public boolean clamped = false;

    public ShadowDrawable(Context context, Drawable content, float radius, float horizontalShadowSize, float verticalShadowSize) {
        super(content);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.cornerRadius = (float) Math.round(radius);
        setShadowSize(horizontalShadowSize, verticalShadowSize);
    }

    public final void disableDrawShadow() {
        this.drawShadow = false;
        invalidateSelf();
    }

    public final void setRawShadowSize(float shadowSize) {
        if (this.rawShadowSize != shadowSize) {
            this.rawShadowSize = shadowSize;
            invalidateSelf();
        }
    }

    /**
     * Negative sizes throw. Each size is rounded, and an odd result drops by one: 5.4 becomes 5
     * and then 4, and 6.6 becomes 7 and then 6. A horizontal size above the vertical one is cut to
     * the vertical size. The drawable is invalidated only when a stored value changes.
     */
    public final void setShadowSize(float horizontalShadowSize, float verticalShadowSize) {
        if (horizontalShadowSize < ((float) ZERO) || verticalShadowSize < ((float) ZERO)) {
            throw new IllegalArgumentException("invalid shadow size");
        }
        int roundHorizontal = Math.round(horizontalShadowSize);
        float horizontalShadowSize2 = (float) ((roundHorizontal % 2 == 1) ? roundHorizontal - 1 : roundHorizontal);
        int roundVertical = Math.round(verticalShadowSize);
        float verticalShadowSize2 = (float) ((roundVertical % 2 == 1) ? roundVertical - 1 : roundVertical);
        if (horizontalShadowSize2 > verticalShadowSize2) {
            if (!this.clamped) {
                this.clamped = true;
            }
            horizontalShadowSize2 = verticalShadowSize2;
        }
        if (this.horizontalShadowSize != horizontalShadowSize2 || this.verticalShadowSize != verticalShadowSize2) {
            this.horizontalShadowSize = horizontalShadowSize2;
            this.verticalShadowSize = verticalShadowSize2;
            invalidateSelf();
        }
    }

    public static float calculatePadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // For example, shadow 4 and radius 10 give (1 − 0.7071) × 10 + 6 ≈ 8.93; without
            // corner padding the result is just 6.
            return (float) (((1.0 - cos45) * ((double) cornerRadius)) + ((double) (maxShadowSize * 1.5f)));
        }
        return maxShadowSize * 1.5f;
    }
}

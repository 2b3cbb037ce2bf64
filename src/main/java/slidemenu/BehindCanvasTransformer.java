// Draws the menu behind the content scaled (1), sliding in (2) or zooming (3) as the menu opens (SlidingMenu's example transformers).
package slidemenu;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class BehindCanvasTransformer implements SlidingMenu.CanvasTransformer {
    public int canvasType;
    public TransformerConfig config;

    public BehindCanvasTransformer(int canvasType, TransformerConfig config) {
        this.canvasType = canvasType;
        this.config = config;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        // percentOpen runs from 0 when closed to 1 when open; any canvasType other than 1 to 3
        // leaves the canvas untouched.
        switch (canvasType) {
            case 1:
                // Scales the width only, from the left edge: at 0.5 open the menu is drawn at half
                // width.
                canvas.scale(percentOpen, 1, 0, 0);
                break;
            case 2:
                // Starts a full height down and rises by the eased amount: at 0.5 open the ease
                // gives 0.875, leaving it 12.5% of the height down.
                canvas.translate(0, canvas.getHeight() * (1 - config.getInterpolation(percentOpen)));
                break;
            case 3:
                // Grows from 75% to 100% around the centre: at 0.5 open the scale is 0.875.
                float scale = (float) (percentOpen * 0.25 + 0.75);
                canvas.scale(scale, scale, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
                break;
            default:
                break;
        }
    }
}

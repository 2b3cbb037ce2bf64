/*
 * Implements the gesture callback with an empty handler, so invoking it has no effect.
 */
package com.renmetra.lib.uicontrols;

public final class NoOpTapListener implements StringDecoderA.GestureCallback {
    @Override
    public final void onGesture() {
    }
}

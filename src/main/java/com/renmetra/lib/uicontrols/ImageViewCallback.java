/*
 * Provides a final, empty implementation of ImageLoader.ImageCallback that cannot be subclassed.
 */
package com.renmetra.lib.uicontrols;

import controls.ImageLoader;

public final class ImageViewCallback implements ImageLoader.ImageCallback {
}

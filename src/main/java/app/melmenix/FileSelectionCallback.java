/*
 * Declares a final, memberless class that implements the image loader's load-listener interface.
 */
package app.melmenix;

import utils.ImageLoader;

public final class FileSelectionCallback implements ImageLoader.LoadListener {
}

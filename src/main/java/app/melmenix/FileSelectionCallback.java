package app.melmenix;

import app.controls.ImageLoader;

public final class FileSelectionCallback implements ImageLoader.LoadCallback {
}

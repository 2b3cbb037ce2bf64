/*
 * Mutable holder pairing a File and a Uri with an int index.
 */
package app.controls;

import android.net.Uri;

import java.io.File;

public final class MediaItem {
    public File file;
    public Uri uri;
    public int index;
}

// File-name helper: the extension of a file path.
package app.coroutines;

public final class FileNames {

    // the extension with its dot (".jpg"), or "" when the name has none
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot) : "";
    }
}

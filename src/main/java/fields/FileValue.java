// A picked or produced media file of a control (path, file, type, size, or several files in valueMap); also named app.files.FileValue / app.media.FileValue.
package fields;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileValue {
    public String path;
    public String filePath;
    public File file;
    public String text;
    public String contentType;
    public int width;
    public int height;
    public boolean isMultiple;
    public boolean needsCopy;
    public boolean remote;
    public boolean cancelled;
    public int selectedCount;
    public Map<String, Object> valueMap = new LinkedHashMap<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        this.filePath = path;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /** A remote value's path is its URL. */
    public String getRemoteUrl() {
        return remote ? path : null;
    }

    @Override
    public String toString() {
        return path != null ? path : (file != null ? file.getAbsolutePath() : "");
    }
}

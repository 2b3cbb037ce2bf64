package request;

import java.io.File;

/* A file sent as one part of a web-service request, with the limits RequestHelper scales an image down to. */
public class BinaryValue {

    public File file;
    public String contentType;
    public int quality;
    public int maxWidth;
    public int maxHeight;

    public final void setSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
    }
}

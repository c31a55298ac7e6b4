package v4;

/**
 * One saved picture in the gallery.
 */
public class ImageItem {
    public final String path;

    public ImageItem(String path) {
        this.path = path;
    }
}

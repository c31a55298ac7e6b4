package v4;

/**
 * One saved video in the gallery.
 */
public class VideoItem {
    public String path;
}

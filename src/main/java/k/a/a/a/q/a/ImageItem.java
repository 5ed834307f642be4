/*
 * Holds one picker picture's media-store id, file path, media kind and modification time, all set
 * once through the constructor.
 */
package k.a.a.a.q.a;

import k.a.a.a.q.b.MediaType;

/**
 * One picture of an album: its media-store id, file path, kind and last-modified time.
 */
public class ImageItem {
    public int id;
    public String path;
    public MediaType type;
    public long lastModified;

    public ImageItem(int id, String path, MediaType type, long lastModified) {
        this.id = id;
        this.path = path;
        this.type = type;
        this.lastModified = lastModified;
    }
}

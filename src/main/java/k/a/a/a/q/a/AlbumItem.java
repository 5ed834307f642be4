/*
 * Holds one image folder's name, picture count and cover path for the album picker.
 */
package k.a.a.a.q.a;

/**
 * One image folder of the album picker: its name, how many pictures it holds and the newest of
 * them as the cover.
 */
public class AlbumItem {
    public String folderName;
    public int count;
    public String coverPath;
}

package k.a.a.a.q.a;

/**
 * A video entry of the picker; the picker lists photos only, so nothing creates one.
 */
public class VideoItem {
}

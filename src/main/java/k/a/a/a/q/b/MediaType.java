/*
 * Lists the media kinds a picker entry can have; only photos exist.
 */
package k.a.a.a.q.b;

/**
 * The kind of media a picker entry holds.
 */
public enum MediaType {
    PHOTO
}

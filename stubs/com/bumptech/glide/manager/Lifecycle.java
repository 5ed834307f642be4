// Stand-in for Glide's Lifecycle: handed to a request manager; loads here are not paused with it.
package com.bumptech.glide.manager;

/**
 * A concrete class with no addListener here, unlike Glide's Lifecycle interface.
 */
public class Lifecycle {
}

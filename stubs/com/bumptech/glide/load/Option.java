// Stand-in for Glide's Option<T>: a key for a request option value.
package com.bumptech.glide.load;

/**
 * Carries no key or default value here, unlike Glide's Option.
 */
public final class Option<T> {
}

// Stand-in for Glide's Priority; used only as a parameter type, no value is named.
package com.bumptech.glide;

/**
 * Empty here; the library has IMMEDIATE, HIGH, NORMAL and LOW.
 */
public enum Priority {
}

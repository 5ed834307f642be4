// Stand-in for Glide's RequestManagerTreeNode: the third request-manager argument, unused here.
package com.bumptech.glide.manager;

/**
 * A concrete class with no getDescendants here, unlike Glide's interface.
 */
public class RequestManagerTreeNode {
}

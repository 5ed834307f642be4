// Stand-in for Glide's RequestOptions: options on their own, applied to a builder with apply. Every
// option method lives in BaseRequestOptions; a chain takes the type it is assigned to.
package com.bumptech.glide.request;

/**
 * Has none of Glide's static factories such as placeholderOf or bitmapTransform.
 */
public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}

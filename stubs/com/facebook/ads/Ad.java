/* Stand-in for the Facebook Audience Network SDK: not the real library. */
package com.facebook.ads;

/**
 * Marker type for the ad objects passed to listener callbacks.
 */
public interface Ad {
}

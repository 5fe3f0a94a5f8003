/* Stand-in for the Facebook Audience Network SDK: not the real library. */
package com.facebook.ads;

/**
 * The failure reported to onError. The stand-in only ever reports "no fill".
 */
public class AdError {
}

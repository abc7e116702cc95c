// Stand-in for the ad service's request; it carries nothing.
package com.google.ads;

/**
 * Has no methods, whereas the real request offers setters such as addTestDevice.
 */
public class AdRequest {
}

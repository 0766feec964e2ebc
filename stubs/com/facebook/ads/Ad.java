/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

/**
 * Any ad that reports to a listener.
 */
public interface Ad {
}

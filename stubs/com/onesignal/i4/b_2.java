/* Stand-in for a piece of the OneSignal SDK that the com.onesignal files name (not served under this name). */
package com.onesignal.i4;

public class b_2 extends Exception {
}

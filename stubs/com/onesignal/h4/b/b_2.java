/* Stand-in for a piece of the OneSignal SDK that the com.onesignal files name (not served under this name). */
package com.onesignal.h4.b;

public class b_2 {
}

/* Stand-in for a piece of the OneSignal SDK that the com.onesignal files name (not served under this name). */
package com.onesignal.f4.c;

public class a_2 {
}

/* Stand-in for a piece of the OneSignal SDK that the com.onesignal files name (not served under this name). */
package com.onesignal.h4.b;

import org.json.JSONObject;

/**
 * An outcome source body: e() gives back the JSON it was made with.
 */
public class e {

    private final JSONObject a;

    public e(JSONObject json) {
        this.a = json;
    }

    public JSONObject e() {
        return a;
    }
}

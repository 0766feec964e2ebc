package com.onesignal.h4.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both bodies may be null, and each setter replaces one of them on this same instance.
 */
public final class d_2 {

    private e a;
    private e b;

    public d_2(e directBody, e indirectBody) {
        this.a = directBody;
        this.b = indirectBody;
    }

    public e a() {
        return a;
    }

    public e b() {
        return b;
    }

    /**
     * Mutates this instance and returns it so that calls can be chained.
     */
    public d_2 c(e directBody) {
        this.a = directBody;
        return this;
    }

    public d_2 d(e indirectBody) {
        this.b = indirectBody;
        return this;
    }

    /**
     * A key is written only for a non-null body, so both null gives an empty object.
     */
    public final JSONObject e() throws JSONException {
        JSONObject json = new JSONObject();
        if (a != null) {
            json.put("direct", a.e());
        }

        if (b != null) {
            json.put("indirect", b.e());
        }

        return json;
    }

    @Override
    public String toString() {
        return "OSOutcomeSource{" +
                "directBody=" + a +
                ", indirectBody=" + b +
                '}';
    }
}

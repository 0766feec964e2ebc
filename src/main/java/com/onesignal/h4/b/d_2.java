package com.onesignal.h4.b;

import com.onesignal.outcomes.domain.OSOutcomeSourceBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both bodies may be null, and each setter replaces one of them on this same instance.
 */
public final class d_2 {

    private OSOutcomeSourceBody a;
    private OSOutcomeSourceBody b;

    public d_2(OSOutcomeSourceBody directBody, OSOutcomeSourceBody indirectBody) {
        this.a = directBody;
        this.b = indirectBody;
    }

    public OSOutcomeSourceBody a() {
        return a;
    }

    public OSOutcomeSourceBody b() {
        return b;
    }

    /**
     * Mutates this instance and returns it so that calls can be chained.
     */
    public d_2 c(OSOutcomeSourceBody directBody) {
        this.a = directBody;
        return this;
    }

    public d_2 d(OSOutcomeSourceBody indirectBody) {
        this.b = indirectBody;
        return this;
    }

    /**
     * A key is written only for a non-null body, so both null gives an empty object.
     */
    public final JSONObject e() throws JSONException {
        JSONObject json = new JSONObject();
        if (a != null) {
            json.put("direct", a.toJSONObject());
        }

        if (b != null) {
            json.put("indirect", b.toJSONObject());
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

/*
 * Holds optional direct and indirect outcome source bodies and turns them into JSON; the two
 * setters return this so calls can be chained before e() builds the object.
 */
package com.onesignal.h4.b;

import com.onesignal.outcomes.domain.OSOutcomeSourceBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class d_2 {

    private OSOutcomeSourceBody directBody;
    private OSOutcomeSourceBody indirectBody;

    public d_2(OSOutcomeSourceBody directBody, OSOutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    public OSOutcomeSourceBody a() {
        return directBody;
    }

    public OSOutcomeSourceBody b() {
        return indirectBody;
    }

    /**
     * Replaces the direct body; passing null leaves the "direct" key out of later e() output.
     */
    public d_2 c(OSOutcomeSourceBody directBody) {
        this.directBody = directBody;
        return this;
    }

    public d_2 d(OSOutcomeSourceBody indirectBody) {
        this.indirectBody = indirectBody;
        return this;
    }

    /**
     * Each key is written only when its body is non-null, so with both bodies null the result is
     * an empty JSON object.
     */
    public final JSONObject e() throws JSONException {
        JSONObject json = new JSONObject();
        if (directBody != null) {
            json.put("direct", directBody.toJSONObject());
        }

        if (indirectBody != null) {
            json.put("indirect", indirectBody.toJSONObject());
        }

        return json;
    }

    @Override
    public String toString() {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}';
    }
}

/*
 * Checks the JSON that d_2's e() returns for its two OSOutcomeSourceBody values under the keys
 * "direct" and "indirect".
 */
package com.onesignal.h4.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.onesignal.outcomes.domain.OSOutcomeSourceBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutcomeSourceTest {

    @Test
    public void writesOnlyTheBodiesThatAreSet() throws Exception {
        OSOutcomeSourceBody direct = new OSOutcomeSourceBody(new JSONArray().put("d"));
        OSOutcomeSourceBody indirect = new OSOutcomeSourceBody(new JSONArray().put("i"));
        JSONObject both = new d_2(direct, indirect).e();
        // Each key's value must match that body's own toJSONObject output, compared as strings.
        assertEquals(direct.toJSONObject().toString(), both.getJSONObject("direct").toString());
        assertEquals(indirect.toJSONObject().toString(), both.getJSONObject("indirect").toString());

        d_2 source = new d_2(direct, null);
        // A null body must leave its key out entirely, and with both null the object is empty
        // (length 0).
        assertTrue(source.e().has("direct"));
        assertFalse(source.e().has("indirect"));
        assertEquals(0, new d_2(null, null).e().length());

        // Chaining d(indirect) then c(null) on source must leave only the "indirect" key.
        JSONObject replaced = source.d(indirect).c(null).e();
        assertFalse(replaced.has("direct"));
        assertEquals(indirect.toJSONObject().toString(), replaced.getJSONObject("indirect").toString());
    }
}

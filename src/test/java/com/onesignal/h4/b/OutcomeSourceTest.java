package com.onesignal.h4.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutcomeSourceTest {

    @Test
    public void writesOnlyTheBodiesThatAreSet() throws Exception {
        e direct = new e(new JSONObject().put("id", "d"));
        e indirect = new e(new JSONObject().put("id", "i"));
        JSONObject both = new d_2(direct, indirect).e();
        assertEquals("d", both.getJSONObject("direct").getString("id"));
        assertEquals("i", both.getJSONObject("indirect").getString("id"));

        d_2 source = new d_2(direct, null);
        assertTrue(source.e().has("direct"));
        assertFalse(source.e().has("indirect"));
        assertEquals(0, new d_2(null, null).e().length());

        JSONObject replaced = source.d(indirect).c(null).e();
        assertFalse(replaced.has("direct"));
        assertEquals("i", replaced.getJSONObject("indirect").getString("id"));
    }
}

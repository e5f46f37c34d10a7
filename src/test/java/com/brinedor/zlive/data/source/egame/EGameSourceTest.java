/*
 * Checks that EGameSource.parseApiResp unwraps a response nested as data.key.retBody.data and
 * returns that innermost object. When retBody is missing, the unwrapping throws a
 * NullPointerException.
 */
package com.brinedor.zlive.data.source.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EGameSourceTest {
    @Test
    public void unwrapsTheApiAnswerDownToItsData() {
        // Four levels down: the top-level data, then key, then retBody, then the innermost data
        // that holds last_tm and msg_list.
        String resp = "{\"ecode\":0,\"data\":{\"key\":{\"retCode\":0,"
                + "\"retBody\":{\"result\":0,\"data\":{\"last_tm\":42,\"msg_list\":[]}}}}}";

        JsonObject data = EGameSource.Companion.parseApiResp(new JsonParser(), resp);

        assertEquals(42L, data.getAsJsonPrimitive("last_tm").getAsLong());
        assertEquals(0, data.getAsJsonArray("msg_list").size());
    }

    @Test
    public void failsWhenALevelIsMissing() {
        // key has only retCode, so the step into retBody finds nothing and the next step throws.
        String resp = "{\"data\":{\"key\":{\"retCode\":-1}}}";

        assertThrows(NullPointerException.class,
                () -> EGameSource.Companion.parseApiResp(new JsonParser(), resp));
    }
}

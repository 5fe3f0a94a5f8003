/*
 * Checks that JsonUtils.getJsonContent turns the data array of a config reply into
 * BeanUtils.DataBean objects, and that VersionUtils.isBoolean compares version strings. The entry
 * helper builds one array element with every field filled in, so each getter can be checked
 * against a known value.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvodex.staroptimizer.staroptimizer.util.BeanUtils;
import com.pelvodex.staroptimizer.staroptimizer.util.JsonUtils;
import com.pelvodex.staroptimizer.staroptimizer.util.VersionUtils;

import java.util.List;

import org.junit.Test;

/** The config JSON and the version check. */
public class JsonUtilsTest {

    /**
     * The flags alternate 1, 0, 1, 0, so a getter that reads a neighbouring field fails. pkg is
     * "p" plus the id, which tells entries 7 and 8 apart.
     */
    private static String entry(int id) {
        return "{\"id\":" + id + ",\"isducall\":1,\"isinstall\":0,\"islockscreen\":1,\"iswakeup\":0,"
                + "\"status\":2,\"pkg\":\"p" + id + "\",\"version\":\"1.2\",\"createdate\":\"c\",\"updatedate\":\"u\"}";
    }

    @Test
    public void everyEntryBecomesADataBean() {
        List<BeanUtils.DataBean> list = JsonUtils.getJsonContent(
                "{\"status\":1,\"result\":0,\"data\":[" + entry(7) + "," + entry(8) + "]}");
        assertEquals(2, list.size());
        BeanUtils.DataBean bean = list.get(0);
        assertEquals(7, bean.getId());
        assertEquals(1, bean.getIsducall());
        assertEquals(0, bean.getIsinstall());
        assertEquals(1, bean.getIslockscreen());
        assertEquals(0, bean.getIswakeup());
        assertEquals(2, bean.getStatus());
        assertEquals("p7", bean.getPkg());
        assertEquals("1.2", bean.getVersion());
        assertEquals("c", bean.getCreatedate());
        assertEquals("u", bean.getUpdatedate());
        assertEquals("p8", list.get(1).getPkg());
    }

    @Test
    public void badInputGivesAnEmptyOrPartialList() {
        assertTrue(JsonUtils.getJsonContent(null).isEmpty());
        assertTrue(JsonUtils.getJsonContent("{not json").isEmpty());
        // A reply with no status key, or with no result key, yields nothing, even though its data
        // array is well formed.
        assertTrue(JsonUtils.getJsonContent("{\"result\":0,\"data\":[" + entry(1) + "]}").isEmpty());
        assertTrue(JsonUtils.getJsonContent("{\"status\":1,\"data\":[" + entry(1) + "]}").isEmpty());
        // A malformed element ends the parse. Entry 1 is kept and {"id":2} stops it, so the valid
        // entry 3 is never added and only one bean comes back.
        List<BeanUtils.DataBean> partial = JsonUtils.getJsonContent(
                "{\"status\":1,\"result\":0,\"data\":[" + entry(1) + ",{\"id\":2}," + entry(3) + "]}");
        assertEquals(1, partial.size());
        assertEquals(1, partial.get(0).getId());
    }

    @Test
    public void versionsMatchOnlyWhenEqual() {
        // Only exact equality is checked here; no ordering of versions is tested.
        assertTrue(VersionUtils.isBoolean("1.2", "1.2"));
        assertFalse(VersionUtils.isBoolean("1.2", "1.3"));
    }
}

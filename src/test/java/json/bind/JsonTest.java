/*
 * Checks the Json helper in this package. It reads JSON into public fields through a TypeToken,
 * including @SerializedName aliases, nested lists, maps, arrays and boxed types. It writes objects
 * back under the same names and returns null for text that does not parse. Runs under Robolectric,
 * which supplies the Android platform's org.json.
 */
package json.bind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonTest {

    public static class Page {
        public static final String KIND = "page";
        @SerializedName("current_page") public int current;
        @SerializedName("data") public ArrayList<Item> list;
        public Map<String, Item> byName;
        public String[] tags;
        /**
         * Boxed types, so a key missing from the JSON would leave null instead of false or 0.
         */
        public Boolean done;
        public Double rate;
    }

    public static class Item {
        public String name;
        public long price;
    }

    /** Shaped like the trading SDK's response envelope: the payload is exactly T. */
    public static class Envelope<T> {
        public int code;
        public String msg;
        /**
         * Filled with whatever type the token gives as T; the second test uses List<Item>.
         */
        public T data;
    }

    @Test
    public void objectWithAliasesListsMapsAndArraysRoundTrips() throws Exception {
        String json = "{\"current_page\":2,\"data\":[{\"name\":\"a\",\"price\":5}],"
                + "\"byName\":{\"b\":{\"name\":\"b\",\"price\":7}},\"tags\":[\"x\",\"y\"],\"done\":true,\"rate\":5}";

        // The anonymous subclass, marked by {}, keeps Page as the type argument at run time, which
        // erasure would drop from a plain instance.
        Page page = Json.fromJson(json, new TypeToken<Page>() {});

        assertEquals(2, page.current);
        assertEquals("a", page.list.get(0).name);
        assertEquals(5L, page.list.get(0).price);
        assertEquals(7L, page.byName.get("b").price);
        assertArrayEquals(new String[]{"x", "y"}, page.tags);
        assertEquals(Boolean.TRUE, page.done);
        // The JSON holds the integer 5, yet the Double field reads it as 5.0.
        assertEquals(Double.valueOf(5), page.rate);

        // written back under the same aliases, with no static constant
        JSONObject out = new JSONObject(Json.toJson(page));
        // Both sides are reparsed and printed by JSONObject, so the check does not depend on
        // toJson's spacing.
        assertEquals(new JSONObject(json).toString(), out.toString());
    }

    @Test
    public void typeArgumentOfTheTokenFillsGenericField() {
        // The token's nested type argument gives the generic data field its element type, so each
        // element is read as an Item.
        Envelope<List<Item>> envelope = Json.fromJson(
                "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"name\":\"c\",\"price\":1}]}",
                new TypeToken<Envelope<List<Item>>>() {});

        assertEquals(200, envelope.code);
        assertEquals("c", envelope.data.get(0).name);
    }

    @Test
    public void collectionsToJsonAndMalformedInputToNull() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ids", Arrays.asList(1, 2));
        // An int[] is written as a JSON array, just like the List.
        map.put("n", new int[]{3});
        assertEquals("{\"ids\":[1,2],\"n\":[3]}", Json.toJson(map));

        // Text that does not parse gives null instead of throwing.
        assertNull(Json.fromJson("not json", new TypeToken<Page>() {}));
    }
}

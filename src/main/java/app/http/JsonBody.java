/*
 * Body that turns its params map into JSON text with Json.toJson when written or measured, then
 * lets the base class send the UTF-8 bytes and record their length.
 */
package app.http;

import json.bind.Json;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class JsonBody extends RequestBody {

    private JsonBody( JsonBuilder builder) {
        super(builder);
    }

    @Override
    public void writeTo(OutputStream out, boolean run) throws IOException {
        // Without params the raw bytes from content are neither sent nor counted, and
        // contentLength stays -1.
        if(params==null||params.isEmpty()) return;
        content=Json.toJson(params);
        bytes = content.getBytes(StandardCharsets.UTF_8);
        super.writeTo(out, run);
    }

    public static class JsonBuilder extends BodyBuilder {

        public JsonBuilder() {
             super();
            contentType("application/json; charset=utf-8");
        }

        @Override
        public JsonBody build() {
            return new JsonBody(this);
        }
    }
}

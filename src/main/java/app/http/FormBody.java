/*
 * Request body that encodes its params as an application/x-www-form-urlencoded string at write
 * time, then lets the base class send the UTF-8 bytes and record their length.
 */
package app.http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FormBody extends RequestBody {

    private FormBody(FormBuilder builder) {
        super(builder);
    }

    @Override
    protected void writeTo(OutputStream out, boolean run) throws IOException {
        // With no params nothing is encoded and the base write is skipped, so contentLength stays
        // -1.
        if (params == null || params.isEmpty()) return;

        StringBuilder sb = new StringBuilder();
        boolean first = true;

        // Entries are joined with & in insertion order, since BodyBuilder keeps params in a
        // LinkedHashMap.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (first) first = false;
            else sb.append("&");

            sb.append(Util.urlEncode(entry.getKey())).append("=");

            Object o = entry.getValue();
            // Only String values are URL-encoded; others, such as an Integer 3, are appended
            // through toString as they are.
            if (o instanceof String) sb.append(Util.urlEncode((String) o));
            else sb.append(o);
        }

        content = sb.toString();
        bytes = content.getBytes(StandardCharsets.UTF_8);
        super.writeTo(out, run);
    }

    public static class FormBuilder extends BodyBuilder{

        public FormBuilder() {
             super();
            // Replaces the text/plain default set by BodyBuilder.
            contentType("application/x-www-form-urlencoded");
        }

        @Override
        public FormBody build() {
            return new FormBody(this);
        }
    }
}

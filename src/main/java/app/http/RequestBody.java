/*
 * Base request body holding params, raw bytes, a content type and a cached length. The base
 * writeTo sends the bytes as they are and records their length; subclasses first fill bytes and
 * content from params. contentLength and string compute lazily by calling writeTo(null, false),
 * which measures without writing. BodyBuilder keeps params in insertion order and defaults the
 * type to text/plain UTF-8.
 */
package app.http;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBody {
    //请求参数
    protected Map<String, Object> params;
    //请求内容
    protected String content;
    protected String contentType;
    //请求内容长度
    protected long contentLength = -1;
    protected byte[] bytes;

    protected RequestBody(BodyBuilder builder) {
        this.contentType = BodyBuilder.getContentType(builder);
        this.params = builder.params;
        this.bytes = builder.bytes;
    }

    //计算请求参数长度
    public long contentLength() throws IOException {
        // Measured on first call and cached; a body still without bytes stays -1 and is measured
        // again next time.
        if (contentLength == -1L) writeTo(null, false);

        return contentLength;
    }

    //获取请求参数内容
    public String string() {
        // For subclasses this triggers encoding of params; errors are printed and content may stay
        // null.
        if (bytes == null) {
            try {
                writeTo(null, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (bytes != null && content == null) {
            // Bodies over 2 MB (2097152 bytes) get a placeholder message instead of decoded text.
            if (bytes.length <= 2097152)
                content = new String(bytes, StandardCharsets.UTF_8);
            else content = "request body is more than 2M";//内容过大，超过2M不返回
        }

        return content;
    }

    protected void writeTo(OutputStream out, boolean run) throws IOException {
        // The length is updated even when measuring, so contentLength works with a null stream.
        if (bytes != null) contentLength = bytes.length;
        //执行输出
        if (run && out != null && bytes != null && bytes.length != 0) {
            out.write(bytes);
            out.flush();
        }
    }

    protected String contentType() {
        return contentType;
    }

    public static class BodyBuilder {
        protected String contentType = "text/plain; charset=UTF-8";
        protected Map<String, Object> params;
        protected byte[] bytes;

        private static String getContentType(BodyBuilder builder) {
            return builder.contentType;
        }

        public BodyBuilder contentType( String contentType) {
            this.contentType = contentType;
            return this;
        }

        public BodyBuilder addParam( String name,  Object value) {
            Util.checkNotNull( name,"Params name is null");
            Util.checkNotNull(value,"Params value is null");

            // LinkedHashMap keeps insertion order, so encoded fields follow the order params were
            // added; a repeated name replaces the value but keeps its place.
            if (params == null) params = new LinkedHashMap<>();
            params.put(name, value);

            return this;
        }

        public BodyBuilder addParams( Map<String, Object> map) {
            // A null or empty map is rejected rather than ignored.
            if ( map == null || map.isEmpty()) Util.failNull( "Params is null or is empty");
            if (params == null) params = new LinkedHashMap<>();

            params.putAll(map);
            return this;
        }

        public BodyBuilder content( byte[] bytes) {
            // Used as they are by the base body; FormBody and JsonBody overwrite them from params
            // when they have any.
            this.bytes = bytes;
            return this;
        }

        public RequestBody build() {
            return new RequestBody(this);
        }
    }
}

/*
 * Builds a multipart/form-data body from named parts, each wrapping a RequestBody whose first
 * param value becomes the part content. writeTo has two modes: with run false it only assembles
 * the text of all part headers and fields and adds up file sizes to set contentLength; with run
 * true it also streams each part to out, copying files in 1024-byte chunks. The random UUID
 * boundary chosen by the builder appears both in the Content-Type header and between parts, so
 * both come from the same builder.
 */
package app.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class MultipartBody extends RequestBody {
    //分界线与前界线
    private final String boundary;
    private final ArrayList<Part>parts;

    private MultipartBody( MultipartBuilder builder) {
        super(builder);
        this.boundary = MultipartBuilder.getBoundary(builder);
        this.parts = MultipartBuilder.getParts(builder);
    }

    @Override
    public void writeTo(OutputStream out, boolean run) throws IOException {
        // Sending needs a stream; measuring with run false accepts null.
        if(run&&out==null)return;

        long fileLength=0;
        StringBuilder sb = new StringBuilder();

        for (Part part : parts) {
            RequestBody body=part.body;
            Map<String, Object> params = body.params;
            // A part with no params is left out entirely, including its boundary line.
            if(params==null||params.size()==0)continue;

            // The part's own body type, e.g. text/plain; charset=UTF-8 for addFormField parts,
            // goes into the part header.
            String contentType = body.contentType();
            StringBuilder item = new StringBuilder();

            item.append("--").append(boundary).append("\r\n");

            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            // Only the first entry is read; addFormField creates bodies holding exactly one param.
            Object value = iterator.next().getValue();
            // File content is streamed rather than held in memory, and its size is counted
            // separately in fileLength.
            if (value instanceof File) {
                File file = (File) value;
                item.append("Content-Disposition: form-data; name=\"").append(part.name).append("\"; filename=\"").append(file.getName()).append("\"").append("\r\n");
                item.append("Content-Type: ").append(contentType).append("\r\n");
                item.append("\r\n");

                if (run) {
                    out.write(item.toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();

                    // Closed in finally, so the file handle is released even if copying fails.
                    FileInputStream in = new FileInputStream(file);
                    try {
                        byte[] bufferFile = new byte[1024];
                        int length = 0;
                        while ((length = in.read(bufferFile)) != -1) {
                            out.write(bufferFile, 0, length);
                        }
                        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                    } finally {
                        in.close();
                    }
                }

                // Also runs when measuring; file bytes plus the trailing CRLF are not in sb, e.g.
                // a 1000-byte file adds 1002.
                fileLength += file.length() + "\r\n".length();
            } else {
                item.append("Content-Disposition: form-data; name=\"").append(part.name).append("\"").append("\r\n");
                item.append("Content-Type: ").append(contentType).append("\r\n");
                item.append("\r\n");
                // Non-file values are written as text through toString, followed by CRLF.
                item.append(value).append("\r\n");

                if (run) {
                    out.write(item.toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }

            // File part headers are kept in sb too, so the measured length includes them.
            sb.append(item);
        }

        // Closing delimiter: the boundary with two trailing dashes.
        String item = "--" + boundary + "--\r\n";

        if (run) {
            out.write(item.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        sb.append(item);
        // bytes holds only the text portions; e.g. 300 text bytes plus a file counted as 1002 give
        // contentLength 1302, and string returns the text without file content.
        bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        contentLength = bytes.length + fileLength;
    }

    public static class MultipartBuilder extends BodyBuilder{
        //分界线与前界线
        private final String boundary;
        private final ArrayList<Part> parts;

        public MultipartBuilder() {
            super();
            // A fresh UUID per builder makes a clash with part content unlikely.
            this.boundary =UUID.randomUUID().toString();
            this.parts=new ArrayList<>();
            // The header value and the delimiters in writeTo share this boundary.
            contentType("multipart/form-data; boundary=" + boundary);
        }

        private static ArrayList<Part> getParts(MultipartBuilder builder) {
            return builder.parts;
        }

        private static String getBoundary(MultipartBuilder builder) {
            return builder.boundary;
        }

        @Override
        public MultipartBody build() {
            return new MultipartBody(this);
        }

        /**
         * Wraps the value in a plain text body with one param of the same name, e.g.
         * addFormField("age", 3) yields a text/plain part named age with content 3.
         */
        public void addFormField(String name,Object value){
            addPart(Part.ofParam(name,value));
        }

        private void addPart(Part part){
            parts.add(part);
        }

        /**
         * The part name comes from name, not from the body's param key, and only the body's first
         * param value is written.
         */
        public void addFormBody( String name, RequestBody body){
            addPart(Part.of(name,body));
        }
    }

    private static class Part {
        RequestBody body;
        String name;

        private Part(String name, RequestBody body) {
            this.name = name;
            this.body = body;
        }

        public static Part of(String name,RequestBody body){
            return create(name,body);
        }

        private static Part create(String name,RequestBody body){
            return new Part(name,body);
        }

        public static Part ofParam(String name,Object value){
            // Uses the default text/plain type; addParam rejects a null value.
            return of(name,new BodyBuilder().addParam(name,value).build());
        }
    }
}

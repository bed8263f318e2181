/*
 * Logs each request and its response around the rest of the chain when debug logging is on,
 * tagging every line with the request's sequence number; when debug is off it only forwards the
 * request.
 */
package app.http;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpRequest request = chain.request();

        // Skips all formatting work when debug is off.
        if (!HttpConfig.debug) {
            return chain.proceed(request);
        }

        String url = request.url.url;
        String method = request.method;
        long sequence = request.sequence;

        Util.logInfo("[" + sequence + "]" + " --> " + method + " " + url);
        logHeaders(sequence, request.headerMap);

        RequestBody body = request.body;
        if (body != null) {
            Util.logInfo("[" + sequence + "]" + " " + body.string());
        }

        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            Util.logInfo("[" + sequence + "]" + " <-- " + "HTTP FAILED: " + e);
            throw e;
        }

        Util.logInfo("[" + sequence + "]" + " <-- " + response.code + " " + response.message + " " + url);
        // Blank or missing bodies are not logged.
        if (!Util.isNullOrBlank(response.body)) {
            Util.logInfo("[" + sequence + "]" + " " + response.body);
        }

        Util.logInfo("[" + request.sequence + "]" + " <-- " + "END HTTP");
        return response;
    }

    /**
     * Logs one line per header key; all values of the key share that line.
     */
    public final void logHeaders(long sequence, Map<String, List<String>> headerMap) {
        if (headerMap == null || headerMap.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, List<String>>> iterator = headerMap.entrySet().iterator();
        String key;
        String value;
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> next = iterator.next();
            key = next.getKey();
            value = next.getValue().toString();
            // Strip the brackets of List.toString()
            if (value.startsWith("[") && value.endsWith("]")) {
                value = value
                        .substring(value.indexOf("[") + 1, value.lastIndexOf("]"));
            }
            Util.logInfo("[" + sequence + "]" + " " + key + ": " + value);
        }
    }

}

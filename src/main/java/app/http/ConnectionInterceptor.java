/*
 * Performs the network exchange for one request through HttpURLConnection and fills a Response
 * from the reply. intercept configures the connection from the request's URL, method, timeouts and
 * headers, writes any body, then reads the status, message, header fields and body text, falling
 * back to the error stream. The body output, reader and connection are released in the finally
 * block whether the exchange succeeds or throws.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConnectionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = new Response();

        // Runs before anything is opened, so a throw here needs no cleanup.
        chain.call().throwIfCanceled();

        HttpRequest request = chain.request();
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        BufferedReader reader = null;

        try {
            httpURLConnection = (HttpURLConnection) new URL(request.url.url).openConnection();
            String method = request.method;
            httpURLConnection.setRequestMethod(method);
            httpURLConnection.setConnectTimeout(request.connectTimeout);
            httpURLConnection.setReadTimeout(request.readTimeout);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(!"GET".equals(method));
            httpURLConnection.setUseCaches("GET".equals(method));
            httpURLConnection.setInstanceFollowRedirects(true);
            addHeaders(httpURLConnection, request.headerMap);

            RequestBody body = request.body;
            if (body != null) {
                outputStream = httpURLConnection.getOutputStream();
                body.writeTo(outputStream, true);
            }

            // getResponseCode sends the request if it has not been sent yet; an IOException here
            // propagates after the finally block releases resources.
            response.code = httpURLConnection.getResponseCode();
            response.message = httpURLConnection.getResponseMessage();
            response.headers = httpURLConnection.getHeaderFields();

            InputStream inputStream = null;
            // For status codes of 400 and above getInputStream throws, so the exception is dropped
            // and the error stream is tried instead.
            try {
                inputStream = httpURLConnection.getInputStream();
            } catch (Exception e) {
            }
            // Error responses deliver their body on the error stream
            if (inputStream == null) {
                inputStream = httpURLConnection.getErrorStream();
            }
            // Both streams can be null, in which case response.body is left unset.
            if (inputStream != null) {
                reader = new BufferedReader(new InputStreamReader(inputStream));
                response.body = readBody(reader);
            }

        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            if (reader != null) {
                reader.close();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        return response;
    }

    /**
     * readLine drops line terminators and none are appended, so a body of "a\nb" comes back as
     * "ab".
     */
    public final String readBody(BufferedReader reader) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line);
        }
        return stringBuilder.toString();
    }

    public final void addHeaders(HttpURLConnection httpURLConnection, Map<String, List<String>> headerMap) {
        // Returns before the null check on the connection, so an empty or null map never requires
        // a connection.
        if (headerMap == null || headerMap.isEmpty()) {
            return;
        }

        Util.checkNotNull(httpURLConnection, "HttpURLConnection is null");

        Iterator<Map.Entry<String, List<String>>> iterator = headerMap.entrySet().iterator();
        String key;
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> next = iterator.next();
            key = next.getKey();
            List<String> values = next.getValue();
            // addRequestProperty appends rather than replaces, so a key with two values is sent
            // twice; every value list must be non-null.
            for (String value : values) {
                httpURLConnection.addRequestProperty(key, value);
            }
        }
    }
}

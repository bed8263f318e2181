/*
 * Runs HttpClient against a JDK HttpServer on a free local port that echoes each request as one
 * line: method, raw path and query, Content-Type, the device header, and body, with status 500 for
 * /fail. Each test enqueues a request, then send polls for up to ten seconds while idling
 * Robolectric's main looper so the callback can run, and asserts that it ran on that looper. The
 * tests cover query building, form, JSON, raw and multipart bodies, default and removed headers,
 * an interceptor that rewrites the URL, failure codes, and debug logging under the tag httpLog.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String base;

    /** Echoes "METHOD raw path?raw query|Content-Type|device header|body"; /fail answers 500. */
    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, and base is built from the real port after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = exchange.getRequestBody()) {
                is.transferTo(in);
            }
            // The raw path and raw query keep percent-encoding as sent, so assertions see the
            // client's exact encoding, and an absent query prints as "null".
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + "?"
                    + exchange.getRequestURI().getRawQuery() + "|"
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "|"
                    + exchange.getRequestHeaders().getFirst("device") + "|" + in.toString("UTF-8");
            byte[] out = echo.getBytes(StandardCharsets.UTF_8);
            // The length is given in bytes, not characters; the status depends only on whether the
            // decoded path is /fail.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // HttpConfig.debug is static, so it is reset after every test to keep a debug setting from
        // carrying into later tests.
        HttpConfig.debug = false;
    }

    /** Collects what the client hands back, on the thread it hands it back on. */
    static class Result implements Callback {
        Response response;
        /**
         * A value of -1 means onFailure never ran; the tests expect 500 for a server error and 0
         * for a refused connection.
         */
        int failCode = -1;
        Throwable error;
        boolean onMainThread;
        boolean done;

        @Override
        public void onFailure(int code, String message, Throwable e) {
            failCode = code;
            error = e;
            finish();
        }

        @Override
        public void onResponse(Response response) {
            this.response = response;
            finish();
        }

        private void finish() {
            // Recorded at delivery, so send can check which thread the client used for the
            // callback.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    private static Result send(HttpClient client, HttpRequest request) throws InterruptedException {
        Result result = new Result();
        client.enqueue(request, result);
        // Callbacks posted to the main looper run only when the test idles it, so each 10 ms sleep
        // is followed by an idle until done or the deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("callback delivered", result.done);
        assertTrue("callback on the main looper", result.onMainThread);
        return result;
    }

    private static HttpClient client() {
        // Every request from this client carries device: android and uses 5 second connect and
        // read timeouts.
        return new HttpClient.ClientBuilder()
                .setConnectTimeout(5, TimeUnit.SECONDS)
                .setReadTimeout(5, TimeUnit.SECONDS)
                .addHeader("device", "android")
                .build();
    }

    @Test
    public void getWithQueryAndDefaultHeaderAnswersOnMainLooper() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        // The value contains '+', '/' and '=' to show each is percent-encoded: "a+b/c=" becomes
        // a%2Bb%2Fc%3D.
        params.put("rsa_params", "a+b/c=");
        params.put("page", 2);
        // The URL already has ?lang=zh, so the client must append the parameters after '&' and not
        // begin a second query.
        HttpRequest request = new HttpRequest.RequestBuilder().url(base + "/list?lang=zh").get(params).build();

        Result result = send(client(), request);

        // the url's own query is kept and the params follow it after '&'; '+' '/' '=' stay encoded
        assertEquals("GET /list?lang=zh&rsa_params=a%2Bb%2Fc%3D&page=2|null|android|", result.response.body);
        // Content-Type is null for a GET with no body, while the default device header is still
        // sent.
        assertEquals(200, result.response.code);
    }

    @Test
    public void postsFormJsonRawAndMultipartBodies() throws Exception {
        HttpClient client = client();
        Map<String, Object> params = new LinkedHashMap<>();
        // "a b&c" shows the difference in encoding: the form body writes a+b%26c, while JSON keeps
        // the text unchanged.
        params.put("name", "a b&c");
        params.put("n", 3);

        RequestBody form = new FormBody.FormBuilder().addParams(params).build();
        // LinkedHashMap keeps insertion order, so name comes before n in both the form body and
        // the JSON body.
        assertEquals("POST /?null|application/x-www-form-urlencoded|android|name=a+b%26c&n=3",
                send(client, new HttpRequest.RequestBuilder().url(base).post(form).build()).response.body);

        RequestBody json = new JsonBody.JsonBuilder().addParams(params).build();
        // n stays a JSON number, 3, rather than being turned into a string.
        assertEquals("POST /?null|application/json; charset=utf-8|android|{\"name\":\"a b&c\",\"n\":3}",
                send(client, new HttpRequest.RequestBuilder().url(base).post(json).build()).response.body);

        RequestBody raw = new RequestBody.BodyBuilder().contentType("image/jpeg")
                .content("RAW-BYTES".getBytes(StandardCharsets.UTF_8)).build();
        // removeHeader on the request drops the client's default device header, so the echo shows
        // null, and put sends the raw bytes with the given type.
        assertEquals("PUT /?null|image/jpeg|null|RAW-BYTES", send(client,
                new HttpRequest.RequestBuilder().url(base).removeHeader("device").put(raw).build()).response.body);

        // a client without default headers still sends the multipart boundary
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file-content".getBytes(StandardCharsets.UTF_8));
        MultipartBody.MultipartBuilder multipart = new MultipartBody.MultipartBuilder();
        multipart.addFormField("id", "42");
        // A parameter body becomes a text/plain part, while a File parameter adds filename and
        // keeps the given octet-stream type.
        multipart.addFormBody("note", new RequestBody.BodyBuilder().addParam("text", "hi").build());
        multipart.addFormBody("file", new RequestBody.BodyBuilder().contentType("application/octet-stream")
                .addParam(file.getName(), file).build());
        MultipartBody body = multipart.build();
        String echo = send(new HttpClient.ClientBuilder().build(),
                new HttpRequest.RequestBuilder().url(base).post(body).build()).response.body;
        // The boundary is generated by the client, so it is read from the echoed Content-Type, the
        // second '|' field, and reused in the expected text.
        String boundary = echo.split("\\|")[1].replace("multipart/form-data; boundary=", "");
        // Parts appear in the order they were added, id, note and file, and are followed by the
        // closing boundary line with its trailing "--".
        assertEquals(("POST /?null|multipart/form-data; boundary=" + boundary + "|null|"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"id\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n\r\n42\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"note\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n\r\nhi\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\nfile-content\r\n--" + boundary + "--\r\n")
                .replace("\r\n", ""), echo); // the client reads the answer line by line, without line ends
        file.delete();
    }

    @Test
    public void interceptorMovesRequestToAnotherHostKeepingEncodedQuery() throws Exception {
        // as a standby-domain interceptor does: the first host fails, the request is retried on this server
        Interceptor failover = chain -> {
            HttpRequest request = chain.request();
            HttpUrl target = HttpUrl.parse(base);
            // Scheme, host and port come from the test server while the path is copied back; the
            // query is not set, yet the assertion shows it survives.
            request.url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port)
                    .path(request.url.path).build();
            return chain.proceed(request);
        };
        HttpClient client = new HttpClient.ClientBuilder().addInterceptor(failover).build();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("rsa_params", "x+y/z==");

        // Port 1 on localhost is the original target; the interceptor rewrites the URL before
        // proceeding, so the echo server answers the request.
        Result result = send(client, new HttpRequest.RequestBuilder().url("http://localhost:1/api/a%20b").get(params).build());

        // "x+y/z==" arrives as x%2By%2Fz%3D%3D, and %20 in the path is not encoded a second time.
        assertEquals("GET /api/a%20b?rsa_params=x%2By%2Fz%3D%3D|null|null|", result.response.body);
    }

    @Test
    public void serverErrorAndRefusedConnectionGoToOnFailure() throws Exception {
        Result error = send(client(), new HttpRequest.RequestBuilder().url(base + "/fail").build());
        // A 500 answer is delivered through onFailure with that code, and onResponse is never
        // called.
        assertEquals(500, error.failCode);
        assertNull(error.response);

        // With the server stopped the connection is refused, which arrives as code 0 with an
        // IOException.
        server.stop(0);
        Result refused = send(client(), new HttpRequest.RequestBuilder().url(base + "/").build());
        assertEquals(0, refused.failCode);
        assertTrue(refused.error instanceof IOException);
    }

    @Test
    public void debugClientLogsRequestAndResponse() throws Exception {
        HttpClient client = new HttpClient.ClientBuilder().setDebug(true).build();
        RequestBody json = new JsonBody.JsonBuilder().addParam("k", "v").build();

        send(client, new HttpRequest.RequestBuilder().url(base + "/log").post(json).build());

        StringBuilder log = new StringBuilder();
        // ShadowLog gathers everything logged under httpLog; the checks look for the request line,
        // the content type, the JSON body and the "200 OK" response line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("httpLog")) log.append(item.msg).append('\n');
        String text = log.toString();
        assertTrue(text, text.contains(" --> POST " + base + "/log"));
        assertTrue(text, text.contains("Content-Type: application/json; charset=utf-8"));
        assertTrue(text, text.contains("{\"k\":\"v\"}"));
        assertTrue(text, text.contains(" <-- 200 OK " + base + "/log"));
    }
}

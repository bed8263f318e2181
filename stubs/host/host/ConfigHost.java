// Stand-in for the hot-update config host (the client-conf.update-*.example hosts FirstActivity names): a JDK
// HTTP server on 127.0.0.1 that serves Version.json for the path asked, with the resource version it holds.
// route() installs a proxy selector that sends those hosts' requests here, so the app's URLs stay as written.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

public class ConfigHost {
    public static final String HOSTS = "client-conf.update-";
    private final HttpServer server;
    /** The resource version the server offers. */
    public volatile String resVersion;
    /** A host name that is answered 503, as a host that is down (null: none). */
    public volatile String refused;

    public ConfigHost(String resVersion) throws IOException {
        this.resVersion = resVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sends the config hosts' requests to this server (or, once stopped, to its closed port). */
    public void route() {
        ProxySelector others = ProxySelector.getDefault();
        Proxy here = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (uri.getHost() != null && uri.getHost().startsWith(HOSTS)) return List.of(here);
                return others != null ? others.select(uri) : List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("config host <- " + ex.getRequestMethod() + " " + ex.getRequestURI());
        int code = 404;
        byte[] body = new byte[0];
        if (ex.getRequestHeaders().getFirst("Host").equals(refused)) {
            code = 503;
        } else if (path.endsWith("/Version.json")) {
            String dir = "http://" + ex.getRequestHeaders().getFirst("Host") + path.substring(0, path.lastIndexOf('/'));
            JSONObject json = new JSONObject();
            try {
                json.put("serverResVersion", resVersion);
                json.put("resUpdateUrl", dir + "/res/" + resVersion + "/");
                json.put("commonResUpdateUrl", dir + "/common/" + resVersion + "/");
            } catch (Exception e) {
                throw new IOException(e);
            }
            code = 200;
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

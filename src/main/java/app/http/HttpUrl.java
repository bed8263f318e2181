/*
 * Splits a URL string into scheme, user info, host, port, path, query and fragment with
 * java.net.URI and keeps them alongside the full string. HttpUrl is a snapshot filled from a
 * Builder, and parse and newBuilder go through the Builder in both directions. The Builder's
 * modified flag decides whether build reuses the stored string or reassembles it from the parts,
 * so part setters must run before build for changes to show in url.
 */
package app.http;

import java.net.URI;
import java.net.URISyntaxException;

public class HttpUrl {
    public String url;
    public String scheme;
    public String userInfo;
    public String host;
    /**
     * Holds -1 when the URL names no port, as URI.getPort reports.
     */
    public int port;
    public String path;
    public String query;
    public String fragment;

    /**
     * Copies each builder field through the static getters without any checks; later changes to
     * the builder do not affect this object.
     */
    public HttpUrl(Builder builder) {
        this.url = Builder.getUrl(builder);
        this.scheme = Builder.getScheme(builder);
        this.userInfo = Builder.getUserInfo(builder);
        this.host = Builder.getHost(builder);
        this.port = Builder.getPort(builder);
        this.path = Builder.getPath(builder);
        this.query = Builder.getQuery(builder);
        this.fragment = Builder.getFragment(builder);
    }

    public static HttpUrl parse(String url) {
        Util.checkNotNull(url, "Url is null");

        Builder builder = new Builder();
        return builder.parse(url).build();
    }

    /**
     * Copies every field but leaves modified false, so build without further changes returns the
     * same url string.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();

        Builder.setUrl(builder, this.url);
        Builder.setScheme(builder, this.scheme);
        Builder.setUserInfo(builder, this.userInfo);
        Builder.setHost(builder, this.host);
        Builder.setPort(builder, this.port);
        Builder.setPath(builder, this.path);
        Builder.setQuery(builder, this.query);
        Builder.setFragment(builder, this.fragment);

        return builder;
    }

    @Override
    public String toString() {
        return "HttpUrl{" +
                "url='" + url + '\'' +
                ", scheme='" + scheme + '\'' +
                ", userInfo='" + userInfo + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", path='" + path + '\'' +
                ", query='" + query + '\'' +
                ", fragment='" + fragment + '\'' +
                '}';
    }

    public static class Builder {

        public String url;

        public String scheme;

        public String userInfo;

        public String host;

        public int port;

        public String path;

        public String query;

        public String fragment;

        // Set when a part is changed, so build() rebuilds the url from its parts
        public boolean modified = false;

        /**
         * Each of these four setters marks the builder modified; user info, query and fragment
         * have no such setter.
         */
        public Builder scheme(String scheme) {
            this.scheme = scheme;
            this.modified = true;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            this.modified = true;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            this.modified = true;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            this.modified = true;
            return this;
        }

        public final Builder parse(String url) {
            Util.checkNotNull(url, "Url is null");

            this.url = url;

            URI uri = null;
            try {
                // On a syntax error the stack trace is printed and the parts keep their previous
                // values while url still holds the new string.
                uri = new URI(url);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            if (uri != null) {
                this.scheme = uri.getScheme();
                this.userInfo = uri.getUserInfo();
                this.host = uri.getHost();
                this.port = uri.getPort();
                this.path = uri.getRawPath();
                this.query = uri.getRawQuery();
                this.fragment = uri.getRawFragment();
            }

            return this;
        }

        public HttpUrl build() {

            if (this.modified || Util.isNullOrBlank(this.url)) {
                try {
                    // path, query and fragment stay as parsed (encoded), so they are not quoted again
                    this.url = new URI(this.scheme, this.userInfo, this.host, this.port, null, null, null)
                            + (this.path == null ? "" : this.path) + (this.query == null ? "" : "?" + this.query)
                            + (this.fragment == null ? "" : "#" + this.fragment);
                } catch (URISyntaxException e) {
                    // If the authority cannot be formed, url keeps its earlier value and an
                    // HttpUrl is still returned.
                    e.printStackTrace();
                }
            }

            return new HttpUrl(this);
        }

        /**
         * Same as calling parse on the builder, returning that builder.
         */
        public static Builder parseUrl(Builder builder, String url) {
            return builder.parse(url);
        }

        /**
         * The static setters assign fields directly and leave modified untouched, so they change
         * url on build only when url is blank.
         */
        public static String setUrl(Builder builder, String url) {
            builder.url = url;
            return builder.url;
        }

        /**
         * Static getters give the HttpUrl constructor read access to each field.
         */
        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static String setScheme(Builder builder, String scheme) {
            builder.scheme = scheme;
            return builder.scheme;
        }

        public static String getScheme(Builder builder) {
            return builder.scheme;
        }

        public static String setUserInfo(Builder builder, String userInfo) {
            builder.userInfo = userInfo;
            return builder.userInfo;
        }

        public static String getUserInfo(Builder builder) {
            return builder.userInfo;
        }

        public static String setHost(Builder builder, String host) {
            builder.host = host;
            return builder.host;
        }

        public static String getHost(Builder builder) {
            return builder.host;
        }

        public static int setPort(Builder builder, int port) {
            builder.port = port;
            return builder.port;
        }

        public static int getPort(Builder builder) {
            return builder.port;
        }

        public static String setPath(Builder builder, String path) {
            builder.path = path;
            return builder.path;
        }

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public static String setQuery(Builder builder, String query) {
            builder.query = query;
            return builder.query;
        }

        public static String getQuery(Builder builder) {
            return builder.query;
        }

        public static String setFragment(Builder builder, String fragment) {
            builder.fragment = fragment;
            return builder.fragment;
        }

        public static String getFragment(Builder builder) {
            return builder.fragment;
        }
    }

}

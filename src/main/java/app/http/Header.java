/*
 * Immutable name and value pair collected by RequestBuilder; HttpRequest later passes the set flag
 * unchanged to Util.addHeader when it merges headers.
 */
package app.http;

public class Header {
    private String name;
    private String value;
    private boolean set;

    public Header() {
    }

    public Header(String name, String value, boolean set) {
        this.name = name;
        this.value = value;
        this.set = set;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean isSet() {
        return set;
    }

    @Override
    public String toString() {
        return "HeaderInfo{" +
                "key='" + name + '\'' +
                ", value='" + value + '\'' +
                ", isSet=" + set +
                '}';
    }
}

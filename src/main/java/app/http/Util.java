/*
 * Small static helpers shared by the HTTP code: null and blank checks, debug-gated logging,
 * timeout conversion, status checks, header map updates, query string building, deep copying
 * through serialization and UTF-8 URL encoding.
 */
package app.http;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Util {

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            failNull(message);
        }
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Whitespace-only text such as "  " counts as blank, as does null.
     */
    public static boolean isNullOrBlank(String text) {
        return (text == null) || text.equals("") || text.trim().equals("");
    }

    /**
     * Logs under the tag "httpLog" only when debug is on and the message is not blank.
     */
    public static void logInfo(String message) {
        if (!isNullOrBlank(message) && HttpConfig.debug) {
            Log.i("httpLog", message);
        }
    }

    /**
     * Example: 5 seconds gives 5000, while a non-positive timeout or a null unit gives 0. The long
     * from TimeUnit is narrowed with an int cast.
     */
    public static int toMillis(int timeout, TimeUnit timeUnit) {
        int timeoutMillis = 0;
        if (timeout > 0 && timeUnit != null) {
            timeoutMillis = (int) timeUnit.toMillis(timeout);
        }
        return timeoutMillis;
    }

    public static void fail(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Only the 2xx range counts: 204 is true, while 304 and 199 are false.
     */
    public static boolean isSuccessful(int responseCode) {
        return responseCode >= 200 && responseCode <= 299;
    }

    // When the flag is set, existing values of the key are dropped first
    public static void addHeader(Map<String, List<String>> headerMap, String key, String value, boolean replace) {
        // A null map is ignored silently.
        if (headerMap == null) {
            return;
        }

        // Example: adding "b" to a key holding ["a"] gives ["a", "b"], or ["b"] when replace is
        // set; a new key gets its own list.
        List<String> list = headerMap.get(key);
        if (list == null) {
            List<String> newList = new ArrayList<>();
            newList.add(value);
            headerMap.put(key, newList);
        } else {
            if (replace) {
                list.clear();
            }
            list.add(value);
        }
    }

    public static String appendQuery(String baseUrl, Map<String, Object> queryMap) {
        if (queryMap != null && !queryMap.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(baseUrl.contains("?") ? "&" : "?");
            boolean first = true;
            Iterator<Map.Entry<String, Object>> iterator = queryMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                if (!first) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(next.getKey());
                stringBuilder.append("=");
                Object value = next.getValue();
                if (value instanceof String) {
                    stringBuilder.append(Util.urlEncode((String) value));
                } else {
                    stringBuilder.append(value);
                }
                first = false;
            }

            baseUrl += stringBuilder;
        }
        return baseUrl;
    }

    // Copies the object by serializing and deserializing it; returns null on failure
    public static Object deepCopy(Object object) {
        ObjectOutputStream objectOutputStream = null;
        ObjectInputStream objectInputStream = null;
        Object readObject = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // The object and everything it references must be Serializable; otherwise
            // NotSerializableException, an IOException, is caught and null is returned.
            objectOutputStream.writeObject(object);

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            readObject = objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // A failure while closing is only printed, and the copy already read is still
            // returned.
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return readObject;
    }

    public static String urlEncode(String url) {
        try {
            // URLEncoder turns spaces into "+" and percent-encodes other reserved characters.
            // UTF-8 is always available, so the fallback of returning the input unchanged is not
            // expected to run.
            return URLEncoder.encode(url, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return url;
        }
    }

}

/*
 * Builds a canonical query-style string from a parameter map and signs strings with HMAC-SHA1,
 * returning lowercase hex. buildSignString sorts keys and renders array values through
 * arrayToString; hmacSha1Hex computes the MAC and formats it with toHex.
 */
package app.trading;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {

    /**
     * 数组转化为字符串
     */
    public static String arrayToString(Object array) {
        // Only object arrays are quoted: a String[] of a and b gives ["a","b"] and an empty one
        // gives []. Primitive arrays such as int[] and all other values fall through to toString.
        if(array instanceof Object[]) {
            Object[] objArray = (Object[]) array;
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for(Object obj : objArray) {
                buffer.append("\"").append(obj).append("\"").append(",");
            }
            if (objArray.length > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            return buffer.append("]").toString();
        }
        return array.toString();
    }

    /**
     * hamc_sha1签名
     */
    public static String hmacSha1Hex(String msg, String key) throws InvalidKeyException, NoSuchAlgorithmException {
        byte[] msgBytes = msg.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

        // An empty key returns an empty string without computing a MAC; a non-empty key gives 20
        // MAC bytes, that is 40 hex characters.
        if(keyBytes == null || keyBytes.length == 0) {
            return "";
        }else {
            SecretKeySpec secret = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance(secret.getAlgorithm());
            mac.init(secret);
            byte[] signBytes = mac.doFinal(msgBytes);

            return toHex(signBytes);
        }
    }

    /**
     * 构建参数的字符串
     * @param map               需要排序的map
     */
    public static String buildSignString(Map<String, Object> map) {
        StringBuffer sb = new StringBuffer();
        List<String> keys = new ArrayList<String>();
        // Null or empty input returns null rather than an empty string, which also keeps the
        // trailing-ampersand removal below from running on an empty buffer.
        if (map == null || map.isEmpty()) {
            return null;
        }

        // 由于treeSet是默认升序排序，所以直接拿来用。
        TreeSet<String> orderSet = new TreeSet<String>();
        orderSet.addAll(map.keySet());

        /**
         * 第一步：根据TreeSet构造我们自己的自然排序的List
         */
        keys.addAll(orderSet);

        /**
         * 第二步：根据我们自己构造的有序key，就行value的读取
         */
        Collections.sort(keys);
        for (String key : keys) {
            Object value = map.get(key);
            // Example: {b=2, a=1} gives a=1&b=2. A null value prints as null, and keys and values
            // are not URL-encoded.
            if (value instanceof Object[]) {
                sb.append(key + "=" + arrayToString(value)).append("&");
            } else {
                sb.append(key + "=" + value).append("&");
            }
        }

        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();

        if(data == null) {
            return sb.toString();
        }

        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF avoids sign extension, so byte -1 becomes ff; single digits get a
            // leading zero, so 10 becomes 0a.
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}

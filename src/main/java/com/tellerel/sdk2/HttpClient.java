/*
 * Sends form-encoded HTTP POST requests and builds the two custom headers that go with them.
 * postRequest installs a new TLS socket factory as the process-wide HTTPS default and opens the
 * connection, skipping proxies when the config flag asks for it. It then attaches the appversion
 * and gameParam headers from the two header builders, writes the body from buildQueryString and
 * reads the reply. The header builders create the static appConfig and gson fields on first use
 * and reuse them afterwards. They read GlobalState, so its config and app identifiers need to be
 * filled before requests go out.
 */
package com.tellerel.sdk2;

import android.text.TextUtils;

import com.tellerel.sdk2.beans.AppConfig;
import com.tellerel.sdk2.utils.RequestUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 网络请求工具类
 * <p>
 * 该类负责处理HTTP POST请求，自动添加HTTPS支持和自定义请求头
 * </p>
 */
public class HttpClient {
    // 应用配置信息
    public static AppConfig appConfig;
    // Gson实例用于JSON转换
    public static Gson gson;

    /**
     * 构建应用版本头部信息
     *
     * @return JSON格式的应用版本信息或错误提示
     */
    public static String buildAppVersionHeader() {
        // 如果配置为null，返回错误提示
        if (GlobalState.config == null ) {
            // While no config is loaded, the header gets a fixed text instead of JSON; this null
            // check must come before the yinsi check below, which dereferences config.
            return "kyzh:This parameter was not obtained0 !!";
        }

        // 检查特殊权限配置
        if (GlobalState.config.getYinsi() == 1) {
            // A yinsi value of 1 also suppresses the version JSON and sends a different fixed
            // text.
            return "kyzh:Insufficient permissions";
        }

        // 初始化配置
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        if (gson == null) {
            gson = new Gson();
        }

        // Serializes the shared AppConfig instance, which is created once and kept, so later
        // changes to appConfig appear in every following header.
        return gson.toJson(appConfig);
    }

    /**
     * 发送POST请求
     *
     * @param urlStr     请求URL
     * @param parameters 请求参数
     * @return 响应内容或错误信息
     */
    public static String postRequest(String urlStr, Map<String, ?> parameters) {
        StringBuilder result = new StringBuilder();
        // Replaces the default HTTPS factory for the whole process on every call, using the
        // platform's default key and trust managers; it affects every HttpsURLConnection opened
        // afterwards.
        HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory());

        try {

            URL url = new URL(urlStr);

            HttpURLConnection conn;
            // A nonzero setProxy flag opens the connection with Proxy.NO_PROXY, so system proxy
            // settings are ignored; with no config loaded, the default proxy selection applies.
            if (GlobalState.config != null&& GlobalState.config.getSetProxy()!=0){
                // 打开HTTP连接，使用设置了禁用代理的代理选项
                conn=(HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            }else {
                // 打开HTTP连接，使用默认代理
                conn=(HttpURLConnection) url.openConnection();
            }

            // 设置请求方法和参数
            conn.setRequestMethod("POST");
            // Both timeouts are 5000 ms; a timeout throws, and the catch below turns it into the
            // returned text.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);

            // 设置请求头
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("appversion", buildAppVersionHeader());
            conn.setRequestProperty("gameParam", buildGameParamHeader());
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("accept", "application/json");

            // 构建请求参数
            String parameter = buildQueryString(parameters, true);
            // A null or empty map yields "", so no body and no Content-Length are sent; the length
            // and the written bytes both come from getBytes() in the default charset, so they
            // agree.
            if (!(parameter == null || TextUtils.isEmpty(parameter))) {
                conn.setRequestProperty("Content-Length", String.valueOf(parameter.getBytes().length));
                OutputStream outputStream = conn.getOutputStream();
                outputStream.write(parameter.getBytes());
                outputStream.flush();
                outputStream.close();
            }

            // 处理响应
            if (conn.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String lines;
                while ((lines = reader.readLine()) != null) {
                    result.append(lines);
                }
                reader.close();
            }

            // 关闭连接
            conn.disconnect();
            return result.toString();
        } catch (Exception e) {
            // Every failure caught here, such as a timeout or a malformed URL, is returned as the
            // exception's toString text instead of being thrown, so callers get it in place of a
            // response body.
            return e.toString();
        }
    }

    /**
     * 构建查询字符串
     *
     * @param parameters 参数映射
     * @param isPost     是否为POST请求
     * @return URL编码后的查询字符串
     * @throws UnsupportedEncodingException 不支持的编码异常
     */
    public static String buildQueryString(Map<String, ?> parameters, Boolean isPost) throws UnsupportedEncodingException {
        // Joins key=value pairs with &, URL-encoding both sides as UTF-8, and adds a leading ?
        // only when isPost is false; e.g. {a=1, b="x y"} with isPost true gives a=1&b=x+y, in the
        // map's iteration order.
        if (parameters != null) {
            StringBuilder sbParam = new StringBuilder();
            boolean firstFlag = true;

            for (Map.Entry<String, ?> entry : parameters.entrySet()) {
                // 添加参数分隔符
                if (firstFlag) {
                    if (!isPost) {
                        sbParam.append("?");
                    }
                    firstFlag = false;
                } else {
                    sbParam.append("&");
                }

                // URL编码参数键值对
                sbParam.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sbParam.append("=");
                // A null value makes toString() throw NullPointerException, which leaves this
                // method.
                sbParam.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
            }

            return sbParam.toString();
        }

        return "";
    }

    /**
     * 构建游戏参数头部信息
     *
     * @return 加密后的游戏参数字符串或错误提示
     */
    public static String buildGameParamHeader() {
        if (TextUtils.isEmpty(GlobalState.appId)) {
            return "kyzh:This parameter was not obtained1 !!";
        }

        // The plaintext is appId, appKey and channelId joined by commas, e.g. "10,k,3"; a null
        // appKey or channelId becomes the word null through string concatenation.
        String encryptedParam = RequestUtils.aesEcb(GlobalState.appId +
                "," + GlobalState.appKey + "," + GlobalState.channelId);

        if (gson == null) {
            gson = new Gson();
        }

        // Gson writes a String as a quoted JSON string literal, so the header holds the ciphertext
        // wrapped in double quotes.
        return gson.toJson(encryptedParam);
    }

    /**
     * 创建使用系统默认证书校验的SSL套接字工厂
     *
     * @return SSLSocketFactory实例
     */
    public static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context fall back to the platform defaults for
            // both.
            sc.init(null, null, new SecureRandom());
            return sc.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 信任所有证书的TrustManager实现
     */
    public static class TrustAllCertManager implements X509TrustManager {
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            // 不执行任何客户端证书验证
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            // 不执行任何服务端证书验证
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}

/*
 * Builds and dispatches asynchronous HTTP requests through one shared static HttpClient, which
 * each send method creates lazily by calling init() before enqueuing. The client carries 30-second
 * connect and read timeouts, a device header, and the StandbyDomainInterceptor that retries
 * production calls on other hosts. Separate helpers prepare parameter maps by adding an HMAC-SHA1
 * signature and, in one variant, AES-encrypting the signed JSON into a single field. The send
 * methods differ mainly in verb and body encoding (query, form, JSON, multipart, protobuf, raw
 * JPEG or MP4 bytes), and results reach the caller through the supplied Callback. release() shuts
 * the client down, so the next send rebuilds it.
 */
package com.hy.trading.base.network;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.trading.AesCipherHelper;
import app.trading.AppContext;
import app.trading.AppState;
import app.trading.FileReadTask;
import app.trading.SignUtil;

import com.hy.trading.BuildConfig;

import app.http.Callback;
import app.http.FormBody;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.JsonBody;
import app.http.MultipartBody;
import app.http.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HttpRequestHelper {

  /**
   * Default for both timeouts of the shared client; the six-argument GET overrides them per
   * request.
   */
  private static final int TIME_OUT_SECONDS = 30;
  /**
   * Shared by all instances; null until init() runs and again after release().
   */
  private static HttpClient mHttpClient;
  /**
   * Guard read by init(); release() clears it so a later send builds a fresh client.
   */
  public static boolean mIsInit = false;

  /**
   * Returns early once a client exists, so every send method can call it unconditionally.
   */
  public static void init() {
    if (mIsInit) {
      return;
    }

    // The device header set here applies client-wide; the upload methods call
    // removeHeader("device") on their own request builders.
    mHttpClient = new HttpClient.ClientBuilder()
        .setConnectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        .setReadTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        .addHeader("device", "android")
        .addInterceptor(new StandbyDomainInterceptor())
        .setDebug(BuildConfig.DEBUG)
        .build();
    mIsInit = true;
  }

  /**
   * Shuts down and drops the client; any send made afterwards calls init() again and gets a new
   * one.
   */
  public static void release() {
    if (mHttpClient != null) {
      mHttpClient.shutdown();
      mHttpClient = null;
    }
    mIsInit = false;
  }

  /**
   * Returns a new map in which every space is removed from String values, leaving the input
   * untouched; "12 34" becomes "1234", and non-String values are copied as they are.
   */
  private Map<String, Object> replaceMap(Map<String, Object> map) {
    Map<String, Object> params = new HashMap<>();
    for (String key : map.keySet()) {
      Object value = map.get(key);
      if (value instanceof String) {
        value = ((String) value).replaceAll(" ", "");
      }
      params.put(key, value);
    }
    return params;
  }

  public Map<String, Object> addParams(Map<String, Object> map) {
    return null;
  }

  public Map<String, Object> addParams3(Map<String, Object> map) {
    return map;
  }

  /**
   * The signing string is HMAC-SHA1 hashed with the app key and stored under "sign" in the
   * caller's map, so the input is modified. The whole map is then serialized to JSON,
   * AES-encrypted and returned as the single entry "rsa_params". Null or empty input comes back
   * unchanged; if any step throws, the trace is printed and the returned map is empty.
   */
  public Map<String, Object> onHandleParams(Map<String, Object> map) {
    if (map == null || map.isEmpty()) {
      return map;
    }
    Map<String, Object> params = new HashMap<>();
    try {
      String sortParamsStr = SignUtil.buildSignString(map);
      String sign = SignUtil.hmacSha1Hex(
        sortParamsStr, AppContext.instance.getAppKey());
      // Adding sign only after the signing string is built keeps the signature out of its own
      // input.
      map.put("sign", sign);
      JSONObject jsonObject = new JSONObject(map);
      String jsonObjectString = jsonObject.toString();
      if (BuildConfig.DEBUG) {
        Log.d("sortParamsStr", sortParamsStr);
        Log.d("httpDebug", jsonObjectString);
      }
      String encString = AesCipherHelper.instance.encrypt(jsonObjectString);
      // Logged at info level in every build, unlike the debug-only logs above.
      Log.i(AppState.instance.getSdkName(), "p:" + encString);
      params.put("rsa_params", encString);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return params;
  }

  /**
   * Signs the same way as onHandleParams but returns the caller's own map with "sign" added and
   * nothing encrypted; the JSON is built only for the debug log. If building the signature throws,
   * the map comes back without sign.
   */
  public Map<String, Object> onHandleParamsWithoutRSA(Map<String, Object> map) {
    if (map == null || map.isEmpty()) {
      return map;
    }
    try {
      String sortParamsStr = SignUtil.buildSignString(map);
      String sign = SignUtil.hmacSha1Hex(
          sortParamsStr, AppContext.instance.getAppKey());
      map.put("sign", sign);
      JSONObject jsonObject = new JSONObject(map);
      String jsonObjectString = jsonObject.toString();
      if (BuildConfig.DEBUG) {
        Log.d("httpDebug", jsonObjectString);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return map;
  }

  /**
   * GET with per-request timeouts; params go to the builder's get(). An empty URL drops the call
   * without invoking the callback.
   */
  public void sendGetRequest(String url, Callback callback, Map<String, Object> params, Map<String, String> headers, int connectTimeout, int readTimeout) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    init();
    HttpRequest request = new HttpRequest.RequestBuilder()
        .url(url)
        .addHeaders(headers)
        .get(params)
        .setConnectTimeout(connectTimeout)
        .setReadTimeout(readTimeout)
        .build();
    mHttpClient.enqueue(request, callback);
  }

  /**
   * Same GET, using the client's default 30-second timeouts.
   */
  public void sendGetRequest(String url, Callback callback, Map<String, Object> params, Map<String, String> headers) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    init();
    HttpRequest request = new HttpRequest.RequestBuilder()
        .url(url)
        .addHeaders(headers)
        .get(params)
        .build();
    mHttpClient.enqueue(request, callback);
  }

  /**
   * Each param becomes a multipart form field, and the file is attached under paramKey as an
   * octet-stream part named after the file. The method returns without any callback when the URL
   * is empty, params is null or empty, or file is null.
   */
  public void sendPostFileRequest(String url, Callback callback, Map<String, Object> params, String paramKey, File file, Map<String, String> headers) {
    if (TextUtils.isEmpty(url) || params == null || params.isEmpty() || file == null) {
      return;
    }
    init();
    MultipartBody.MultipartBuilder build = new MultipartBody.MultipartBuilder();
    for (Map.Entry<String, Object> entry : params.entrySet()) {
      build.addFormField(entry.getKey(), entry.getValue());
    }

    RequestBody body = new RequestBody.BodyBuilder()
        .contentType("application/octet-stream")
        .addParam(file.getName(), file)
        .build();
    build.addFormBody(paramKey, body);
    MultipartBody multipartBody = build.build();
    HttpRequest request = new HttpRequest.RequestBuilder()
        .url(url)
        .addHeaders(headers)
        .removeHeader("device")
        .post(multipartBody)
        .build();
    mHttpClient.enqueue(request, callback);
  }

  /**
   * POST whose params are encoded as a JSON body by JsonBody.
   */
  public void sendPostJsonRequest(String url, Callback callback, Map<String, Object> params, Map<String, String> headers) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    init();
    RequestBody requestBody = new JsonBody.JsonBuilder()
        .addParams(params)
        .build();
    HttpRequest request = new HttpRequest.RequestBuilder()
        .url(url)
        .addHeaders(headers)
        .post(requestBody)
        .build();
    mHttpClient.enqueue(request, callback);
  }

  /**
   * POSTs the given bytes unchanged as an application/x-protobuf body.
   */
  public void sendPostProtobufRequest(String url, Callback callback, byte[] bytes, Map<String, String> headers) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    init();
    RequestBody requestBody = new RequestBody.BodyBuilder()
      .contentType("application/x-protobuf")
      .content(bytes)
      .build();
    HttpRequest request = new HttpRequest.RequestBuilder()
      .url(url)
      .addHeaders(headers)
      .post(requestBody)
      .build();
    mHttpClient.enqueue(request, callback);
  }

  /**
   * Form-encoded POST; sendPutRequest and sendPutJsonRequest below mirror this and the JSON
   * variant with PUT.
   */
  public void sendPostRequest(String url, Callback callback, Map<String, Object> params, Map<String, String> headers) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    init();
    RequestBody requestBody = new FormBody.FormBuilder()
        .addParams(params)
        .build();
    HttpRequest request = new HttpRequest.RequestBuilder()
        .url(url)
        .addHeaders(headers)
        .post(requestBody)
        .build();
    mHttpClient.enqueue(request, callback);
  }

  /**
   * FileReadTask reads the bytes first, and the JPEG PUT is built and enqueued only in onSuccess;
   * no headers argument is taken. On a read error the message is logged, and a non-null callback
   * receives onResult(-1, msg, null) after a cast to AbsBaseRequest.ResultCallback.
   */
  public void sendPutFileRequest(String url, File file, Callback callback) {
    if (TextUtils.isEmpty(url) || file == null) {
      return;
    }
    init();
    try {
      FileReadTask fileTask = new FileReadTask(new FileReadTask.ReadCallback() {
        @Override
        public void onSuccess(byte[] bytes) {
          RequestBody body = new RequestBody.BodyBuilder()
              .contentType("image/jpeg")
              .content(bytes)
              .build();
          HttpRequest request = new HttpRequest.RequestBuilder()
              .url(url)
              .removeHeader("device")
              .put(body)
              .build();
          mHttpClient.enqueue(request, callback);
        }

        @Override
        public void onError(String msg) {
          Log.e(AppState.instance.getSdkName(), msg);
          if (callback != null) {
            ((AbsBaseRequest.ResultCallback) callback).onResult(-1, msg, null);
          }
        }
      });
      // Only starts the read; the request is sent later from the callback, not here.
      fileTask.execute(file);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Decodes standard Base64 and PUTs the bytes as image/jpeg. An empty string returns without
   * calling back, and an exception while decoding or sending is only printed, so the callback is
   * not invoked for it.
   */
  public void sendPutFileRequestForBase64(String url, String base64, Callback callback) {
    if (TextUtils.isEmpty(base64)) {
      return;
    }
    init();
    try {
      byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
      RequestBody body = new RequestBody.BodyBuilder()
          .contentType("image/jpeg")
          .content(bytes)
          .build();
      HttpRequest request = new HttpRequest.RequestBuilder()
          .url(url)
          .removeHeader("device")
          .put(body)
          .build();
      mHttpClient.enqueue(request, callback);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void sendPutJsonRequest(String url, Callback callback, Map<String, Object> params, Map<String, String> headers) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    init();
    RequestBody requestBody = new JsonBody.JsonBuilder()
        .addParams(params)
        .build();
    HttpRequest request = new HttpRequest.RequestBuilder()
        .url(url)
        .addHeaders(headers)
        .put(requestBody)
        .build();
    mHttpClient.enqueue(request, callback);
  }

  public void sendPutRequest(String url, Callback callback, Map<String, Object> params, Map<String, String> headers) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    init();
    RequestBody requestBody = new FormBody.FormBuilder()
        .addParams(params)
        .build();
    HttpRequest request = new HttpRequest.RequestBuilder()
        .url(url)
        .addHeaders(headers)
        .put(requestBody)
        .build();
    mHttpClient.enqueue(request, callback);
  }

  /**
   * Same flow as sendPutFileRequest with a video/mp4 body; in addition, an exception while
   * starting the read is reported to a non-null callback as onResult(-1, message, null).
   */
  public void sendPutVideoRequest(String url, File file, Callback callback) {
    if (TextUtils.isEmpty(url) || file == null) {
      return;
    }
    init();
    try {
      FileReadTask fileTask = new FileReadTask(new FileReadTask.ReadCallback() {
        @Override
        public void onSuccess(byte[] bytes) {
          RequestBody body = new RequestBody.BodyBuilder()
              .contentType("video/mp4")
              .content(bytes)
              .build();
          HttpRequest request = new HttpRequest.RequestBuilder()
              .url(url)
              .removeHeader("device")
              .put(body)
              .build();
          mHttpClient.enqueue(request, callback);
        }

        @Override
        public void onError(String msg) {
          Log.e(AppState.instance.getSdkName(), msg);
          if (callback != null) {
            ((AbsBaseRequest.ResultCallback) callback).onResult(-1, msg, null);
          }
        }
      });
      fileTask.execute(file);
    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) {
        ((AbsBaseRequest.ResultCallback) callback).onResult(-1, e.getMessage(), null);
      }
    }
  }

}

/*
 * Builds and sends HTTP requests for subclasses and turns each response into calls on a
 * caller-supplied CallBack. A subclass supplies the URL through setBaseUrl() and setUrl(), and may
 * override decryptResponseSource() and addRequestHeaders(). setCallBack() must be called before
 * any send method, because the helper callback is built from mCallBack at send time. Most senders
 * stamp a timestamp into the params, pass them through HttpRequestHelper, and attach common
 * headers built from AppContext and AppState. The helper then calls back into the anonymous
 * ResultCallback, which parses the body and routes it to onRequestSuccess or onRequestDefeat.
 */
package com.hy.trading.base.network;

import android.text.TextUtils;

import app.trading.AppContext;
import app.trading.AppState;

import com.hy.trading.BuildConfig;
import com.hy.trading.base.network.bean.ResponseBean;

import app.http.Callback;
import app.http.Response;
import app.http.Util;

import json.bind.Json;
import json.bind.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/*
 *  @描述：    网络请求基类
 */
public abstract class AbsBaseRequest {

    /**
     * Local failure codes reported through onRequestDefeat: -1 when the request could not be made,
     * -2 when the body could not be parsed. They are negative so they stay apart from server and
     * HTTP codes.
     */
    private static final int DEFEAT_CODE_REQUEST_ERROR = -1;
    private static final int DEFEAT_CODE_DATA_ERROR = -2;

    /**
     * Read when a request is sent and again inside each response handler, so a later
     * setCallBack(null) silences replies still in flight.
     */
    private CallBack mCallBack;
    private boolean decodeData = true;

    private final HttpRequestHelper mHttpRequestHelper = new HttpRequestHelper();

    public abstract String setBaseUrl();

    public abstract String setUrl();

    /**
     * Plain concatenation with no separator added: a base of "a/" and a path of "b" give "a/b".
     */
    private String url() {
        return setBaseUrl() + setUrl();
    }

    /**
     * 用于解密Response源数据
     *
     * @param source 源数据
     * @return 解密后的数据
     */
    public String decryptResponseSource(String source) {
        // Applied to every non-empty body before JSON parsing; the default returns it unchanged.
        return source;
    }

    /**
     * 重写中添加带进网路请求中的Header
     */
    public Map<String, String> addRequestHeaders() {
        // Merged only by sendAliYunFilePostRequest, sendPutJsonRequest and
        // sendPostJsonThreeRequest; the other senders use getCommonHeaders() instead.
        return null;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Builds a ResponseBean carrying the given code. Only -1 and -2 get a message; any other code,
     * such as an HTTP 404 passed from onFailure, is reported with an empty message.
     */
    private void callRequestDefeat(int defeatCode) {
        if (mCallBack == null) return;
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(defeatCode);
        responseBean.setMsg(defeatCode == DEFEAT_CODE_REQUEST_ERROR ? "请求失败" :
                defeatCode == DEFEAT_CODE_DATA_ERROR ? "数据异常" : "");
        mCallBack.onRequestDefeat(responseBean);
    }

    /**
     * A fresh map on each call, so callers merging their own headers never change the headers of
     * other requests.
     */
    private Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-AppId", AppContext.instance.getAppId());
        AppState appState = AppState.instance;
        headers.put("X-ToKen", appState.getToken());
        //版本号
        headers.put("X-PTJYH-SDK-Version", BuildConfig.VERSION_NAME);
        //H5灰度环境
        Boolean gray = appState.getGray();
        // Null is treated as false, which also avoids unboxing a null Boolean.
        headers.put("X-Env", gray != null && gray ? "gray" : "");
        return headers;
    }

    /**
     * Extends TypeToken so that Json.fromJson can read the generic type T from the subclass and
     * deserialize the body into it.
     */
    public static class CallBack<T> extends TypeToken<T> {
        /**
         * 请求成功
         */
        public void onRequestSuccess(T data) {
        }

        /**
         * 请求失败
         */
        public void onRequestDefeat(ResponseBean responseBean) {
        }
    }

    /**
     * 请求发出前（如读取文件）失败时的回调
     */
    public interface ResultCallback extends Callback {
        void onResult(int code, String msg, Object data);
    }

    /**
     * Returns null when no CallBack is set, so the helper gets no callback and the response is
     * dropped.
     */
    private Callback newURLHttpCallBack() {
        if (mCallBack == null) return null;
        return new ResultCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // Any pre-send failure, such as a file read error, is reported as -1 whatever code
                // it carries.
                callRequestDefeat(DEFEAT_CODE_REQUEST_ERROR);
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
                // Code 0 becomes -1. Any other code is passed through as is.
                callRequestDefeat(code == 0 ? DEFEAT_CODE_REQUEST_ERROR : code);
            }

            @Override
            public void onResponse(Response response) {
                if (mCallBack == null) return;
                String body = response.body;
                // An empty body still counts as success: a ResponseBean holding only the HTTP
                // status code is delivered.
                if (TextUtils.isEmpty(body)) {
                    ResponseBean responseBean = new ResponseBean();
                    responseBean.setCode(response.code);
                    mCallBack.onRequestSuccess(responseBean);
                } else {
                    try {
                        // If the body cannot be parsed or decrypted, the exception falls to the
                        // catch block below and is reported as -2.
                        Object target = Json.fromJson(decryptResponseSource(body), mCallBack);
                        if (target instanceof ResponseBean) {
                            ResponseBean bean = (ResponseBean) target;
                            // The server's code inside the body decides the outcome, so an HTTP
                            // 200 whose bean code fails Util.isSuccessful goes to onRequestDefeat.
                            if (Util.isSuccessful(bean.getCode())) {
                                mCallBack.onRequestSuccess(bean);
                            } else {
                                mCallBack.onRequestDefeat(bean);
                            }
                        } else {
                            mCallBack.onRequestSuccess(target);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callRequestDefeat(DEFEAT_CODE_DATA_ERROR);
                    }
                }
            }
        };
    }

    public void sendGetRequest(Map<String, Object> params) {
        if (TextUtils.isEmpty(setUrl())) return;
        // Seconds since the epoch (12345678 ms gives 12345). The timestamp is written into the
        // caller's map, so params must be non-null and mutable.
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), newParams, getCommonHeaders());
    }

    public void sendGetRequest(Map<String, Object> params, Map<String, String> headers) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        Map<String, String> commonHeaders = getCommonHeaders();
        // Caller headers are merged last, so they override common headers that use the same key.
        if (headers != null && !headers.isEmpty()) {
            commonHeaders.putAll(headers);
        }
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), newParams, commonHeaders);
    }

    /**
     * Both timeouts are handed to the helper unchanged.
     */
    public void sendGetRequest(Map<String, Object> params, int socketTimeout, int writeTimeOut) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        mHttpRequestHelper.sendGetRequest(url(), newURLHttpCallBack(), newParams, getCommonHeaders(), socketTimeout, writeTimeOut);
    }

    /**
     * No timestamp, no parameter handling and no headers are added; only the URL, the file and the
     * callback are sent.
     */
    public void sendAliYunFilePutRequest(File file) {
        if (TextUtils.isEmpty(setUrl())) return;
        mHttpRequestHelper.sendPutFileRequest(url(), file, newURLHttpCallBack());
    }

    public void sendAliYunFilePutRequest(String base64) {
        if (TextUtils.isEmpty(setUrl())) return;
        mHttpRequestHelper.sendPutFileRequestForBase64(url(), base64, newURLHttpCallBack());
    }

    public void sendAliYunVideoPutRequest(File file) {
        if (TextUtils.isEmpty(setUrl())) return;
        mHttpRequestHelper.sendPutVideoRequest(url(), file, newURLHttpCallBack());
    }

    /**
     * Sends the file under the form field name "file". There is no empty-URL check and no
     * timestamp, and headers come only from addRequestHeaders().
     */
    public void sendAliYunFilePostRequest(Map<String, Object> params, File file) {
        mHttpRequestHelper.sendPostFileRequest(url(), newURLHttpCallBack(), params, "file", file, addRequestHeaders());
    }

    public void sendPostJsonRequest(Map<String, Object> params) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        mHttpRequestHelper.sendPostJsonRequest(url(), newURLHttpCallBack(), newParams, getCommonHeaders());
    }

    public void sendPostJsonRequest(Map<String, Object> params, Map<String, String> headers) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        Map<String, String> commonHeaders = getCommonHeaders();
        if (headers != null && !headers.isEmpty()) {
            commonHeaders.putAll(headers);
        }
        mHttpRequestHelper.sendPostJsonRequest(url(), newURLHttpCallBack(), newParams, commonHeaders);
    }

    /**
     * Same steps as sendPostJsonRequest, except that params go through onHandleParamsWithoutRSA
     * instead of onHandleParams.
     */
    public void sendPostJsonRequestWithoutRSA(Map<String, Object> params) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParamsWithoutRSA(params);
        mHttpRequestHelper.sendPostJsonRequest(url(), newURLHttpCallBack(), newParams, getCommonHeaders());
    }

    /**
     * Sends params without a timestamp or onHandleParams, and with addRequestHeaders() rather than
     * the common headers.
     */
    public void sendPutJsonRequest(Map<String, Object> params) {
        mHttpRequestHelper.sendPutJsonRequest(url(), newURLHttpCallBack(), params, addRequestHeaders());
    }

    /**
     * Params go only through the helper's addParams3, with no timestamp, and headers come from
     * addRequestHeaders().
     */
    public void sendPostJsonThreeRequest(Map<String, Object> params) {
        mHttpRequestHelper.sendPostJsonRequest(url(), newURLHttpCallBack(), mHttpRequestHelper.addParams3(params), addRequestHeaders());
    }

    public void sendPostRequest(Map<String, Object> params) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        mHttpRequestHelper.sendPostRequest(url(), newURLHttpCallBack(), newParams, getCommonHeaders());
    }

    public void sendPostRequest(Map<String, Object> params, Map<String, String> headers) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        Map<String, String> commonHeaders = getCommonHeaders();
        if (headers != null && !headers.isEmpty()) {
            commonHeaders.putAll(headers);
        }
        mHttpRequestHelper.sendPostRequest(url(), newURLHttpCallBack(), newParams, commonHeaders);
    }

    public void sendPutRequest(Map<String, Object> params) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        mHttpRequestHelper.sendPutRequest(url(), newURLHttpCallBack(), newParams, getCommonHeaders());
    }

    public void sendPutRequest(Map<String, Object> params, Map<String, String> headers) {
        if (TextUtils.isEmpty(setUrl())) return;
        params.put("timestamp", System.currentTimeMillis() / 1000);

        Map<String, Object> newParams = mHttpRequestHelper.onHandleParams(params);
        Map<String, String> commonHeaders = getCommonHeaders();
        if (headers != null && !headers.isEmpty()) {
            commonHeaders.putAll(headers);
        }
        mHttpRequestHelper.sendPutRequest(url(), newURLHttpCallBack(), newParams, commonHeaders);
    }
}

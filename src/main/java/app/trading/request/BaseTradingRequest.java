/*
 * Base for the trading requests here, adding response decoding to AbsBaseRequest.
 * decryptResponseSource parses the body as JSON. When its code equals successCode and data is a
 * non-trivial string, it decrypts data with AesCipherHelper, writes it back as a boolean, object,
 * array or plain string, and returns the re-serialized JSON. Bodies that reach this success path
 * are also kept in lastResponse for getLastResponse.
 */
package app.trading.request;

import android.text.TextUtils;
import android.util.Log;

import com.hy.trading.BuildConfig;
import com.hy.trading.base.network.AbsBaseRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

import app.trading.AesCipherHelper;
import app.trading.AppState;

public abstract class BaseTradingRequest extends AbsBaseRequest {

    /**
     * Starts empty and is set only when a success-coded body is decoded; empty, non-success or
     * failing responses leave it untouched.
     */
    @NotNull
    public String lastResponse = "";
    public final String logTag = "TradingDecryptData";
    /**
     * A missing or non-numeric code reads as 0 through optInt, so such bodies are returned as they
     * came.
     */
    public int successCode = 200;

    @NotNull
    public final String getLastResponse() {
        return lastResponse;
    }

    @NotNull
    @Override
    public String decryptResponseSource(@Nullable String source) {
        Log.i(AppState.instance.getSdkName(),"r:"+source);
        try {
            String decryptData;
            if (TextUtils.isEmpty(source)) {
                return "";
            } else {
                JSONObject tempJson = new JSONObject(source);
                if (tempJson.optInt("code") != successCode) {
                    return source;
                }
                String data = tempJson.optString("data");
                // Placeholder values skip decryption. For {"code":200,"data":true}, optString
                // gives true, so the source is returned and stored unchanged.
                if (!TextUtils.isEmpty(data) &&
                        !TextUtils.equals("true",data) &&
                        !TextUtils.equals("false",data) &&
                        !TextUtils.equals("[]",data) &&
                        !TextUtils.equals("{}", data)) {
                    decryptData = AesCipherHelper.instance.decrypt(data);
                    if (BuildConfig.DEBUG) Log.e(logTag, "dataDecrypt:"+decryptData);
                    // put the decrypted payload back as boolean, object, array or plain string
                    if (TextUtils.equals(decryptData, "true") ||
                            TextUtils.equals(decryptData, "false")) {
                        tempJson.put("data", Boolean.parseBoolean(decryptData));
                    } else {
                        // Text starting with { or [ must parse as JSON; otherwise the exception
                        // path returns the original source.
                        if (decryptData.startsWith("{")) {
                            tempJson.put("data", new JSONObject(decryptData));
                        } else if (decryptData.startsWith("[")) {
                            tempJson.put("data", new JSONArray(decryptData));
                        } else {
                            // A decrypted value written as "abc", with its quotes, is stored as
                            // abc.
                            if (!TextUtils.isEmpty(decryptData) && decryptData.startsWith("\"") && decryptData.endsWith("\"")) {
                                decryptData = decryptData.substring(1, decryptData.length() - 1);
                            }

                            tempJson.put("data", decryptData);
                        }
                    }

                    String newJson = tempJson.toString();
                    if (BuildConfig.DEBUG) Log.e(logTag, newJson);
                    lastResponse = newJson;
                    return newJson;
                } else {
                    lastResponse = source;
                    return source;
                }
            }
        } catch (Exception ex) {
            // Any parse or decrypt failure yields the untouched source and leaves lastResponse as
            // it was.
            ex.printStackTrace();
            return source;
        }
    }
}

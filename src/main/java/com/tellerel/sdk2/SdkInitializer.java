/*
 * Loads startup data from the server. fetchConfig retrieves the SDK configuration, and
 * checkAppPackage fills GlobalState.packageName. In test mode checkAppPackage instead points
 * ApiUrls.baseUrl at a test host without sending any request. Both post plain form fields through
 * HttpClient.postRequest on a CallbackAsyncTask and report through a listener. Because test mode
 * rewrites baseUrl, isTestMode has to be set before checkAppPackage runs. checkAppPackage in turn
 * has to run before any later call that should reach the test host, since each call reads baseUrl
 * when it posts.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.Author;
import com.tellerel.sdk2.beans.Config;
import com.tellerel.sdk2.listener.BooleanListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;
import java.util.Map;

public class SdkInitializer {
    //判断游戏来源--》是否是测试
    public static boolean isTestMode=false;
    /**
     * Fetch sdk config
     * 获取配置参数
     */
    public static void fetchConfig(RequestListener<Config.Data> listener) {
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {

            @Override
            public void onTaskStarted(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskPrepare:GetConfig " + result);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String json = "";
                try {
                    Map<String, Object> params = new HashMap<>();
                    // member_id and appid are sent unencrypted and unsigned.
                    params.put("member_id", GlobalState.memberId);
                    params.put("appid", GlobalState.appId);
                    json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.configPath, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult:GetConfig " + result);
                try {
                    Gson gson = new Gson();
                    Config config = gson.fromJson(result.toString(), Config.class);
                    if (config.getCode() == 200) {
                        // The listener runs before fallbackBaseUrl is updated from pay_url, so
                        // onSuccess still sees the old value; if onSuccess throws, the catch also
                        // calls error and the fallback keeps its old value.
                        listener.onSuccess(config.getData());
                        ApiUrls.fallbackBaseUrl = config.getData().getPay_url();
                    } else {
                        listener.error(config.getMessage());
                    }
                } catch (Exception e) {
                    // An empty reply gives a null config, and non-JSON text fails to parse; both
                    // end here, with the exception message appended directly to the prefix without
                    // a separator.
                    listener.error("get config error" + e.getMessage());
                }

            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        callbackAsyncTask.execute();
    }

    /**
     * Fetch the game's Android package id from the server and store it as the packageName;
     * in test mode fixed test values are used instead
     * 获取游戏的安卓包名并设置packageName，测试模式下使用固定的测试值
     *
     * @param listener receives true on success, false on failure or cancellation
     */
    public static void checkAppPackage(BooleanListener listener) {
        // Test mode answers true synchronously, before this method returns, and sends no request.
        if(isTestMode){
            ApiUrls.baseUrl = "http://test-new-api.example";
            GlobalState.packageName="com.tellerel.demo1";
            listener.result(true);
        }else{
            CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
            callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {

                @Override
                public void onTaskStarted(int taskId, Object result) {
                    LogU.getInstance("NET").e("onTaskPrepare:getUrl " + result);
                }

                @Override
                public void onTaskProgress(int taskId, Object... values) {
                    LogU.getInstance("NET").e("onTaskProgress:getUrl " + values);
                }

                @Override
                public Object computeResult(int taskId, Object param) {
                    String json = "";
                    try {
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("appid", GlobalState.appId);
                        json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.appInfoPath, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return json;
                }

                @Override
                public void onTaskPostExecute(int taskId, Object result) {
                    // The code field is not checked: any reply that parses with a data object sets
                    // packageName, even to null, and reports true, while a null bean or null data
                    // throws and reports false.
                    try {
                        Gson gson = new Gson();
                        Author author = gson.fromJson(result.toString(), Author.class);
                        GlobalState.packageName = author.getData().getApp_android();
                        listener.result(true);
                    } catch (Exception e) {
                        listener.result(false);
                    }
                }

                // Unlike the LoginApi tasks, cancellation here reports false, so the caller still
                // gets an answer.
                @Override
                public void onTaskCancelled(int taskId) {
                    listener.result(false);
                }
            });
            callbackAsyncTask.execute();
        }
    }
}

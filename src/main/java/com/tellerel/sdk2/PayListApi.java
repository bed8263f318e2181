/*
 * Fetches one page of the pay list. getPayList posts the GlobalState token and the page number as
 * strings to payListPath through a CallbackAsyncTask. It then parses the reply into PayList with
 * Gson and passes the whole object to onSuccess when the code is 200, or the server message to
 * error otherwise.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.PayList;
import com.tellerel.sdk2.listener.RequestListener;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;
import java.util.Map;

public class PayListApi {

    public static void getPayList(int pageNumber, final RequestListener<PayList> listener) {
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskStarted(int taskId, Object param) {
                LogU.getInstance("NET").e("onTaskPrepare: " + param);
            }

            @Override
            public void onTaskCancelled(int taskId) {
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String s = "";
                try {
                    Map<String, String> mParams = new HashMap<>();
                    mParams.put("token", GlobalState.accountToken);
                    mParams.put("page", "" + pageNumber);
                    s = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.payListPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An exception leaves s as "", which fromJson turns into null, so getCode throws
                // and the catch calls listener.error.
                return s;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    PayList payList = new Gson().fromJson(resObj.toString(), PayList.class);
                    if (payList.getCode() == 200) {
                        // The full PayList goes to the listener rather than a nested field, so its
                        // code and message stay available to the caller.
                        listener.onSuccess(payList);
                    } else {
                        listener.error(payList.getMessage());
                    }
                } catch (Exception e) {
                    listener.error(e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

}

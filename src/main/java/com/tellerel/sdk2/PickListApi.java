/*
 * Lists picks page by page and claims one pick by id, each request running in its own
 * CallbackAsyncTask with the GlobalState token. getPickList follows the usual path: it posts,
 * parses with Gson, and on code 200 passes the nested list to the listener, or the server message
 * otherwise. claimPick works differently. It takes a Context and reports to the user with Toast,
 * and it calls the listener only on success, so a caller waiting for an error callback never
 * receives one.
 */
package com.tellerel.sdk2;

import android.content.Context;
import android.widget.Toast;

import com.tellerel.sdk2.beans.Base;
import com.tellerel.sdk2.beans.PickList;
import com.tellerel.sdk2.listener.RequestListener;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PickListApi {

    public static void getPickList(int pageNumber, final RequestListener<ArrayList<PickList.Data2>> listener) {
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
                try {
                    Map<String, Object> mParams = new HashMap<>();
                    mParams.put("token", GlobalState.accountToken);
                    mParams.put("page", "" + pageNumber);
                    // The page is converted to a string before sending. A thrown request yields
                    // "", which makes fromJson return null and lands in the catch below.
                    return HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.pickListPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    PickList bean = new Gson().fromJson(resObj.toString(), PickList.class);
                    if (bean.getCode() == 200) {
                        // The listener gets the list two levels down, from the data object's own
                        // data field, typed as an ArrayList of PickList.Data2.
                        listener.onSuccess(bean.getData().getData());
                    } else {
                        listener.error(bean.getMessage());
                    }
                } catch (Exception e) {
                    listener.error(e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    //领取礼包
    public static void claimPick(final Context context, int pickId, final RequestListener<Integer> listener) {
        // Claims one pick by pickId; context is used only to show Toast messages from the result
        // handler.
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
                    mParams.put("id", "" + pickId);
                    mParams.put("token", GlobalState.accountToken);
                    s = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.givePickPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns "" when the request throws, which leads to a null bean and the catch
                // branch's Toast.
                return s;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    Base bean = new Gson().fromJson(resObj.toString(), Base.class);
                    if (bean.getCode() == 200) {
                        // Success passes the code, 200, to the listener. There is no else branch,
                        // so a failed claim leaves the listener without a callback.
                        listener.onSuccess(bean.getCode());
                    }
                    // The server's message is shown for every parsed reply: after onSuccess on
                    // success, and alone on failure.
                    Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Parse failures show the exception message as a Toast instead of calling
                    // listener.error.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

}

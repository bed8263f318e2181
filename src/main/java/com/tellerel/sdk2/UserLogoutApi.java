/*
 * Provides two token-only requests around user logout: one reads the data at userLogoutMsgPath,
 * and the other posts to userLogoutPath. Both send only the GlobalState token through a
 * CallbackAsyncTask, return an empty string if the POST throws, parse the reply with Gson, and
 * treat code 200 as success. They differ in what success delivers: the message call passes the
 * nested Data, while the logout call passes the whole UserLogout bean. Neither method clears
 * GlobalState or local data, so any such step is left to the listener.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.UserLogout;
import com.tellerel.sdk2.beans.UserLogoutMsg;
import com.tellerel.sdk2.listener.RequestListener;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;
import java.util.Map;

public class UserLogoutApi {

    /**
     * Only the token is sent, and the result handler unwraps the Data object on success.
     */
    public static void getLogoutMessage(final RequestListener<UserLogoutMsg.Data> listener) {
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
                    return HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.userLogoutMsgPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Falling back to "" keeps the task result non-null. Gson turns it into a null
                    // bean, whose getCode call throws and is reported as an error.
                    return "";
                }
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    UserLogoutMsg bean = new Gson().fromJson(resObj.toString(), UserLogoutMsg.class);
                    if (bean.getCode() == 200) {
                        listener.onSuccess(bean.getData());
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

    /**
     * Sends the logout request. This method does not reset GlobalState.accountToken, so later
     * requests keep sending it unless other code changes it.
     */
    public static void getUserLogout(final RequestListener<UserLogout> listener) {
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
                    return HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.userLogoutPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    UserLogout bean = new Gson().fromJson(resObj.toString(), UserLogout.class);
                    if (bean.getCode() == 200) {
                        // The listener receives the full UserLogout, so its code and message
                        // remain readable.
                        listener.onSuccess(bean);
                    } else {
                        // Any code other than 200 reports the server's message; an exception from
                        // parsing reports the exception message instead, without a prefix.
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

}

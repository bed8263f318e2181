/*
 * Loads a page of news items and the detail of one item, each through its own CallbackAsyncTask.
 * Both methods take the same path: computeResult posts string-valued parameters to ApiUrls.baseUrl
 * plus a news path and returns the response body, keeping an empty string if the request throws.
 * onTaskPostExecute then parses the text with Gson and forwards either the payload or the server
 * message to the RequestListener. Neither method sends the account token; the list call reads only
 * the app id from GlobalState.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.News;
import com.tellerel.sdk2.beans.NewsInfo;
import com.tellerel.sdk2.listener.RequestListener;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsApi {

    /**
     * Requests one page of the list; pageNumber is sent as text under "page", so 3 goes out as
     * "3".
     */
    public static void getNewsList(int pageNumber, final RequestListener<ArrayList<News.DataList>> listener) {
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
                    mParams.put("appid", GlobalState.appId);  //游戏id
                    mParams.put("page", "" + pageNumber);
                    s = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.newsPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // s stays "" when postRequest throws; Gson then yields null from fromJson, and the
                // resulting NullPointerException on getCode is caught and passed to
                // listener.error.
                return s;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    News newsBean = new Gson().fromJson(resObj.toString(), News.class);
                    if (newsBean.getCode() == 200) {
                        // The list sits two levels deep: the outer data object holds its own data
                        // field, and that ArrayList is what the listener receives.
                        listener.onSuccess(newsBean.getData().getData());
                    }else {
                        listener.error(newsBean.getMessage());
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
     * Fetches one item by id; unlike the list call it sends neither the app id nor a page, only
     * "id" as a string.
     */
    public static void getNewsInfo(int newsId, final RequestListener<NewsInfo.Data> listener) {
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
                    mParams.put("id", "" + newsId);
                    s = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.newsInfoPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return s;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    NewsInfo newsInfo = new Gson().fromJson(resObj.toString(), NewsInfo.class);
                    // A code of 200 passes the nested Data to the listener; any other code sends
                    // the server's message instead.
                    if (newsInfo.getCode() == 200) {
                        listener.onSuccess(newsInfo.getData());
                    } else {
                        listener.error(newsInfo.getMessage());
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

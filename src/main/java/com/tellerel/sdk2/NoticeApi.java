/*
 * Fetches a page of notices and the detail of one notice, using a different status convention from
 * the other request classes here: code 1 means success and code 100 ends the session. Each method
 * posts the app id and account token from GlobalState, plus a page or an id, through a
 * CallbackAsyncTask, then parses the response with Gson in onTaskPostExecute. On code 100 a
 * registered KyzhLib.logoutListener gets success(); if none is registered, KyzhLib.cleanData runs
 * and the process exits, and neither listener callback fires. Parse-failure messages are prefixed
 * before they reach the listener.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.NoticeBean;
import com.tellerel.sdk2.beans.NoticeInfoBean;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;
import java.util.Map;

public class NoticeApi {

    public static void getNoticeList(int pageNumber, final RequestListener<NoticeBean> listener) {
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
                    // The page goes in as an Integer under "p", not as a string under "page" as
                    // the other list calls send it.
                    mParams.put("p", pageNumber);
                    mParams.put("appid", GlobalState.appId);
                    mParams.put("token", GlobalState.accountToken);
                    return HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.newsQuery, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                try {
                    NoticeBean bean = new Gson().fromJson(resObj.toString(), NoticeBean.class);
                    // Success passes the whole NoticeBean, including its code and message, not
                    // just a nested field.
                    if (bean.getCode() == 1) {
                        listener.onSuccess(bean);
                    } else if (bean.getCode() == 100) {
                        // Code 100 is checked before the generic error branch, and the
                        // RequestListener gets no callback on this path.
                        LogoutListener logoutListener = KyzhLib.logoutListener;
                        if (logoutListener != null) {
                            logoutListener.success();
                        } else {
                            KyzhLib.cleanData();
                            // With no logout listener to hand control to, local data is cleared
                            // first and then the JVM exits with status 0, so nothing after this
                            // line runs.
                            System.exit(0);
                        }
                    } else {
                        listener.error(bean.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                    // Parse failures, including the null bean from an empty response, reach the
                    // listener with the same prefixed text that is logged.
                    listener.error("解析异常: " + e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }


    /**
     * Same flow as getNoticeList, but keyed by a string noticeId, and success delivers only the
     * nested Data.
     */
    public static void getNoticeInfo(String noticeId, final RequestListener<NoticeInfoBean.Data> listener) {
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
                    mParams.put("id", noticeId);
                    mParams.put("appid", GlobalState.appId);
                    mParams.put("token", GlobalState.accountToken);
                    return HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.newsInfoQuery, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                try {
                    NoticeInfoBean bean = new Gson().fromJson(resObj.toString(), NoticeInfoBean.class);
                    if (bean.getCode() == 1) {
                        listener.onSuccess(bean.getData());
                    } else if (bean.getCode() == 100) {
                        // Same session-end handling as the list call: a registered logoutListener
                        // gets success(); otherwise data is cleared and the process exits.
                        LogoutListener logoutListener = KyzhLib.logoutListener;
                        if (logoutListener != null) {
                            logoutListener.success();
                        } else {
                            KyzhLib.cleanData();
                            System.exit(0);
                        }
                    } else {
                        listener.error(bean.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                    listener.error("解析异常: " + e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }
}

/*
 * Wraps four payment-related server calls (recharge records, recharge configuration, order
 * creation and user info), each run through a CallbackAsyncTask. In each one, computeResult builds
 * a parameter map and posts it with HttpClient to ApiUrls.baseUrl plus an endpoint path, and
 * onTaskPostExecute parses the returned string with Gson and reports to a RequestListener. The
 * requests read GlobalState fields (appId, memberId, smallAccount's token, accountToken), so those
 * must be set before any call. The first three calls treat code 1 as success and code 100 as a
 * forced logout, while getUserInfo only checks for 200. No method returns a value; results arrive
 * only through the listener.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.Code;
import com.tellerel.sdk2.beans.PayConfigBean;
import com.tellerel.sdk2.beans.PayRecordBean;
import com.tellerel.sdk2.beans.UserInfo;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.RequestUtils;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;

public class PayApi {
    /**
     * 获取充值记录
     */
    public static void getPayRecords(final int page, final RequestListener<PayRecordBean> listener) {
        // A fresh task and callback are built on each call, so concurrent calls share no task
        // state; only GlobalState is read in common.
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {

            }

            @Override
            public void onTaskStarted(int taskId, Object param) {
                LogU.getInstance("NET").e("onTaskPrepare: " + param);
            }

            @Override
            public void onTaskProgress(int taskId, Object... params) {
                LogU.getInstance("NET").e("onTaskProgress: " + params);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                // Starting from "" means a failed request returns an empty string rather than
                // null; Gson yields null for empty input, so resultB.getCode() throws and the
                // catch in onTaskPostExecute reports it as a 解析异常 error.
                String response = "";
                try {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    // The caller's page number is sent unchanged under "p"; no range check is made
                    // here, so 0 or negative values reach the server as they are.
                    paramMap.put("p", page);
                    paramMap.put("appid", GlobalState.appId);
                    paramMap.put("member_id", GlobalState.memberId);
                    // GlobalState.smallAccount must be non-null here; otherwise the exception is
                    // caught just below and the response stays "".
                    paramMap.put("token", GlobalState.smallAccount.getToken());
                    //网络请求
                    response = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.payQuery, paramMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object param) {
                //解析结果返回
                try {
                    // The parse sits inside the try, so malformed JSON or a non-JSON body ends in
                    // listener.error instead of escaping the callback.
                    PayRecordBean resultB = new Gson().fromJson(param.toString(), PayRecordBean.class);
                    // For example, a body with code 1 goes to onSuccess with the whole bean, code
                    // 100 triggers the logout branch, and any other code such as 0 goes to error
                    // with the server's message.
                    if (resultB.getCode() == 1) {
                        listener.onSuccess(resultB);
                    } else if (resultB.getCode() == 100) {
                        // On code 100 the listener gets neither onSuccess nor error; control
                        // passes to KyzhLib's logout listener if one is registered, otherwise
                        // local data is cleared and the process ends.
                        if (KyzhLib.logoutListener != null) {
                            KyzhLib.logoutListener.success();
                        } else {
                            // cleanData runs first because System.exit(0) never returns and
                            // nothing after it executes.
                            KyzhLib.cleanData();
                            System.exit(0);
                        }
                    } else {
                        listener.error(resultB.getMessage());
                    }
                } catch (Exception e) {
                    // The try also covers listener.onSuccess, so an exception thrown inside the
                    // caller's own onSuccess ends up here and produces an error call as well.
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                    listener.error("解析异常: " + "" + e.getMessage());
                }

            }
        });
        // Returns at once; the outcome reaches the caller only through the listener.
        callbackAsyncTask.execute();

    }

    /**
     * 获取充值配置
     */
    public static void getPayConfig(final RequestListener<PayConfigBean.Data> listener) {
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {

            }

            @Override
            public void onTaskStarted(int taskId, Object param) {
                LogU.getInstance("NET").e("onTaskPrepare: " + param);
            }

            @Override
            public void onTaskProgress(int taskId, Object... params) {
                LogU.getInstance("NET").e("onTaskProgress: " + params);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String response = "";
                try {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("appid", GlobalState.appId);
                    paramMap.put("member_id", GlobalState.memberId);
                    paramMap.put("token", GlobalState.smallAccount.getToken());
                    //网络请求
                    response = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.paycoinQuery, paramMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object param) {
                //解析结果返回
                try {
                    PayConfigBean resultB = new Gson().fromJson(param.toString(), PayConfigBean.class);
                    if (resultB.getCode() == 1) {
                        // Unlike getPayRecords, only the Data part reaches onSuccess, so a
                        // response without data passes null to the listener.
                        listener.onSuccess(resultB.getData());
                    } else if (resultB.getCode() == 100) {
                        if (KyzhLib.logoutListener != null) {
                            KyzhLib.logoutListener.success();
                        } else {
                            KyzhLib.cleanData();
                            System.exit(0);
                        }
                    } else {
                        listener.error(resultB.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                    listener.error("解析异常: " + "" + e.getMessage());
                }

            }
        });
        callbackAsyncTask.execute();

    }

    /**
     * 创建充值订单
     */
    public static void createPayOrder(final String money, final String type, final RequestListener<String> listener) {
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {

            }

            @Override
            public void onTaskStarted(int taskId, Object param) {
                LogU.getInstance("NET").e("onTaskPrepare: " + param);
            }

            @Override
            public void onTaskProgress(int taskId, Object... params) {
                LogU.getInstance("NET").e("onTaskProgress: " + params);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String response = "";
                try {
                    // money and type are not put in the request map directly; they are serialized
                    // to JSON, e.g. {"money":"10","type":"1"} (HashMap key order may vary), and
                    // that string goes through RequestUtils.aesEcb.
                    HashMap<String, Object> encrypt = new HashMap<>();
                    encrypt.put("money", money);
                    encrypt.put("type", type);
                    String paramEnce = RequestUtils.aesEcb(new Gson().toJson(encrypt));
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("appid", GlobalState.appId);
                    paramMap.put("member_id", GlobalState.memberId);
                    // The server receives the aesEcb output under "value", alongside the plain
                    // appid, member_id and token.
                    paramMap.put("value", paramEnce);
                    paramMap.put("token", GlobalState.smallAccount.getToken());
                    //网络请求
                    response = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.paycoinGoQuery, paramMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object param) {
                //解析结果返回
                try {
                    Code resultB = new Gson().fromJson(param.toString(), Code.class);
                    if (resultB.getCode() == 1) {
                        // The success value is the string nested two levels down in Code; a
                        // missing data object throws NullPointerException, which the catch reports
                        // through error.
                        listener.onSuccess(resultB.getData().getData());
                    } else if (resultB.getCode() == 100) {
                        if (KyzhLib.logoutListener != null) {
                            KyzhLib.logoutListener.success();
                        } else {
                            KyzhLib.cleanData();
                            System.exit(0);
                        }
                    } else {
                        listener.error(resultB.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                    listener.error("解析异常: " + "" + e.getMessage());
                }

            }
        });
        callbackAsyncTask.execute();

    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(final RequestListener<UserInfo> listener) {
        // Same task pattern as the other methods, but the request parameters and result codes
        // differ as noted below.
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {

            }

            @Override
            public void onTaskStarted(int taskId, Object param) {
                LogU.getInstance("NET").e("onTaskPrepare: " + param);
            }

            @Override
            public void onTaskProgress(int taskId, Object... params) {
                LogU.getInstance("NET").e("onTaskProgress: " + params);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String response = "";
                try {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    // Only GlobalState.accountToken is sent here, with no appid or member_id, and
                    // it is a different token from the smallAccount token the other three calls
                    // use.
                    paramMap.put("token", GlobalState.accountToken);
                    //网络请求
                    response = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.payUserInfoPath, paramMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object param) {
                //解析结果返回
                try {
                    UserInfo resultB = new Gson().fromJson(param.toString(), UserInfo.class);
                    // This endpoint signals success with 200 rather than 1, and code 100 gets no
                    // logout handling here, so it goes to error like any other code.
                    if (resultB.getCode() == 200) {
                        listener.onSuccess(resultB);
                    } else {
                        listener.error(resultB.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                    listener.error("解析异常: " + "" + e.getMessage());
                }

            }
        });
        // As in the other methods, this returns immediately and the result arrives later through
        // the listener.
        callbackAsyncTask.execute();
    }
}

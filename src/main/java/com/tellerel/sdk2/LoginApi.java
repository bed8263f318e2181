/*
 * Runs the login, registration, username and heartbeat calls, each on its own CallbackAsyncTask
 * with a listener for the outcome. Most computeResult hooks put the fields into a map, convert it
 * to JSON with Gson, encrypt it with RequestUtils.aesEcb and post it as one form field named value
 * through HttpClient.postRequest. fetchUsername instead posts member_id unencrypted. The
 * postExecute hook parses the reply into a bean, reports code 200 through listener.onSuccess and
 * any other code through listener.error with the server message. sendHeartBeat skips the code
 * check. Identity fields come from GlobalState, so appId and memberId must be set first;
 * successful fast login and both registrations also report a registration event.
 */
package com.tellerel.sdk2;

import android.util.Log;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.tellerel.sdk2.beans.LoginBean;
import com.tellerel.sdk2.beans.SDKUID;
import com.tellerel.sdk2.beans.SmallAdd;
import com.tellerel.sdk2.beans.UserName;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.Constant;
import com.tellerel.sdk2.utils.RequestUtils;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关API类
 * 提供各种登录方式：账号密码登录、手机注册、SDK登录等
 */
public class LoginApi {

    /**
     * SDK登录方法
     */
    public static void sdkLogin(RequestListener<SDKUID> listener) {
        Log.e("KyzhLoginUtils - SDKLogin", "SDKLogin: ");
        // The payload holds only the fixed Constant.RAND_STR, and the reply is parsed as SDKUID.
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {

            @Override
            public void onTaskStarted(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskPrepare: " + result);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                // json starts empty, so a failure while building or encrypting the request still
                // hands "" to the parsing step.
                String json = "";
                try {
                    Map<String, Object> kmap = new HashMap<>();
                    kmap.put("rand_str", Constant.RAND_STR);
                    Gson gson = new Gson();
                    String line = gson.toJson(kmap);
                    String AESLine = RequestUtils.aesEcb(line);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("value", AESLine);
                    // postRequest reports network failures as text instead of throwing, so this
                    // catch is reached by errors before the post, such as in encryption.
                    json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.sdkLoginPath, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Gson gson = new Gson();
                    // Trace for an empty reply: fromJson("") returns null, getCode() throws
                    // NullPointerException, and the catch reports the parse-error prefix; an
                    // exception text from postRequest is not a JSON object and also ends in that
                    // catch.
                    SDKUID sdkuid = gson.fromJson(result.toString(), SDKUID.class);
                    // Only code 200 counts as success; for other codes the bean's message is
                    // passed to error.
                    if (sdkuid.getCode() == 200) {
                        listener.onSuccess(sdkuid);
                    } else {
                        listener.error(sdkuid.getMessage());
                    }
                } catch (Exception e) {
                    listener.error("解析异常: " + e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }

            // Cancellation calls neither listener method, so a caller waiting on the listener gets
            // no answer.
            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        callbackAsyncTask.execute();
    }

    /**
     * 快速登录方法
     * 通过用户ID进行快速登录
     *
     * @param uid 用户ID
     */
    public static void fastLogin(String uid, RequestListener<LoginBean.Data> listener) {
        Log.e("KyzhLoginUtils - LoginRequest", "FastLogin: ");
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {

            @Override
            public void onTaskStarted(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskPrepare: " + result);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String json = "";
                try {
                    Map<String, Object> kmap = new HashMap<String, Object>();
                    kmap.put("uid", uid);
                    // time goes into the payload, but the signature on the next line is computed
                    // from uid and appid only.
                    kmap.put("time", RequestUtils.getTime());
                    kmap.put("appid", GlobalState.appId);
                    kmap.put("sign", RequestUtils.getHttpSign(uid, GlobalState.appId));
                    Gson gson = new Gson();
                    String line = gson.toJson(kmap);
                    String AESLine = RequestUtils.aesEcb(line);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("value", AESLine);
                    // Uses the same encrypted value-field format as sdkLogin, posted to
                    // appLoginPath.
                    json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.appLoginPath, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(result.toString(), LoginBean.class);
                    if (loginBean.getCode() == 200) {
                        // The registration event is reported with the uid before the listener
                        // runs; if reporting throws, the catch sends an error instead of success.
                        ConvertReportHelper.onEventRegister(uid, true);
                        listener.onSuccess(loginBean.getData());
                    } else {
                        listener.error(loginBean.getMessage());
                    }
                } catch (Exception e) {
                    listener.error("解析异常: " + e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        callbackAsyncTask.execute();
    }

    /**
     * 账号密码登录方法
     *
     * @param user_name 用户名
     * @param passwd    密码
     */
    public static void accountLogin(String user_name, String passwd, RequestListener<LoginBean.Data> listener) {
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskStarted(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskPrepare: " + result);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String json = "";
                try {
                    Map<String, Object> kmap = new HashMap<String, Object>();
                    String time = RequestUtils.getTime();
                    kmap.put("user_name", user_name);
                    kmap.put("passwd", passwd);
                    kmap.put("time", time);
                    kmap.put("appid", GlobalState.appId);
                    // member_id is in the payload but not in the signature, which is built from
                    // user_name, passwd and appid in that order.
                    kmap.put("member_id", GlobalState.memberId);
                    kmap.put("sign", RequestUtils.getHttpSign(user_name, passwd, GlobalState.appId));
                    Gson gson = new Gson();
                    String line = gson.toJson(kmap);
                    String AESLine = RequestUtils.aesEcb(line);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("value", AESLine);
                    json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.loginPath, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(result.toString(), LoginBean.class);
                    // Unlike fastLogin, a successful account login reports no registration event.
                    if (loginBean.getCode() == 200) {
                        listener.onSuccess(loginBean.getData());
                    } else {
                        listener.error(loginBean.getMessage());
                    }
                } catch (Exception e) {
                    listener.error("解析异常: " + e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        callbackAsyncTask.execute();
    }

    /**
     * 手机注册方法
     *
     * @param phone 手机号
     * @param code  验证码
     * @param repwd 密码（同时作为重复密码提交）
     */
    public static void phoneRegister(String phone, String code, String repwd, RequestListener<LoginBean.Data> listener) {
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {

            @Override
            public void onTaskStarted(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskPrepare: " + result);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String json = "";
                try {
                    Map<String, Object> kmap = new HashMap<String, Object>();
                    String time = RequestUtils.getTime();
                    kmap.put("phone", phone);
                    // repwd fills both passwd and repasswd, so the two values the server compares
                    // are always identical.
                    kmap.put("passwd", repwd);
                    kmap.put("repasswd", repwd);
                    kmap.put("time", time);
                    kmap.put("code", code);
                    kmap.put("appid", GlobalState.appId);
                    kmap.put("member_id", GlobalState.memberId);
                    // The signature takes phone, repwd twice, code, appid and member_id in that
                    // order; time is not part of it.
                    kmap.put("sign", RequestUtils.getHttpSign(phone, repwd, repwd, code, GlobalState.appId, GlobalState.memberId));
                    Gson gson = new Gson();
                    String line = gson.toJson(kmap);
                    String AESLine = RequestUtils.aesEcb(line);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("value", AESLine);
                    // Logs time, appid and member_id at error level before the request; phone,
                    // code and password are not included in this line.
                    Log.e("aaaaaaaaaaa", "time: " + time + "appid: " + GlobalState.appId + "member_id: " + GlobalState.memberId);
                    json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.mobileLoginPath, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(result.toString(), LoginBean.class);
                    if (loginBean.getCode() == 200) {
                        // The registration event uses the phone number as the user identifier.
                        ConvertReportHelper.onEventRegister(phone, true);
                        listener.onSuccess(loginBean.getData());
                    } else {
                        listener.error(loginBean.getMessage());
                    }
                } catch (Exception e) {
                    listener.error("解析异常: " + e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        callbackAsyncTask.execute();
    }
    /**
     * 获取用户名
     */
    public static void fetchUsername(RequestListener<String> listener) {
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {

            @Override
            public void onTaskStarted(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskPrepare: " + result);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String json = "";
                try {
                    Map<String, Object> kmap = new HashMap<String, Object>();
                    // Only member_id is sent, as a plain form field without encryption or
                    // signature.
                    kmap.put("member_id", GlobalState.memberId);
                    json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.userNamePath, kmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Gson gson = new Gson();
                    UserName userName = gson.fromJson(result.toString(), UserName.class);
                    if (userName.getCode() == 200) {
                        // A 200 reply must carry a data object; if it is missing, getData()
                        // returns null, the call throws and the catch reports a parse error.
                        listener.onSuccess(userName.getData().getUsername());
                    } else {
                        listener.error(userName.getMessage());
                    }
                } catch (Exception e) {
                    listener.error("解析异常: " + e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        callbackAsyncTask.execute();
    }
    /**
     * 账号注册方法
     *
     * @param user_name 用户名
     * @param passwd    密码（同时作为重复密码提交）
     */
    public static void accountRegister(String user_name, String passwd, RequestListener<LoginBean.Data> listener) {
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {

            @Override
            public void onTaskStarted(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskPrepare: " + result);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String json = "";
                try {
                    Map<String, Object> kmap = new HashMap<String, Object>();
                    String time = RequestUtils.getTime();
                    kmap.put("user_name", user_name);
                    kmap.put("passwd", passwd);
                    // passwd is sent as both passwd and repasswd, and the signature takes
                    // user_name, passwd, passwd, appid and member_id in that order.
                    kmap.put("repasswd", passwd);
                    kmap.put("time", time);
                    kmap.put("appid", GlobalState.appId);
                    kmap.put("member_id", GlobalState.memberId);
                    kmap.put("sign", RequestUtils.getHttpSign(user_name, passwd, passwd, GlobalState.appId, GlobalState.memberId));
                    Gson gson = new Gson();
                    String line = gson.toJson(kmap);
                    String AESLine = RequestUtils.aesEcb(line);
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("value", AESLine);
                    json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.registerPath, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(result.toString(), LoginBean.class);
                    if (loginBean.getCode() == 200) {
                        // The registration event uses user_name as the identifier before the data
                        // goes to onSuccess.
                        ConvertReportHelper.onEventRegister(user_name, true);
                        listener.onSuccess(loginBean.getData());
                    } else {
                        listener.error(loginBean.getMessage());
                    }
                } catch (Exception e) {
                    listener.error("解析异常: " + e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        callbackAsyncTask.execute();
    }

    /**
     * 提交小号请求，附带token
     */
    public static void sendHeartBeat(RequestListener<SmallAdd> listener) {
        CallbackAsyncTask callbackAsyncTask = new CallbackAsyncTask();
        callbackAsyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskStarted(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskPrepare: " + result);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: " + values);
            }

            @Override
            public Object computeResult(int taskId, Object param) {
                String json = "";
                try {
                    Map<String, Object> kmap = new HashMap<String, Object>();
                    // If GlobalState.smallAccount is null this line throws, json stays "", and as
                    // traced below the listener receives null through onSuccess.
                    kmap.put("small_id", GlobalState.smallAccount.getUid());
                    kmap.put("appid", GlobalState.appId);
                    Gson gson = new Gson();
                    String line = gson.toJson(kmap);
                    String AESLine = RequestUtils.aesEcb(line);
                    Map<String, Object> params = new HashMap<String, Object>();
                    // token travels as a separate plain form field beside the encrypted value, so
                    // it is outside the encrypted payload.
                    params.put("token", GlobalState.accountToken);
                    params.put("value", AESLine);
                    json = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.heartBeatPath, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Gson gson = new Gson();
                    // No code check here: any reply that parses, including an error reply, goes to
                    // onSuccess, and an empty reply makes fromJson return null, which is also
                    // passed to onSuccess.
                    SmallAdd smallAdd = gson.fromJson(result.toString(), SmallAdd.class);
                    listener.onSuccess(smallAdd);
                } catch (Exception e) {
                    listener.error("解析异常aaa: " + e.getMessage());
                    LogU.getInstance("NET").e("解析异常10: " + e.getMessage());
                }
            }

            @Override
            public void onTaskCancelled(int taskId) {

            }
        });
        callbackAsyncTask.execute();
    }
}

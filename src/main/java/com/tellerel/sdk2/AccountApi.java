/*
 * Wraps each account-related server call in its own CallbackAsyncTask. In every task,
 * computeResult builds a string map of form fields and posts it with HttpClient.postRequest to
 * ApiUrls.baseUrl plus an endpoint path. It returns the raw reply, or an empty string if building
 * or posting threw. onTaskPostExecute then parses that reply with Gson into a bean and reports to
 * the caller's listener. Most calls read shared session values from GlobalState (accountToken,
 * memberId, appKey, appId, smallAccount), so these must be set before the calls run. Several
 * requests encrypt a JSON object of their fields with RequestUtils.aesEcb and send it as a single
 * value field, some sign fields with MD5 plus GlobalState.appKey, and success codes differ per
 * endpoint.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.Code;
import com.tellerel.sdk2.beans.Codes;
import com.tellerel.sdk2.beans.ErrorBean;
import com.tellerel.sdk2.beans.LoginBean;
import com.tellerel.sdk2.beans.SmallAdd;
import com.tellerel.sdk2.beans.SmallBean;
import com.tellerel.sdk2.beans.UserBallBean;
import com.tellerel.sdk2.beans.VerifyInfoBean;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.NoticeListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.RequestUtils;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;

public class AccountApi {
    /**
     * Posts only the account token and, on code 200, hands the parsed data object of SmallBean to
     * onSuccess. An empty reply after a failed post also ends in listener.error: Gson turns an
     * empty string into null, so getCode throws and the catch reports it.
     */
    public static void getSmallList(final RequestListener<SmallBean.Data> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare: getSmallList" + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress: getSmallList" + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                // Starts as an empty string so that a thrown exception while building or posting
                // still returns a non-null value. The post handler then fails to parse it and
                // reports a parse error instead of crashing.
                String data = "";
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // The token is read when computeResult runs, not when getSmallList was called,
                    // so a GlobalState.accountToken changed in between is the one sent.
                    map.put("token", GlobalState.accountToken);
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.smallListPath, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                // The try also wraps the listener calls, so an exception thrown inside
                // listener.onSuccess is caught here and the same listener then receives error
                // after onSuccess.
                try {
                    SmallBean smallBean1 = new Gson().fromJson(result.toString(), SmallBean.class);
                    // Code 200 is success and code 100 is handled below as a session end. Every
                    // other code forwards the server's message to listener.error.
                    if(smallBean1.getCode()==200){
                        listener.onSuccess(smallBean1.getData());
                    }else {
                        // With KyzhLib.logoutListener registered, only that listener is notified.
                        // Without one, KyzhLib.cleanData runs and System.exit(0) ends the process.
                        // In both cases the request's own listener gets neither onSuccess nor
                        // error, so callers cannot wait on it for this outcome.
                        if(smallBean1.getCode()==100){
                            if (KyzhLib.logoutListener != null) {
                                KyzhLib.logoutListener.success();
                            } else {
                                KyzhLib.cleanData();
                                System.exit(0);
                            }
                        }else {
                            listener.error(smallBean1.getMessage());
                        }
                    }
                } catch (Exception e) {
                    listener.error("解析异常: " + e.getMessage());
                    LogU.getInstance("NET").e("解析异常:getSmallList " + e.getMessage());
                }
            }
        });
        // Starts the task with no request parameter. Results reach the caller only through the
        // listener, since the method itself returns nothing.
        asyncTask.execute();
    }

    /**
     * Same token-only request shape as getSmallList, but against idcardInfoPath. On code 200 it
     * delivers VerifyInfoBean's data, with the same code 100 logout handling and parse-error
     * reporting.
     */
    public static void getVerifyInfo(final RequestListener<VerifyInfoBean.Data> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare:IdCardInfo " + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress: " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", GlobalState.accountToken);
                    data = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.idcardInfoPath, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult:IdCardInfo " + result);
                try {
                    VerifyInfoBean bean1 = new Gson().fromJson(result.toString(), VerifyInfoBean.class);
                    if(bean1.getCode() == 200){
                        listener.onSuccess(bean1.getData());
                    }else {
                        if(bean1.getCode()==100){
                            if (KyzhLib.logoutListener != null) {
                                KyzhLib.logoutListener.success();
                            } else {
                                KyzhLib.cleanData();
                                System.exit(0);
                            }
                        }else {
                            listener.error(bean1.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常:IdCardInfo " + e.getMessage());
                    listener.error("解析异常: " + e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Unlike the other token requests, the token comes from the mToken argument rather than
     * GlobalState.accountToken, so this call works with whatever token the caller passes in.
     */
    public static void getFloatInfo(final String mToken, final RequestListener<UserBallBean> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare:floatInfo " + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress:floatInfo " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", mToken);
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.userInfoPath, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                // This handler does not log the raw reply; only the decrypted payload is logged,
                // and only after a successful decode.
                try {
                    Code bean = new Gson().fromJson(result.toString(), Code.class);
                    if(bean.getCode()==200){
                        // On success, the reply's data object holds a further data string that is
                        // AES-ECB encrypted JSON. It is decrypted with RequestUtils.aesEcbDecode
                        // and parsed a second time as UserBallBean. A missing nested object or a
                        // failed decryption throws, and the catch reports it as a floatInfo parse
                        // error.
                        String aes = RequestUtils.aesEcbDecode(bean.getData().getData());
                        LogU.getInstance("NET").e("floatInfo: " + aes);
                        UserBallBean userBean = new Gson().fromJson(aes, UserBallBean.class);
                        listener.onSuccess(userBean);
                    }else {
                        if(bean.getCode()==100){
                            if (KyzhLib.logoutListener != null) {
                                KyzhLib.logoutListener.success();
                            } else {
                                KyzhLib.cleanData();
                                System.exit(0);
                            }
                        }else {
                            listener.error(bean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常:floatInfo " + e.getMessage());
                    listener.error("解析异常:floatInfo "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Sends a user name inside an encrypted value field, next to the plain account token. Success
     * returns the server's message string, not a data object.
     */
    public static void addSmall(final String username, final RequestListener<String> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare:addNum " + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress:addNum " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // The fields go into a second map that is serialised to JSON and then
                    // encrypted. For example, username abc becomes {"user_name":"abc"} before
                    // RequestUtils.aesEcb. Only the ciphertext and the token are sent as plain
                    // form fields.
                    HashMap<String,String> value = new HashMap<>();
                    value.put("user_name",username);
                    String json = new Gson().toJson(value);
                    String aes = RequestUtils.aesEcb(json);
                    map.put("value",aes);
                    map.put("token", GlobalState.accountToken);
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.smallAddPath,map);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult:addNum " + result);
                try {
                    SmallAdd data = new Gson().fromJson(result.toString(), SmallAdd.class);
                    // Only code 200 counts as success. Every other code, including 100, goes to
                    // listener.error with the server message, so this call never takes the logout
                    // path.
                    if(data.getCode()==200){
                        listener.onSuccess(data.getMessage());
                    }else {
                        listener.error(data.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常:addNum " + e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Sends name, id card number and password encrypted together, with member id and account token
     * as plain fields. The reply is parsed as Code, and success is signalled by code 1.
     */
    public static void editIdCard(final String name, final String idcard, final String passwd,final RequestListener<String> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare:editIdCard " + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress:editIdCard " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String,String> map = new HashMap<>();
                    HashMap<String,String> value = new HashMap<>();
                    value.put("name",name);
                    value.put("idcard",idcard);
                    value.put("passwd",passwd);
                    String json1 = new Gson().toJson(value);
                    String aes = RequestUtils.aesEcb(json1);
                    map.put("value",aes);
                    // GlobalState.memberId is sent alongside GlobalState.accountToken, and both
                    // are read when the task runs, so both must already be set.
                    map.put("member_id", GlobalState.memberId);
                    map.put("token", GlobalState.accountToken);
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.editIdcardQuery, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Code integralCodes = new Gson().fromJson(result.toString(), Code.class);
                    // This endpoint signals success with code 1. A reply with code 200 falls
                    // through to the final else and is reported through listener.error.
                    if(integralCodes.getCode()==1){
                        //成功
                        listener.onSuccess(integralCodes.getMessage());
                    }else {
                        if(integralCodes.getCode()==100){
                            if (KyzhLib.logoutListener != null) {
                                KyzhLib.logoutListener.success();
                            } else {
                                KyzhLib.cleanData();
                                System.exit(0);
                            }
                        }else {
                            listener.error(integralCodes.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常:editIdCard " + e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Unlike editIdCard, it sends no password or member id, parses the reply as Codes, counts code
     * 200 as success, and has no code 100 logout branch.
     */
    public static void setIdCard(final String name, final String idcard, final RequestListener<String> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare: setIdCard" + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress: setIdCard" + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    // Here map holds the fields to encrypt and value holds the outer form, the
                    // reverse of the names used in addSmall and editIdCard. Only the outer value
                    // map is posted.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", name);
                    map.put("idcard", idcard);
                    String json = new Gson().toJson(map);
                    // The JSON of name and idcard is encrypted as a whole, so the server receives
                    // neither field in clear.
                    String aes = RequestUtils.aesEcb(json);
                    HashMap<String, String> value = new HashMap<>();
                    value.put("token", GlobalState.accountToken);
                    value.put("value", aes);
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.idcardPath, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: setIdCard" + result);
                try {
                    Codes integralCodes = new Gson().fromJson(result.toString(), Codes.class);
                    if(integralCodes.getCode()==200){
                        listener.onSuccess(integralCodes.getMessage());
                    }else {
                        listener.error(integralCodes.getMessage());
                    }
                } catch (Exception e) {
                    // This catch passes the bare exception message, without the parse-error prefix
                    // the other methods add.
                    listener.error(e.getMessage());
                    LogU.getInstance("NET").e("解析异常:setIdCard " + e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Needs no session token; besides phone and type, the request carries only an MD5 sign built
     * with GlobalState.appKey.
     */
    public static void sendSmsCode(final String phone, final String type, final RequestListener<String> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare: " + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress: sendMsg" + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> map = new HashMap<>();
                    RequestUtils.getTime();
                    // The sign input is phone, then type, then GlobalState.appKey, joined with no
                    // separators. For example, phone P, type T and key K are hashed as md5 of PTK.
                    // The phone and type fields themselves are sent unencrypted.
                    String s = phone + type + GlobalState.appKey;
                    map.put("phone", phone);
                    map.put("type", type);
                    map.put("sign", RequestUtils.md5(s));
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.sendSmsPath, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    // Replies are first read as SmallAdd, and only code 200 is success. If parsing
                    // or reading the code throws, the catch retries the same text as ErrorBean to
                    // recover a server message.
                    SmallAdd smallList = new Gson().fromJson(result.toString(), SmallAdd.class);
                    if (smallList.getCode() == 200) {
                        listener.onSuccess(smallList.getMessage());
                    } else {
                        listener.error(smallList.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常: sendMsg" + e.getMessage());
                    // Fallback path: an empty or non-JSON reply makes the ErrorBean parse fail as
                    // well, or yield null so that getMessage throws. The inner catch then reports
                    // that second exception's message.
                    try{
                        ErrorBean error = new Gson().fromJson(result.toString(), ErrorBean.class);
                        listener.error(error.getMessage());
                    }catch (Exception exception){
                        LogU.getInstance("NET").e("解析异常: sendMsg" + exception.getMessage());
                        listener.error("解析异常: " + exception.getMessage());
                    }
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Sends phone, SMS code and new password with no token. The fields are signed first and then
     * encrypted as one JSON value, and success is code 1.
     */
    public static void changePassword(final String phone, final String code, final String newPassword, final RequestListener<String> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare: changePsw" + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress:changePsw " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // A single time value is taken once and used both as the time field and inside
                    // the sign, which keeps the sent field and the signed input identical.
                    String time = RequestUtils.getTime();
                    HashMap<String, String> value = new HashMap<>();
                    value.put("phone", phone);
                    value.put("code", code);
                    value.put("passwd", newPassword);
                    value.put("time", time);
                    // The sign order is phone, password, code, time and key, which differs from
                    // the order the fields are put into the map. For example, phone P, password W,
                    // code C, time T and key K are hashed as PWCTK.
                    String s = phone + newPassword + code + time + GlobalState.appKey;
                    value.put("sign", RequestUtils.md5(s));

                    // The sign is placed inside the JSON before encryption, so it travels only in
                    // the ciphertext.
                    String json = new Gson().toJson(value);
                    String aes = RequestUtils.aesEcb(json);
                    map.put("value", aes);
                    data = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.retrieveQuery, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                try {
                    SmallAdd integralCodes = new Gson().fromJson(result.toString(), SmallAdd.class);
                    // Success is code 1 here, while resetPassword, which builds the same payload,
                    // expects 200. A code 100 reply takes the KyzhLib logout path.
                    if (integralCodes.getCode() == 1) {
                        listener.onSuccess(integralCodes.getMessage());
                    } else {
                        if(integralCodes.getCode()==100){
                            if (KyzhLib.logoutListener != null) {
                                KyzhLib.logoutListener.success();
                            } else {
                                KyzhLib.cleanData();
                                System.exit(0);
                            }
                        }else {
                            listener.error(integralCodes.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常:changePsw " + e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Builds the same payload as changePassword, with the same sign order. It differs in posting
     * to retrievePath, parsing Codes, counting 200 as success and having no code 100 logout
     * branch.
     */
    public static void resetPassword(final String phone, final String code, final String passwd, final RequestListener<String> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare: changePsw" + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress:changePsw " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // As in changePassword, one time value feeds both the time field and the
                    // signed string.
                    String time = RequestUtils.getTime();
                    HashMap<String, String> value = new HashMap<>();
                    value.put("phone",phone);
                    value.put("code",code);
                    value.put("passwd",passwd);
                    value.put("time",time);
                    String s = phone + passwd + code + time + GlobalState.appKey;
                    value.put("sign", RequestUtils.md5(s));

                    String json = new Gson().toJson(value);
                    String aes = RequestUtils.aesEcb(json);
                    map.put("value",aes);
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.retrievePath,map);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                try {
                    Codes integralCodes = new Gson().fromJson(result.toString(), Codes.class);
                    if(integralCodes.getCode()==200){
                        listener.onSuccess(integralCodes.getMessage());
                    }else {
                        listener.error(integralCodes.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常:changePsw " + e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Encrypts phone and SMS code together with an old_phone field, then posts the result with the
     * plain account token.
     */
    public static void bindPhone(final String phone,final String code,final RequestListener<String> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare:bindPhone " + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress:bindPhone " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String,String> map = new HashMap<>();
                    HashMap<String,String> value = new HashMap<>();
                    value.put("phone",phone);
                    value.put("code",code);
                    // old_phone is always sent as an empty value by this method, so callers cannot
                    // supply a previous number.
                    value.put("old_phone","");
                    String json1 = new Gson().toJson(value);
                    String aes = RequestUtils.aesEcb(json1);
                    map.put("value",aes);
                    map.put("token", GlobalState.accountToken);
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.bindMobilePath, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult:bindPhone " + result);
                try {
                    Codes integralCodes = new Gson().fromJson(result.toString(), Codes.class);
                    // Only 200 is success; any other code, including 100, goes to listener.error
                    // without the logout handling.
                    if(integralCodes.getCode()==200){
                        listener.onSuccess(integralCodes.getMessage());
                    }else {
                        listener.error(integralCodes.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常:bindPhone " + e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Posts the given token and, on code 200, returns LoginBean's data. The method writes nothing
     * into GlobalState itself, so storing the returned session is left to the listener.
     */
    public static void refreshToken(final String token, final RequestListener<LoginBean.Data> listener) {
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare: " + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress: refreshToken" + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", token);
                    // Sends the token passed in, not GlobalState.accountToken, so a caller can
                    // renew a token it holds separately.
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.userTokenPath, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                try {
                    LoginBean loginBean = new Gson().fromJson(result.toString(), LoginBean.class);
                    if (loginBean.getCode() == 200) {
                        listener.onSuccess(loginBean.getData());
                    } else {
                        listener.error(loginBean.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常:refreshToken " + e.getMessage());
                    listener.error("解析异常:refreshToken "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Reports role details tied to GlobalState.smallAccount and GlobalState.appId. Uses the same
     * encrypted value field and MD5 sign scheme as the password calls, and applies code 100 logout
     * handling.
     */
    public static void pushRoleInfo(final String roleName, final String charid, final String level, final String power,final String serverid,final String servername,final RequestListener<String> listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare: pushRoleInfo" + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress:pushRoleInfo " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> value = new HashMap<>();
                    // GlobalState.smallAccount must be set. If it is null, getUid throws here and
                    // the catch leaves data empty, so the listener receives a parse error instead
                    // of a server reply.
                    value.put("small_id",GlobalState.smallAccount.getUid());
                    value.put("appid",GlobalState.appId);
                    value.put("role_name",roleName);
                    value.put("charid",charid);
                    value.put("level",level);
                    value.put("power",power);
                    value.put("serverid",serverid);
                    value.put("servername",servername);
                    // The sign covers uid, charid, level, power and appKey only; role_name,
                    // serverid, servername and appid are sent but not signed. For example, uid U,
                    // charid C, level 10, power 500 and key K are hashed as UC10500K.
                    String s = GlobalState.smallAccount.getUid()+charid+level+power+GlobalState.appKey;
                    value.put("sign",RequestUtils.md5(s));

                    // The sign is added to the map before serialising, so it is encrypted together
                    // with the role fields.
                    String aes = RequestUtils.aesEcb(new Gson().toJson(value));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("value", aes);
                    // Authenticates with the smallAccount token rather than
                    // GlobalState.accountToken, unlike the account-level calls above.
                    map.put("token", GlobalState.smallAccount.getToken());
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.samllGameRolePath, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Codes integralCodes = new Gson().fromJson(result.toString(), Codes.class);
                    if(integralCodes.getCode()==200){
                        listener.onSuccess(integralCodes.getMessage());
                    }else {
                        if(integralCodes.getCode()==100){
                            if (KyzhLib.logoutListener != null) {
                                KyzhLib.logoutListener.success();
                            } else {
                                KyzhLib.cleanData();
                                System.exit(0);
                            }
                        }else {
                            listener.error(integralCodes.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常: pushRoleInfo" + e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

    /**
     * Posts uid, member id and the smallAccount token as plain form fields, with no encryption or
     * sign. It reports through a NoticeListener whose success takes no argument.
     */
    public static void notifyLogin(final NoticeListener listener){
        CallbackAsyncTask asyncTask = new CallbackAsyncTask();
        asyncTask.setCallback(new CallbackAsyncTask.TaskCallback() {
            @Override
            public void onTaskCancelled(int taskId) {}

            @Override
            public void onTaskStarted(int taskId, Object requestParam) {
                LogU.getInstance("NET").e("onTaskPrepare: pushRoleInfo" + requestParam);
            }

            @Override
            public void onTaskProgress(int taskId, Object... progress) {
                LogU.getInstance("NET").e("onTaskProgress:pushRoleInfo " + progress);
            }

            @Override
            public Object computeResult(int taskId, Object requestParam) {
                String data = "";
                try {
                    HashMap<String, String> value = new HashMap<>();
                    // As in pushRoleInfo, a null GlobalState.smallAccount throws here, leaves the
                    // reply empty and ends in a parse error for the listener.
                    value.put("uid",GlobalState.smallAccount.getUid());
                    value.put("member_id",GlobalState.memberId);
                    value.put("token",GlobalState.smallAccount.getToken());
                    data = HttpClient.postRequest(ApiUrls.baseUrl+ApiUrls.checkWhuidQuery, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object result) {
                LogU.getInstance("NET").e("onTaskResult: " + result);
                try {
                    Code code = new Gson().fromJson(result.toString(), Code.class);
                    // Code 1 is success. Any other code, including 100, is passed to
                    // listener.error, with no logout handling in this call.
                    if(code.getCode()==1){
                        listener.success();
                    }else {
                        listener.error(code.getMessage());
                    }
                } catch (Exception e) {
                    LogU.getInstance("NET").e("解析异常: pushRoleInfo" + e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }

}

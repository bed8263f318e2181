/*
 * Claims a voucher and fetches two paged voucher lists, each through its own CallbackAsyncTask
 * that posts the GlobalState token. claimVoucher sends the voucher id and reports success as the
 * status code. get648Vouchers and getGeneralVouchers differ only in the endpoint,
 * ApiUrls.coupon648Path versus ApiUrls.voucherListPath, and both deliver the whole VoucherList. In
 * every method code 200 is the only success. Any other code goes to listener.error with the server
 * message, and a thrown request or an unparsable reply also ends in listener.error.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.Base;
import com.tellerel.sdk2.beans.VoucherList;
import com.tellerel.sdk2.listener.RequestListener;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;
import java.util.Map;

public class VoucherApi {

    /**
     * Claims one voucher by voucherId; the id is sent as text, so 12 goes out as "12".
     */
    public static void claimVoucher(int voucherId, final RequestListener<Integer> listener) {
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
                    mParams.put("id", "" + voucherId);
                    s = HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.giveVoucherPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // s keeps "" after an exception, and fromJson("") yields null, so the getCode call
                // below throws into the catch.
                return s;
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    Base bean = new Gson().fromJson(resObj.toString(), Base.class);
                    if (bean.getCode() == 200) {
                        // As in the other claim calls, success passes the code, 200, rather than
                        // any payload.
                        listener.onSuccess(bean.getCode());
                    }else {
                        listener.error(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Exceptions, including the one from a null bean after an empty reply, pass
                    // their raw message to the listener and are then logged.
                    listener.error(e.getMessage());
                    LogU.getInstance("NET").e("解析异常: " + e.getMessage());
                }
            }
        });
        asyncTask.execute();
    }


    /**
     * Lists one page from coupon648Path. pageNumber is captured by the anonymous callback and sent
     * as a string under "page".
     */
    public static void get648Vouchers(final int pageNumber, final RequestListener<VoucherList> listener) {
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
                    return HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.coupon648Path, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning "" on failure routes the result handler into its catch, since Gson
                    // returns null for an empty string.
                    return "";
                }
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    VoucherList bean = new Gson().fromJson(resObj.toString(), VoucherList.class);
                    if (bean.getCode() == 200) {
                        // The whole VoucherList is delivered, so the caller keeps its code and
                        // message along with the rest of the bean.
                        listener.onSuccess(bean);
                    }else {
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
     * Same request shape as get648Vouchers, but posting the token and page to voucherListPath;
     * result handling has the same 200 check.
     */
    public static void getGeneralVouchers(final int pageNumber, final RequestListener<VoucherList> listener) {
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
                    return HttpClient.postRequest(ApiUrls.baseUrl + ApiUrls.voucherListPath, mParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onTaskPostExecute(int taskId, Object resObj) {
                LogU.getInstance("NET").e("onTaskResult: " + resObj);
                try {
                    VoucherList bean = new Gson().fromJson(resObj.toString(), VoucherList.class);
                    // Any non-200 code sends the server's message, and the listener never receives
                    // a VoucherList on that path.
                    if (bean.getCode() == 200) {
                        listener.onSuccess(bean);
                    }else {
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

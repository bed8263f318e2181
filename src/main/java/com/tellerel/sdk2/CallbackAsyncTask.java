/*
 * Wraps AsyncTask so callers provide the work and every lifecycle hook through one TaskCallback
 * object instead of subclassing. Before execute, the caller sets callback, callbackId and
 * taskParam. doInBackground passes taskParam to computeResult on a worker thread, and the result
 * comes back through onTaskPostExecute on the main thread. After onTaskPostExecute or
 * onTaskCancelled has fired, the callback field is cleared so the task stops holding the caller.
 */
package com.tellerel.sdk2;

import android.os.AsyncTask;

/**
 * @description 通用型回调异步Task.
 *
 */
public class CallbackAsyncTask extends AsyncTask<Integer, Object, Object>{

    public TaskCallback callback = null;
    /**
     * Passed back on every callback, so one TaskCallback can serve several tasks and tell which
     * one is reporting.
     */
    public int callbackId = 0;
    public Object taskParam = null;

    public interface TaskCallback {
        /**
         * @param callbackId    回调ID
         * @param param         传入参数
         * @return              返回结果（将通过{@code onTaskPostExecute(callbackId, result)}接收结果）
         */
        Object computeResult(int callbackId, Object param);

        /**
         * onPostExecute回调，若Task未被Cancel。
         * @param callbackId    回调ID
         * @param result        执行结果
         */
        void onTaskPostExecute(int callbackId, Object result);

        /**
         * onCancelled回调，若Task被Cancel。
         * @param callbackId    回调ID
         */
        void onTaskCancelled(int callbackId);

        /**
         * onProgressUpdate回调。
         * @param callbackId    回调ID
         * @param progress      进度
         */
        void onTaskProgress(int callbackId, Object ... progress);

        /**
         * onPreExecute回调，Task开始执行
         * @param callbackId    回调ID
         * @param param         传入参数
         */
        void onTaskStarted(int callbackId, Object param);

    }

    /**
     * Task执行运算，异步。此方法最终会被doInBackground调用。
     * 此运算结果会返回到TaskCallback.onTaskPostExecute
     * @return	结果对象，类型不定
     */
    public Object runInBackground() {
        // With no callback the task does nothing and yields null. onPostExecute then delivers
        // nothing, because callback is still null.
        if(callback != null) {
            return callback.computeResult(callbackId, taskParam);
        }
        return null;
    }

    @Override
    public Object doInBackground(Integer ... params) {
        // The Integer arguments given to execute are ignored; the only input is taskParam.
        return runInBackground();
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if(callback != null) {
            callback.onTaskCancelled(callbackId);
            // Clearing the field drops the reference to the caller once the final callback has
            // run, so any progress update that arrives afterwards is silently dropped.
            callback = null;
        }
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        if(callback != null) {
            callback.onTaskPostExecute(callbackId, o);
            callback = null;
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if(callback != null) {
            callback.onTaskStarted(callbackId, taskParam);
        }
    }

    @Override
    public void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        if(callback != null) {
            // values is forwarded as the varargs array, so the callback receives the same elements
            // that were passed to publishProgress.
            callback.onTaskProgress(callbackId, values);
        }
    }
}

/*
 * AsyncTask that loads one file off the main thread through FileBytesReader and reports back on
 * the main thread. doInBackground returns the bytes or null, and onPostExecute turns that into one
 * callback: onSuccess for a non-empty array, otherwise onError with errorText.
 */
package app.trading;

import android.os.AsyncTask;

import java.io.File;

public class FileReadTask extends AsyncTask<File,Integer,byte[]> {
    /**
     * 回调接口
     */
    public interface ReadCallback{
        public void onSuccess(byte[] bytes);
        public void onError(String error);
    }

    // 声明回调接口对象
    public ReadCallback callback;

    // errorText
    public String errorText = "读取文件出错！";

    /**
     * 构造函数
     */
    public FileReadTask(ReadCallback callback){
        // A null callback is accepted; the result is then dropped with no notification.
        this.callback = callback;
    }

    /**
     * 执行之前执行
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 取消任务
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    /**
     * 任务进度更新回调
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * 执行任务完成后执行
     */
    @Override
    public void onPostExecute(byte[] result) {
        super.onPostExecute(result);
        if(callback!=null) {
            if(result!=null && result.length>0) {
                callback.onSuccess(result);
            }else {
                callback.onError(errorText);
            }
        }
    }

    /**
     * 后台执行
     */
    @Override
    public byte[] doInBackground(File... params) {
        try {
            // Only the first file is read and extra files are ignored. Calling execute with no
            // file throws here, is caught, and ends in onError.
            File file = params[0];
            //读取文件内容
            return FileBytesReader.instance.readFileBytes(file);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}

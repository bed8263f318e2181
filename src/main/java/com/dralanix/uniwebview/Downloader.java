package com.dralanix.uniwebview;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download, started when it is built: it stands in [TaskRegistry] under its file name until it ends, fetches
 * the URL on its own thread into the app's download folder, and reports to its callback on the main thread.
 */
public final class Downloader {
  /** Whether the finished event is sent to Unity. */
  public boolean shouldSendEvent = true;

  public final String name;
  public final String url;
  public final File file;
  private final String mimeType;

  public Downloader(Activity activity, String url, String fileName, String mimeType, DownloadCallback callback) {
    this.name = fileName;
    this.url = url;
    this.mimeType = mimeType;
    this.file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
    TaskRegistry.instance.tasks.put(fileName, this);
    callback.onStarted(this);
    Handler main = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      String error = null;
      try {
        fetch();
      } catch (IOException e) {
        error = String.valueOf(e.getMessage());
      }
      String result = error;
      main.post(() -> {
        TaskRegistry.instance.tasks.remove(name, this);
        callback.onFinished(this, result);
      });
    }, "download " + fileName).start();
  }

  private void fetch() throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    if (mimeType != null) connection.setRequestProperty("Accept", mimeType);
    try {
      int code = connection.getResponseCode();
      if (code / 100 != 2) throw new IOException("HTTP " + code);
      file.getParentFile().mkdirs();
      try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
      }
    } finally {
      connection.disconnect();
    }
  }
}

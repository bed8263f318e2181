package com.dralanix.uniwebview;

/** Tells Unity of a download: FileDownloadStarted, then FileDownloadFinished when the download asks for it. */
public final class DownloadCallback {
  private final MessageSink sink = UnityMessageSink.instance;

  public void onStarted(Downloader task) {
    sink.dispatch(task.name, WebViewEvent.FileDownloadStarted, new ChannelMessage(task.name, "0", task.url, null));
  }

  /** @param error null when the file was saved, else what went wrong. */
  public void onFinished(Downloader task, String error) {
    if (!task.shouldSendEvent) return;
    ChannelMessage message = error == null
        ? new ChannelMessage(task.name, "0", task.file.getPath(), null)
        : new ChannelMessage(task.name, "-1", error, null);
    sink.dispatch(task.name, WebViewEvent.FileDownloadFinished, message);
  }
}

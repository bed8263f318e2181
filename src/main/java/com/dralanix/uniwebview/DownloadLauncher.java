/*
 * Captures a URL, a file name and a MIME type. When invoked, it starts a download by building a
 * Downloader against Unity's current activity with a new DownloadCallback.
 */
package com.dralanix.uniwebview;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Kicks off a download on the current Unity activity. */
public final class DownloadLauncher extends Lambda implements Function0 {
  /** Remote URL to download. */
  public final String url;

  /** Target file name for the download. */
  public final String fileName;

  /** MIME type for the download. */
  public final String mimeType;

  /**
   * Creates a download launcher.
   *
   * @param url Remote URL to download.
   * @param fileName Target file name for the download.
   * @param mimeType MIME type for the download.
   */
  public DownloadLauncher(String url, String fileName, String mimeType) {
    super(0);
    this.url = url;
    this.fileName = fileName;
    this.mimeType = mimeType;
  }

  @Override
  public final Object invoke() {
    // The activity is read when invoke runs, not at construction, so the download is tied to
    // whichever activity is current at that moment. A null activity fails the next check.
    Activity activity = UnityPlayer.currentActivity;
    Intrinsics.checkNotNullExpressionValue(activity, "activity");
    DownloadCallback callback = new DownloadCallback();
    // This method keeps no reference to the Downloader after constructing it.
    new Downloader(activity, url, fileName, mimeType, callback);
    return Unit.INSTANCE;
  }
}

package com.dralanix.uniwebview;

/** A download fetched from a URL. */
public final class UrlDownloadType extends DownloadType {
  public UrlDownloadType(String source) {
    super(source);
  }
}

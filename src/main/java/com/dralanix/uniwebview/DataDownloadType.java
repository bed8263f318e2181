package com.dralanix.uniwebview;

/** A download whose data is at hand. */
public final class DataDownloadType extends DownloadType {
  public DataDownloadType(String source) {
    super(source);
  }
}

package com.dralanix.uniwebview;

/** Where a download's bytes come from; [source] is a URL or the data itself. */
public abstract class DownloadType {
  public final String source;

  DownloadType(String source) {
    this.source = source;
  }

  @Override
  public boolean equals(Object other) {
    return other != null && other.getClass() == getClass() && source.equals(((DownloadType) other).source);
  }

  @Override
  public int hashCode() {
    return source.hashCode();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(source=" + source + ')';
  }
}

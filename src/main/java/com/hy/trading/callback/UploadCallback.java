/*
 * Extends the base contract; on upload success the handler receives a UrlDataBean.
 */
package com.hy.trading.callback;

import com.hy.trading.bean.UrlDataBean;

import org.jetbrains.annotations.NotNull;

public interface UploadCallback extends BaseCallback {

    void uploadSuccess(@NotNull UrlDataBean data);
}

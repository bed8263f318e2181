/*
 * Lists the event kinds passed to MessageSink.dispatch; SafeBrowsingFinished, for example, is sent
 * when a Custom Tab is hidden. Ordinals follow declaration order, so inserting a constant shifts
 * the ordinals of every constant after it.
 */
package com.dralanix.uniwebview;

/** Events produced by the WebView and emitted back to listeners. */
public enum WebViewEvent {
    PageFinished,
    PageStarted,
    PageErrorReceived,
    PageProgressChanged,
    MessageReceived,
    WebViewDone,
    FileDownloadStarted,
    FileDownloadFinished,
    AddJavaScriptFinished,
    EvalJavaScriptFinished,
    AnimateToFinished,
    ShowTransitionFinished,
    HideTransitionFinished,
    SafeBrowsingFinished,
    MultipleWindowOpened,
    MultipleWindowClosed,
    CaptureSnapshotFinished,
    AuthFinished,
    AuthErrorReceived,
    SnapshotRenderingStarted,
    WebContentProcessDidTerminate,
}

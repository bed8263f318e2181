package com.dralanix.uniwebview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** One named web view shown over the game, in the layer that all web views share. */
public final class UniWebViewController {
  /** The layer over the game that holds the web views; made by the first controller of an activity. */
  public static View backgroundView;

  public final String name;
  public final UniWebViewCore webView;
  /** Whether the back key takes the web view back a page. */
  public boolean navigatorEnabled = true;
  private final MessageSink sink;

  public UniWebViewController(Activity activity, String name, MessageSink sink) {
    this.name = name;
    this.sink = sink;
    webView = new UniWebViewCore(activity, name, sink) {
      @Override
      public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !navigatorEnabled || !canGoBack()) {
          return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) goBack();
        return true;
      }
    };
    if (backgroundView == null || backgroundView.getContext() != activity) {
      backgroundView = new FrameLayout(activity);
      activity.addContentView(backgroundView,
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    ((ViewGroup) backgroundView).addView(webView, new FrameLayout.LayoutParams(0, 0));
    webView.setVisibility(View.INVISIBLE);
  }

  public void setFrame(int x, int y, int width, int height) {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
    params.leftMargin = x;
    params.topMargin = y;
    params.width = width;
    params.height = height;
    webView.setLayoutParams(params);
  }

  /**
   * Moves the web view to the frame (x, y, width, height) over duration seconds, after delay seconds, then sends
   * AnimateToFinished with the identifier. Returns whether the animation started.
   */
  public Object applyLayout(int x, int y, int width, int height, float duration, float delay, String identifier) {
    FrameLayout.LayoutParams from = (FrameLayout.LayoutParams) webView.getLayoutParams();
    int x0 = from.leftMargin, y0 = from.topMargin, width0 = from.width, height0 = from.height;
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration((long) (duration * 1000));
    animator.setStartDelay((long) (delay * 1000));
    animator.addUpdateListener(a -> {
      float f = a.getAnimatedFraction();
      setFrame(Math.round(x0 + (x - x0) * f), Math.round(y0 + (y - y0) * f),
          Math.round(width0 + (width - width0) * f), Math.round(height0 + (height - height0) * f));
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        sink.dispatch(name, WebViewEvent.AnimateToFinished, identifier);
      }
    });
    animator.start();
    return Boolean.TRUE;
  }
}

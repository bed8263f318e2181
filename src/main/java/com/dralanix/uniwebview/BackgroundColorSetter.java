/*
 * Converts four float channels into an ARGB color int. It applies that color to the controller's
 * web view and, when one is set, to the background view held statically on UniWebViewController.
 */
package com.dralanix.uniwebview;

import android.graphics.Color;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Sets the background color on both the web view and optional background view. */
public final class BackgroundColorSetter extends Lambda implements Function1 {
  /** Red channel value in the [0, 1] range. */
  public final float red;

  /** Green channel value in the [0, 1] range. */
  public final float green;

  /** Blue channel value in the [0, 1] range. */
  public final float blue;

  /** Alpha channel value in the [0, 1] range. */
  public final float alpha;

  /**
   * Creates a background color setter.
   *
   * @param red Red channel value in the [0, 1] range.
   * @param green Green channel value in the [0, 1] range.
   * @param blue Blue channel value in the [0, 1] range.
   * @param alpha Alpha channel value in the [0, 1] range.
   */
  public BackgroundColorSetter(float red, float green, float blue, float alpha) {
    super(1);
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  public final Object invoke(Object object) {
    UniWebViewController it = (UniWebViewController)object;
    Intrinsics.checkNotNullParameter(it, "it");
    // Each channel is multiplied by 255 and truncated toward zero, not rounded: 0.5 gives 127 and
    // 1.0 gives 255.
    int a = (int)(this.alpha * 255);
    int r = (int)(this.red * 255);
    int g = (int)(this.green * 255);
    int b = (int)(this.blue * 255);
    // Color.argb takes its channels in the order alpha, red, green, blue, which matches the values
    // computed above.
    int color = Color.argb(a, r, g, b);
    it.webView.setBackgroundColor(color);
    // backgroundView is a static field, so this one write reaches the view shared by all
    // controllers. When it is null, only the web view changes.
    View backgroundView = UniWebViewController.backgroundView;
    if (backgroundView != null) {
      backgroundView.setBackgroundColor(color);
    }
    return Unit.INSTANCE;
  }
}

/*
 * Stacks any number of EditTexts vertically, in argument order, inside a margined container. It
 * sets that container as the AlertDialog.Builder's custom view and returns the same builder so
 * calls can be chained.
 */
package com.dralanix.uniwebview;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a set of edit texts as a vertical layout inside an alert dialog.
 * Wraps the inputs in a content container and assigns it to the builder view.
 */
public abstract class DialogExtensionsKt {
  public static final AlertDialog.Builder withEditTexts(AlertDialog.Builder builder, EditText... editTexts) {
    Intrinsics.checkNotNullParameter(builder, "<this>");
    Intrinsics.checkNotNullParameter(editTexts, "editTexts");
    LinearLayout contentLayout = new LinearLayout(builder.getContext());
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    // No EditText may already have a parent, because addView throws for a child that has one. With
    // no arguments, the dialog shows an empty layout.
    for (EditText editText : editTexts) {
      contentLayout.addView(editText);
    }
    // The inputs span the full width and are only as tall as their content.
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    float density = Resources.getSystem().getDisplayMetrics().density;
    // The top margin is 8 dp converted using the system density: at a density of 2.0 it is 16 px.
    params.topMargin = (int) (16.0F / 2 * density);
    // The side margins are 48 raw pixels and are not scaled by density.
    params.rightMargin = params.leftMargin = 48;
    contentLayout.setLayoutParams(params);
    FrameLayout content = new FrameLayout(builder.getContext());
    content.addView(contentLayout);
    builder.setView(content);
    return builder;
  }
}

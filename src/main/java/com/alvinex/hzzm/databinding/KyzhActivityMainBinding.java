/*
 * Gives typed access to the views of the kyzh_activity_main layout. A caller either inflates the
 * layout through an inflate overload or passes an already inflated root to bind, and both paths
 * end in bind. bind looks up each required child by its ID and builds the holder, or throws if any
 * child is absent. After that, the fields and getRoot just return the views found at bind time.
 */
package com.alvinex.hzzm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alvinex.hzzm.R;

/**
 * Holds the root and seven child views; all fields are final and set once by the private
 * constructor, which only bind calls.
 */
public final class KyzhActivityMainBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivPush;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ImageView tvPayWeb;

  private KyzhActivityMainBinding(@NonNull View rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivLogin, @NonNull ImageView ivLogout, @NonNull ImageView ivPush,
      @NonNull LinearLayout ll1, @NonNull TextView tv1, @NonNull ImageView tvPayWeb) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivLogin = ivLogin;
    this.ivLogout = ivLogout;
    this.ivPush = ivPush;
    this.ll1 = ll1;
    this.tv1 = tv1;
    this.tvPayWeb = tvPayWeb;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KyzhActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KyzhActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent's type while leaving the add to the next line, so bind always receives the inflated
    // layout itself rather than the parent.
    View root = inflater.inflate(R.layout.kyzh_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KyzhActivityMainBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found; reaching the end of the block means every view exists and the method returns.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.ivLogout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.ivPush;
      ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
      if (ivPush == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvPayWeb;
      ImageView tvPayWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWeb == null) {
        break missingId;
      }

      return new KyzhActivityMainBinding(rootView, iv1, ivLogin, ivLogout, ivPush, ll1, tv1,
          tvPayWeb);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

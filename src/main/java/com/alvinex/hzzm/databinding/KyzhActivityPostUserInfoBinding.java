/*
 * Gives typed access to the views of the kyzh_activity_post_user_info layout: a Button, an
 * ImageView, six EditText inputs and a TitleView from the SDK's widget package. inflate builds the
 * view tree under an optional parent and hands it to bind. bind resolves the nine children in a
 * fixed order and stops at the first missing one with an exception naming it. The root is kept as
 * a LinearLayout, so this binding only accepts trees whose top view has that type.
 */
package com.alvinex.hzzm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.tellerel.sdk2.weight.TitleView;
import com.alvinex.hzzm.R;

public final class KyzhActivityPostUserInfoBinding {
  /**
   * Typed as LinearLayout rather than View, so getRoot can return it without a cast; bind performs
   * that cast once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final ImageView btRandom;

  @NonNull
  public final EditText etLevel;

  @NonNull
  public final EditText etPower;

  @NonNull
  public final EditText etRoleId;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final EditText etServerId;

  @NonNull
  public final EditText etServerName;

  @NonNull
  public final TitleView titleView;

  private KyzhActivityPostUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btCommit,
      @NonNull ImageView btRandom, @NonNull EditText etLevel, @NonNull EditText etPower,
      @NonNull EditText etRoleId, @NonNull EditText etRoleName, @NonNull EditText etServerId,
      @NonNull EditText etServerName, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.btRandom = btRandom;
    this.etLevel = etLevel;
    this.etPower = etPower;
    this.etRoleId = etRoleId;
    this.etRoleName = etRoleName;
    this.etServerId = etServerId;
    this.etServerName = etServerName;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KyzhActivityPostUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KyzhActivityPostUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching happens separately so that
    // the value passed to bind is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.kyzh_activity_post_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KyzhActivityPostUserInfoBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // id is set before every lookup, so after a break it holds the first missing ID in the order
    // listed; falling through to the return means all nine views were found.
    missingId: {
      id = R.id.btCommit;
      Button btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.btRandom;
      ImageView btRandom = ViewBindings.findChildViewById(rootView, id);
      if (btRandom == null) {
        break missingId;
      }

      id = R.id.etLevel;
      EditText etLevel = ViewBindings.findChildViewById(rootView, id);
      if (etLevel == null) {
        break missingId;
      }

      id = R.id.etPower;
      EditText etPower = ViewBindings.findChildViewById(rootView, id);
      if (etPower == null) {
        break missingId;
      }

      id = R.id.etRoleId;
      EditText etRoleId = ViewBindings.findChildViewById(rootView, id);
      if (etRoleId == null) {
        break missingId;
      }

      id = R.id.etRoleName;
      EditText etRoleName = ViewBindings.findChildViewById(rootView, id);
      if (etRoleName == null) {
        break missingId;
      }

      id = R.id.etServerId;
      EditText etServerId = ViewBindings.findChildViewById(rootView, id);
      if (etServerId == null) {
        break missingId;
      }

      id = R.id.etServerName;
      EditText etServerName = ViewBindings.findChildViewById(rootView, id);
      if (etServerName == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new KyzhActivityPostUserInfoBinding((LinearLayout) rootView, btCommit, btRandom,
          etLevel, etPower, etRoleId, etRoleName, etServerId, etServerName, titleView);
    }
    // Only reached by a break; the resource name makes the message point to the missing view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

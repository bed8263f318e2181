/*
 * Binds the permissionx_default_dialog_layout views (a message TextView, two Buttons and the
 * LinearLayout containers) to typed fields in one step. Both inflate overloads create the layout
 * and pass its root to bind, which must find all six children before it builds the object. The
 * one-argument overload passes no parent and never attaches, so the caller adds the root to a
 * container itself.
 */
package app.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.trading.R;

public final class DefaultDialogBinding {
  public final LinearLayout rootView;

  public final TextView messageText;

  public final Button negativeBtn;

  public final LinearLayout negativeLayout;

  public final LinearLayout permissionsLayout;

  public final Button positiveBtn;

  public final LinearLayout positiveLayout;

  public DefaultDialogBinding(LinearLayout rootView, TextView messageText,
      Button negativeBtn, LinearLayout negativeLayout,
      LinearLayout permissionsLayout, Button positiveBtn,
      LinearLayout positiveLayout) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.negativeBtn = negativeBtn;
    this.negativeLayout = negativeLayout;
    this.permissionsLayout = permissionsLayout;
    this.positiveBtn = positiveBtn;
    this.positiveLayout = positiveLayout;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static DefaultDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DefaultDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permissionx_default_dialog_layout, parent, false);
    if (attachToParent) {
      // addView throws NullPointerException if attachToParent is true while parent is null; the
      // one-argument inflate avoids this because it always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultDialogBinding bind(View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the listed order, so if negativeBtn and positiveBtn are both absent, the
    // exception names negativeBtn and positiveBtn is never searched for.
    missingId: {
      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      Button negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.negativeLayout;
      LinearLayout negativeLayout = rootView.findViewById(id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = R.id.permissionsLayout;
      LinearLayout permissionsLayout = rootView.findViewById(id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      Button positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.positiveLayout;
      LinearLayout positiveLayout = rootView.findViewById(id);
      if (positiveLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new DefaultDialogBinding((LinearLayout) rootView, messageText, negativeBtn, negativeLayout, permissionsLayout, positiveBtn, positiveLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

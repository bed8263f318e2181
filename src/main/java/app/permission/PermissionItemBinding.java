/*
 * Wraps the inflated permissionx_permission_item layout, whose root is a LinearLayout holding an
 * ImageView and a TextView, and exposes those views as final fields. inflate builds the views and
 * hands the root to bind, which finds each child by id and either builds the binding or throws;
 * bind can also be called directly on an already inflated tree.
 */
package app.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.trading.R;

public final class PermissionItemBinding {
  public final LinearLayout rootView;

  public final ImageView permissionIcon;

  public final TextView permissionText;

  public PermissionItemBinding(LinearLayout rootView, ImageView permissionIcon,
      TextView permissionText) {
    this.rootView = rootView;
    this.permissionIcon = permissionIcon;
    this.permissionText = permissionText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static PermissionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params and is never attached here;
    // addView below does the attaching, so a null parent works only while attachToParent is false,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.permissionx_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionItemBinding bind(View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.permissionIcon;
      ImageView permissionIcon = rootView.findViewById(id);
      if (permissionIcon == null) {
        // break leaves the labelled block with id still holding the lookup that failed, skipping
        // the return and falling through to the throw.
        break missingId;
      }

      id = R.id.permissionText;
      TextView permissionText = rootView.findViewById(id);
      if (permissionText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after both
      // children were found.
      return new PermissionItemBinding((LinearLayout) rootView, permissionIcon, permissionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to an item layout's icon and two text views beneath a ConstraintLayout
 * root, so callers can fill them without repeated lookups. inflate builds the layout, attaches it
 * only on request, and passes the root to bind, which checks that all three children exist.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.lmv.R;

public final class BimObjectItemLmvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AlloyTextView objectName;

  @NonNull
  public final AlloyTextView objectRevitId;

  private BimObjectItemLmvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull AlloyTextView objectName, @NonNull AlloyTextView objectRevitId) {
    this.rootView = rootView;
    this.icon = icon;
    this.objectName = objectName;
    this.objectRevitId = objectRevitId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BimObjectItemLmvBinding inflate(@NonNull LayoutInflater inflater) {
    // With neither a parent nor attachment, the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimObjectItemLmvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bim_object_item_lmv, parent, false);
    // Setting attachToParent to true with a null parent fails here with NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimObjectItemLmvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Children are checked in the order icon, objectName, objectRevitId, and only the first
      // missing one is reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.objectName;
      AlloyTextView objectName = ViewBindings.findChildViewById(rootView, id);
      if (objectName == null) {
        break missingId;
      }

      id = R.id.objectRevitId;
      AlloyTextView objectRevitId = ViewBindings.findChildViewById(rootView, id);
      if (objectRevitId == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a ConstraintLayout root; any other view throws
      // ClassCastException.
      return new BimObjectItemLmvBinding((ConstraintLayout) rootView, icon, objectName,
          objectRevitId);
    }
    // id holds the failed lookup's ID here, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

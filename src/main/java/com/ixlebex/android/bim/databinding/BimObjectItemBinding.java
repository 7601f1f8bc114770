/*
 * Binds the bim_object_item layout, whose ConstraintLayout root holds an icon and two text views
 * for the object name and its Revit ID. Both inflate overloads end in bind, which finds the three
 * children in a fixed order and builds the binding only when all are present. A missing child
 * makes bind throw a NullPointerException that names its resource.
 */
package com.ixlebex.android.bim.databinding;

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
import com.ixlebex.android.bim.R;

public final class BimObjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AlloyTextView objectName;

  @NonNull
  public final AlloyTextView objectRevitId;

  private BimObjectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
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
  public static BimObjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimObjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so that the attachToParent branch alone decides whether it
    // joins parent.
    View root = inflater.inflate(R.layout.bim_object_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimObjectItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the constructor call and goes to the error path, with id
    // naming the view that was missing.
    missingId: {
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

      // Reached only if all three lookups succeeded; the ConstraintLayout cast fails with
      // ClassCastException on any other root type.
      return new BimObjectItemBinding((ConstraintLayout) rootView, icon, objectName, objectRevitId);
    }
    // getResourceName turns the int ID back into its resource name for the message; for example,
    // if objectName is absent, id is R.id.objectName and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

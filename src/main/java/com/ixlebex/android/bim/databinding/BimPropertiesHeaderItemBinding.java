/*
 * Binds the bim_properties_header_item layout, a LinearLayout holding a header icon, a title text
 * and a flat button labelled for 3D viewing. inflate creates the tree, optionally adds it to
 * parent, and calls bind, which fetches the three children by ID in order. bind returns a fully
 * filled binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.ixlebex.android.bim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.bim.R;

public final class BimPropertiesHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final AlloyTextView headerTitle;

  /**
   * Set once in the constructor; callers attach click handling to this button through the binding.
   */
  @NonNull
  public final AlloyButtonFlat viewIn3d;

  private BimPropertiesHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerIcon, @NonNull AlloyTextView headerTitle,
      @NonNull AlloyButtonFlat viewIn3d) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.viewIn3d = viewIn3d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BimPropertiesHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimPropertiesHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout itself, which bind then casts.
    View root = inflater.inflate(R.layout.bim_properties_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimPropertiesHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Every break exits to the error path below with id still set to the view being searched for
    // at that moment.
    missingId: {
      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AlloyTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.viewIn3d;
      // findChildViewById is generic, so if the view with this ID is not an AlloyButtonFlat the
      // assignment throws ClassCastException rather than returning null.
      AlloyButtonFlat viewIn3d = ViewBindings.findChildViewById(rootView, id);
      if (viewIn3d == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BimPropertiesHeaderItemBinding((LinearLayout) rootView, headerIcon, headerTitle,
          viewIn3d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

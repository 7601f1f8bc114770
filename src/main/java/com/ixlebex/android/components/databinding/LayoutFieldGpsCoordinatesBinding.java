/*
 * Wraps the layout_field_gps_coordinates layout in a holder with references to a map preview
 * fragment container and a coordinates input, under a LinearLayout root. inflate creates the tree
 * and delegates to bind, which resolves both children by ID before building the holder. The
 * fragment container only hosts a fragment; placing a fragment into it is left to code using this
 * holder.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.android.components.R;

public final class LayoutFieldGpsCoordinatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView geoMapPreviewFragmentContainer;

  /**
   * Bound to the resource ID gps_coordinates, whose snake_case spelling differs from the field
   * name.
   */
  @NonNull
  public final AlloyInputLayoutOutlineWithEditText gpsCoordinates;

  private LayoutFieldGpsCoordinatesBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView geoMapPreviewFragmentContainer,
      @NonNull AlloyInputLayoutOutlineWithEditText gpsCoordinates) {
    this.rootView = rootView;
    this.geoMapPreviewFragmentContainer = geoMapPreviewFragmentContainer;
    this.gpsCoordinates = gpsCoordinates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFieldGpsCoordinatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFieldGpsCoordinatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_field_gps_coordinates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFieldGpsCoordinatesBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the ID of the first one missing.
    int id;
    // The map container is checked before the input. If both are missing,
    // geoMapPreviewFragmentContainer is the one reported.
    missingId: {
      id = R.id.geoMapPreviewFragmentContainer;
      FragmentContainerView geoMapPreviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (geoMapPreviewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.gps_coordinates;
      AlloyInputLayoutOutlineWithEditText gpsCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (gpsCoordinates == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new LayoutFieldGpsCoordinatesBinding((LinearLayout) rootView,
          geoMapPreviewFragmentContainer, gpsCoordinates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the form_details_location layout, a ConstraintLayout with a text input field, its input
 * layout, and two text views, to typed fields. inflate builds the tree and calls bind. bind looks
 * up the four children in order and passes them to the private constructor. If one is missing,
 * bind throws a NullPointerException naming the first absent ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own ID, separately from locationInputLayout; bind does not check that one
   * contains the other.
   */
  @NonNull
  public final TextInputEditText location;

  @NonNull
  public final TextInputLayout locationInputLayout;

  @NonNull
  public final AlloyTextView nondraftLocation;

  /**
   * Resolved last in bind, so it is reported only when the three earlier views are all present.
   */
  @NonNull
  public final AlloyTextView nondraftLocationHeader;

  /**
   * Private; each instance comes from bind with every field already non-null.
   */
  private FormDetailsLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText location, @NonNull TextInputLayout locationInputLayout,
      @NonNull AlloyTextView nondraftLocation, @NonNull AlloyTextView nondraftLocationHeader) {
    this.rootView = rootView;
    this.location = location;
    this.locationInputLayout = locationInputLayout;
    this.nondraftLocation = nondraftLocation;
    this.nondraftLocationHeader = nondraftLocationHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so the returned view is this layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.form_details_location, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is assigned before each search, so a break leaves the failing ID behind. For example, if
    // nondraft_location is absent, location and location_input_layout are found, id stays at
    // R.id.nondraft_location, and the header is never searched.
    missingId: {
      id = R.id.location;
      TextInputEditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_input_layout;
      TextInputLayout locationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInputLayout == null) {
        break missingId;
      }

      id = R.id.nondraft_location;
      AlloyTextView nondraftLocation = ViewBindings.findChildViewById(rootView, id);
      if (nondraftLocation == null) {
        break missingId;
      }

      id = R.id.nondraft_location_header;
      AlloyTextView nondraftLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (nondraftLocationHeader == null) {
        break missingId;
      }

      // The root given to bind must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FormDetailsLocationBinding((ConstraintLayout) rootView, location,
          locationInputLayout, nondraftLocation, nondraftLocationHeader);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_edit_photo_details layout. Its ConstraintLayout root holds a
 * CoordinatorLayout, a location text input with its input layout, a title input, and a tag row
 * with an icon and two text views. bind resolves all eight children by id in a fixed order and
 * builds the binding only after every lookup succeeds. Otherwise it turns the first missing id
 * into an exception message. inflate builds the tree and simply delegates to bind.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentEditPhotoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * location and locationInput are resolved by separate ids, so the layout must give each its own
   * id.
   */
  @NonNull
  public final TextInputEditText location;

  @NonNull
  public final TextInputLayout locationInput;

  @NonNull
  public final AlloyImageView tagIcon;

  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final AlloyTextView tags;

  @NonNull
  public final AlloyTextView tagsDetails;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText titleInput;

  private FragmentEditPhotoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextInputEditText location,
      @NonNull TextInputLayout locationInput, @NonNull AlloyImageView tagIcon,
      @NonNull ConstraintLayout tagLayout, @NonNull AlloyTextView tags,
      @NonNull AlloyTextView tagsDetails,
      @NonNull AlloyInputLayoutOutlineWithEditText titleInput) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.location = location;
    this.locationInput = locationInput;
    this.tagIcon = tagIcon;
    this.tagLayout = tagLayout;
    this.tags = tags;
    this.tagsDetails = tagsDetails;
    this.titleInput = titleInput;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive LayoutParams for the root. Attaching is done
    // separately so bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_edit_photo_details, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Only the earliest missing view in this sequence is reported. For example, if coordinator
      // and tags are both absent, the message names coordinator.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.location;
      TextInputEditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_input;
      TextInputLayout locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      AlloyImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      // This id is spelled tag_Layout with a capital L, unlike tag_icon. The layout must use
      // exactly that spelling, or this lookup fails and bind reports it.
      id = R.id.tag_Layout;
      ConstraintLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tags;
      AlloyTextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase, for example location_input and
      // tagsDetails, so each lookup depends on the exact spelling.
      id = R.id.tagsDetails;
      AlloyTextView tagsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tagsDetails == null) {
        break missingId;
      }

      id = R.id.title_input;
      AlloyInputLayoutOutlineWithEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only after every child was found.
      return new FragmentEditPhotoDetailsBinding((ConstraintLayout) rootView, coordinator, location,
          locationInput, tagIcon, tagLayout, tags, tagsDetails, titleInput);
    }
    // id still holds the id assigned just before the failed lookup, which getResourceName converts
    // to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

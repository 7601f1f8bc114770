/*
 * Holds typed references to the views of the reference_picker_grid_item layout, whose root is a
 * CardView. Both inflate overloads inflate that layout and pass the root to bind. bind looks up
 * each required child by ID in a fixed order and builds the immutable binding, and getRoot then
 * returns the CardView. The checked child is wrapped in its own nested SelectionIconBinding rather
 * than kept as a raw view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.photos.views.ImageCaptionBanner;

public final class ReferencePickerGridItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SelectionIconBinding checked;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageCaptionBanner imageCaptionBanner;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ProgressBar progressBar;

  private ReferencePickerGridItemBinding(@NonNull CardView rootView,
      @NonNull SelectionIconBinding checked, @NonNull ConstraintLayout container,
      @NonNull ImageCaptionBanner imageCaptionBanner, @NonNull ImageView photoImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.checked = checked;
    this.container = container;
    this.imageCaptionBanner = imageCaptionBanner;
    this.photoImage = photoImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferencePickerGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferencePickerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it use the parent for layout
    // params, while the attach itself happens below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.reference_picker_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferencePickerGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the first
    // missing view in lookup order, which the code after the block names in the exception.
    missingId: {
      id = R.id.checked;
      View checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }
      // The found checked view is handed to SelectionIconBinding.bind, so the field holds that
      // nested binding rather than the view.
      SelectionIconBinding binding_checked = SelectionIconBinding.bind(checked);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageCaptionBanner;
      ImageCaptionBanner imageCaptionBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptionBanner == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a root of another type fails with
      // ClassCastException after every child was found.
      return new ReferencePickerGridItemBinding((CardView) rootView, binding_checked, container,
          imageCaptionBanner, photoImage, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

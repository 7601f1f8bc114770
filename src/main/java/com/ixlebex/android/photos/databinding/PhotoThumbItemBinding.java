/*
 * Binds photo_thumb_item, a CardView root with five required children: an ImageCaptionBanner, a
 * ConstraintLayout container, an AlloyImageView, a ProgressBar and an AlloyCheckBox. inflate
 * creates the view tree and passes it to bind. bind finds each child by id, casts the root to
 * CardView and wraps them all in one binding. A missing child ends with a NullPointerException
 * naming its id.
 */
package com.ixlebex.android.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.photos.R;
import com.ixlebex.android.photos.views.ImageCaptionBanner;

public final class PhotoThumbItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageCaptionBanner captionBanner;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AlloyImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AlloyCheckBox selectionIcon;

  /**
   * This is private, so every binding comes from bind with all five views already checked.
   */
  private PhotoThumbItemBinding(@NonNull CardView rootView,
      @NonNull ImageCaptionBanner captionBanner, @NonNull ConstraintLayout container,
      @NonNull AlloyImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull AlloyCheckBox selectionIcon) {
    this.rootView = rootView;
    this.captionBanner = captionBanner;
    this.container = container;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.selectionIcon = selectionIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached, with no parent to resolve its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so the next step can attach by choice. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.photo_thumb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoThumbItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The children are checked in order: captionBanner, container, imageView, progressBar,
    // selectionIcon. If only progressBar is missing, id holds R.id.progressBar at the break, so
    // the message names that one view.
    missingId: {
      id = R.id.captionBanner;
      ImageCaptionBanner captionBanner = ViewBindings.findChildViewById(rootView, id);
      if (captionBanner == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      AlloyImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectionIcon;
      AlloyCheckBox selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws.
      return new PhotoThumbItemBinding((CardView) rootView, captionBanner, container, imageView,
          progressBar, selectionIcon);
    }
    // The numeric id is mapped to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

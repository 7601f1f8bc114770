/*
 * Binds the gallery item layout by inflating it or taking an existing view, finding the media,
 * selection and video image views by ID, and wrapping them with the card root in an immutable
 * holder. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance has all three child views present.
 */
package com.ixlebex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.camera.R;

/**
 * A view binding for R.layout.item_fragment_gallery.
 */
public final class ItemFragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageViewMedia;

  @NonNull
  public final ImageView imageViewSelection;

  @NonNull
  public final AlloyImageView imageViewVideo;

  private ItemFragmentGalleryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageViewMedia, @NonNull ImageView imageViewSelection,
      @NonNull AlloyImageView imageViewVideo) {
    this.rootView = rootView;
    this.imageViewMedia = imageViewMedia;
    this.imageViewSelection = imageViewSelection;
    this.imageViewVideo = imageViewVideo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView does that afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the labeled block
    // leaves id naming the first missing view. For example, a layout lacking image_view_selection
    // reports that ID, and image_view_video is never checked.
    missingId: {
      id = R.id.image_view_media;
      ImageView imageViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMedia == null) {
        break missingId;
      }

      id = R.id.image_view_selection;
      ImageView imageViewSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelection == null) {
        break missingId;
      }

      id = R.id.image_view_video;
      AlloyImageView imageViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type fails here with a
      // ClassCastException.
      return new ItemFragmentGalleryBinding((MaterialCardView) rootView, imageViewMedia,
          imageViewSelection, imageViewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the square thumbnail item whose root is a CardView: a caption banner, an
 * inner row layout, an included selection icon and the image view. bind resolves each by id
 * beneath the root and throws a NullPointerException naming the first missing id. The selection
 * icon is wrapped in its own binding, so callers reach its children through that nested object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;
import com.ixlebex.android.photos.views.ImageCaptionBanner;

public final class ThumbnailItemSquareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageCaptionBanner captionBanner;

  @NonNull
  public final ConstraintLayout rootThumbnailRow;

  /**
   * A nested binding built from the view found under R.id.selection_icon, not the view itself.
   */
  @NonNull
  public final SelectionIconBinding selectionIcon;

  @NonNull
  public final PicassoView thumbnailView;

  private ThumbnailItemSquareBinding(@NonNull CardView rootView,
      @NonNull ImageCaptionBanner captionBanner, @NonNull ConstraintLayout rootThumbnailRow,
      @NonNull SelectionIconBinding selectionIcon, @NonNull PicassoView thumbnailView) {
    this.rootView = rootView;
    this.captionBanner = captionBanner;
    this.rootThumbnailRow = rootThumbnailRow;
    this.selectionIcon = selectionIcon;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailItemSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.thumbnail_item_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailItemSquareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is caption banner, row, selection icon, thumbnail; a missing caption banner is
    // reported even if later views are also absent.
    missingId: {
      id = R.id.captionBanner;
      ImageCaptionBanner captionBanner = ViewBindings.findChildViewById(rootView, id);
      if (captionBanner == null) {
        break missingId;
      }

      id = R.id.root_thumbnail_row;
      ConstraintLayout rootThumbnailRow = ViewBindings.findChildViewById(rootView, id);
      if (rootThumbnailRow == null) {
        break missingId;
      }

      id = R.id.selection_icon;
      View selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, before
      // thumbnailView is checked.
      SelectionIconBinding binding_selectionIcon = SelectionIconBinding.bind(selectionIcon);

      id = R.id.thumbnailView;
      PicassoView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed.
      return new ThumbnailItemSquareBinding((CardView) rootView, captionBanner, rootThumbnailRow,
          binding_selectionIcon, thumbnailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

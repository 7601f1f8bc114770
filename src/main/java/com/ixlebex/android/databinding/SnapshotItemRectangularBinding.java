/*
 * Binds the snapshot_item_rectangular layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each required child by ID and
 * wraps the selection icon child in its own SelectionIconBinding. The root view is exposed twice,
 * as getRoot and as rootThumbnailRow. If a required child is absent, bind throws a
 * NullPointerException naming that ID's resource name, so the layout and this class must keep the
 * same IDs.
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

import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;
import com.ixlebex.android.photos.views.ImageCaptionBanner;

public final class SnapshotItemRectangularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageCaptionBanner captionBanner;

  @NonNull
  public final ConstraintLayout rootThumbnailRow;

  @NonNull
  public final SelectionIconBinding selectionIcon;

  @NonNull
  public final PicassoView thumbnailView;

  private SnapshotItemRectangularBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapshotItemRectangularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapshotItemRectangularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from it; attaching
    // is a separate step, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.snapshot_item_rectangular, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapshotItemRectangularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first missing child's ID for the error message.
    missingId: {
      id = R.id.captionBanner;
      ImageCaptionBanner captionBanner = ViewBindings.findChildViewById(rootView, id);
      if (captionBanner == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout rootThumbnailRow = (ConstraintLayout) rootView;

      id = R.id.selection_icon;
      View selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }
      // Only the child's presence is checked here; the selectionIcon field holds the nested
      // binding, not the raw view.
      SelectionIconBinding binding_selectionIcon = SelectionIconBinding.bind(selectionIcon);

      id = R.id.thumbnailView;
      PicassoView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      return new SnapshotItemRectangularBinding((ConstraintLayout) rootView, captionBanner,
          rootThumbnailRow, binding_selectionIcon, thumbnailView);
    }
    // Reached only through a break, so id is always assigned by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

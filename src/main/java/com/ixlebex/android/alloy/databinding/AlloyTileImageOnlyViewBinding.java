/*
 * Binds the content container and tile image of a tile that shows only an image. inflate attaches
 * the layout to the given parent and binds that parent as root. bind needs both views and
 * otherwise throws with the missing view's resource name.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.tile.AlloyTileImageView;
import com.ixlebex.android.alloy.R;

public final class AlloyTileImageOnlyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AlloyTileImageView tileImage;

  private AlloyTileImageOnlyViewBinding(@NonNull View rootView, @NonNull ConstraintLayout content,
      @NonNull AlloyTileImageView tileImage) {
    this.rootView = rootView;
    this.content = content;
    this.tileImage = tileImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTileImageOnlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to parent and parent is bound as root, so a null parent cannot work
    // and is refused immediately.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent here means bind finds content and tileImage below parent rather than in
    // a detached view.
    inflater.inflate(R.layout.alloy_tile_image_only_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTileImageOnlyViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // content is checked before tileImage, so if both are missing only content's id is reported.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tileImage;
      AlloyTileImageView tileImage = ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      return new AlloyTileImageOnlyViewBinding(rootView, content, tileImage);
    }
    // The numeric id left in id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the default tile image layout: a shapeable image and a delete text view. inflate attaches
 * that layout to a parent and binds the parent as root. bind requires both views and throws with
 * the missing one's resource name otherwise.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyTileImageViewDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView deleteText;

  @NonNull
  public final ShapeableImageView image;

  private AlloyTileImageViewDefaultBinding(@NonNull View rootView,
      @NonNull AlloyTextView deleteText, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTileImageViewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind runs on the parent, so without one there is nothing to search, and the call fails with
    // the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Using parent as root attaches the image and delete text to it directly, so getRoot returns
    // parent.
    inflater.inflate(R.layout.alloy_tile_image_view_default, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTileImageViewDefaultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // deleteText is looked up before image, so when both are missing the message names deleteText.
    missingId: {
      id = R.id.deleteText;
      AlloyTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new AlloyTileImageViewDefaultBinding(rootView, deleteText, image);
    }
    // Converts the failed lookup's numeric id into a resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the four views of the alloy_tile_image_view_variant layout (a delete label, a shaped
 * image, a check box and an indicator image) to typed final fields. inflate adds the layout's
 * views directly into the given parent and then calls bind on that parent, so the parent becomes
 * the root. bind looks up each view by id beneath whatever root it is given and builds the holder
 * only when all four are found.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyTileImageViewVariantBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView deleteText;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AlloyCheckBox selectableButton;

  @NonNull
  public final AlloyImageView selectableIndicator;

  private AlloyTileImageViewVariantBinding(@NonNull View rootView,
      @NonNull AlloyTextView deleteText, @NonNull ShapeableImageView image,
      @NonNull AlloyCheckBox selectableButton, @NonNull AlloyImageView selectableIndicator) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.image = image;
    this.selectableButton = selectableButton;
    this.selectableIndicator = selectableIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTileImageViewVariantBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parent is required here: the layout has nowhere else to go,
    // and bind needs it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // there is no separate inflated root to pass on and the lookups run against parent.
    inflater.inflate(R.layout.alloy_tile_image_view_variant, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTileImageViewVariantBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in field order, and id is reassigned before each lookup. On the first
    // null, the labelled break leaves id holding that view's id. For example, if deleteText is
    // found but image is not, id stays R.id.image and the two later lookups never run.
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

      id = R.id.selectableButton;
      AlloyCheckBox selectableButton = ViewBindings.findChildViewById(rootView, id);
      if (selectableButton == null) {
        break missingId;
      }

      id = R.id.selectableIndicator;
      AlloyImageView selectableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectableIndicator == null) {
        break missingId;
      }

      return new AlloyTileImageViewVariantBinding(rootView, deleteText, image, selectableButton,
          selectableIndicator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

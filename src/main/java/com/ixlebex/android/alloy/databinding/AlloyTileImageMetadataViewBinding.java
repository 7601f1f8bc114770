/*
 * Binds the views of a tile that shows an image with metadata beneath it: a content container, the
 * tile image, a description view, a divider, an icons view, a version text and three guidelines.
 * inflate attaches the layout to the caller's parent and then binds that parent, which becomes the
 * root. bind fetches all nine views by id in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing view aborts bind with a NullPointerException naming its
 * resource id, and the remaining lookups are skipped.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.tile.AlloyTileDescriptionView;
import com.ixlebex.alloy.widget.tile.AlloyTileIconsView;
import com.ixlebex.alloy.widget.tile.AlloyTileImageView;
import com.ixlebex.android.alloy.R;

public final class AlloyTileImageMetadataViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Guidelines are ConstraintLayout positioning helpers; they are bound like the other views, so a
   * layout without this id fails bind.
   */
  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Found by id below the root, so this container is a descendant of the root, not the root view
   * itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AlloyTileDescriptionView descriptionText;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTileIconsView iconsTile;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AlloyTileImageView tileImage;

  @NonNull
  public final AlloyTextView versionTile;

  private AlloyTileImageMetadataViewBinding(@NonNull View rootView,
      @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout content,
      @NonNull AlloyTileDescriptionView descriptionText, @NonNull AlloyDivider divider,
      @NonNull AlloyTileIconsView iconsTile, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull AlloyTileImageView tileImage,
      @NonNull AlloyTextView versionTile) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.content = content;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.iconsTile = iconsTile;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.tileImage = tileImage;
    this.versionTile = versionTile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTileImageMetadataViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because the layout must be attached somewhere and bind
    // searches that same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the nine views' layout to it; the binding keeps no separate
    // inflated root.
    inflater.inflate(R.layout.alloy_tile_image_metadata_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTileImageMetadataViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Nine lookups run in this order: bottomGuideline, content, descriptionText, divider,
    // iconsTile, leftGuideline, rightGuideline, tileImage, versionTile; with several missing, the
    // earliest in this list is reported.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      // The result is typed by this variable, so a view of another class under this id would throw
      // a ClassCastException rather than leave the block.
      AlloyTileDescriptionView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconsTile;
      AlloyTileIconsView iconsTile = ViewBindings.findChildViewById(rootView, id);
      if (iconsTile == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.tileImage;
      AlloyTileImageView tileImage = ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      id = R.id.versionTile;
      AlloyTextView versionTile = ViewBindings.findChildViewById(rootView, id);
      if (versionTile == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every field of the binding is
      // set.
      return new AlloyTileImageMetadataViewBinding(rootView, bottomGuideline, content,
          descriptionText, divider, iconsTile, leftGuideline, rightGuideline, tileImage,
          versionTile);
    }
    // id is the last id tried, the one that returned null, and getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

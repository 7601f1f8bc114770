/*
 * Binds the nine required children of a minimal sheet item layout that inflate places directly
 * inside a caller's parent view. inflate attaches the layout's views to that parent and binds the
 * parent itself, so getRoot returns the parent rather than a newly created view. bind resolves the
 * ids in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id not found.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class ViewSheetItemMinimalAcsBinding implements ViewBinding {
  /**
   * The view that bind searches. After inflate it is the caller's parent, which may hold other
   * children besides this layout's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView collectionName;

  @NonNull
  public final FrameLayout collectionNameContainer;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTextView sheetDescription;

  @NonNull
  public final AppCompatImageView sheetFavoriteImage;

  @NonNull
  public final PicassoView sheetThumb;

  @NonNull
  public final AlloyTextView sheetTitle;

  @NonNull
  public final AlloyTextView versionSet;

  @NonNull
  public final FrameLayout versionSetContainer;

  private ViewSheetItemMinimalAcsBinding(@NonNull View rootView,
      @NonNull AlloyTextView collectionName, @NonNull FrameLayout collectionNameContainer,
      @NonNull AlloyDivider divider, @NonNull AlloyTextView sheetDescription,
      @NonNull AppCompatImageView sheetFavoriteImage, @NonNull PicassoView sheetThumb,
      @NonNull AlloyTextView sheetTitle, @NonNull AlloyTextView versionSet,
      @NonNull FrameLayout versionSetContainer) {
    this.rootView = rootView;
    this.collectionName = collectionName;
    this.collectionNameContainer = collectionNameContainer;
    this.divider = divider;
    this.sheetDescription = sheetDescription;
    this.sheetFavoriteImage = sheetFavoriteImage;
    this.sheetThumb = sheetThumb;
    this.sheetTitle = sheetTitle;
    this.versionSet = versionSet;
    this.versionSetContainer = versionSetContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetItemMinimalAcsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" because the views are attached to parent and bind then
    // searches it, so there is nothing to bind without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is not kept: with a non-null root, the two-argument inflate attaches the
    // views, and the lookup then happens on parent.
    inflater.inflate(R.layout.view_sheet_item_minimal_acs, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSheetItemMinimalAcsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the resource id that was not found and jumps past the
    // constructor call. For example, a layout lacking both divider and version_set reports
    // divider, because divider is checked third.
    missingId: {
      id = R.id.collection_name;
      AlloyTextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.collection_name_container;
      FrameLayout collectionNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectionNameContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sheet_description;
      AlloyTextView sheetDescription = ViewBindings.findChildViewById(rootView, id);
      if (sheetDescription == null) {
        break missingId;
      }

      id = R.id.sheet_favorite_image;
      // Typed as AppCompatImageView here, so the view under this id must be assignable to that
      // type, or the assignment fails even though the lookup found a view.
      AppCompatImageView sheetFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetFavoriteImage == null) {
        break missingId;
      }

      id = R.id.sheet_thumb;
      PicassoView sheetThumb = ViewBindings.findChildViewById(rootView, id);
      if (sheetThumb == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      AlloyTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.version_set;
      AlloyTextView versionSet = ViewBindings.findChildViewById(rootView, id);
      if (versionSet == null) {
        break missingId;
      }

      id = R.id.version_set_container;
      FrameLayout versionSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionSetContainer == null) {
        break missingId;
      }

      // Reachable only once all nine lookups have returned non-null views.
      return new ViewSheetItemMinimalAcsBinding(rootView, collectionName, collectionNameContainer,
          divider, sheetDescription, sheetFavoriteImage, sheetThumb, sheetTitle, versionSet,
          versionSetContainer);
    }
    // Builds the message from the resource name of the id that failed, not from its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

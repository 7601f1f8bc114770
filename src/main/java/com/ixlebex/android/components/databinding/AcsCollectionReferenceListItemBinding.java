/*
 * Binds a list item layout rooted at a ConstraintLayout and holds its four required children as
 * public final fields. inflate builds the layout and hands the root to bind. bind looks each child
 * up by id in a fixed order and either returns a binding with every field filled or throws, so a
 * returned binding never has a null field.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class AcsCollectionReferenceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView collectionArrow;

  @NonNull
  public final AlloyTextView collectionSelect;

  @NonNull
  public final AlloyTextView collectionTilte;

  @NonNull
  public final FrameLayout collectionTitleContainer;

  /**
   * Private, so instances only come from bind after every child has been found.
   */
  private AcsCollectionReferenceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView collectionArrow, @NonNull AlloyTextView collectionSelect,
      @NonNull AlloyTextView collectionTilte, @NonNull FrameLayout collectionTitleContainer) {
    this.rootView = rootView;
    this.collectionArrow = collectionArrow;
    this.collectionSelect = collectionSelect;
    this.collectionTilte = collectionTilte;
    this.collectionTitleContainer = collectionTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsCollectionReferenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no layout params; a later addView
    // gives it the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsCollectionReferenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acs_collection_reference_list_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsCollectionReferenceListItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first child that was not
    // found.
    int id;
    missingId: {
      id = R.id.collection_arrow;
      AlloyImageView collectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (collectionArrow == null) {
        break missingId;
      }

      id = R.id.collection_select;
      AlloyTextView collectionSelect = ViewBindings.findChildViewById(rootView, id);
      if (collectionSelect == null) {
        break missingId;
      }

      id = R.id.collection_tilte;
      AlloyTextView collectionTilte = ViewBindings.findChildViewById(rootView, id);
      if (collectionTilte == null) {
        break missingId;
      }

      id = R.id.collection_title_container;
      FrameLayout collectionTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitleContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AcsCollectionReferenceListItemBinding((ConstraintLayout) rootView,
          collectionArrow, collectionSelect, collectionTilte, collectionTitleContainer);
    }
    // Example: if collection_arrow is found but collection_select is not, id is
    // R.id.collection_select. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

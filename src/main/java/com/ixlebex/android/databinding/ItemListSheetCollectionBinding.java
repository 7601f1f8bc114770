/*
 * Binds the item_list_sheet_collection layout: three icons, two text views and a separator found
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind, which
 * checks each required child in turn and throws on the first one that is absent. containerLayout
 * is not looked up; it is the root itself, so it and getRoot() return the same object.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class ItemListSheetCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView arrowIcon;

  @NonNull
  public final AlloyImageView collectionIcon;

  /**
   * The same object as rootView; bind assigns it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyImageView favoriteIcon;

  @NonNull
  public final AlloyTextView itemNameTextView;

  @NonNull
  public final AlloyTextView itemSheetTextView;

  @NonNull
  public final View separator;

  private ItemListSheetCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView arrowIcon, @NonNull AlloyImageView collectionIcon,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyImageView favoriteIcon,
      @NonNull AlloyTextView itemNameTextView, @NonNull AlloyTextView itemSheetTextView,
      @NonNull View separator) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.collectionIcon = collectionIcon;
    this.containerLayout = containerLayout;
    this.favoriteIcon = favoriteIcon;
    this.itemNameTextView = itemNameTextView;
    this.itemSheetTextView = itemSheetTextView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSheetCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSheetCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; when attaching is wanted, it is
    // done by hand below and the parent must not be null.
    View root = inflater.inflate(R.layout.item_list_sheet_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSheetCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order, so when several children are missing, the error names
      // arrowIcon first, then collectionIcon, and so on.
      id = R.id.arrowIcon;
      AlloyImageView arrowIcon = (AlloyImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.collectionIcon;
      AlloyImageView collectionIcon = (AlloyImageView) ViewBindings.findChildViewById(rootView, id);
      if (collectionIcon == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, because findChildViewById looks
      // only among descendants. No id is set for this step, so it can never be the one reported; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.favorite_icon;
      AlloyImageView favoriteIcon = (AlloyImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      AlloyTextView itemNameTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.itemSheetTextView;
      AlloyTextView itemSheetTextView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSheetTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is kept as a plain View, so any view class is accepted under this id.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // A root of the wrong type would already have failed at the earlier cast for
      // containerLayout.
      return new ItemListSheetCollectionBinding((ConstraintLayout) rootView, arrowIcon,
          collectionIcon, containerLayout, favoriteIcon, itemNameTextView, itemSheetTextView,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

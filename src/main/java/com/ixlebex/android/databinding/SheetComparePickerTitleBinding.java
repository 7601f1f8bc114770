/*
 * Binds the sheet_compare_picker_title layout: a ConstraintLayout root with a back arrow image, a
 * platform SearchView, and four text views (change collection, collection name, comparing with,
 * title). Both inflate overloads end in bind, which resolves the six children in field order. bind
 * builds the binding only when all of them exist; otherwise it throws naming the first ID that was
 * not found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SheetComparePickerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView backArrow;

  @NonNull
  public final AlloyTextView changeCollection;

  @NonNull
  public final AlloyTextView collectionName;

  @NonNull
  public final AlloyTextView comparingWith;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AlloyTextView title;

  private SheetComparePickerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView backArrow, @NonNull AlloyTextView changeCollection,
      @NonNull AlloyTextView collectionName, @NonNull AlloyTextView comparingWith,
      @NonNull SearchView searchView, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.changeCollection = changeCollection;
    this.collectionName = collectionName;
    this.comparingWith = comparingWith;
    this.searchView = searchView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetComparePickerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetComparePickerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built detached and attached only through addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_compare_picker_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetComparePickerTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so a break from any of the six lookups leaves the
      // failing ID ready for the message below.
      id = R.id.back_arrow;
      AlloyImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.change_collection;
      AlloyTextView changeCollection = ViewBindings.findChildViewById(rootView, id);
      if (changeCollection == null) {
        break missingId;
      }

      // collection_name is also looked up by the collection row binding; each binding searches
      // only under its own root, so the shared ID does not mix the two up.
      id = R.id.collection_name;
      AlloyTextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.comparing_with;
      AlloyTextView comparingWith = ViewBindings.findChildViewById(rootView, id);
      if (comparingWith == null) {
        break missingId;
      }

      id = R.id.searchView;
      // This is android.widget.SearchView, so the view under this ID must be an instance of that
      // class or the assignment fails with a ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root; the six children were all found by
      // this point.
      return new SheetComparePickerTitleBinding((ConstraintLayout) rootView, backArrow,
          changeCollection, collectionName, comparingWith, searchView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the selectable filter badge layout, a ConstraintLayout holding a single-selection
 * component and a separator view. Both inflate overloads inflate the layout unattached, optionally
 * add it to the parent, and pass it to bind. bind finds the children in a fixed order, selection
 * image first and separator second, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.genericviews.databinding.ViewFilterComponentSingleSelectionBinding;
import com.ixlebex.core.R;

public final class FilterItemSelectableBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the child view with id selectionImage, so callers reach that
   * component's views through it rather than through the raw view.
   */
  @NonNull
  public final ViewFilterComponentSingleSelectionBinding selectionImage;

  @NonNull
  public final View separator;

  private FilterItemSelectableBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFilterComponentSingleSelectionBinding selectionImage,
      @NonNull View separator) {
    this.rootView = rootView;
    this.selectionImage = selectionImage;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemSelectableBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemSelectableBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.filter_item_selectable_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemSelectableBadgeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    // id is set before each lookup, so on a break it names the child that was not found; if both
    // children are absent, the message names selectionImage because it is checked first.
    missingId: {
      id = R.id.selectionImage;
      View selectionImage = ViewBindings.findChildViewById(rootView, id);
      if (selectionImage == null) {
        break missingId;
      }
      // The nested binding is built before the separator is looked up, so it is created even when
      // the separator turns out to be missing.
      ViewFilterComponentSingleSelectionBinding binding_selectionImage = ViewFilterComponentSingleSelectionBinding.bind(selectionImage);

      id = R.id.separator;
      // The separator needs no particular type, so it stays a plain View.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children were found.
      return new FilterItemSelectableBadgeBinding((ConstraintLayout) rootView,
          binding_selectionImage, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

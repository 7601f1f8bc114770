/*
 * Binds the bim_category_item layout to typed fields for its count text, icon and name text under
 * a ConstraintLayout root. inflate builds the view tree, optionally adds it to a parent, and
 * always finishes in bind, which does the ID lookups. bind either returns a binding with every
 * field filled or throws a NullPointerException that names the first missing ID.
 */
package com.ixlebex.android.bim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.bim.R;

public final class BimCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView categoryCount;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final AlloyTextView categoryName;

  private BimCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView categoryCount, @NonNull ImageView categoryIcon,
      @NonNull AlloyTextView categoryName) {
    this.rootView = rootView;
    this.categoryCount = categoryCount;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BimCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, not the parent; parent is
    // still used to create layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.bim_category_item, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes null and
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found; lookups stop at the first miss.
    missingId: {
      id = R.id.categoryCount;
      AlloyTextView categoryCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryCount == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      AlloyTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new BimCategoryItemBinding((ConstraintLayout) rootView, categoryCount, categoryIcon,
          categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

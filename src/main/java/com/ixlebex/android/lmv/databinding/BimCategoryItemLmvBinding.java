/*
 * Holds direct references to the five child views of an item layout under a ConstraintLayout root:
 * two texts, an icon, an arrow image and a separator. inflate builds the layout, attaches it only
 * on request, and passes the root to bind. bind requires all five children to be present, and the
 * resulting object lets callers reach each child without repeated lookups.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.lmv.R;

public final class BimCategoryItemLmvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView categoryCount;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final AlloyTextView categoryName;

  @NonNull
  public final AlloyImageView leftArrow;

  @NonNull
  public final View separator;

  private BimCategoryItemLmvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView categoryCount, @NonNull ImageView categoryIcon,
      @NonNull AlloyTextView categoryName, @NonNull AlloyImageView leftArrow,
      @NonNull View separator) {
    this.rootView = rootView;
    this.categoryCount = categoryCount;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.leftArrow = leftArrow;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BimCategoryItemLmvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimCategoryItemLmvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params from it. Attaching happens
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bim_category_item_lmv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimCategoryItemLmvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so if several children are missing the error names the first:
      // categoryCount before categoryIcon, and so on.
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

      id = R.id.leftArrow;
      AlloyImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when given a
      // view that is not a ConstraintLayout.
      return new BimCategoryItemLmvBinding((ConstraintLayout) rootView, categoryCount, categoryIcon,
          categoryName, leftArrow, separator);
    }
    // Reached only by a break. id still holds the ID whose lookup failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

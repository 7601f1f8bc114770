/*
 * Gives typed access to the viewer_drawer_level_item layout. inflate builds the tree, and bind
 * casts the root to ConstraintLayout and requires separator and then title. The private
 * constructor stores the root, its container alias and both children. The first absent child in
 * that order is named in a NullPointerException, so if both are missing, only separator is
 * reported.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.lmv.R;

public final class ViewerDrawerLevelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as plain View, so any widget class with the separator id passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AlloyTextView title;

  private ViewerDrawerLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View separator, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerDrawerLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerDrawerLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides LayoutParams; attaching happens in the next step, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.viewer_drawer_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerDrawerLevelItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // container is the cast root, so it and getRoot() refer to the same ConstraintLayout, and a
      // root of another class throws ClassCastException before either lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both separator and title were found; rootView is passed once as the root
      // and once as container.
      return new ViewerDrawerLevelItemBinding((ConstraintLayout) rootView, container, separator,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

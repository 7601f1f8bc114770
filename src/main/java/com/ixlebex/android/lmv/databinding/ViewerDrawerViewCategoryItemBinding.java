/*
 * Binds the view-category row: a ConstraintLayout root with a title and a subtitle text view.
 * inflate creates the row and passes it to bind, which requires both children, checking subtitle
 * before title, and throws naming the first one absent. Only a binding with all fields present is
 * returned.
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

/**
 * Views of R.layout.viewer_drawer_view_category_item. The root is also exposed as container.
 */
public final class ViewerDrawerViewCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AlloyTextView subtitle;

  @NonNull
  public final AlloyTextView title;

  private ViewerDrawerViewCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AlloyTextView subtitle,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerDrawerViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerDrawerViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false keeps parent-derived layout params and returns
    // this row, so bind gets the right root.
    View root = inflater.inflate(R.layout.viewer_drawer_view_category_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerDrawerViewCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is updated before each search; when a search finds nothing, id still holds that view's
      // id for the error below.
      id = R.id.subtitle;
      AlloyTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only after subtitle was found, so a row missing both reports subtitle.
      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewerDrawerViewCategoryItemBinding((ConstraintLayout) rootView, container,
          subtitle, title);
    }
    // The full resource name, not the bare number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the model browser row's views to typed fields: a title, a chevron and two visibility
 * icons. inflate creates the row, attaches it to the parent only on request, and gives the root to
 * bind, which looks up the four children in turn and builds the binding or throws for the first id
 * it cannot find. container is the root itself.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.lmv.R;

/**
 * Views of R.layout.viewer_drawer_model_browser_item. The root is also exposed as container.
 */
public final class ViewerDrawerModelBrowserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView chevron;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final AlloyImageView visibilityIcon;

  @NonNull
  public final AlloyImageView visibilityIconLine;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private ViewerDrawerModelBrowserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView chevron, @NonNull ConstraintLayout container,
      @NonNull AlloyTextView title, @NonNull AlloyImageView visibilityIcon,
      @NonNull AlloyImageView visibilityIconLine) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.container = container;
    this.title = title;
    this.visibilityIcon = visibilityIcon;
    this.visibilityIconLine = visibilityIconLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerDrawerModelBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerDrawerModelBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a given parent still supplies layout params, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.viewer_drawer_model_browser_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerDrawerModelBrowserItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id on the absent view and jumps past the return to the throw below.
    missingId: {
      id = R.id.chevron;
      AlloyImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // Cast after the chevron lookup, so a missing chevron is reported before a root that is not
      // a ConstraintLayout fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visibilityIcon;
      AlloyImageView visibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIcon == null) {
        break missingId;
      }

      id = R.id.visibilityIconLine;
      AlloyImageView visibilityIconLine = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIconLine == null) {
        break missingId;
      }

      return new ViewerDrawerModelBrowserItemBinding((ConstraintLayout) rootView, chevron,
          container, title, visibilityIcon, visibilityIconLine);
    }
    // With several views absent, the message names only the first in lookup order: chevron, title,
    // visibilityIcon, visibilityIconLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

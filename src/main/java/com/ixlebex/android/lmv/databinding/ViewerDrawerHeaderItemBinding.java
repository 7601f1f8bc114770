/*
 * Gives typed access to the viewer_drawer_header_item layout. inflate builds the tree, and bind
 * casts the root to ConstraintLayout and finds its single required child, title. If title is
 * absent, bind throws NullPointerException naming that id. Otherwise the binding holds the root
 * twice, as getRoot and as container, plus the title view.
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

public final class ViewerDrawerHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is exposed under a second name without a separate lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AlloyTextView title;

  private ViewerDrawerHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerDrawerHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerDrawerHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item root itself; attachToParent with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.viewer_drawer_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerDrawerHeaderItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before the title lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView fills both the root and the container parameter.
      return new ViewerDrawerHeaderItemBinding((ConstraintLayout) rootView, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

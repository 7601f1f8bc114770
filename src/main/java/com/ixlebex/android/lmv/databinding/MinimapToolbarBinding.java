/*
 * Binds the minimap_toolbar layout's close button, resize button and separator to final fields.
 * inflate builds the tree and passes it to bind, which looks up the three IDs in that order. bind
 * throws with the resource name of the first ID it cannot find, and otherwise casts the root to
 * ConstraintLayout for getRoot.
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
import com.ixlebex.android.lmv.R;

public final class MinimapToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView closeButton;

  @NonNull
  public final AlloyImageView resizeButton;

  @NonNull
  public final View separator;

  private MinimapToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView closeButton, @NonNull AlloyImageView resizeButton,
      @NonNull View separator) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.resizeButton = resizeButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root is detached and carries no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the inflater only uses the parent for layout
    // parameters.
    View root = inflater.inflate(R.layout.minimap_toolbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimapToolbarBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs, so the error path knows which of the three
    // views was absent.
    int id;
    missingId: {
      id = R.id.closeButton;
      AlloyImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.resizeButton;
      AlloyImageView resizeButton = ViewBindings.findChildViewById(rootView, id);
      if (resizeButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only if closeButton, resizeButton and separator were all found; the root cast can
      // still throw ClassCastException if the root is not a ConstraintLayout.
      return new MinimapToolbarBinding((ConstraintLayout) rootView, closeButton, resizeButton,
          separator);
    }
    // For example, if closeButton is present but resizeButton is not, id holds R.id.resizeButton
    // here, and separator is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

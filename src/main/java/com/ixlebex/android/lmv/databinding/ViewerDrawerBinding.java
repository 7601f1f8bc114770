/*
 * Gives typed access to the viewer_drawer layout, whose root may be any View, because bind never
 * casts it. inflate builds the tree and passes the root to bind. bind collects three children that
 * may be absent and the ViewerDrawer child, which must exist. Only a missing viewerDrawer makes
 * bind throw, so callers must null-check backgroundDim, dragDown and separator before using them.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.lmv.R;
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawer;

public final class ViewerDrawerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nullable because bind stores whatever findChildViewById returns for this id, without checking
   * it.
   */
  @Nullable
  public final View backgroundDim;

  @Nullable
  public final AlloyImageView dragDown;

  @Nullable
  public final View separator;

  @NonNull
  public final ViewerDrawer viewerDrawer;

  /**
   * Holds the root view itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final View viewerDrawerContainer;

  private ViewerDrawerBinding(@NonNull View rootView, @Nullable View backgroundDim,
      @Nullable AlloyImageView dragDown, @Nullable View separator,
      @NonNull ViewerDrawer viewerDrawer, @NonNull View viewerDrawerContainer) {
    this.rootView = rootView;
    this.backgroundDim = backgroundDim;
    this.dragDown = dragDown;
    this.separator = separator;
    this.viewerDrawer = viewerDrawer;
    this.viewerDrawerContainer = viewerDrawerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent; attachToParent with a null parent
    // would fail at parent.addView.
    View root = inflater.inflate(R.layout.viewer_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerDrawerBinding bind(@NonNull View rootView) {
    // backgroundDim, dragDown and separator are optional; only viewerDrawer is required.
    int id;
    missingId: {
      // The optional lookups pass their ids directly and leave id unset. The only break comes
      // after id is set to R.id.viewerDrawer, so id always has a value when the throw below runs.
      View backgroundDim = ViewBindings.findChildViewById(rootView, R.id.backgroundDim);

      AlloyImageView dragDown = ViewBindings.findChildViewById(rootView, R.id.dragDown);

      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      id = R.id.viewerDrawer;
      // The class of the view found with this id must be ViewerDrawer or a subclass, or the
      // assignment throws ClassCastException.
      ViewerDrawer viewerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (viewerDrawer == null) {
        break missingId;
      }

      View viewerDrawerContainer = rootView;

      return new ViewerDrawerBinding(rootView, backgroundDim, dragDown, separator, viewerDrawer,
          viewerDrawerContainer);
    }
    // Reached only through the break above, so the message always names the viewerDrawer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

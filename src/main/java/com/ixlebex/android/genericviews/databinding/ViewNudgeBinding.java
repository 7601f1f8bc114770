/*
 * Holds typed references to the five image buttons (center, down, left, right, up) of the
 * view_nudge layout, which is inflated straight into a caller-supplied parent instead of into a
 * root of its own. inflate adds the layout's views to that parent and then passes the parent to
 * bind, so the parent becomes the binding's root. bind looks up each button by ID in a fixed
 * order. It either builds the binding or throws, naming the first ID it could not find.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.genericviews.R;

public final class ViewNudgeBinding implements ViewBinding {
  /**
   * The view the buttons were looked up under; for bindings made by inflate this is the parent,
   * not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton nudgeCenter;

  @NonNull
  public final AppCompatImageButton nudgeDown;

  @NonNull
  public final AppCompatImageButton nudgeLeft;

  @NonNull
  public final AppCompatImageButton nudgeRight;

  @NonNull
  public final AppCompatImageButton nudgeUp;

  private ViewNudgeBinding(@NonNull View rootView, @NonNull AppCompatImageButton nudgeCenter,
      @NonNull AppCompatImageButton nudgeDown, @NonNull AppCompatImageButton nudgeLeft,
      @NonNull AppCompatImageButton nudgeRight, @NonNull AppCompatImageButton nudgeUp) {
    this.rootView = rootView;
    this.nudgeCenter = nudgeCenter;
    this.nudgeDown = nudgeDown;
    this.nudgeLeft = nudgeLeft;
    this.nudgeRight = nudgeRight;
    this.nudgeUp = nudgeUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached to it and it then serves as
    // the root; a null parent fails here before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, which is what lets bind(parent)
    // find them.
    inflater.inflate(R.layout.view_nudge, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNudgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.nudge_center;
      AppCompatImageButton nudgeCenter = ViewBindings.findChildViewById(rootView, id);
      if (nudgeCenter == null) {
        break missingId;
      }

      id = R.id.nudge_down;
      AppCompatImageButton nudgeDown = ViewBindings.findChildViewById(rootView, id);
      if (nudgeDown == null) {
        break missingId;
      }

      id = R.id.nudge_left;
      AppCompatImageButton nudgeLeft = ViewBindings.findChildViewById(rootView, id);
      if (nudgeLeft == null) {
        break missingId;
      }

      id = R.id.nudge_right;
      AppCompatImageButton nudgeRight = ViewBindings.findChildViewById(rootView, id);
      if (nudgeRight == null) {
        break missingId;
      }

      id = R.id.nudge_up;
      AppCompatImageButton nudgeUp = ViewBindings.findChildViewById(rootView, id);
      if (nudgeUp == null) {
        break missingId;
      }

      return new ViewNudgeBinding(rootView, nudgeCenter, nudgeDown, nudgeLeft, nudgeRight, nudgeUp
          );
    }
    // Example: if nudge_center and nudge_down exist but nudge_left does not, id holds
    // R.id.nudge_left here, nudge_right and nudge_up are never looked up, and the message carries
    // nudge_left's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

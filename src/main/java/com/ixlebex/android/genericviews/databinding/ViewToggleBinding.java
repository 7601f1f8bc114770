/*
 * Collects the icon, switch and label of the view_toggle layout into one object after that layout
 * is added under a required parent. The parent serves as the binding root. bind checks toggleIcon,
 * toggleSwitch and toggleText in that order. It returns a binding only when all three are present
 * and otherwise throws with the name of the first missing ID.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class ViewToggleBinding implements ViewBinding {
  /**
   * Set once at construction; for bindings made by inflate it is the parent that received the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final AlloyTextView toggleText;

  private ViewToggleBinding(@NonNull View rootView, @NonNull ImageView toggleIcon,
      @NonNull Switch toggleSwitch, @NonNull AlloyTextView toggleText) {
    this.rootView = rootView;
    this.toggleIcon = toggleIcon;
    this.toggleSwitch = toggleSwitch;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what lets bind(parent) find the three views; the returned view is not
    // needed.
    inflater.inflate(R.layout.view_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewToggleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.toggleIcon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleText;
      AlloyTextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      return new ViewToggleBinding(rootView, toggleIcon, toggleSwitch, toggleText);
    }
    // With all three views missing, id is R.id.toggleIcon here, since the first failed lookup ends
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the side drawer button layout, a FrameLayout root holding one flat button, and exposes
 * that button. The inflate overloads inflate the layout detached, attach it if asked, and delegate
 * to bind. bind throws a NullPointerException naming the resource when the button is missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public final class SideDrawerButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyButtonFlat button;

  /**
   * The constructor is private, so bind creates every instance.
   */
  private SideDrawerButtonItemBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyButtonFlat button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideDrawerButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is detached and carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideDrawerButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the FrameLayout, and the parent gets it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.side_drawer_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideDrawerButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips construction and reaches the error path, with id still set to the
    // button's id.
    missingId: {
      id = R.id.button;
      AlloyButtonFlat button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails.
      return new SideDrawerButtonItemBinding((FrameLayout) rootView, button);
    }
    // The numeric id becomes its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the detail button bar layout and exposes three toggle buttons plus the bar
 * itself under a LinearLayout root. bind finds copy, publish and remove by ID in that order. The
 * bar field is simply the root, so getRoot and detailButtonBar return the same object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyToggleButton;
import com.ixlebex.android.R;

public final class DetailButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyToggleButton copy;

  @NonNull
  public final LinearLayout detailButtonBar;

  @NonNull
  public final AlloyToggleButton publish;

  @NonNull
  public final AlloyToggleButton remove;

  private DetailButtonBarBinding(@NonNull LinearLayout rootView, @NonNull AlloyToggleButton copy,
      @NonNull LinearLayout detailButtonBar, @NonNull AlloyToggleButton publish,
      @NonNull AlloyToggleButton remove) {
    this.rootView = rootView;
    this.copy = copy;
    this.detailButtonBar = detailButtonBar;
    this.publish = publish;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters; attaching by hand below requires it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailButtonBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.copy;
      AlloyToggleButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      // The bar is taken from the root instead of being looked up, since findChildViewById only
      // searches below the root. It gets no null check and never appears in the missing-ID error.
      // A root that is not a LinearLayout throws ClassCastException here, before publish is looked
      // up.
      LinearLayout detailButtonBar = (LinearLayout) rootView;

      id = R.id.publish;
      AlloyToggleButton publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.remove;
      AlloyToggleButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The root is cast again for the first argument; it and detailButtonBar refer to the same
      // view.
      return new DetailButtonBarBinding((LinearLayout) rootView, copy, detailButtonBar, publish,
          remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dropdown list row made of one text view. Inflation passes the view to bind. bind
 * null-checks it, casts it, and stores it as both the root and name.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.issues.R;

public final class ListItemDropdownBinding implements ViewBinding {
  private final AlloyTextView rootView;

  /**
   * Shares its instance with rootView.
   */
  public final AlloyTextView name;

  private ListItemDropdownBinding(AlloyTextView rootView, AlloyTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the addView call below, so callers passing true must also pass a parent.
    View root = inflater.inflate(R.layout.list_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDropdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the text view is the root, and any other root type throws
    // ClassCastException.
    AlloyTextView name = (AlloyTextView) rootView;

    return new ListItemDropdownBinding((AlloyTextView) rootView, name);
  }
}

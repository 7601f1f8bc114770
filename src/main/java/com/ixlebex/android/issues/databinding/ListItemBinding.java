/*
 * Binds a plain list row that consists of a single text view. bind casts the inflated root and
 * exposes it both through getRoot and as name.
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

public final class ListItemBinding implements ViewBinding {
  private final AlloyTextView rootView;

  /**
   * Same object as rootView; the row has no children to look up.
   */
  public final AlloyTextView name;

  private ListItemBinding(AlloyTextView rootView, AlloyTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added to it below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not this text widget throws ClassCastException.
    AlloyTextView name = (AlloyTextView) rootView;

    return new ListItemBinding((AlloyTextView) rootView, name);
  }
}

/*
 * Binds a stamp section header made of a single text view. inflate builds it and passes it to
 * bind. bind null-checks and casts that view, then stores it as both the root and name.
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

public final class ListItemStampHeaderBinding implements ViewBinding {
  private final AlloyTextView rootView;

  /**
   * Same instance as rootView; nothing is looked up by id.
   */
  public final AlloyTextView name;

  private ListItemStampHeaderBinding(AlloyTextView rootView, AlloyTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStampHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStampHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. When attachToParent is true the view is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_stamp_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStampHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header text is the root itself; a root of another type throws ClassCastException.
    AlloyTextView name = (AlloyTextView) rootView;

    return new ListItemStampHeaderBinding((AlloyTextView) rootView, name);
  }
}

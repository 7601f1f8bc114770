/*
 * Wraps the view_information_deleted layout, whose root is itself a single text view with no
 * children to look up. bind checks for null and casts the root, which getRoot returns typed as
 * that text view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class ViewInformationDeletedBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  private ViewInformationDeletedBinding(@NonNull AlloyTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_information_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationDeletedBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding around null, so null is rejected here with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ViewInformationDeletedBinding((AlloyTextView) rootView);
  }
}

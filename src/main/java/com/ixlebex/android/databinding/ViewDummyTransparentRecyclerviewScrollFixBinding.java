/*
 * Wraps a layout that exposes no child views, so the binding holds only the inflated root. bind
 * accepts a view of any type and only rejects null.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class ViewDummyTransparentRecyclerviewScrollFixBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDummyTransparentRecyclerviewScrollFixBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDummyTransparentRecyclerviewScrollFixBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDummyTransparentRecyclerviewScrollFixBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; attaching with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.view_dummy_transparent_recyclerview_scroll_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDummyTransparentRecyclerviewScrollFixBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but callers that ignore the annotation still get a
    // NullPointerException with the message rootView rather than a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDummyTransparentRecyclerviewScrollFixBinding(rootView);
  }
}

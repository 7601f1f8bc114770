/*
 * Binds the fragment_backstack_container layout, a single FrameLayout that serves as both the root
 * and backStackFragment. bind only checks for null and casts the view.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.genericviews.R;

public final class FragmentBackstackContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backStackFragment;

  private FragmentBackstackContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backStackFragment) {
    this.rootView = rootView;
    this.backStackFragment = backStackFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackstackContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackstackContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply. addView runs only when
    // attachToParent is set, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backstack_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackstackContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; the cast throws ClassCastException for a view that is
    // not a FrameLayout.
    FrameLayout backStackFragment = (FrameLayout) rootView;

    return new FragmentBackstackContainerBinding((FrameLayout) rootView, backStackFragment);
  }
}

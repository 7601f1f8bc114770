/*
 * Wraps the gg_rfi_list_activity layout, whose root is itself a FragmentContainerView. The binding
 * has no children to look up, so it exposes that root twice: once through getRoot and once as the
 * public container field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class GgRfiListActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private GgRfiListActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GgRfiListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GgRfiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only when attachToParent is true; passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.gg_rfi_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GgRfiListActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the value returned by getRoot are the same object; the cast fails with
    // ClassCastException if the root is another view type.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new GgRfiListActivityBinding((FragmentContainerView) rootView, container);
  }
}

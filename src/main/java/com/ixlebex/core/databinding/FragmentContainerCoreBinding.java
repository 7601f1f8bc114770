/*
 * Wraps the core fragment container layout, whose root view is itself a FragmentContainerView, so
 * rootView and coreFragmentContainer are the same object. Both inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, and pass it to bind, which performs no
 * child lookups and only checks and casts the root.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.core.R;

public final class FragmentContainerCoreBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView coreFragmentContainer;

  private FragmentContainerCoreBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView coreFragmentContainer) {
    this.rootView = rootView;
    this.coreFragmentContainer = coreFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_container_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerCoreBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so null is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a FragmentContainerView; the same view fills
    // both fields.
    FragmentContainerView coreFragmentContainer = (FragmentContainerView) rootView;

    return new FragmentContainerCoreBinding((FragmentContainerView) rootView,
        coreFragmentContainer);
  }
}

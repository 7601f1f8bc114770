/*
 * Binds the fragment_systems_container layout, whose root is a FragmentContainerView that also
 * serves as the systems container. inflate creates the root and passes it to bind; bind rejects
 * null and casts the root once for each field, without looking up any children.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code fragment_systems_container.xml}
 * to a {@link androidx.fragment.app.FragmentContainerView} instance.
 */
public final class FragmentSystemsContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same view as rootView, so changes through either reference affect one container.
   */
  @NonNull
  public final FragmentContainerView systemsContainer;

  private FragmentSystemsContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView systemsContainer) {
    this.rootView = rootView;
    this.systemsContainer = systemsContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only shapes layout params here; attaching is a separate, optional
    // step.
    View root = inflater.inflate(R.layout.fragment_systems_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemsContainerBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because the casts below would let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the container itself, so no child lookup is needed.
    FragmentContainerView systemsContainer = (FragmentContainerView) rootView;
    return new FragmentSystemsContainerBinding((FragmentContainerView) rootView, systemsContainer);
  }
}

/*
 * Binds the fragment_gg_submittals_log_container layout, whose single view is a
 * FragmentContainerView. That view is both the root and the logContainer field. bind does no id
 * lookups: it only rejects null and casts, so there is no missing-view path.
 */
package com.ixlebex.android.submittals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.submittals.R;

public final class FragmentGgSubmittalsLogContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView; exposed under this name so callers can refer to the container by
   * id-style name.
   */
  @NonNull
  public final FragmentContainerView logContainer;

  private FragmentGgSubmittalsLogContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView logContainer) {
    this.rootView = rootView;
    this.logContainer = logContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGgSubmittalsLogContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGgSubmittalsLogContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_gg_submittals_log_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGgSubmittalsLogContainerBinding bind(@NonNull View rootView) {
    // bind has no child lookups, so this is its only check that produces a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is some other view type.
    FragmentContainerView logContainer = (FragmentContainerView) rootView;

    return new FragmentGgSubmittalsLogContainerBinding((FragmentContainerView) rootView,
        logContainer);
  }
}

/*
 * Binds the fragment_files_pdf_viewer layout, whose root is itself the only bound view: a
 * FragmentContainerView. bind does no child lookups; it casts the root and stores it in both
 * fields.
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

public final class FragmentFilesPdfViewerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentPdfContainerView;

  private FragmentFilesPdfViewerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentPdfContainerView) {
    this.rootView = rootView;
    this.fragmentPdfContainerView = fragmentPdfContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_files_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesPdfViewerBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup would otherwise fail on a null root; a non-null root
    // that is not a FragmentContainerView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragmentPdfContainerView = (FragmentContainerView) rootView;

    return new FragmentFilesPdfViewerBinding((FragmentContainerView) rootView,
        fragmentPdfContainerView);
  }
}

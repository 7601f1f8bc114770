/*
 * Binds the fragment_files_photo_viewer layout, whose root FrameLayout is the only bound view.
 * bind checks for null, casts the root and stores it as both rootView and photoFrameView.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class FragmentFilesPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout photoFrameView;

  private FragmentFilesPhotoViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout photoFrameView) {
    this.rootView = rootView;
    this.photoFrameView = photoFrameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, so inflate always returns the layout root.
    View root = inflater.inflate(R.layout.fragment_files_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesPhotoViewerBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is what reports a null root; a root of any other type
    // fails at the FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout photoFrameView = (FrameLayout) rootView;

    return new FragmentFilesPhotoViewerBinding((FrameLayout) rootView, photoFrameView);
  }
}

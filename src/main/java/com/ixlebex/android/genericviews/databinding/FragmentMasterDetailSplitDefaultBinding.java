/*
 * Binds the fragment_master_detail_split_default layout, whose ConstraintLayout root is also
 * exposed as contentRoot. bind needs no child lookups, only a non-null view that is a
 * ConstraintLayout.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.genericviews.R;

public final class FragmentMasterDetailSplitDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  private FragmentMasterDetailSplitDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterDetailSplitDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterDetailSplitDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView when attachToParent is true; a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.fragment_master_detail_split_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterDetailSplitDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentRoot and rootView refer to the same view, and a view that is not a ConstraintLayout
    // makes this cast throw.
    ConstraintLayout contentRoot = (ConstraintLayout) rootView;

    return new FragmentMasterDetailSplitDefaultBinding((ConstraintLayout) rootView, contentRoot);
  }
}

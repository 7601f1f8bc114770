/*
 * Binds the fragment_master_detail_nonsplit_default layout: a FrameLayout root, also exposed as
 * contentRoot, that holds the detail and master FrameLayouts. bind takes the root as contentRoot
 * without a lookup, then finds detail and then master, and throws naming the first one that is
 * missing.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.genericviews.R;

public final class FragmentMasterDetailNonsplitDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final FrameLayout detail;

  @NonNull
  public final FrameLayout master;

  private FragmentMasterDetailNonsplitDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentRoot, @NonNull FrameLayout detail, @NonNull FrameLayout master) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.detail = detail;
    this.master = master;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterDetailNonsplitDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterDetailNonsplitDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; addView below handles attachment, so a true flag with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_master_detail_nonsplit_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterDetailNonsplitDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentRoot is the root itself, so it can never be the missing view; the cast needs a
      // FrameLayout root.
      FrameLayout contentRoot = (FrameLayout) rootView;

      // For example, if detail exists but master is missing, id holds R.id.master when the block
      // exits, and the exception names master.
      id = R.id.detail;
      FrameLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.master;
      FrameLayout master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      return new FragmentMasterDetailNonsplitDefaultBinding((FrameLayout) rootView, contentRoot,
          detail, master);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

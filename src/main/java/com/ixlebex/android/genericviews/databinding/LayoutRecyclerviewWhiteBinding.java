/*
 * Binds the white recycler-view layout, whose root is itself an AcsEpoxyRecyclerView. bind casts
 * that root and passes it as both rootView and recyclerView, so getRoot and the public field
 * return the same view.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.genericviews.R;

public final class LayoutRecyclerviewWhiteBinding implements ViewBinding {
  @NonNull
  private final AcsEpoxyRecyclerView rootView;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  private LayoutRecyclerviewWhiteBinding(@NonNull AcsEpoxyRecyclerView rootView,
      @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public AcsEpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the recycler view, not parent, comes back. attachToParent true then
    // adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_recyclerview_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewWhiteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here instead of returning a binding.
    AcsEpoxyRecyclerView recyclerView = (AcsEpoxyRecyclerView) rootView;

    return new LayoutRecyclerviewWhiteBinding(recyclerView, recyclerView);
  }
}

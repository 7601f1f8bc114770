/*
 * Binds the submittals_package_item_item layout, whose root is itself a SubsectionView with no
 * child lookups. inflate builds the view and bind casts it, exposing the same object as both
 * getRoot and itemSubsection.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.views.SubsectionView;

public final class SubmittalsPackageItemItemBinding implements ViewBinding {
  @NonNull
  private final SubsectionView rootView;

  @NonNull
  public final SubsectionView itemSubsection;

  private SubmittalsPackageItemItemBinding(@NonNull SubsectionView rootView,
      @NonNull SubsectionView itemSubsection) {
    this.rootView = rootView;
    this.itemSubsection = itemSubsection;
  }

  @Override
  @NonNull
  public SubsectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittalsPackageItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittalsPackageItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submittals_package_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittalsPackageItemItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only explicit validation in bind; a null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; the same cast object fills both
    // constructor arguments.
    SubsectionView id = (SubsectionView) rootView;
    return new SubmittalsPackageItemItemBinding((SubsectionView) rootView, id);
  }
}

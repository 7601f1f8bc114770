/*
 * Binds the fragment_dialog_scanner_alloy layout, whose root must be a ConstraintLayout holding an
 * app bar with toolbar and a FragmentContainerView for the scanner. Either inflate overload
 * inflates without attaching, optionally adds the result to a parent, and then binds against the
 * inflated root. bind requires both child views, then casts the root.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.alloy.R;

public final class FragmentDialogScannerAlloyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarWithToolbar;

  @NonNull
  public final FragmentContainerView scannerFragment;

  private FragmentDialogScannerAlloyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarWithToolbar,
      @NonNull FragmentContainerView scannerFragment) {
    this.rootView = rootView;
    this.appBarWithToolbar = appBarWithToolbar;
    this.scannerFragment = scannerFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogScannerAlloyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogScannerAlloyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dialog_scanner_alloy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogScannerAlloyBinding bind(@NonNull View rootView) {
    int id;
    // The app bar is looked up first, then the scanner container. A miss on either leaves its id
    // in id for the message below.
    missingId: {
      id = R.id.app_bar_with_toolbar;
      AppBarWithToolbar appBarWithToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarWithToolbar == null) {
        break missingId;
      }

      id = R.id.scanner_fragment;
      FragmentContainerView scannerFragment = ViewBindings.findChildViewById(rootView, id);
      if (scannerFragment == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a ConstraintLayout
      // raises ClassCastException here instead of the missing-view exception.
      return new FragmentDialogScannerAlloyBinding((ConstraintLayout) rootView, appBarWithToolbar,
          scannerFragment);
    }
    // Names the first of the two ids that could not be found beneath the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

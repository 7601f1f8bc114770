/*
 * Binds the views of the acs_rfi_reference_picker_fragment layout: a floating action button, an
 * empty state, a filler layout, a progress bar, a maintenance banner and a RecyclerView. inflate
 * creates the layout and forwards its root to bind, which looks up all six children by id in order
 * and builds the binding only if none is missing. A missing child ends in a NullPointerException
 * that names its id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyFAB;
import com.ixlebex.android.components.R;

/**
 * No field here aliases the root; it is reachable only through getRoot.
 */
public final class AcsRfiReferencePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyFAB createRfiFab;

  @NonNull
  public final AlloyEmptyState emptyState;

  @NonNull
  public final LinearLayout filler;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  @NonNull
  public final RecyclerView recyclerView;

  private AcsRfiReferencePickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyFAB createRfiFab, @NonNull AlloyEmptyState emptyState,
      @NonNull LinearLayout filler, @NonNull ProgressBar loading,
      @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.createRfiFab = createRfiFab;
    this.emptyState = emptyState;
    this.filler = filler;
    this.loading = loading;
    this.maintenanceBanner = maintenanceBanner;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiReferencePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiReferencePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for layout params
    // while the returned root stays the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.acs_rfi_reference_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiReferencePickerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run create_rfi_fab, empty_state, filler, loading, maintenance_banner, recyclerView;
    // if, say, both loading and recyclerView are absent, the break at loading fires first and the
    // message names loading only.
    missingId: {
      id = R.id.create_rfi_fab;
      AlloyFAB createRfiFab = ViewBindings.findChildViewById(rootView, id);
      if (createRfiFab == null) {
        break missingId;
      }

      id = R.id.empty_state;
      AlloyEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.filler;
      LinearLayout filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.maintenance_banner;
      AlloyBannerSingleLineWithIcon maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups; a root that is a ViewGroup of another
      // type passes the lookups and then throws ClassCastException.
      return new AcsRfiReferencePickerFragmentBinding((ConstraintLayout) rootView, createRfiFab,
          emptyState, filler, loading, maintenanceBanner, recyclerView);
    }
    // Only reached by a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the master-detail split layout. Its ConstraintLayout root holds a master and a detail
 * fragment container, a frame around the detail area with an empty state, a divider between the
 * panes, a maintenance banner and a Compose maintenance view. The inflate overloads build the view
 * tree and pass it to bind. bind resolves all seven child views by id, stops at the first absent
 * one, and stores the root twice, as rootView and as contentRoot.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.core.R;

/**
 * View Binding class of fragment_log_details_master_detail_split.xml layout file.
 */
public final class FragmentLogDetailsMasterDetailSplitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final FrameLayout deailContainer;

  @NonNull
  public final FragmentContainerView detail;

  @NonNull
  public final AlloyEmptyState detailEmptyState;

  @NonNull
  public final View fragmentsDivider;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  @NonNull
  public final ComposeView maintenanceModeView;

  @NonNull
  public final FragmentContainerView master;

  private FragmentLogDetailsMasterDetailSplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull FrameLayout deailContainer,
      @NonNull FragmentContainerView detail, @NonNull AlloyEmptyState detailEmptyState,
      @NonNull View fragmentsDivider, @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
      @NonNull ComposeView maintenanceModeView, @NonNull FragmentContainerView master) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.deailContainer = deailContainer;
    this.detail = detail;
    this.detailEmptyState = detailEmptyState;
    this.fragmentsDivider = fragmentsDivider;
    this.maintenanceBanner = maintenanceBanner;
    this.maintenanceModeView = maintenanceModeView;
    this.master = master;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogDetailsMasterDetailSplitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogDetailsMasterDetailSplitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. A non-null parent only supplies layout params, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_log_details_master_detail_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogDetailsMasterDetailSplitBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-id check.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // Lookups run in the order deailContainer, detail, detailEmptyState, fragmentsDivider,
      // maintenanceBanner, maintenanceModeView, master, and only the first missing one is
      // reported. For example, with both detail and master absent, the error names detail.
      id = R.id.deailContainer;
      FrameLayout deailContainer = ViewBindings.findChildViewById(rootView, id);
      if (deailContainer == null) {
        break missingId;
      }

      id = R.id.detail;
      FragmentContainerView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detailEmptyState;
      AlloyEmptyState detailEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (detailEmptyState == null) {
        break missingId;
      }

      id = R.id.fragmentsDivider;
      View fragmentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsDivider == null) {
        break missingId;
      }

      id = R.id.maintenanceBanner;
      AlloyBannerSingleLineWithIcon maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = R.id.maintenanceModeView;
      ComposeView maintenanceModeView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceModeView == null) {
        break missingId;
      }

      id = R.id.master;
      FragmentContainerView master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      // contentRoot and the cast root are passed as separate arguments but refer to the same view.
      return new FragmentLogDetailsMasterDetailSplitBinding((ConstraintLayout) rootView, contentRoot,
          deailContainer, detail, detailEmptyState, fragmentsDivider, maintenanceBanner,
          maintenanceModeView, master);
    }
    // Reached only through a break, so id holds a required id that matched no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the acs_rfi_closed_transition_fragment layout's app bar, maintenance banner and three
 * outlined input subsections (comment, distribution list and official response) to typed final
 * fields. Callers either inflate the layout through an inflate overload, which binds the new root,
 * or call bind on a root they already inflated. bind checks every required child and throws a
 * NullPointerException naming the first absent ID, so no binding is built with a null field.
 */
package com.ixlebex.android.ggrfi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiClosedTransitionFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field in this binding aliases the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appbarTransitions;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText commentSubsection;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText distributionListSubsection;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText officialResponseSubsection;

  private AcsRfiClosedTransitionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appbarTransitions,
      @NonNull AlloyInputLayoutOutlineWithEditText commentSubsection,
      @NonNull AlloyInputLayoutOutlineWithEditText distributionListSubsection,
      @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
      @NonNull AlloyInputLayoutOutlineWithEditText officialResponseSubsection) {
    this.rootView = rootView;
    this.appbarTransitions = appbarTransitions;
    this.commentSubsection = commentSubsection;
    this.distributionListSubsection = distributionListSubsection;
    this.maintenanceBanner = maintenanceBanner;
    this.officialResponseSubsection = officialResponseSubsection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiClosedTransitionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached, without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiClosedTransitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attachment under this method's
    // control. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.acs_rfi_closed_transition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiClosedTransitionFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.appbar_transitions;
      AppBarWithToolbar appbarTransitions = ViewBindings.findChildViewById(rootView, id);
      if (appbarTransitions == null) {
        break missingId;
      }

      // The three subsections share one widget type, so only their IDs tell them apart; swapping
      // IDs in the layout would bind the wrong field without any error.
      id = R.id.commentSubsection;
      AlloyInputLayoutOutlineWithEditText commentSubsection = ViewBindings.findChildViewById(rootView, id);
      if (commentSubsection == null) {
        break missingId;
      }

      id = R.id.distributionListSubsection;
      AlloyInputLayoutOutlineWithEditText distributionListSubsection = ViewBindings.findChildViewById(rootView, id);
      if (distributionListSubsection == null) {
        break missingId;
      }

      id = R.id.maintenance_banner;
      AlloyBannerSingleLineWithIcon maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = R.id.officialResponseSubsection;
      AlloyInputLayoutOutlineWithEditText officialResponseSubsection = ViewBindings.findChildViewById(rootView, id);
      if (officialResponseSubsection == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view message.
      return new AcsRfiClosedTransitionFragmentBinding((ConstraintLayout) rootView,
          appbarTransitions, commentSubsection, distributionListSubsection, maintenanceBanner,
          officialResponseSubsection);
    }
    // Example: with distributionListSubsection absent, the lookups for appbar_transitions and
    // commentSubsection pass and id is left at R.id.distributionListSubsection. getResourceName
    // then turns it into a package:id/distributionListSubsection name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the acs_rfi_answered_rejected_transition_fragment layout to typed final
 * fields, so callers need no findViewById calls. Callers either inflate the layout through an
 * inflate overload, which binds the new root, or call bind on a root they have already inflated.
 * bind looks up each required child by ID and fails fast with a NullPointerException naming the
 * first ID it cannot find. As a result, a binding object exists only when every field is non-null.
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
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.AlloyBadgeWithOutLineAndLabelView;
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiAnsweredRejectedTransitionFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appbarTransitions;

  @NonNull
  public final View divider;

  @NonNull
  public final AlloyImageView infoDrawable;

  @NonNull
  public final AlloyTextView infoText;

  /**
   * Not a separate child: bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText officialResponseSubsection;

  @NonNull
  public final AlloyBadgeWithOutLineAndLabelView statusSubsection;

  private AcsRfiAnsweredRejectedTransitionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appbarTransitions, @NonNull View divider,
      @NonNull AlloyImageView infoDrawable, @NonNull AlloyTextView infoText,
      @NonNull ConstraintLayout mainLayout,
      @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
      @NonNull AlloyInputLayoutOutlineWithEditText officialResponseSubsection,
      @NonNull AlloyBadgeWithOutLineAndLabelView statusSubsection) {
    this.rootView = rootView;
    this.appbarTransitions = appbarTransitions;
    this.divider = divider;
    this.infoDrawable = infoDrawable;
    this.infoText = infoText;
    this.mainLayout = mainLayout;
    this.maintenanceBanner = maintenanceBanner;
    this.officialResponseSubsection = officialResponseSubsection;
    this.statusSubsection = statusSubsection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiAnsweredRejectedTransitionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is created detached, and root layout attributes that
    // need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiAnsweredRejectedTransitionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent is passed only to build matching layout
    // params, and attaching happens separately below. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.acs_rfi_answered_rejected_transition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiAnsweredRejectedTransitionFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block. The block returns only when every
    // lookup succeeds; otherwise control falls through to the error below.
    missingId: {
      id = R.id.appbar_transitions;
      AppBarWithToolbar appbarTransitions = ViewBindings.findChildViewById(rootView, id);
      if (appbarTransitions == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_drawable;
      AlloyImageView infoDrawable = ViewBindings.findChildViewById(rootView, id);
      if (infoDrawable == null) {
        break missingId;
      }

      id = R.id.info_text;
      AlloyTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root itself is used as mainLayout. If the layout root is not a ConstraintLayout, this
      // cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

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

      id = R.id.statusSubsection;
      AlloyBadgeWithOutLineAndLabelView statusSubsection = ViewBindings.findChildViewById(rootView, id);
      if (statusSubsection == null) {
        break missingId;
      }

      return new AcsRfiAnsweredRejectedTransitionFragmentBinding((ConstraintLayout) rootView,
          appbarTransitions, divider, infoDrawable, infoText, mainLayout, maintenanceBanner,
          officialResponseSubsection, statusSubsection);
    }
    // Example: if info_text is absent, id is left at R.id.info_text, and the message ends with its
    // full resource name, of the form package:id/info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

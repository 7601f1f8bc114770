/*
 * Binds the views of the submitted-transition RFI layout to typed fields, so callers reach each
 * widget without doing their own id lookups. Callers either inflate the layout with one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind finds every required child by id and builds the holder only once all of them exist. If a
 * single child is missing, bind aborts with an exception that names it. The constructor only
 * stores references, so every field is fixed once bind returns.
 */
package com.ixlebex.android.ggrfi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiSubmittedTransitionFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout because bind casts the inflated root to that class
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appbarTransitions;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText ballInCourtSubsection;

  @NonNull
  public final View divider;

  @NonNull
  public final AlloyTextView dueDatePtzTooltip;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText dueDateSubsection;

  @NonNull
  public final AlloyImageView infoDrawable;

  @NonNull
  public final AlloyTextView infoText;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field is not looked up by id: bind fills it with the root view itself, so it is always
   * the same object as getRoot().
   */
  @NonNull
  public final LinearLayout transitionSubmittedConstraintLayout;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText typeSubsection;

  private AcsRfiSubmittedTransitionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appbarTransitions,
      @NonNull AlloyInputLayoutOutlineWithEditText ballInCourtSubsection, @NonNull View divider,
      @NonNull AlloyTextView dueDatePtzTooltip,
      @NonNull AlloyInputLayoutOutlineWithEditText dueDateSubsection,
      @NonNull AlloyImageView infoDrawable, @NonNull AlloyTextView infoText,
      @NonNull ConstraintLayout innerLayout,
      @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
      @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout transitionSubmittedConstraintLayout,
      @NonNull AlloyInputLayoutOutlineWithEditText typeSubsection) {
    this.rootView = rootView;
    this.appbarTransitions = appbarTransitions;
    this.ballInCourtSubsection = ballInCourtSubsection;
    this.divider = divider;
    this.dueDatePtzTooltip = dueDatePtzTooltip;
    this.dueDateSubsection = dueDateSubsection;
    this.infoDrawable = infoDrawable;
    this.infoText = infoText;
    this.innerLayout = innerLayout;
    this.maintenanceBanner = maintenanceBanner;
    this.scrollView = scrollView;
    this.transitionSubmittedConstraintLayout = transitionSubmittedConstraintLayout;
    this.typeSubsection = typeSubsection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static AcsRfiSubmittedTransitionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives the root through
   * addView.
   */
  @NonNull
  public static AcsRfiSubmittedTransitionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, which bind needs;
    // parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.acs_rfi_submitted_transition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiSubmittedTransitionFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id of the view that was not found; only the return inside the block avoids the throw.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one is
      // reported, for example appbar_transitions rather than divider.
      id = R.id.appbar_transitions;
      AppBarWithToolbar appbarTransitions = ViewBindings.findChildViewById(rootView, id);
      if (appbarTransitions == null) {
        break missingId;
      }

      id = R.id.ballInCourtSubsection;
      AlloyInputLayoutOutlineWithEditText ballInCourtSubsection = ViewBindings.findChildViewById(rootView, id);
      if (ballInCourtSubsection == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.due_date_ptz_tooltip;
      AlloyTextView dueDatePtzTooltip = ViewBindings.findChildViewById(rootView, id);
      if (dueDatePtzTooltip == null) {
        break missingId;
      }

      id = R.id.dueDateSubsection;
      AlloyInputLayoutOutlineWithEditText dueDateSubsection = ViewBindings.findChildViewById(rootView, id);
      if (dueDateSubsection == null) {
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

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.maintenance_banner;
      AlloyBannerSingleLineWithIcon maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is reused here; this cast, like the one
      // at the return, throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout transitionSubmittedConstraintLayout = (LinearLayout) rootView;

      id = R.id.typeSubsection;
      AlloyInputLayoutOutlineWithEditText typeSubsection = ViewBindings.findChildViewById(rootView, id);
      if (typeSubsection == null) {
        break missingId;
      }

      return new AcsRfiSubmittedTransitionFragmentBinding((LinearLayout) rootView, appbarTransitions,
          ballInCourtSubsection, divider, dueDatePtzTooltip, dueDateSubsection, infoDrawable,
          infoText, innerLayout, maintenanceBanner, scrollView, transitionSubmittedConstraintLayout,
          typeSubsection);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so a missing divider gives a message ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

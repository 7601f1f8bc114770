/*
 * Binds the first open-transition layout, whose root is a LinearLayout, to fourteen typed view
 * references. inflate creates the tree from the layout resource and passes it to bind. bind looks
 * up thirteen children by ID and reuses the root itself as transitionConstraintLayout. It builds
 * the holder only when every lookup succeeds, so every field points into the same tree that
 * getRoot() returns.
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

public final class AcsRfiOpenRev1TransitionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appbarTransitions;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText ballInCourtSubsection;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText coReviewerSubsection;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText distributionListSubsection;

  /**
   * Typed only as View, so callers get just View methods here; the lookup accepts whatever view
   * class the layout uses for this ID.
   */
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

  /**
   * innerLayout and scrollView are containers rather than inputs; they are bound so callers can
   * reach the layouts that hold the subsections.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not looked up by ID: bind assigns it straight from the root view.
   */
  @NonNull
  public final LinearLayout transitionConstraintLayout;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText typeSubsection;

  /**
   * Private; bind is the only caller and passes every view only after checking it for null.
   */
  private AcsRfiOpenRev1TransitionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appbarTransitions,
      @NonNull AlloyInputLayoutOutlineWithEditText ballInCourtSubsection,
      @NonNull AlloyInputLayoutOutlineWithEditText coReviewerSubsection,
      @NonNull AlloyInputLayoutOutlineWithEditText distributionListSubsection, @NonNull View divider,
      @NonNull AlloyTextView dueDatePtzTooltip,
      @NonNull AlloyInputLayoutOutlineWithEditText dueDateSubsection,
      @NonNull AlloyImageView infoDrawable, @NonNull AlloyTextView infoText,
      @NonNull ConstraintLayout innerLayout,
      @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout transitionConstraintLayout,
      @NonNull AlloyInputLayoutOutlineWithEditText typeSubsection) {
    this.rootView = rootView;
    this.appbarTransitions = appbarTransitions;
    this.ballInCourtSubsection = ballInCourtSubsection;
    this.coReviewerSubsection = coReviewerSubsection;
    this.distributionListSubsection = distributionListSubsection;
    this.divider = divider;
    this.dueDatePtzTooltip = dueDatePtzTooltip;
    this.dueDateSubsection = dueDateSubsection;
    this.infoDrawable = infoDrawable;
    this.infoText = infoText;
    this.innerLayout = innerLayout;
    this.maintenanceBanner = maintenanceBanner;
    this.scrollView = scrollView;
    this.transitionConstraintLayout = transitionConstraintLayout;
    this.typeSubsection = typeSubsection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiOpenRev1TransitionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiOpenRev1TransitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; because attach is false, inflate returns
    // the new root rather than the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.acs_rfi_open_rev_1_transition_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned root the same whether or not the view
      // is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiOpenRev1TransitionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID in this
    // order, for example R.id.divider when the earlier subsections exist but the divider does not;
    // later IDs are never checked.
    missingId: {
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

      id = R.id.coReviewerSubsection;
      AlloyInputLayoutOutlineWithEditText coReviewerSubsection = ViewBindings.findChildViewById(rootView, id);
      if (coReviewerSubsection == null) {
        break missingId;
      }

      id = R.id.distributionListSubsection;
      AlloyInputLayoutOutlineWithEditText distributionListSubsection = ViewBindings.findChildViewById(rootView, id);
      if (distributionListSubsection == null) {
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

      // Taken from rootView itself instead of being found among its children, so it needs no null
      // check. The cast runs before typeSubsection is checked, so a non-LinearLayout root throws
      // ClassCastException even if typeSubsection is also missing.
      LinearLayout transitionConstraintLayout = (LinearLayout) rootView;

      id = R.id.typeSubsection;
      AlloyInputLayoutOutlineWithEditText typeSubsection = ViewBindings.findChildViewById(rootView, id);
      if (typeSubsection == null) {
        break missingId;
      }

      // Casts the same root a second time; the cast at the transitionConstraintLayout assignment
      // has already thrown if the root is not a LinearLayout.
      return new AcsRfiOpenRev1TransitionFragmentBinding((LinearLayout) rootView, appbarTransitions,
          ballInCourtSubsection, coReviewerSubsection, distributionListSubsection, divider,
          dueDatePtzTooltip, dueDateSubsection, infoDrawable, infoText, innerLayout,
          maintenanceBanner, scrollView, transitionConstraintLayout, typeSubsection);
    }
    // getResourceName maps the ID to a name such as com.ixlebex.android.ggrfi:id/typeSubsection;
    // an ID that is not in the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means the constructor never receives a null view, which keeps the
    // @NonNull fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the reopen-transition layout, rooted at a ConstraintLayout, to six typed child views,
 * among them the comment input. inflate creates the tree from the layout resource and passes it to
 * bind. bind finds each child by ID in a fixed order and returns a holder only when all six exist.
 * All fields and getRoot() then share one view tree, so changes made through any field show up in
 * that tree.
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
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiReopenTransitionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appbarTransitions;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText commentSubsection;

  /**
   * Only View methods are available on this field because it is bound without a more specific
   * type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AlloyImageView infoDrawable;

  @NonNull
  public final AlloyTextView infoText;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  /**
   * Private; reachable only from bind, which has already rejected any null view.
   */
  private AcsRfiReopenTransitionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appbarTransitions,
      @NonNull AlloyInputLayoutOutlineWithEditText commentSubsection, @NonNull View divider,
      @NonNull AlloyImageView infoDrawable, @NonNull AlloyTextView infoText,
      @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner) {
    this.rootView = rootView;
    this.appbarTransitions = appbarTransitions;
    this.commentSubsection = commentSubsection;
    this.divider = divider;
    this.infoDrawable = infoDrawable;
    this.infoText = infoText;
    this.maintenanceBanner = maintenanceBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiReopenTransitionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiReopenTransitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps inflate returning the new root rather than the parent, which
    // bind needs; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.acs_rfi_reopen_transition_fragment, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives bind the same root in both branches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiReopenTransitionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID goes into id before each lookup, so a break leaves id at the first absent view; with
    // both commentSubsection and divider missing, only commentSubsection is reported.
    missingId: {
      id = R.id.appbar_transitions;
      AppBarWithToolbar appbarTransitions = ViewBindings.findChildViewById(rootView, id);
      if (appbarTransitions == null) {
        break missingId;
      }

      id = R.id.commentSubsection;
      AlloyInputLayoutOutlineWithEditText commentSubsection = ViewBindings.findChildViewById(rootView, id);
      if (commentSubsection == null) {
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

      id = R.id.maintenance_banner;
      AlloyBannerSingleLineWithIcon maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes that root type; any other type throws ClassCastException
      // here.
      return new AcsRfiReopenTransitionFragmentBinding((ConstraintLayout) rootView, appbarTransitions,
          commentSubsection, divider, infoDrawable, infoText, maintenanceBanner);
    }
    // Maps the numeric ID to its resource name, such as
    // com.ixlebex.android.ggrfi:id/commentSubsection, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops construction, so every @NonNull field of a returned binding holds a real
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

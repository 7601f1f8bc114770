/*
 * Holds typed references to every view the fragment_lmv layout must contain, and builds them
 * either by inflating that layout or by binding an already inflated root. Both inflate overloads
 * end in bind, which looks up each required id under the root in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names that id. Four entries are included
 * sub-layouts: bind finds each one's root view and hands it to that nested binding's own bind, so
 * a missing child inside one of them fails there first. The root must be a ConstraintLayout, and
 * every field is set once in the private constructor.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.placeMe.PlaceMeContainer;
import com.ixlebex.android.lmv.R;
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbar;

public final class FragmentLmvBinding implements ViewBinding {
  /**
   * The root handed to bind; getRoot returns it, and it is the same object as mainLmvContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView betaBanner;

  @NonNull
  public final AlloyTextView errorMessage;

  @NonNull
  public final FrameLayout exitMarkupViewBtnContainer;

  /**
   * Binding of the included header layout, built from the view found under R.id.header rather than
   * kept as a plain view.
   */
  @NonNull
  public final LmvHeaderBinding header;

  /**
   * hiddenObjectsContainer and isolatedObjectsContainer are two separate instances of the same
   * binding class, each bound from the view under its own id.
   */
  @NonNull
  public final HiddenIsolatedObjectsViewBinding hiddenObjectsContainer;

  @NonNull
  public final TextView hiddenObjectsText;

  @NonNull
  public final RelativeLayout hiddenObjectsTextContainer;

  @NonNull
  public final HiddenIsolatedObjectsViewBinding isolatedObjectsContainer;

  @NonNull
  public final TextView isolatedObjectsText;

  @NonNull
  public final RelativeLayout isolatedObjectsTextContainer;

  @NonNull
  public final FrameLayout lmvContainer;

  @NonNull
  public final LmvToolbar lmvToolbar;

  /**
   * Never looked up: bind fills it by casting the root, so it refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout mainLmvContainer;

  @NonNull
  public final PlaceMeContainer placeMeContainer;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AlloyImageView showAllButton;

  @NonNull
  public final AlloyImageView showMinimapButton;

  @NonNull
  public final RelativeLayout topOverviewContainer;

  /**
   * Binding of the included drawer layout, built from the view found under
   * R.id.viewerDrawerContainer.
   */
  @NonNull
  public final ViewerDrawerBinding viewerDrawerContainer;

  /**
   * Takes references that are already resolved, and only bind calls it, so nothing is checked
   * here: bind has already rejected any missing view before reaching this call.
   */
  private FragmentLmvBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView betaBanner,
      @NonNull AlloyTextView errorMessage, @NonNull FrameLayout exitMarkupViewBtnContainer,
      @NonNull LmvHeaderBinding header, @NonNull HiddenIsolatedObjectsViewBinding hiddenObjectsContainer,
      @NonNull TextView hiddenObjectsText, @NonNull RelativeLayout hiddenObjectsTextContainer,
      @NonNull HiddenIsolatedObjectsViewBinding isolatedObjectsContainer,
      @NonNull TextView isolatedObjectsText, @NonNull RelativeLayout isolatedObjectsTextContainer,
      @NonNull FrameLayout lmvContainer, @NonNull LmvToolbar lmvToolbar,
      @NonNull ConstraintLayout mainLmvContainer, @NonNull PlaceMeContainer placeMeContainer,
      @NonNull FrameLayout popupContainer, @NonNull ProgressBar progressBar,
      @NonNull AlloyImageView showAllButton, @NonNull AlloyImageView showMinimapButton,
      @NonNull RelativeLayout topOverviewContainer,
      @NonNull ViewerDrawerBinding viewerDrawerContainer) {
    this.rootView = rootView;
    this.betaBanner = betaBanner;
    this.errorMessage = errorMessage;
    this.exitMarkupViewBtnContainer = exitMarkupViewBtnContainer;
    this.header = header;
    this.hiddenObjectsContainer = hiddenObjectsContainer;
    this.hiddenObjectsText = hiddenObjectsText;
    this.hiddenObjectsTextContainer = hiddenObjectsTextContainer;
    this.isolatedObjectsContainer = isolatedObjectsContainer;
    this.isolatedObjectsText = isolatedObjectsText;
    this.isolatedObjectsTextContainer = isolatedObjectsTextContainer;
    this.lmvContainer = lmvContainer;
    this.lmvToolbar = lmvToolbar;
    this.mainLmvContainer = mainLmvContainer;
    this.placeMeContainer = placeMeContainer;
    this.popupContainer = popupContainer;
    this.progressBar = progressBar;
    this.showAllButton = showAllButton;
    this.showMinimapButton = showMinimapButton;
    this.topOverviewContainer = topOverviewContainer;
    this.viewerDrawerContainer = viewerDrawerContainer;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is also mainLmvContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not applied and the view stays
   * detached until the caller adds getRoot to a view tree.
   */
  @NonNull
  public static FragmentLmvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand, so without attaching,
   * parent only supplies layout params. attachToParent true requires a non-null parent, because
   * parent.addView is then called directly. Either way bind runs on the fresh root, so a layout
   * lacking a required id fails here rather than later.
   */
  @NonNull
  public static FragmentLmvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lmv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in declaration order inside the labeled block, and each miss jumps past
   * the return to the throw with id still holding the id that failed. For example, if betaBanner
   * and errorMessage are found but exit_markup_view_btn_container is not, id ends as
   * R.id.exit_markup_view_btn_container and the message names that entry; later ids are never
   * checked, so only the first missing view is reported.
   */
  @NonNull
  public static FragmentLmvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Label for the early exit: breaking out skips the constructor call and lands on the throw.
    missingId: {
      id = R.id.betaBanner;
      ComposeView betaBanner = ViewBindings.findChildViewById(rootView, id);
      if (betaBanner == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      AlloyTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.exit_markup_view_btn_container;
      FrameLayout exitMarkupViewBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitMarkupViewBtnContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound here, before the later lookups, so a missing view inside the header
      // layout throws from LmvHeaderBinding.bind with its own id, even if an outer view further
      // down is also missing.
      LmvHeaderBinding headerBinding = LmvHeaderBinding.bind(header);

      id = R.id.hiddenObjectsContainer;
      View hiddenObjectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenObjectsContainer == null) {
        break missingId;
      }
      // Same pattern as the header: HiddenIsolatedObjectsViewBinding.bind checks the included
      // view's children before the outer walk continues.
      HiddenIsolatedObjectsViewBinding hiddenObjectsContainerBinding = HiddenIsolatedObjectsViewBinding.bind(hiddenObjectsContainer);

      id = R.id.hiddenObjectsText;
      TextView hiddenObjectsText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenObjectsText == null) {
        break missingId;
      }

      id = R.id.hiddenObjectsTextContainer;
      RelativeLayout hiddenObjectsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenObjectsTextContainer == null) {
        break missingId;
      }

      id = R.id.isolatedObjectsContainer;
      View isolatedObjectsContainer = ViewBindings.findChildViewById(rootView, id);
      if (isolatedObjectsContainer == null) {
        break missingId;
      }
      // A second, independent binding of the same class, taken from the isolatedObjectsContainer
      // view.
      HiddenIsolatedObjectsViewBinding isolatedObjectsContainerBinding = HiddenIsolatedObjectsViewBinding.bind(isolatedObjectsContainer);

      id = R.id.isolatedObjectsText;
      TextView isolatedObjectsText = ViewBindings.findChildViewById(rootView, id);
      if (isolatedObjectsText == null) {
        break missingId;
      }

      id = R.id.isolatedObjectsTextContainer;
      RelativeLayout isolatedObjectsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (isolatedObjectsTextContainer == null) {
        break missingId;
      }

      id = R.id.lmv_container;
      FrameLayout lmvContainer = ViewBindings.findChildViewById(rootView, id);
      if (lmvContainer == null) {
        break missingId;
      }

      id = R.id.lmvToolbar;
      LmvToolbar lmvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lmvToolbar == null) {
        break missingId;
      }

      // The root is the main container itself, so it is cast instead of searched for; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainLmvContainer = (ConstraintLayout) rootView;

      id = R.id.place_me_container;
      PlaceMeContainer placeMeContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeMeContainer == null) {
        break missingId;
      }

      id = R.id.popupContainer;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      AlloyImageView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.showMinimapButton;
      AlloyImageView showMinimapButton = ViewBindings.findChildViewById(rootView, id);
      if (showMinimapButton == null) {
        break missingId;
      }

      id = R.id.top_overview_container;
      RelativeLayout topOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topOverviewContainer == null) {
        break missingId;
      }

      id = R.id.viewerDrawerContainer;
      View viewerDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewerDrawerContainer == null) {
        break missingId;
      }
      // Last nested bind; any failure inside ViewerDrawerBinding.bind surfaces from this call
      // before the binding is built.
      ViewerDrawerBinding viewerDrawerContainerBinding = ViewerDrawerBinding.bind(viewerDrawerContainer);

      // Reached only when every lookup succeeded; rootView is cast again for the root field, so
      // root and mainLmvContainer hold the same object.
      return new FragmentLmvBinding((ConstraintLayout) rootView, betaBanner, errorMessage,
          exitMarkupViewBtnContainer, headerBinding, hiddenObjectsContainerBinding,
          hiddenObjectsText, hiddenObjectsTextContainer, isolatedObjectsContainerBinding,
          isolatedObjectsText, isolatedObjectsTextContainer, lmvContainer, lmvToolbar,
          mainLmvContainer, placeMeContainer, popupContainer, progressBar, showAllButton,
          showMinimapButton, topOverviewContainer, viewerDrawerContainerBinding);
    }
    // Runs only after a break; getResourceName turns the recorded id into a package:type/entry
    // name, ending in id/errorMessage when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers receive either a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

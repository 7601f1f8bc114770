/*
 * Holds typed references to the views of the nested element filter layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which resolves each of the twelve required children by id and only then calls the private
 * constructor. bind can also be used on a tree that was inflated elsewhere. Once built, an
 * instance never changes, and the layout root is exposed through getRoot as a ConstraintLayout.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AlloyToggleSwitch;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.components.R;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot
 * without knowing this concrete class.
 */
public final class FragmentNestedElementFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and reached through getRoot, unlike the public
   * child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyDivider applyToChildrenDivider;

  @NonNull
  public final AlloyToggleSwitch applyToChildrenToggle;

  @NonNull
  public final FragmentContainerView categoryPickerNavHostParent;

  @NonNull
  public final AlloyDivider categoryTitleDivider;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget, but it is still required:
   * bind fails if the layout does not contain it.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final RelativeLayout counterContainer;

  @NonNull
  public final AlloyTextView labelApplyToChildren;

  @NonNull
  public final AlloyButtonFlat selectionClearButton;

  @NonNull
  public final AlloyTextView selectionCounter;

  @NonNull
  public final AlloyDivider selectionDivider;

  @NonNull
  public final AlloyButtonFlat selectionDone;

  /**
   * Private so that bind is the only way to build an instance, which means every field has already
   * been checked non-null before it is assigned.
   */
  private FragmentNestedElementFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyDivider applyToChildrenDivider,
      @NonNull AlloyToggleSwitch applyToChildrenToggle,
      @NonNull FragmentContainerView categoryPickerNavHostParent,
      @NonNull AlloyDivider categoryTitleDivider, @NonNull Barrier contentBarrier,
      @NonNull RelativeLayout counterContainer, @NonNull AlloyTextView labelApplyToChildren,
      @NonNull AlloyButtonFlat selectionClearButton, @NonNull AlloyTextView selectionCounter,
      @NonNull AlloyDivider selectionDivider, @NonNull AlloyButtonFlat selectionDone) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.applyToChildrenDivider = applyToChildrenDivider;
    this.applyToChildrenToggle = applyToChildrenToggle;
    this.categoryPickerNavHostParent = categoryPickerNavHostParent;
    this.categoryTitleDivider = categoryTitleDivider;
    this.contentBarrier = contentBarrier;
    this.counterContainer = counterContainer;
    this.labelApplyToChildren = labelApplyToChildren;
    this.selectionClearButton = selectionClearButton;
    this.selectionCounter = selectionCounter;
    this.selectionDivider = selectionDivider;
    this.selectionDone = selectionDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedElementFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params, and
    // nothing is attached; use the three-argument form when the view goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedElementFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so that a given parent only supplies layout params
    // and the call returns the layout root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_nested_element_filter, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedElementFilterBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Labelled block used as a single failure exit: a missing view breaks out to the error code
    // after the block instead of returning.
    missingId: {
      id = R.id.appBarLayout;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but a different class throws ClassCastException rather than the missing-id error.
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.applyToChildrenDivider;
      AlloyDivider applyToChildrenDivider = ViewBindings.findChildViewById(rootView, id);
      if (applyToChildrenDivider == null) {
        break missingId;
      }

      id = R.id.applyToChildrenToggle;
      AlloyToggleSwitch applyToChildrenToggle = ViewBindings.findChildViewById(rootView, id);
      if (applyToChildrenToggle == null) {
        break missingId;
      }

      id = R.id.categoryPickerNavHostParent;
      FragmentContainerView categoryPickerNavHostParent = ViewBindings.findChildViewById(rootView, id);
      if (categoryPickerNavHostParent == null) {
        break missingId;
      }

      id = R.id.categoryTitleDivider;
      AlloyDivider categoryTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleDivider == null) {
        break missingId;
      }

      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.counterContainer;
      RelativeLayout counterContainer = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer == null) {
        break missingId;
      }

      id = R.id.labelApplyToChildren;
      AlloyTextView labelApplyToChildren = ViewBindings.findChildViewById(rootView, id);
      if (labelApplyToChildren == null) {
        break missingId;
      }

      id = R.id.selectionClearButton;
      AlloyButtonFlat selectionClearButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionClearButton == null) {
        break missingId;
      }

      id = R.id.selectionCounter;
      AlloyTextView selectionCounter = ViewBindings.findChildViewById(rootView, id);
      if (selectionCounter == null) {
        break missingId;
      }

      id = R.id.selectionDivider;
      AlloyDivider selectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectionDivider == null) {
        break missingId;
      }

      id = R.id.selectionDone;
      AlloyButtonFlat selectionDone = ViewBindings.findChildViewById(rootView, id);
      if (selectionDone == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentNestedElementFilterBinding((ConstraintLayout) rootView, appBarLayout,
          applyToChildrenDivider, applyToChildrenToggle, categoryPickerNavHostParent,
          categoryTitleDivider, contentBarrier, counterContainer, labelApplyToChildren,
          selectionClearButton, selectionCounter, selectionDivider, selectionDone);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/selectionDone,
    // so the message names the first missing view in lookup order; views after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

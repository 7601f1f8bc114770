/*
 * Binds the annotation_bottom_sheet_primary layout, whose root is a NestedScrollView, to
 * twenty-one typed child views: action and publish buttons, three colour rows for border, fill and
 * text, user and creation labels, a header and a container for a detail fragment. Callers either
 * inflate the layout through one of the two inflate overloads or hand an already inflated root to
 * bind. Every path ends in bind, which resolves the children in a fixed order and either returns a
 * fully populated binding or throws naming the first child it could not find.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;
import com.ixlebex.android.annotations.views.BottomSheetHeader;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheetColorButton;

/**
 * View binding for the content of the Annotation Bottom Sheet, including a container for a detail fragment.
 */
public final class AnnotationBottomSheetPrimaryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its NestedScrollView type, so callers can use
   * scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final AlloyButtonFlatImage backButton;

  @NonNull
  public final ConstraintLayout borderButton;

  @NonNull
  public final V2AnnotationBottomSheetColorButton borderColor;

  @NonNull
  public final AlloyTextView borderLabel;

  @NonNull
  public final AlloyTextView borderTitle;

  @NonNull
  public final AlloyTextView createdAtTextView;

  @NonNull
  public final AlloyButtonFlat deleteButton;

  /**
   * Holds only the reference to the container; this binding adds no fragment to it, so placing the
   * detail fragment is left to the caller.
   */
  @NonNull
  public final FragmentContainerView detailContainer;

  @NonNull
  public final ConstraintLayout fillButton;

  @NonNull
  public final V2AnnotationBottomSheetColorButton fillColor;

  @NonNull
  public final AlloyTextView fillLabel;

  @NonNull
  public final AlloyTextView fillTitle;

  /**
   * A custom header view found by ID like the other children; its own inner views are not looked
   * up or exposed by this binding.
   */
  @NonNull
  public final BottomSheetHeader header;

  @NonNull
  public final AlloyButtonSolid publishButton;

  @NonNull
  public final ConstraintLayout textButton;

  @NonNull
  public final V2AnnotationBottomSheetColorButton textColor;

  @NonNull
  public final AlloyTextView textLabel;

  @NonNull
  public final AlloyTextView textTitle;

  @NonNull
  public final AlloyButtonSolid unpublishButton;

  @NonNull
  public final AlloyTextView userTextView;

  /**
   * Private so that only bind creates instances, and bind calls it only after checking every
   * lookup for null, so each public final field stays non-null for the binding's lifetime.
   */
  private AnnotationBottomSheetPrimaryBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout actionButtons, @NonNull AlloyButtonFlatImage backButton,
      @NonNull ConstraintLayout borderButton,
      @NonNull V2AnnotationBottomSheetColorButton borderColor,
      @NonNull AlloyTextView borderLabel, @NonNull AlloyTextView borderTitle,
      @NonNull AlloyTextView createdAtTextView, @NonNull AlloyButtonFlat deleteButton,
      @NonNull FragmentContainerView detailContainer, @NonNull ConstraintLayout fillButton,
      @NonNull V2AnnotationBottomSheetColorButton fillColor, @NonNull AlloyTextView fillLabel,
      @NonNull AlloyTextView fillTitle, @NonNull BottomSheetHeader header,
      @NonNull AlloyButtonSolid publishButton, @NonNull ConstraintLayout textButton,
      @NonNull V2AnnotationBottomSheetColorButton textColor, @NonNull AlloyTextView textLabel,
      @NonNull AlloyTextView textTitle, @NonNull AlloyButtonSolid unpublishButton,
      @NonNull AlloyTextView userTextView) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.backButton = backButton;
    this.borderButton = borderButton;
    this.borderColor = borderColor;
    this.borderLabel = borderLabel;
    this.borderTitle = borderTitle;
    this.createdAtTextView = createdAtTextView;
    this.deleteButton = deleteButton;
    this.detailContainer = detailContainer;
    this.fillButton = fillButton;
    this.fillColor = fillColor;
    this.fillLabel = fillLabel;
    this.fillTitle = fillTitle;
    this.header = header;
    this.publishButton = publishButton;
    this.textButton = textButton;
    this.textColor = textColor;
    this.textLabel = textLabel;
    this.textTitle = textTitle;
    this.unpublishButton = unpublishButton;
    this.userTextView = userTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationBottomSheetPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationBottomSheetPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params, and the manual
    // addView keeps attaching separate from binding. A true attachToParent with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.annotation_bottom_sheet_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout missing any required child fails here
    // rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static AnnotationBottomSheetPrimaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still set to the failing ID,
    // so one shared error path after the block can report which view was missing.
    missingId: {
      // The lookups run in the fixed order below and stop at the first miss; for example, if both
      // backButton and header were absent, the message names backButton because it is checked
      // earlier.
      id = R.id.actionButtons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.backButton;
      AlloyButtonFlatImage backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.borderButton;
      ConstraintLayout borderButton = ViewBindings.findChildViewById(rootView, id);
      if (borderButton == null) {
        break missingId;
      }

      id = R.id.borderColor;
      V2AnnotationBottomSheetColorButton borderColor = ViewBindings.findChildViewById(rootView, id);
      if (borderColor == null) {
        break missingId;
      }

      id = R.id.borderLabel;
      AlloyTextView borderLabel = ViewBindings.findChildViewById(rootView, id);
      if (borderLabel == null) {
        break missingId;
      }

      id = R.id.borderTitle;
      AlloyTextView borderTitle = ViewBindings.findChildViewById(rootView, id);
      if (borderTitle == null) {
        break missingId;
      }

      id = R.id.createdAtTextView;
      AlloyTextView createdAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AlloyButtonFlat deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FragmentContainerView detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.fillButton;
      ConstraintLayout fillButton = ViewBindings.findChildViewById(rootView, id);
      if (fillButton == null) {
        break missingId;
      }

      id = R.id.fillColor;
      V2AnnotationBottomSheetColorButton fillColor = ViewBindings.findChildViewById(rootView, id);
      if (fillColor == null) {
        break missingId;
      }

      id = R.id.fillLabel;
      AlloyTextView fillLabel = ViewBindings.findChildViewById(rootView, id);
      if (fillLabel == null) {
        break missingId;
      }

      id = R.id.fillTitle;
      AlloyTextView fillTitle = ViewBindings.findChildViewById(rootView, id);
      if (fillTitle == null) {
        break missingId;
      }

      id = R.id.header;
      BottomSheetHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.publishButton;
      AlloyButtonSolid publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.textButton;
      ConstraintLayout textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.textColor;
      V2AnnotationBottomSheetColorButton textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.textLabel;
      AlloyTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AlloyTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.unpublishButton;
      AlloyButtonSolid unpublishButton = ViewBindings.findChildViewById(rootView, id);
      if (unpublishButton == null) {
        break missingId;
      }

      id = R.id.userTextView;
      AlloyTextView userTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a NestedScrollView.
      return new AnnotationBottomSheetPrimaryBinding((NestedScrollView) rootView, actionButtons,
          backButton, borderButton, borderColor, borderLabel, borderTitle, createdAtTextView,
          deleteButton, detailContainer, fillButton, fillColor, fillLabel, fillTitle, header,
          publishButton, textButton, textColor, textLabel, textTitle, unpublishButton, userTextView
          );
    }
    // Converts the numeric ID left in id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

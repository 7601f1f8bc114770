/*
 * Binds the views of the lmv_popup_menu layout to typed, final fields so callers reach them
 * without repeated ID lookups. Both inflate overloads build the view tree and hand it to bind,
 * which is also the entry point for a tree inflated elsewhere. bind checks the required child IDs
 * one after another and stops at the first one it cannot find, throwing with that ID's resource
 * name. An instance therefore exists only once every looked-up view has been found. The root must
 * be a ConstraintLayout, because bind casts it and also exposes it a second time as
 * popupTopContainer.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

public final class LmvPopupMenuBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and popupTopContainer refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageBottom;

  @NonNull
  public final ImageView arrowImageTop;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final TextView hideText;

  @NonNull
  public final TextView isolateText;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final View leftArrowSeparator;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout popupTopContainer;

  @NonNull
  public final TextView propertiesText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView sectionBoxText;

  @NonNull
  public final TextView sectionPlaneText;

  @NonNull
  public final View sectionSeparator1;

  @NonNull
  public final View sectionSeparator2;

  /**
   * Private so that bind is the only way to build an instance, which means each child field holds
   * a view that passed a null check there.
   */
  private LmvPopupMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageBottom, @NonNull ImageView arrowImageTop,
      @NonNull TextView focusText, @NonNull TextView hideText, @NonNull TextView isolateText,
      @NonNull ImageView leftArrow, @NonNull View leftArrowSeparator,
      @NonNull LinearLayout optionsContainer, @NonNull ConstraintLayout popupTopContainer,
      @NonNull TextView propertiesText, @NonNull ImageView rightArrow,
      @NonNull TextView sectionBoxText, @NonNull TextView sectionPlaneText,
      @NonNull View sectionSeparator1, @NonNull View sectionSeparator2) {
    this.rootView = rootView;
    this.arrowImageBottom = arrowImageBottom;
    this.arrowImageTop = arrowImageTop;
    this.focusText = focusText;
    this.hideText = hideText;
    this.isolateText = isolateText;
    this.leftArrow = leftArrow;
    this.leftArrowSeparator = leftArrowSeparator;
    this.optionsContainer = optionsContainer;
    this.popupTopContainer = popupTopContainer;
    this.propertiesText = propertiesText;
    this.rightArrow = rightArrow;
    this.sectionBoxText = sectionBoxText;
    this.sectionPlaneText = sectionPlaneText;
    this.sectionSeparator1 = sectionSeparator1;
    this.sectionSeparator2 = sectionSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is never attached and its layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static LmvPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmvPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use it to build the root's
    // layout parameters, while the attaching itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.lmv_popup_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmvPopupMenuBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for; each step sets it before the lookup, so after a break it
    // still names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.arrowImageBottom;
      ImageView arrowImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageBottom == null) {
        break missingId;
      }

      id = R.id.arrowImageTop;
      ImageView arrowImageTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageTop == null) {
        break missingId;
      }

      id = R.id.focusText;
      TextView focusText = ViewBindings.findChildViewById(rootView, id);
      if (focusText == null) {
        break missingId;
      }

      id = R.id.hideText;
      TextView hideText = ViewBindings.findChildViewById(rootView, id);
      if (hideText == null) {
        break missingId;
      }

      id = R.id.isolateText;
      TextView isolateText = ViewBindings.findChildViewById(rootView, id);
      if (isolateText == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.leftArrowSeparator;
      View leftArrowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowSeparator == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // No lookup is done because this field is the root itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout, and that can only happen once
      // the eight lookups above have succeeded.
      ConstraintLayout popupTopContainer = (ConstraintLayout) rootView;

      id = R.id.propertiesText;
      TextView propertiesText = ViewBindings.findChildViewById(rootView, id);
      if (propertiesText == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.sectionBoxText;
      TextView sectionBoxText = ViewBindings.findChildViewById(rootView, id);
      if (sectionBoxText == null) {
        break missingId;
      }

      id = R.id.sectionPlaneText;
      TextView sectionPlaneText = ViewBindings.findChildViewById(rootView, id);
      if (sectionPlaneText == null) {
        break missingId;
      }

      id = R.id.sectionSeparator1;
      View sectionSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeparator1 == null) {
        break missingId;
      }

      id = R.id.sectionSeparator2;
      View sectionSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeparator2 == null) {
        break missingId;
      }

      // Reached only when all fourteen ID lookups found a view.
      return new LmvPopupMenuBinding((ConstraintLayout) rootView, arrowImageBottom, arrowImageTop,
          focusText, hideText, isolateText, leftArrow, leftArrowSeparator, optionsContainer,
          popupTopContainer, propertiesText, rightArrow, sectionBoxText, sectionPlaneText,
          sectionSeparator1, sectionSeparator2);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if
    // arrowImageBottom and arrowImageTop are found but focusText is not, id still holds
    // R.id.focusText here, the message names that resource, and the IDs after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

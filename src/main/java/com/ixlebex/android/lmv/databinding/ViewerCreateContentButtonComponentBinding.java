/*
 * Gives typed access to the child views of the viewer_create_content_button_component layout, so
 * callers never look a view up by id themselves. Both inflate overloads build the view tree and
 * pass its root to bind; callers that already hold an inflated root call bind directly. bind looks
 * up all thirty-one required children and calls the private constructor only when every lookup
 * succeeded, so a returned binding has no null field. The instance holds no other state: its
 * fields all point into the one tree whose root getRoot returns.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

/**
 * Instances can only come from bind, because the constructor is private; bind is the source of the
 * non-null guarantee on every public field.
 */
public final class ViewerCreateContentButtonComponentBinding implements ViewBinding {
  /**
   * The layout root, typed as RelativeLayout because bind casts the view it is given to that class
   * before constructing; it is private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching R.id constant; the
   * reference is final, but the view it points to can still be changed by callers.
   */
  @NonNull
  public final LinearLayout createButtonsContainer;

  @NonNull
  public final LinearLayout createIssue;

  @NonNull
  public final LinearLayout createMarkup;

  @NonNull
  public final LinearLayout createMeasurement;

  /**
   * Unlike the three create rows below, the measurement icon's id has no ic_ prefix, so the field
   * name follows the id as written.
   */
  @NonNull
  public final AppCompatImageButton createMeasurementIcon;

  @NonNull
  public final LinearLayout createRfi;

  @NonNull
  public final AppCompatImageButton documentNavigationButtonNext;

  @NonNull
  public final AppCompatImageButton documentNavigationButtonPrevious;

  @NonNull
  public final AppCompatImageButton homeButton;

  @NonNull
  public final FrameLayout homeContainer;

  /**
   * These three fields come from the ids ic_createIssue, ic_createMarkup and ic_create_rfi; the
   * camel-case field names are not the ids that appear in the layout or in a missing-view error
   * message.
   */
  @NonNull
  public final AppCompatImageButton icCreateIssue;

  @NonNull
  public final AppCompatImageButton icCreateMarkup;

  @NonNull
  public final AppCompatImageButton icCreateRfi;

  @NonNull
  public final AppCompatImageButton joystickButton;

  @NonNull
  public final CoordinatorLayout messageBar;

  @NonNull
  public final AppCompatImageButton minimapButton;

  @NonNull
  public final FrameLayout minimapContainer;

  /**
   * These two arrows are declared as ImageView, unlike the AppCompatImageButton buttons. The
   * layout's widget must be ImageView or a subclass of it, or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView multiSheetNavigationButtonNext;

  @NonNull
  public final ImageView multiSheetNavigationButtonPrevious;

  @NonNull
  public final LinearLayout multiSheetNavigationContainer;

  @NonNull
  public final RelativeLayout multiSheetNavigationNextArrowContainer;

  @NonNull
  public final RelativeLayout multiSheetNavigationPreviousArrowContainer;

  @NonNull
  public final TextView multiSheetNavigationText;

  @NonNull
  public final LinearLayout navigationButtonsContainer;

  @NonNull
  public final AppCompatImageButton sectionBoxButton;

  @NonNull
  public final AppCompatImageButton sectionButton;

  /**
   * The section X, Y and Z buttons are found by searching from the root like every other view, so
   * their fields stay valid wherever they sit in the tree, inside this container or not.
   */
  @NonNull
  public final NestedScrollView sectionButtonsContainer;

  @NonNull
  public final AppCompatImageButton sectionXButton;

  @NonNull
  public final AppCompatImageButton sectionYButton;

  @NonNull
  public final AppCompatImageButton sectionZButton;

  @NonNull
  public final LinearLayout threeDimensionContainer;

  /**
   * Called only from bind, after every argument has passed its null check. Many parameters share a
   * type, so a swapped pair in the call in bind would still compile; keep the two argument orders
   * in step.
   */
  private ViewerCreateContentButtonComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout createButtonsContainer, @NonNull LinearLayout createIssue,
      @NonNull LinearLayout createMarkup, @NonNull LinearLayout createMeasurement,
      @NonNull AppCompatImageButton createMeasurementIcon, @NonNull LinearLayout createRfi,
      @NonNull AppCompatImageButton documentNavigationButtonNext,
      @NonNull AppCompatImageButton documentNavigationButtonPrevious,
      @NonNull AppCompatImageButton homeButton, @NonNull FrameLayout homeContainer,
      @NonNull AppCompatImageButton icCreateIssue, @NonNull AppCompatImageButton icCreateMarkup,
      @NonNull AppCompatImageButton icCreateRfi, @NonNull AppCompatImageButton joystickButton,
      @NonNull CoordinatorLayout messageBar, @NonNull AppCompatImageButton minimapButton,
      @NonNull FrameLayout minimapContainer, @NonNull ImageView multiSheetNavigationButtonNext,
      @NonNull ImageView multiSheetNavigationButtonPrevious,
      @NonNull LinearLayout multiSheetNavigationContainer,
      @NonNull RelativeLayout multiSheetNavigationNextArrowContainer,
      @NonNull RelativeLayout multiSheetNavigationPreviousArrowContainer,
      @NonNull TextView multiSheetNavigationText, @NonNull LinearLayout navigationButtonsContainer,
      @NonNull AppCompatImageButton sectionBoxButton, @NonNull AppCompatImageButton sectionButton,
      @NonNull NestedScrollView sectionButtonsContainer,
      @NonNull AppCompatImageButton sectionXButton, @NonNull AppCompatImageButton sectionYButton,
      @NonNull AppCompatImageButton sectionZButton,
      @NonNull LinearLayout threeDimensionContainer) {
    // Plain assignment with no checks; the null checks all happen in bind, before this is called.
    this.rootView = rootView;
    this.createButtonsContainer = createButtonsContainer;
    this.createIssue = createIssue;
    this.createMarkup = createMarkup;
    this.createMeasurement = createMeasurement;
    this.createMeasurementIcon = createMeasurementIcon;
    this.createRfi = createRfi;
    this.documentNavigationButtonNext = documentNavigationButtonNext;
    this.documentNavigationButtonPrevious = documentNavigationButtonPrevious;
    this.homeButton = homeButton;
    this.homeContainer = homeContainer;
    this.icCreateIssue = icCreateIssue;
    this.icCreateMarkup = icCreateMarkup;
    this.icCreateRfi = icCreateRfi;
    this.joystickButton = joystickButton;
    this.messageBar = messageBar;
    this.minimapButton = minimapButton;
    this.minimapContainer = minimapContainer;
    this.multiSheetNavigationButtonNext = multiSheetNavigationButtonNext;
    this.multiSheetNavigationButtonPrevious = multiSheetNavigationButtonPrevious;
    this.multiSheetNavigationContainer = multiSheetNavigationContainer;
    this.multiSheetNavigationNextArrowContainer = multiSheetNavigationNextArrowContainer;
    this.multiSheetNavigationPreviousArrowContainer = multiSheetNavigationPreviousArrowContainer;
    this.multiSheetNavigationText = multiSheetNavigationText;
    this.navigationButtonsContainer = navigationButtonsContainer;
    this.sectionBoxButton = sectionBoxButton;
    this.sectionButton = sectionButton;
    this.sectionButtonsContainer = sectionButtonsContainer;
    this.sectionXButton = sectionXButton;
    this.sectionYButton = sectionYButton;
    this.sectionZButton = sectionZButton;
    this.threeDimensionContainer = threeDimensionContainer;
  }

  /**
   * Returns the same view that was passed to bind. After inflate, that is the root built from the
   * layout resource, and it is attached to a parent only when the caller asked for that.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and gets no LayoutParams from a parent; the
   * caller has to add getRoot() to a container itself.
   */
  @NonNull
  public static ViewerCreateContentButtonComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must be false when parent is null, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewerCreateContentButtonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. With true, LayoutInflater would
    // return the parent, and bind would then cast and search the wrong view; the parent here only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.viewer_create_content_button_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required child is missing, the exception is
    // thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first one missing. For example, if both
   * createIssue and sectionZButton are absent, only createIssue is reported. The RelativeLayout
   * cast of the root happens only after all lookups succeed, so a wrong root type that still has
   * every child fails with ClassCastException instead.
   */
  @NonNull
  public static ViewerCreateContentButtonComponentBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    // break missingId leaves only this block, so control falls through to the throw below; the
    // return inside the block is the only normal exit.
    missingId: {
      // id is set before each lookup, so when a break happens it still holds the id that just came
      // back null.
      id = R.id.createButtonsContainer;
      // findChildViewById searches the subtree under rootView and returns null if no view has the
      // id. A view with this id but of an incompatible class fails with ClassCastException on the
      // assignment, not with null.
      LinearLayout createButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (createButtonsContainer == null) {
        break missingId;
      }

      id = R.id.createIssue;
      LinearLayout createIssue = ViewBindings.findChildViewById(rootView, id);
      if (createIssue == null) {
        break missingId;
      }

      id = R.id.createMarkup;
      LinearLayout createMarkup = ViewBindings.findChildViewById(rootView, id);
      if (createMarkup == null) {
        break missingId;
      }

      id = R.id.createMeasurement;
      LinearLayout createMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (createMeasurement == null) {
        break missingId;
      }

      id = R.id.createMeasurementIcon;
      AppCompatImageButton createMeasurementIcon = ViewBindings.findChildViewById(rootView, id);
      if (createMeasurementIcon == null) {
        break missingId;
      }

      id = R.id.createRfi;
      LinearLayout createRfi = ViewBindings.findChildViewById(rootView, id);
      if (createRfi == null) {
        break missingId;
      }

      id = R.id.documentNavigationButtonNext;
      AppCompatImageButton documentNavigationButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (documentNavigationButtonNext == null) {
        break missingId;
      }

      id = R.id.documentNavigationButtonPrevious;
      AppCompatImageButton documentNavigationButtonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (documentNavigationButtonPrevious == null) {
        break missingId;
      }

      id = R.id.homeButton;
      AppCompatImageButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      // The R.id names with underscores map to camel-case locals here; the R.id name, not the
      // local name, is what a failure message would show.
      id = R.id.ic_createIssue;
      AppCompatImageButton icCreateIssue = ViewBindings.findChildViewById(rootView, id);
      if (icCreateIssue == null) {
        break missingId;
      }

      id = R.id.ic_createMarkup;
      AppCompatImageButton icCreateMarkup = ViewBindings.findChildViewById(rootView, id);
      if (icCreateMarkup == null) {
        break missingId;
      }

      id = R.id.ic_create_rfi;
      AppCompatImageButton icCreateRfi = ViewBindings.findChildViewById(rootView, id);
      if (icCreateRfi == null) {
        break missingId;
      }

      id = R.id.joystickButton;
      AppCompatImageButton joystickButton = ViewBindings.findChildViewById(rootView, id);
      if (joystickButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      CoordinatorLayout messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.minimapButton;
      AppCompatImageButton minimapButton = ViewBindings.findChildViewById(rootView, id);
      if (minimapButton == null) {
        break missingId;
      }

      id = R.id.minimapContainer;
      FrameLayout minimapContainer = ViewBindings.findChildViewById(rootView, id);
      if (minimapContainer == null) {
        break missingId;
      }

      id = R.id.multiSheetNavigationButtonNext;
      ImageView multiSheetNavigationButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (multiSheetNavigationButtonNext == null) {
        break missingId;
      }

      id = R.id.multiSheetNavigationButtonPrevious;
      ImageView multiSheetNavigationButtonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (multiSheetNavigationButtonPrevious == null) {
        break missingId;
      }

      id = R.id.multiSheetNavigationContainer;
      LinearLayout multiSheetNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiSheetNavigationContainer == null) {
        break missingId;
      }

      id = R.id.multiSheetNavigationNextArrowContainer;
      RelativeLayout multiSheetNavigationNextArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiSheetNavigationNextArrowContainer == null) {
        break missingId;
      }

      id = R.id.multiSheetNavigationPreviousArrowContainer;
      RelativeLayout multiSheetNavigationPreviousArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiSheetNavigationPreviousArrowContainer == null) {
        break missingId;
      }

      id = R.id.multiSheetNavigationText;
      TextView multiSheetNavigationText = ViewBindings.findChildViewById(rootView, id);
      if (multiSheetNavigationText == null) {
        break missingId;
      }

      id = R.id.navigationButtonsContainer;
      LinearLayout navigationButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationButtonsContainer == null) {
        break missingId;
      }

      id = R.id.sectionBoxButton;
      AppCompatImageButton sectionBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionBoxButton == null) {
        break missingId;
      }

      id = R.id.sectionButton;
      AppCompatImageButton sectionButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionButton == null) {
        break missingId;
      }

      id = R.id.sectionButtonsContainer;
      NestedScrollView sectionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.sectionXButton;
      AppCompatImageButton sectionXButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionXButton == null) {
        break missingId;
      }

      id = R.id.sectionYButton;
      AppCompatImageButton sectionYButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionYButton == null) {
        break missingId;
      }

      id = R.id.sectionZButton;
      AppCompatImageButton sectionZButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionZButton == null) {
        break missingId;
      }

      // This is the last check; a new required view needs its own lookup step, a new constructor
      // parameter and a matching argument in the return below.
      id = R.id.threeDimensionContainer;
      LinearLayout threeDimensionContainer = ViewBindings.findChildViewById(rootView, id);
      if (threeDimensionContainer == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null. The cast makes RelativeLayout
      // a precondition on the root.
      return new ViewerCreateContentButtonComponentBinding((RelativeLayout) rootView,
          createButtonsContainer, createIssue, createMarkup, createMeasurement,
          createMeasurementIcon, createRfi, documentNavigationButtonNext,
          documentNavigationButtonPrevious, homeButton, homeContainer, icCreateIssue,
          icCreateMarkup, icCreateRfi, joystickButton, messageBar, minimapButton, minimapContainer,
          multiSheetNavigationButtonNext, multiSheetNavigationButtonPrevious,
          multiSheetNavigationContainer, multiSheetNavigationNextArrowContainer,
          multiSheetNavigationPreviousArrowContainer, multiSheetNavigationText,
          navigationButtonsContainer, sectionBoxButton, sectionButton, sectionButtonsContainer,
          sectionXButton, sectionYButton, sectionZButton, threeDimensionContainer);
    }
    // getResourceName turns the int id back into a name of the form package:type/entry, for
    // example <package>:id/createIssue, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares nothing; a caller that gets this exception gets no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

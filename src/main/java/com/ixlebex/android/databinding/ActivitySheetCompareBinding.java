/*
 * Holds typed references to the views of the activity_sheet_compare layout: two sheet pickers,
 * each with a title, a version and an indicator, plus the compare view, the alignment overlay with
 * its accept, cancel and adjust controls, a control panel, a loading bar and a snackbar
 * coordinator. inflate builds the tree from the layout resource and passes its root to bind, and
 * bind can also be called on an existing tree. bind resolves each view by id under the root and
 * throws on the first missing required view. Otherwise it hands all references to the private
 * constructor in one call, so a binding is never partly filled.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.ixlebex.android.views.AlignmentOverlay;
import com.ixlebex.android.views.SheetCompareView;

public final class ActivitySheetCompareBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind performs no cast on the root and accepts any root element type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton acceptAlignment;

  @NonNull
  public final AlloyButtonFlat adjustAlignment;

  @NonNull
  public final AlignmentOverlay alignmentOverlay;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final View bottomSheetIndicator;

  @NonNull
  public final LinearLayout bottomSheetPick;

  @NonNull
  public final AlloyTextView bottomSheetTitle;

  @NonNull
  public final AlloyTextView bottomSheetVersion;

  @NonNull
  public final FloatingActionButton cancelAlignment;

  @NonNull
  public final SheetCompareView compare;

  @NonNull
  public final ProgressBar loadingSheets;

  @NonNull
  public final AlloyTextView sheetCompareControlHeader;

  @NonNull
  public final LinearLayout sheetCompareControls;

  /**
   * bind fills this without a presence check, so it holds null when the layout has no sheetNumber
   * view.
   */
  @NonNull
  public final AlloyTextView sheetNumber;

  @NonNull
  public final CoordinatorLayout snackbarCoordinator;

  @NonNull
  public final View topSheetIndicator;

  @NonNull
  public final LinearLayout topSheetPick;

  @NonNull
  public final AlloyTextView topSheetTitle;

  @NonNull
  public final AlloyTextView topSheetVersion;

  /**
   * Filled the same way as sheetNumber, without a presence check, so it can hold null.
   */
  @NonNull
  public final AlloyTextView versionAndCollection;

  /**
   * Parameters follow the alphabetical field order. Many share a type (seven AlloyTextView, three
   * LinearLayout, two FloatingActionButton, two plain View), so swapping two arguments of the same
   * type in the call from bind would still compile; that call must match this list exactly.
   */
  private ActivitySheetCompareBinding(@NonNull View rootView,
      @NonNull FloatingActionButton acceptAlignment, @NonNull AlloyButtonFlat adjustAlignment,
      @NonNull AlignmentOverlay alignmentOverlay, @NonNull AppBarWithToolbar appBarLayout,
      @NonNull View bottomSheetIndicator, @NonNull LinearLayout bottomSheetPick,
      @NonNull AlloyTextView bottomSheetTitle, @NonNull AlloyTextView bottomSheetVersion,
      @NonNull FloatingActionButton cancelAlignment, @NonNull SheetCompareView compare,
      @NonNull ProgressBar loadingSheets, @NonNull AlloyTextView sheetCompareControlHeader,
      @NonNull LinearLayout sheetCompareControls, @NonNull AlloyTextView sheetNumber,
      @NonNull CoordinatorLayout snackbarCoordinator, @NonNull View topSheetIndicator,
      @NonNull LinearLayout topSheetPick, @NonNull AlloyTextView topSheetTitle,
      @NonNull AlloyTextView topSheetVersion, @NonNull AlloyTextView versionAndCollection) {
    this.rootView = rootView;
    this.acceptAlignment = acceptAlignment;
    this.adjustAlignment = adjustAlignment;
    this.alignmentOverlay = alignmentOverlay;
    this.appBarLayout = appBarLayout;
    this.bottomSheetIndicator = bottomSheetIndicator;
    this.bottomSheetPick = bottomSheetPick;
    this.bottomSheetTitle = bottomSheetTitle;
    this.bottomSheetVersion = bottomSheetVersion;
    this.cancelAlignment = cancelAlignment;
    this.compare = compare;
    this.loadingSheets = loadingSheets;
    this.sheetCompareControlHeader = sheetCompareControlHeader;
    this.sheetCompareControls = sheetCompareControls;
    this.sheetNumber = sheetNumber;
    this.snackbarCoordinator = snackbarCoordinator;
    this.topSheetIndicator = topSheetIndicator;
    this.topSheetPick = topSheetPick;
    this.topSheetTitle = topSheetTitle;
    this.topSheetVersion = topSheetVersion;
    this.versionAndCollection = versionAndCollection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySheetCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySheetCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_sheet_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySheetCompareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Eighteen required views are checked in field order, and id is set before each lookup so that
    // a break reports the right one. For example, if both compare and top_sheet_title are absent,
    // the checks stop at compare, the message names compare, and top_sheet_title is never looked
    // up.
    missingId: {
      id = R.id.accept_alignment;
      FloatingActionButton acceptAlignment = ViewBindings.findChildViewById(rootView, id);
      if (acceptAlignment == null) {
        break missingId;
      }

      id = R.id.adjust_alignment;
      AlloyButtonFlat adjustAlignment = ViewBindings.findChildViewById(rootView, id);
      if (adjustAlignment == null) {
        break missingId;
      }

      id = R.id.alignment_overlay;
      AlignmentOverlay alignmentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (alignmentOverlay == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_indicator;
      // Typed only as View, so any view with this id passes. The lookups assigned to narrower
      // types throw ClassCastException if the found view has a different class.
      View bottomSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIndicator == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_pick;
      LinearLayout bottomSheetPick = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPick == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      AlloyTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_version;
      AlloyTextView bottomSheetVersion = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetVersion == null) {
        break missingId;
      }

      id = R.id.cancel_alignment;
      FloatingActionButton cancelAlignment = ViewBindings.findChildViewById(rootView, id);
      if (cancelAlignment == null) {
        break missingId;
      }

      id = R.id.compare;
      SheetCompareView compare = ViewBindings.findChildViewById(rootView, id);
      if (compare == null) {
        break missingId;
      }

      id = R.id.loading_sheets;
      ProgressBar loadingSheets = ViewBindings.findChildViewById(rootView, id);
      if (loadingSheets == null) {
        break missingId;
      }

      id = R.id.sheet_compare_control_header;
      AlloyTextView sheetCompareControlHeader = ViewBindings.findChildViewById(rootView, id);
      if (sheetCompareControlHeader == null) {
        break missingId;
      }

      id = R.id.sheet_compare_controls;
      LinearLayout sheetCompareControls = ViewBindings.findChildViewById(rootView, id);
      if (sheetCompareControls == null) {
        break missingId;
      }

      // Looked up without setting id or checking for null, so a missing sheetNumber neither throws
      // nor changes which id an error would name.
      AlloyTextView sheetNumber = ViewBindings.findChildViewById(rootView, R.id.sheetNumber);

      id = R.id.snackbar_coordinator;
      CoordinatorLayout snackbarCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinator == null) {
        break missingId;
      }

      id = R.id.top_sheet_indicator;
      View topSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topSheetIndicator == null) {
        break missingId;
      }

      id = R.id.top_sheet_pick;
      LinearLayout topSheetPick = ViewBindings.findChildViewById(rootView, id);
      if (topSheetPick == null) {
        break missingId;
      }

      id = R.id.top_sheet_title;
      AlloyTextView topSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (topSheetTitle == null) {
        break missingId;
      }

      id = R.id.top_sheet_version;
      AlloyTextView topSheetVersion = ViewBindings.findChildViewById(rootView, id);
      if (topSheetVersion == null) {
        break missingId;
      }

      // The last lookup, which is also optional. An absent versionAndCollection view reaches the
      // constructor as null rather than stopping the bind.
      AlloyTextView versionAndCollection = ViewBindings.findChildViewById(rootView, R.id.versionAndCollection);

      // All twenty references are passed at once, and rootView is passed uncast.
      return new ActivitySheetCompareBinding(rootView, acceptAlignment, adjustAlignment,
          alignmentOverlay, appBarLayout, bottomSheetIndicator, bottomSheetPick, bottomSheetTitle,
          bottomSheetVersion, cancelAlignment, compare, loadingSheets, sheetCompareControlHeader,
          sheetCompareControls, sheetNumber, snackbarCoordinator, topSheetIndicator, topSheetPick,
          topSheetTitle, topSheetVersion, versionAndCollection);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

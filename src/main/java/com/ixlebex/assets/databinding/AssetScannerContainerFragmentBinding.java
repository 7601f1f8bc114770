/*
 * Binds the views of the asset_scanner_container_fragment layout to typed final fields, so callers
 * need no lookups of their own. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up thirteen child views by id in a fixed order and builds the binding only once
 * every one of them is found. The first id that yields no view ends the search and is reported by
 * resource name in a NullPointerException, so a returned binding never holds a null view.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixlebex.alloy.widget.AlloyButtonRow;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AlloyToggleSwitch;
import com.ixlebex.alloy.widget.AlloyToolbar;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.assets.R;

/**
 * Each instance is fixed at construction. The constructor is private, so bind is the only way to
 * get one, and bind checks every view before calling it.
 */
public final class AssetScannerContainerFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CoordinatorLayout, so a layout whose root is
   * another view type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout barcodeBottomSheet;

  @NonNull
  public final AlloyImageView scannedListBackArrow;

  @NonNull
  public final AlloyButtonRow scannerBottomSheetDone;

  @NonNull
  public final FragmentContainerView scannerBottomSheetList;

  @NonNull
  public final View scannerBottomSheetSeparator;

  @NonNull
  public final AlloyTextView scannerBottomSheetTitle;

  @NonNull
  public final AlloyToggleSwitch scannerEnableMultipleSwitch;

  @NonNull
  public final AlloyTextView scannerEnableMultipleText;

  @NonNull
  public final FrameLayout scannerLoadingContainer;

  @NonNull
  public final AlloyProgressIndicatorRing scannerLoadingIndicator;

  @NonNull
  public final TabLayout scannerTabLayout;

  @NonNull
  public final ViewPager2 scannerViewPager;

  @NonNull
  public final AlloyToolbar toolbar;

  /**
   * Stores the views as given without checking them, because bind has already made sure none is
   * null.
   */
  private AssetScannerContainerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout barcodeBottomSheet, @NonNull AlloyImageView scannedListBackArrow,
      @NonNull AlloyButtonRow scannerBottomSheetDone,
      @NonNull FragmentContainerView scannerBottomSheetList, @NonNull View scannerBottomSheetSeparator,
      @NonNull AlloyTextView scannerBottomSheetTitle, @NonNull AlloyToggleSwitch scannerEnableMultipleSwitch,
      @NonNull AlloyTextView scannerEnableMultipleText, @NonNull FrameLayout scannerLoadingContainer,
      @NonNull AlloyProgressIndicatorRing scannerLoadingIndicator, @NonNull TabLayout scannerTabLayout,
      @NonNull ViewPager2 scannerViewPager, @NonNull AlloyToolbar toolbar) {
    this.rootView = rootView;
    this.barcodeBottomSheet = barcodeBottomSheet;
    this.scannedListBackArrow = scannedListBackArrow;
    this.scannerBottomSheetDone = scannerBottomSheetDone;
    this.scannerBottomSheetList = scannerBottomSheetList;
    this.scannerBottomSheetSeparator = scannerBottomSheetSeparator;
    this.scannerBottomSheetTitle = scannerBottomSheetTitle;
    this.scannerEnableMultipleSwitch = scannerEnableMultipleSwitch;
    this.scannerEnableMultipleText = scannerEnableMultipleText;
    this.scannerLoadingContainer = scannerLoadingContainer;
    this.scannerLoadingIndicator = scannerLoadingIndicator;
    this.scannerTabLayout = scannerTabLayout;
    this.scannerViewPager = scannerViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetScannerContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container; use the
    // three-argument form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetScannerContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters here. The explicit addView below does the attaching, and bind runs on the same
    // root in both cases. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.asset_scanner_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetScannerContainerFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Any failed lookup skips the constructor call and lands on the throw below, with id still
    // holding the last id tried. For example, if the first two views are found and
    // scannerBottomSheetDone is not, id is left at R.id.scannerBottomSheetDone.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one in the
      // list is reported. ViewBindings.findChildViewById searches the descendants of rootView and
      // returns null rather than throwing when nothing matches.
      id = R.id.barcodeBottomSheet;
      FrameLayout barcodeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomSheet == null) {
        break missingId;
      }

      id = R.id.scannedListBackArrow;
      AlloyImageView scannedListBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (scannedListBackArrow == null) {
        break missingId;
      }

      id = R.id.scannerBottomSheetDone;
      AlloyButtonRow scannerBottomSheetDone = ViewBindings.findChildViewById(rootView, id);
      if (scannerBottomSheetDone == null) {
        break missingId;
      }

      id = R.id.scannerBottomSheetList;
      FragmentContainerView scannerBottomSheetList = ViewBindings.findChildViewById(rootView, id);
      if (scannerBottomSheetList == null) {
        break missingId;
      }

      id = R.id.scannerBottomSheetSeparator;
      View scannerBottomSheetSeparator = ViewBindings.findChildViewById(rootView, id);
      if (scannerBottomSheetSeparator == null) {
        break missingId;
      }

      id = R.id.scannerBottomSheetTitle;
      AlloyTextView scannerBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannerBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.scannerEnableMultipleSwitch;
      AlloyToggleSwitch scannerEnableMultipleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scannerEnableMultipleSwitch == null) {
        break missingId;
      }

      id = R.id.scannerEnableMultipleText;
      AlloyTextView scannerEnableMultipleText = ViewBindings.findChildViewById(rootView, id);
      if (scannerEnableMultipleText == null) {
        break missingId;
      }

      id = R.id.scannerLoadingContainer;
      FrameLayout scannerLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerLoadingContainer == null) {
        break missingId;
      }

      id = R.id.scannerLoadingIndicator;
      AlloyProgressIndicatorRing scannerLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scannerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.scannerTabLayout;
      TabLayout scannerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannerTabLayout == null) {
        break missingId;
      }

      id = R.id.scannerViewPager;
      ViewPager2 scannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (scannerViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AlloyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is cast last, so a missing child
      // is reported before a wrong root type would be.
      return new AssetScannerContainerFragmentBinding((CoordinatorLayout) rootView,
          barcodeBottomSheet, scannedListBackArrow, scannerBottomSheetDone, scannerBottomSheetList,
          scannerBottomSheetSeparator, scannerBottomSheetTitle, scannerEnableMultipleSwitch,
          scannerEnableMultipleText, scannerLoadingContainer, scannerLoadingIndicator, scannerTabLayout,
          scannerViewPager, toolbar);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. This
    // local variable shares its name with the block label, which Java keeps in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_pg_sheet layout, whose root is a
 * DrawerLayout. Both inflate overloads inflate that layout and hand its root to bind. bind looks
 * up each required view by ID, stops at the first one it cannot find and throws a
 * NullPointerException naming that ID. When every required view is found, bind passes them all to
 * the private constructor, so each final field is set once and never changes. Two text views are
 * looked up without a check and may stay null, and the sheet_nav view is stored as its own nested
 * binding.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.ixlebex.android.bim.ui.F2DGeometryOverlay;
import com.ixlebex.android.sheets.views.SearchInfoBib;
import com.ixlebex.android.sheets.views.SheetLoupeView2;
import com.ixlebex.android.sheets.views.SheetView2;
import com.ixlebex.android.views.AnnotationView;
import com.ixlebex.android.views.SheetSearchMatchOverlay;

public final class ActivityPgSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to DrawerLayout; getRoot returns it, and the drawerLayout field
   * refers to the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it leaves the hierarchy, but this field
   * still refers to the stub and not to the view it inflated into. The same holds for the other
   * ViewStub fields.
   */
  @NonNull
  public final ViewStub annotationDetailBottomSheet;

  @NonNull
  public final AnnotationView annotationView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final Space bimButtonSpacer;

  @NonNull
  public final ViewStub bimModelViewHolder;

  @NonNull
  public final ViewStub bimPropertiesBottomSheet;

  @NonNull
  public final FrameLayout commentsFragmentContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Not looked up by ID: bind sets it to the root view cast to DrawerLayout, so it is the same
   * object as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final F2DGeometryOverlay f2dGeometryView;

  @NonNull
  public final ViewStub filterPopup;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SheetLoupeView2 loupeView;

  @NonNull
  public final ViewStub notCurrent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchInfoBib searchResultsBib;

  /**
   * A nested binding made by passing the sheet_nav view to SheetNavArrowsBinding.bind; the
   * sheet_nav view itself is not kept as a field here.
   */
  @NonNull
  public final SheetNavArrowsBinding sheetNav;

  @NonNull
  public final SheetSearchMatchOverlay sheetSearchMatchOverlay;

  /**
   * Can be null, because bind stores whatever the lookup returns and never checks it, so test for
   * null before use; the same holds for tapForMoreVertical.
   */
  @Nullable
  public final AlloyTextView tapForMoreHorizontal;

  @Nullable
  public final AlloyTextView tapForMoreVertical;

  @NonNull
  public final SheetView2 tileView;

  @NonNull
  public final CardView toolbarFragment;

  @NonNull
  public final CardView tooltipFrame;

  @NonNull
  public final View touchOverlay;

  /**
   * Private, so instances come only from bind, which calls it after every required lookup has
   * succeeded.
   */
  private ActivityPgSheetBinding(@NonNull DrawerLayout rootView,
      @NonNull ViewStub annotationDetailBottomSheet, @NonNull AnnotationView annotationView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull Space bimButtonSpacer,
      @NonNull ViewStub bimModelViewHolder, @NonNull ViewStub bimPropertiesBottomSheet,
      @NonNull FrameLayout commentsFragmentContainer, @NonNull ConstraintLayout constraintLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull F2DGeometryOverlay f2dGeometryView, @NonNull ViewStub filterPopup,
      @NonNull Guideline guideline, @NonNull SheetLoupeView2 loupeView, @NonNull ViewStub notCurrent,
      @NonNull ProgressBar progressBar, @NonNull SearchInfoBib searchResultsBib,
      @NonNull SheetNavArrowsBinding sheetNav,
      @NonNull SheetSearchMatchOverlay sheetSearchMatchOverlay,
      @Nullable AlloyTextView tapForMoreHorizontal, @Nullable AlloyTextView tapForMoreVertical,
      @NonNull SheetView2 tileView, @NonNull CardView toolbarFragment,
      @NonNull CardView tooltipFrame, @NonNull View touchOverlay) {
    this.rootView = rootView;
    this.annotationDetailBottomSheet = annotationDetailBottomSheet;
    this.annotationView = annotationView;
    this.appBarLayout = appBarLayout;
    this.bimButtonSpacer = bimButtonSpacer;
    this.bimModelViewHolder = bimModelViewHolder;
    this.bimPropertiesBottomSheet = bimPropertiesBottomSheet;
    this.commentsFragmentContainer = commentsFragmentContainer;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.f2dGeometryView = f2dGeometryView;
    this.filterPopup = filterPopup;
    this.guideline = guideline;
    this.loupeView = loupeView;
    this.notCurrent = notCurrent;
    this.progressBar = progressBar;
    this.searchResultsBib = searchResultsBib;
    this.sheetNav = sheetNav;
    this.sheetSearchMatchOverlay = sheetSearchMatchOverlay;
    this.tapForMoreHorizontal = tapForMoreHorizontal;
    this.tapForMoreVertical = tapForMoreVertical;
    this.tileView = tileView;
    this.toolbarFragment = toolbarFragment;
    this.tooltipFrame = tooltipFrame;
    this.touchOverlay = touchOverlay;
  }

  /**
   * Returns the same DrawerLayout that was passed to bind, which is also what drawerLayout holds.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityPgSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static ActivityPgSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so LayoutInflater can build the
    // root's layout params from it; attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_pg_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout. It is cast at the drawerLayout step and again when the
   * binding is built, so another root type throws ClassCastException unless an earlier lookup has
   * already failed.
   */
  @NonNull
  public static ActivityPgSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return below and reaching
    // the throw. id always holds the ID tried last, so the error names the first required view not
    // found, in this fixed order.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView but not rootView itself,
      // which is why the root is cast rather than looked up further down.
      id = R.id.annotation_detail_bottom_sheet;
      ViewStub annotationDetailBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (annotationDetailBottomSheet == null) {
        break missingId;
      }

      id = R.id.annotation_view;
      AnnotationView annotationView = ViewBindings.findChildViewById(rootView, id);
      if (annotationView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bimButtonSpacer;
      Space bimButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bimButtonSpacer == null) {
        break missingId;
      }

      id = R.id.bimModelViewHolder;
      ViewStub bimModelViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (bimModelViewHolder == null) {
        break missingId;
      }

      id = R.id.bim_properties_bottom_sheet;
      ViewStub bimPropertiesBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bimPropertiesBottomSheet == null) {
        break missingId;
      }

      id = R.id.comments_fragment_container;
      FrameLayout commentsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The root is the drawer, so it is taken directly. id is not updated here, so this step can
      // never be the one reported as missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.f2dGeometryView;
      F2DGeometryOverlay f2dGeometryView = ViewBindings.findChildViewById(rootView, id);
      if (f2dGeometryView == null) {
        break missingId;
      }

      id = R.id.filter_popup;
      ViewStub filterPopup = ViewBindings.findChildViewById(rootView, id);
      if (filterPopup == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loupe_view;
      SheetLoupeView2 loupeView = ViewBindings.findChildViewById(rootView, id);
      if (loupeView == null) {
        break missingId;
      }

      id = R.id.not_current;
      ViewStub notCurrent = ViewBindings.findChildViewById(rootView, id);
      if (notCurrent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_results_bib;
      SearchInfoBib searchResultsBib = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsBib == null) {
        break missingId;
      }

      id = R.id.sheet_nav;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View sheetNav = ViewBindings.findChildViewById(rootView, id);
      if (sheetNav == null) {
        break missingId;
      }
      // Runs after the null check, so it receives a non-null view, and it runs before the
      // remaining lookups.
      SheetNavArrowsBinding binding_sheetNav = SheetNavArrowsBinding.bind(sheetNav);

      id = R.id.sheet_search_match_overlay;
      SheetSearchMatchOverlay sheetSearchMatchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sheetSearchMatchOverlay == null) {
        break missingId;
      }

      // Optional views: present only in some layout variants.
      AlloyTextView tapForMoreHorizontal = ViewBindings.findChildViewById(rootView,
          R.id.tap_for_more_horizontal);

      // As on the line above, id is not set here, so a null result never reaches the throw and is
      // simply passed to the constructor.
      AlloyTextView tapForMoreVertical = ViewBindings.findChildViewById(rootView,
          R.id.tap_for_more_vertical);

      id = R.id.tile_view;
      SheetView2 tileView = ViewBindings.findChildViewById(rootView, id);
      if (tileView == null) {
        break missingId;
      }

      id = R.id.toolbar_fragment;
      CardView toolbarFragment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFragment == null) {
        break missingId;
      }

      id = R.id.tooltip_frame;
      CardView tooltipFrame = ViewBindings.findChildViewById(rootView, id);
      if (tooltipFrame == null) {
        break missingId;
      }

      id = R.id.touchOverlay;
      View touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the root is passed twice, once
      // as rootView and once as drawerLayout.
      return new ActivityPgSheetBinding((DrawerLayout) rootView, annotationDetailBottomSheet,
          annotationView, appBarLayout, bimButtonSpacer, bimModelViewHolder,
          bimPropertiesBottomSheet, commentsFragmentContainer, constraintLayout, coordinatorLayout,
          drawerLayout, f2dGeometryView, filterPopup, guideline, loupeView, notCurrent, progressBar,
          searchResultsBib, binding_sheetNav, sheetSearchMatchOverlay, tapForMoreHorizontal,
          tapForMoreVertical, tileView, toolbarFragment, tooltipFrame, touchOverlay);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example
    // com.ixlebex.android:id/tile_view if the tile_view lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

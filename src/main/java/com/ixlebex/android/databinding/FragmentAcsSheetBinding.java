/*
 * Binds the views of the fragment_acs_sheet layout to typed fields, so callers reach them without
 * looking each one up again. inflate builds the view tree from the layout and hands it to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first required view
 * that is absent; otherwise it passes every view to the private constructor. Each field is set
 * once, and getRoot returns the root DrawerLayout. Four fields marked @Nullable are looked up
 * without a check and may hold null.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.views.IssuesBottomSheet;
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet;
import com.ixlebex.android.annotations.views.SelectAllContextualButtons;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationView;
import com.ixlebex.android.bim.ui.F2DGeometryOverlay;
import com.ixlebex.android.sheets.views.AcsSearchInfoBib;
import com.ixlebex.android.sheets.views.SheetLoupeView2;
import com.ixlebex.android.sheets.views.SheetView2;
import com.ixlebex.android.views.SheetSearchMatchOverlay;

/**
 * Instances come only from bind, since the constructor is private. Each instance holds the views
 * of one inflated tree, so keep it no longer than that tree.
 */
public final class FragmentAcsSheetBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and the same object as the public drawerLayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout actionHolder;

  /**
   * May be null, because bind looks it up without a check, so callers must test it before use; the
   * same holds for sheetNumber, v2AnnotationCoordinatorLayout and versionAndCollection.
   */
  @Nullable
  public final ViewStub annotationDetailBottomSheet;

  @NonNull
  public final ComposeView annotationToolbar;

  @NonNull
  public final ComposeView betaBanner;

  @NonNull
  public final Space bimButtonSpacer;

  /**
   * Like the other ViewStub fields, this keeps pointing at the stub after it is inflated.
   * ViewStub.inflate removes the stub from its parent and returns the new view, so callers should
   * keep that return value rather than read this field again.
   */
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
   * Not looked up by id: bind casts the root itself into this field, so it is identical to the
   * value getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewStub elephantStub;

  @NonNull
  public final F2DGeometryOverlay f2dGeometryView;

  @NonNull
  public final ViewStub filterPopup;

  @NonNull
  public final ComposeView issueToastContainer;

  @NonNull
  public final IssuesBottomSheet issuesBottomSheet;

  @NonNull
  public final LinksPreviewBottomSheet linksPreviewBottomSheet;

  @NonNull
  public final SheetLoupeView2 loupeView;

  @NonNull
  public final ViewStub notCurrent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AcsSearchInfoBib searchResultsBib;

  @NonNull
  public final SelectAllContextualButtons selectAllContextualButtons;

  /**
   * Holds the binding of an included layout, not a view, so the views inside it are reached
   * through that binding's own fields.
   */
  @NonNull
  public final SheetNavArrowsBinding sheetNav;

  @Nullable
  public final AlloyTextView sheetNumber;

  @NonNull
  public final SheetSearchMatchOverlay sheetSearchMatchOverlay;

  @NonNull
  public final SheetView2 tileView;

  @NonNull
  public final View touchOverlay;

  @Nullable
  public final CoordinatorLayout v2AnnotationCoordinatorLayout;

  @NonNull
  public final V2AnnotationBottomSheet v2AnnotationEditBottomSheet;

  @NonNull
  public final CoordinatorLayout v2AnnotationToastContainer;

  @NonNull
  public final V2AnnotationView v2AnnotationView;

  @Nullable
  public final AlloyTextView versionAndCollection;

  private FragmentAcsSheetBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout actionHolder, @Nullable ViewStub annotationDetailBottomSheet,
      @NonNull ComposeView annotationToolbar, @NonNull ComposeView betaBanner,
      @NonNull Space bimButtonSpacer, @NonNull ViewStub bimModelViewHolder,
      @NonNull ViewStub bimPropertiesBottomSheet, @NonNull FrameLayout commentsFragmentContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull ViewStub elephantStub,
      @NonNull F2DGeometryOverlay f2dGeometryView, @NonNull ViewStub filterPopup,
      @NonNull ComposeView issueToastContainer, @NonNull IssuesBottomSheet issuesBottomSheet,
      @NonNull LinksPreviewBottomSheet linksPreviewBottomSheet, @NonNull SheetLoupeView2 loupeView,
      @NonNull ViewStub notCurrent, @NonNull ProgressBar progressBar,
      @NonNull AcsSearchInfoBib searchResultsBib,
      @NonNull SelectAllContextualButtons selectAllContextualButtons,
      @NonNull SheetNavArrowsBinding sheetNav, @Nullable AlloyTextView sheetNumber,
      @NonNull SheetSearchMatchOverlay sheetSearchMatchOverlay, @NonNull SheetView2 tileView,
      @NonNull View touchOverlay, @Nullable CoordinatorLayout v2AnnotationCoordinatorLayout,
      @NonNull V2AnnotationBottomSheet v2AnnotationEditBottomSheet,
      @NonNull CoordinatorLayout v2AnnotationToastContainer,
      @NonNull V2AnnotationView v2AnnotationView, @Nullable AlloyTextView versionAndCollection) {
    this.rootView = rootView;
    this.actionHolder = actionHolder;
    this.annotationDetailBottomSheet = annotationDetailBottomSheet;
    this.annotationToolbar = annotationToolbar;
    this.betaBanner = betaBanner;
    this.bimButtonSpacer = bimButtonSpacer;
    this.bimModelViewHolder = bimModelViewHolder;
    this.bimPropertiesBottomSheet = bimPropertiesBottomSheet;
    this.commentsFragmentContainer = commentsFragmentContainer;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.elephantStub = elephantStub;
    this.f2dGeometryView = f2dGeometryView;
    this.filterPopup = filterPopup;
    this.issueToastContainer = issueToastContainer;
    this.issuesBottomSheet = issuesBottomSheet;
    this.linksPreviewBottomSheet = linksPreviewBottomSheet;
    this.loupeView = loupeView;
    this.notCurrent = notCurrent;
    this.progressBar = progressBar;
    this.searchResultsBib = searchResultsBib;
    this.selectAllContextualButtons = selectAllContextualButtons;
    this.sheetNav = sheetNav;
    this.sheetNumber = sheetNumber;
    this.sheetSearchMatchOverlay = sheetSearchMatchOverlay;
    this.tileView = tileView;
    this.touchOverlay = touchOverlay;
    this.v2AnnotationCoordinatorLayout = v2AnnotationCoordinatorLayout;
    this.v2AnnotationEditBottomSheet = v2AnnotationEditBottomSheet;
    this.v2AnnotationToastContainer = v2AnnotationToastContainer;
    this.v2AnnotationView = v2AnnotationView;
    this.versionAndCollection = versionAndCollection;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while leaving the adding to the next step. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_acs_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw, so a layout without a required id fails here, not later on first use of a
    // field.
    return bind(root);
  }

  @NonNull
  public static FragmentAcsSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each required lookup first stores its id in id, then breaks out of this block on null.
    // Optional lookups pass their id directly and never touch id, so after a break id always names
    // the required view that failed. Lookups run in field order, so if betaBanner and tileView are
    // both absent, the message names betaBanner.
    missingId: {
      id = R.id.actionHolder;
      ConstraintLayout actionHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionHolder == null) {
        break missingId;
      }

      // No null check here: an absent view yields a null field instead of an exception.
      ViewStub annotationDetailBottomSheet = ViewBindings.findChildViewById(rootView,
          R.id.annotation_detail_bottom_sheet);

      id = R.id.annotationToolbar;
      ComposeView annotationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolbar == null) {
        break missingId;
      }

      id = R.id.betaBanner;
      ComposeView betaBanner = ViewBindings.findChildViewById(rootView, id);
      if (betaBanner == null) {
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

      // The root is cast, not searched for, so a root that is not a DrawerLayout throws
      // ClassCastException here, but only after the required lookups above have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.elephantStub;
      ViewStub elephantStub = ViewBindings.findChildViewById(rootView, id);
      if (elephantStub == null) {
        break missingId;
      }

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

      id = R.id.issueToastContainer;
      ComposeView issueToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (issueToastContainer == null) {
        break missingId;
      }

      id = R.id.issues_bottom_sheet;
      IssuesBottomSheet issuesBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (issuesBottomSheet == null) {
        break missingId;
      }

      id = R.id.links_preview_bottom_sheet;
      LinksPreviewBottomSheet linksPreviewBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (linksPreviewBottomSheet == null) {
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
      AcsSearchInfoBib searchResultsBib = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsBib == null) {
        break missingId;
      }

      id = R.id.select_all_contextual_buttons;
      SelectAllContextualButtons selectAllContextualButtons = ViewBindings.findChildViewById(rootView, id);
      if (selectAllContextualButtons == null) {
        break missingId;
      }

      id = R.id.sheet_nav;
      View sheetNav = ViewBindings.findChildViewById(rootView, id);
      if (sheetNav == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and then wrapped by that layout's own
      // bind, which resolves the views inside it.
      SheetNavArrowsBinding binding_sheetNav = SheetNavArrowsBinding.bind(sheetNav);

      AlloyTextView sheetNumber = ViewBindings.findChildViewById(rootView, R.id.sheetNumber);

      id = R.id.sheet_search_match_overlay;
      SheetSearchMatchOverlay sheetSearchMatchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sheetSearchMatchOverlay == null) {
        break missingId;
      }

      id = R.id.tile_view;
      SheetView2 tileView = ViewBindings.findChildViewById(rootView, id);
      if (tileView == null) {
        break missingId;
      }

      id = R.id.touchOverlay;
      View touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      CoordinatorLayout v2AnnotationCoordinatorLayout = ViewBindings.findChildViewById(rootView,
          R.id.v2_annotation_coordinator_layout);

      id = R.id.v2_annotation_edit_bottom_sheet;
      V2AnnotationBottomSheet v2AnnotationEditBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (v2AnnotationEditBottomSheet == null) {
        break missingId;
      }

      id = R.id.v2AnnotationToastContainer;
      CoordinatorLayout v2AnnotationToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (v2AnnotationToastContainer == null) {
        break missingId;
      }

      id = R.id.v2_annotation_view;
      V2AnnotationView v2AnnotationView = ViewBindings.findChildViewById(rootView, id);
      if (v2AnnotationView == null) {
        break missingId;
      }

      AlloyTextView versionAndCollection = ViewBindings.findChildViewById(rootView,
          R.id.versionAndCollection);

      // Reached only when every required view was found. The root is cast again into the private
      // rootView, so it matches drawerLayout.
      return new FragmentAcsSheetBinding((DrawerLayout) rootView, actionHolder,
          annotationDetailBottomSheet, annotationToolbar, betaBanner, bimButtonSpacer,
          bimModelViewHolder, bimPropertiesBottomSheet, commentsFragmentContainer, constraintLayout,
          coordinatorLayout, drawerLayout, elephantStub, f2dGeometryView, filterPopup,
          issueToastContainer, issuesBottomSheet, linksPreviewBottomSheet, loupeView, notCurrent,
          progressBar, searchResultsBib, selectAllContextualButtons, binding_sheetNav, sheetNumber,
          sheetSearchMatchOverlay, tileView, touchOverlay, v2AnnotationCoordinatorLayout,
          v2AnnotationEditBottomSheet, v2AnnotationToastContainer, v2AnnotationView,
          versionAndCollection);
    }
    // Turns the numeric id into its resource name for the message. The label and this local share
    // a name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of both bind and inflate receive this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

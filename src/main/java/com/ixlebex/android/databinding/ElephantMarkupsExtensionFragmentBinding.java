/*
 * Binds the markups fragment layout and exposes each of its parts as a final field: a DrawerLayout
 * root holding a coordinator, overlays, bottom sheets, two Compose views, a tile view and an
 * included filter drawer. inflate creates the layout detached and passes its root to bind. bind
 * looks up every child in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The included drawer is not stored as a bare view: its found view
 * is handed to FilterDrawerBinding.bind, and the resulting nested binding becomes the field. The
 * root is exposed both through getRoot and as drawerLayout.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.annotations.views.IssuesBottomSheet;
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationView;
import com.ixlebex.android.sheets.views.SheetView2;

public final class ElephantMarkupsExtensionFragmentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout actionHolder;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Same object as the root passed to bind; no child lookup backs it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding built from the view found under include_filter_drawer, rather than that view
   * itself.
   */
  @NonNull
  public final FilterDrawerBinding includeFilterDrawer;

  @NonNull
  public final ComposeView issueToastContainer;

  @NonNull
  public final IssuesBottomSheet issuesBottomSheet;

  @NonNull
  public final LinksPreviewBottomSheet linksPreviewBottomSheet;

  @NonNull
  public final ComposeView markupToolbar;

  @NonNull
  public final RelativeLayout overlaysContainer;

  @NonNull
  public final SheetView2 tileView;

  @NonNull
  public final V2AnnotationBottomSheet v2AnnotationEditBottomSheet;

  @NonNull
  public final V2AnnotationView v2AnnotationView;

  private ElephantMarkupsExtensionFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout actionHolder, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull FilterDrawerBinding includeFilterDrawer,
      @NonNull ComposeView issueToastContainer, @NonNull IssuesBottomSheet issuesBottomSheet,
      @NonNull LinksPreviewBottomSheet linksPreviewBottomSheet,
      @NonNull ComposeView markupToolbar, @NonNull RelativeLayout overlaysContainer,
      @NonNull SheetView2 tileView,
      @NonNull V2AnnotationBottomSheet v2AnnotationEditBottomSheet,
      @NonNull V2AnnotationView v2AnnotationView) {
    this.rootView = rootView;
    this.actionHolder = actionHolder;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.includeFilterDrawer = includeFilterDrawer;
    this.issueToastContainer = issueToastContainer;
    this.issuesBottomSheet = issuesBottomSheet;
    this.linksPreviewBottomSheet = linksPreviewBottomSheet;
    this.markupToolbar = markupToolbar;
    this.overlaysContainer = overlaysContainer;
    this.tileView = tileView;
    this.v2AnnotationEditBottomSheet = v2AnnotationEditBottomSheet;
    this.v2AnnotationView = v2AnnotationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElephantMarkupsExtensionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElephantMarkupsExtensionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the DrawerLayout itself; when attachToParent is
    // set, the next lines add it to the parent by hand.
    View root = inflater.inflate(R.layout.elephant_markups_extension_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElephantMarkupsExtensionFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Lookup order is the order of the failure report: with actionHolder found but
    // coordinator_layout absent, the message names coordinator_layout and no later view, the tile
    // view included, is searched.
    missingId: {
      id = R.id.actionHolder;
      ConstraintLayout actionHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionHolder == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // This root cast sits between lookups and does not change id. A root that is not a
      // DrawerLayout fails here with ClassCastException, once actionHolder and coordinator_layout
      // have been found and before any later lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.include_filter_drawer;
      // Held as a plain View since only FilterDrawerBinding.bind consumes it; a miss reports
      // include_filter_drawer like any other lookup.
      View includeFilterDrawer = ViewBindings.findChildViewById(rootView, id);
      if (includeFilterDrawer == null) {
        break missingId;
      }
      // Runs only after the include was found; any exception from the nested bind propagates
      // directly and does not go through this method's missing-ID path.
      FilterDrawerBinding binding_includeFilterDrawer = FilterDrawerBinding.bind(includeFilterDrawer);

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

      id = R.id.markupToolbar;
      ComposeView markupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (markupToolbar == null) {
        break missingId;
      }

      id = R.id.overlaysContainer;
      RelativeLayout overlaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlaysContainer == null) {
        break missingId;
      }

      id = R.id.tile_view;
      SheetView2 tileView = ViewBindings.findChildViewById(rootView, id);
      if (tileView == null) {
        break missingId;
      }

      id = R.id.v2_annotation_edit_bottom_sheet;
      V2AnnotationBottomSheet v2AnnotationEditBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (v2AnnotationEditBottomSheet == null) {
        break missingId;
      }

      id = R.id.v2_annotation_view;
      V2AnnotationView v2AnnotationView = ViewBindings.findChildViewById(rootView, id);
      if (v2AnnotationView == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same DrawerLayout already held in drawerLayout,
      // so the root and drawerLayout refer to one object.
      return new ElephantMarkupsExtensionFragmentBinding((DrawerLayout) rootView, actionHolder,
          coordinatorLayout, drawerLayout, binding_includeFilterDrawer, issueToastContainer,
          issuesBottomSheet, linksPreviewBottomSheet, markupToolbar, overlaysContainer, tileView,
          v2AnnotationEditBottomSheet, v2AnnotationView);
    }
    // Shared exit for all eleven lookups; id names whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

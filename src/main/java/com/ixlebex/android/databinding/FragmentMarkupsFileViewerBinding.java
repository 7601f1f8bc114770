/*
 * Binds the markups file viewer layout, whose root is a DrawerLayout, to typed fields. The fields
 * cover a PdfThumbnailBar, a PdfSearchViewModular, two ComposeViews, three bottom-sheet views, an
 * AlloyBannerBody, a MarkupsTouchIntercepterView, several layout containers and a nested
 * FilterDrawerBinding. Both inflate overloads inflate the layout and route the root into bind,
 * which resolves each child by id in a fixed order and passes them all to the private constructor.
 * bind is the single point where a layout mismatch surfaces: the first id it cannot find ends the
 * lookups and is reported in a NullPointerException.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerBody;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.views.IssuesBottomSheet;
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet;
import com.ixlebex.android.pdf.MarkupsTouchIntercepterView;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.search.PdfSearchViewModular;

public final class FragmentMarkupsFileViewerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout actionHolder;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds the same object as rootView; bind sets it from the root by cast, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final V2AnnotationBottomSheet editBottomSheet;

  /**
   * Holds a nested binding for the included filter drawer layout, not a View; that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final FilterDrawerBinding filterDrawer;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final MarkupsTouchIntercepterView fragmentTouchView;

  @NonNull
  public final ComposeView issueToastContainer;

  @NonNull
  public final IssuesBottomSheet issuesBottomSheet;

  @NonNull
  public final LinksPreviewBottomSheet linksPreviewBottomSheet;

  @NonNull
  public final ComposeView markupToolbar;

  @NonNull
  public final AlloyBannerBody markupsErrorBanner;

  @NonNull
  public final PdfSearchViewModular modularSearchView;

  @NonNull
  public final CoordinatorLayout pageToastContainer;

  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final PdfThumbnailBar thumbnailBar;

  /**
   * Takes every view already resolved by bind and does no checks of its own, so the non-null
   * fields rely on bind's lookups.
   */
  private FragmentMarkupsFileViewerBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout actionHolder, @NonNull ConstraintLayout constraintLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull V2AnnotationBottomSheet editBottomSheet, @NonNull FilterDrawerBinding filterDrawer,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull MarkupsTouchIntercepterView fragmentTouchView,
      @NonNull ComposeView issueToastContainer, @NonNull IssuesBottomSheet issuesBottomSheet,
      @NonNull LinksPreviewBottomSheet linksPreviewBottomSheet, @NonNull ComposeView markupToolbar,
      @NonNull AlloyBannerBody markupsErrorBanner,
      @NonNull PdfSearchViewModular modularSearchView,
      @NonNull CoordinatorLayout pageToastContainer, @NonNull ConstraintLayout progressBar,
      @NonNull PdfThumbnailBar thumbnailBar) {
    this.rootView = rootView;
    this.actionHolder = actionHolder;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.editBottomSheet = editBottomSheet;
    this.filterDrawer = filterDrawer;
    this.fragmentContainerView = fragmentContainerView;
    this.fragmentTouchView = fragmentTouchView;
    this.issueToastContainer = issueToastContainer;
    this.issuesBottomSheet = issuesBottomSheet;
    this.linksPreviewBottomSheet = linksPreviewBottomSheet;
    this.markupToolbar = markupToolbar;
    this.markupsErrorBanner = markupsErrorBanner;
    this.modularSearchView = modularSearchView;
    this.pageToastContainer = pageToastContainer;
    this.progressBar = progressBar;
    this.thumbnailBar = thumbnailBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkupsFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkupsFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with a parent supplied lets the parent produce the
    // root's layout params, while the call returns the DrawerLayout root that bind expects.
    // addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_markups_file_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkupsFileViewerBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // Each lookup sets id before searching, so after a break the id in hand is the one reported.
    // For example, if actionHolder is found but constraintLayout is not, id still holds
    // R.id.constraintLayout and no later view is searched.
    missingId: {
      id = R.id.actionHolder;
      ConstraintLayout actionHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionHolder == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // No lookup is done for the drawer, because ViewBindings.findChildViewById searches the
      // root's children and the drawer is the root itself. A root that is not a DrawerLayout
      // throws ClassCastException here, before any later view is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.editBottomSheet;
      V2AnnotationBottomSheet editBottomSheet = (V2AnnotationBottomSheet) ViewBindings.findChildViewById(rootView, id);
      if (editBottomSheet == null) {
        break missingId;
      }

      id = R.id.filter_drawer;
      // The include is fetched as a plain View because the field holds a binding. Only the
      // include's own id is checked here; FilterDrawerBinding.bind then resolves the include's
      // children.
      View filterDrawer = ViewBindings.findChildViewById(rootView, id);
      if (filterDrawer == null) {
        break missingId;
      }
      FilterDrawerBinding binding_filterDrawer = FilterDrawerBinding.bind(filterDrawer);

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.fragmentTouchView;
      // Each cast to a declared type is checked only at run time: a view found under this id but
      // of another class raises ClassCastException rather than the missing-view error.
      MarkupsTouchIntercepterView fragmentTouchView = (MarkupsTouchIntercepterView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentTouchView == null) {
        break missingId;
      }

      id = R.id.issueToastContainer;
      ComposeView issueToastContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (issueToastContainer == null) {
        break missingId;
      }

      id = R.id.issues_bottom_sheet;
      IssuesBottomSheet issuesBottomSheet = (IssuesBottomSheet) ViewBindings.findChildViewById(rootView, id);
      if (issuesBottomSheet == null) {
        break missingId;
      }

      id = R.id.links_preview_bottom_sheet;
      LinksPreviewBottomSheet linksPreviewBottomSheet = (LinksPreviewBottomSheet) ViewBindings.findChildViewById(rootView, id);
      if (linksPreviewBottomSheet == null) {
        break missingId;
      }

      id = R.id.markupToolbar;
      ComposeView markupToolbar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (markupToolbar == null) {
        break missingId;
      }

      id = R.id.markupsErrorBanner;
      AlloyBannerBody markupsErrorBanner = (AlloyBannerBody) ViewBindings.findChildViewById(rootView, id);
      if (markupsErrorBanner == null) {
        break missingId;
      }

      id = R.id.modularSearchView;
      PdfSearchViewModular modularSearchView = (PdfSearchViewModular) ViewBindings.findChildViewById(rootView, id);
      if (modularSearchView == null) {
        break missingId;
      }

      id = R.id.pageToastContainer;
      CoordinatorLayout pageToastContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageToastContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnailBar;
      PdfThumbnailBar thumbnailBar = (PdfThumbnailBar) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailBar == null) {
        break missingId;
      }

      // rootView goes in both as the root and, through the earlier cast, as drawerLayout, so
      // getRoot() and drawerLayout return the same DrawerLayout.
      return new FragmentMarkupsFileViewerBinding((DrawerLayout) rootView, actionHolder,
          constraintLayout, coordinatorLayout, drawerLayout, editBottomSheet,
          binding_filterDrawer, fragmentContainerView, fragmentTouchView, issueToastContainer,
          issuesBottomSheet, linksPreviewBottomSheet, markupToolbar, markupsErrorBanner,
          modularSearchView, pageToastContainer, progressBar, thumbnailBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

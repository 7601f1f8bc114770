/*
 * Binds the markups PDF layout, rooted at a DrawerLayout, to typed fields. These include a
 * PdfThumbnailBar, a PdfSearchViewModular, two ComposeViews, V2AnnotationBottomSheet,
 * IssuesBottomSheet and LinksPreviewBottomSheet, an AlloyBannerBody, a
 * MarkupsTouchIntercepterView, SelectAllContextualButtons and a nested FilterDrawerBinding. Either
 * inflate overload inflates the layout and sends its root to bind, which looks up each child by id
 * in a fixed order and hands the results to the private constructor. A layout lacking any required
 * id cannot produce a binding: bind throws and names the first absent id.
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
import com.ixlebex.android.annotations.views.SelectAllContextualButtons;
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet;
import com.ixlebex.android.pdf.MarkupsTouchIntercepterView;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.search.PdfSearchViewModular;

public final class FragmentMarkupsPdfBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout actionHolder;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Refers to the same instance as rootView; bind takes it from the root by cast instead of by an
   * id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final V2AnnotationBottomSheet editBottomSheet;

  /**
   * A nested binding for the included filter drawer, not a View; views inside the include are read
   * through it.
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

  /**
   * Required like every other field: a layout without this id makes bind fail even if all the
   * other views are present.
   */
  @NonNull
  public final SelectAllContextualButtons selectAllContextualButtons;

  @NonNull
  public final PdfThumbnailBar thumbnailBar;

  /**
   * Stores what bind resolved and does no checks of its own. Because the constructor is private,
   * bind is the only path here that builds a binding.
   */
  private FragmentMarkupsPdfBinding(@NonNull DrawerLayout rootView,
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
      @NonNull SelectAllContextualButtons selectAllContextualButtons,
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
    this.selectAllContextualButtons = selectAllContextualButtons;
    this.thumbnailBar = thumbnailBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkupsPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkupsPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the DrawerLayout root itself, which bind
    // casts, while the parent still supplies layout params. The explicit addView then attaches the
    // root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_markups_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkupsPdfBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // Each step writes id before its lookup, so after a break id names the view that was absent.
    // For example, with every view present except thumbnailBar, all earlier lookups succeed and
    // the message names R.id.thumbnailBar, the last check.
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

      // The drawer is the root itself, and ViewBindings.findChildViewById only searches the root's
      // children, so a lookup would not match it. If the root is some other type, this cast throws
      // ClassCastException before the remaining views are looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.editBottomSheet;
      V2AnnotationBottomSheet editBottomSheet = (V2AnnotationBottomSheet) ViewBindings.findChildViewById(rootView, id);
      if (editBottomSheet == null) {
        break missingId;
      }

      id = R.id.filter_drawer;
      // Fetched as a plain View because the field holds a binding. This block checks only the
      // include's id; FilterDrawerBinding.bind resolves the include's own children.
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

      id = R.id.select_all_contextual_buttons;
      // Each cast trusts the class the layout declares for the id: a view of a different class
      // under this id throws ClassCastException, not the missing-view NullPointerException.
      SelectAllContextualButtons selectAllContextualButtons = (SelectAllContextualButtons) ViewBindings.findChildViewById(rootView, id);
      if (selectAllContextualButtons == null) {
        break missingId;
      }

      id = R.id.thumbnailBar;
      PdfThumbnailBar thumbnailBar = (PdfThumbnailBar) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailBar == null) {
        break missingId;
      }

      // rootView is cast again as the root, and drawerLayout from the earlier cast is the same
      // object, so getRoot() and drawerLayout agree.
      return new FragmentMarkupsPdfBinding((DrawerLayout) rootView, actionHolder, constraintLayout,
          coordinatorLayout, drawerLayout, editBottomSheet, binding_filterDrawer,
          fragmentContainerView, fragmentTouchView, issueToastContainer, issuesBottomSheet,
          linksPreviewBottomSheet, markupToolbar, markupsErrorBanner, modularSearchView,
          pageToastContainer, progressBar, selectAllContextualButtons, thumbnailBar);
    }
    // getResourceName gives the id's package:type/entry name, which makes the error readable. The
    // exception is unchecked, so code that inflates this layout sees it as a crash unless it
    // catches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the inflated PDF specification screen layout into typed, non-null view fields so callers
 * reach children without repeated id lookups. Either inflate overload builds the view tree and
 * hands it to bind, which finds each required child by id and only then calls the private
 * constructor. The root is a DrawerLayout that serves both as getRoot() and as the drawerLayout
 * field.
 */
package com.ixlebex.specification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.specification.R;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.search.PdfSearchViewLazy;

public final class SpecificationPspdfFragmentBinding implements ViewBinding {
  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AlloyEmptyState emptyState;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final PdfSearchViewLazy modularSearchView;

  @NonNull
  public final PdfThumbnailBar thumbnailBar;

  @NonNull
  public final PdfThumbnailGrid thumbnailGrid;

  /**
   * Holds the same object as drawerLayout, since bind passes the cast root for both parameters.
   */
  @NonNull
  private final DrawerLayout rootView;

  private SpecificationPspdfFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull AlloyEmptyState emptyState,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull PdfSearchViewLazy modularSearchView, @NonNull PdfThumbnailBar thumbnailBar,
      @NonNull PdfThumbnailGrid thumbnailGrid) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.emptyState = emptyState;
    this.fragmentContainer = fragmentContainer;
    this.modularSearchView = modularSearchView;
    this.thumbnailBar = thumbnailBar;
    this.thumbnailGrid = thumbnailGrid;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Narrows ViewBinding's View return type to DrawerLayout, so callers can use drawer methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static SpecificationPspdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecificationPspdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.specification_pspdf_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecificationPspdfFragmentBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed. For
    // example, if the thumbnail bar is absent, id is R.id.thumbnailBar when control reaches the
    // throw. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Uses the root itself rather than a child lookup; a root that is not a DrawerLayout fails
      // here with a ClassCastException instead of the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.empty_state;
      AlloyEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.modularSearchView;
      PdfSearchViewLazy modularSearchView = ViewBindings.findChildViewById(rootView, id);
      if (modularSearchView == null) {
        break missingId;
      }

      id = R.id.thumbnailBar;
      PdfThumbnailBar thumbnailBar = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailBar == null) {
        break missingId;
      }

      id = R.id.thumbnailGrid;
      PdfThumbnailGrid thumbnailGrid = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailGrid == null) {
        break missingId;
      }

      return new SpecificationPspdfFragmentBinding((DrawerLayout) rootView, appBarLayout,
          constraintLayout, drawerLayout, emptyState, fragmentContainer, modularSearchView,
          thumbnailBar, thumbnailGrid);
    }
    // getResourceName gives the full "package:type/entry" form, which makes the error show which
    // layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the root and the sixteen named parts of the sheets log layout, so callers
 * reach each widget through a field instead of repeated id lookups. Both inflate methods build the
 * view tree and then call bind, and bind can also be used on its own with a tree inflated
 * elsewhere. bind resolves every required id under the root in a fixed order, wraps the two
 * included sub-layouts in their own binding objects and passes everything to the private
 * constructor. The first id it cannot resolve ends the call with a NullPointerException that names
 * it, so a returned object never holds a null field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloySearchEditText;
import com.ixlebex.android.R;
import com.ixlebex.android.sheets.ACSNestedScrollView;

public final class FragmentAcsSheetsLogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorBottom;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AlloyImageView clearSearchText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  /**
   * Holds the binding of an included layout rather than a View, so the views inside it are reached
   * through that binding's own fields.
   */
  @NonNull
  public final FilterAcsOnBinding filterPopup;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final AppCompatImageView navigationIcon;

  @NonNull
  public final ACSNestedScrollView nestedScrollView;

  /**
   * Same pattern as filterPopup: the included layout found under notCurrent is exposed through its
   * own binding class.
   */
  @NonNull
  public final AcsNotCurrentBinding notCurrent;

  @NonNull
  public final AlloySearchEditText searchBar;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final ViewPager2 sheetsViewPager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that bind is the only caller, which means every argument has already passed a null
   * check before it is stored.
   */
  private FragmentAcsSheetsLogBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorBottom,
      @NonNull AppBarLayout appbar, @NonNull AlloyImageView clearSearchText,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AlloyEmptyState emptyStateView,
      @NonNull FilterAcsOnBinding filterPopup, @NonNull ProgressBar loading,
      @NonNull CoordinatorLayout mainContent, @NonNull AppCompatImageView navigationIcon,
      @NonNull ACSNestedScrollView nestedScrollView, @NonNull AcsNotCurrentBinding notCurrent,
      @NonNull AlloySearchEditText searchBar, @NonNull FrameLayout searchBarContainer,
      @NonNull ViewPager2 sheetsViewPager, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.anchorBottom = anchorBottom;
    this.appbar = appbar;
    this.clearSearchText = clearSearchText;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyStateView = emptyStateView;
    this.filterPopup = filterPopup;
    this.loading = loading;
    this.mainContent = mainContent;
    this.navigationIcon = navigationIcon;
    this.nestedScrollView = nestedScrollView;
    this.notCurrent = notCurrent;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.sheetsViewPager = sheetsViewPager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's root typed as ConstraintLayout, a narrower return type than the
    // ViewBinding method declares.
    return rootView;
  }

  @NonNull
  public static FragmentAcsSheetsLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcsSheetsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater uses parent only to build layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_acs_sheets_log, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The root is added before bind
      // runs, so if bind then throws, the view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcsSheetsLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id still set to that view's id;
    // only the path where every lookup succeeds returns from inside. For example, if anchor_bottom
    // is found but appbar is not, control jumps to the error code with id equal to R.id.appbar and
    // the later views are never searched.
    missingId: {
      id = R.id.anchor_bottom;
      View anchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottom == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clear_search_text;
      AlloyImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.filterPopup;
      // Looked up as a plain View because it is the root of an included layout; its typed binding
      // is built just below.
      View filterPopup = ViewBindings.findChildViewById(rootView, id);
      if (filterPopup == null) {
        break missingId;
      }
      // The nested bind call runs only after the null check above, so it always receives a found
      // view.
      FilterAcsOnBinding binding_filterPopup = FilterAcsOnBinding.bind(filterPopup);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.navigation_icon;
      AppCompatImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ACSNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notCurrent;
      View notCurrent = ViewBindings.findChildViewById(rootView, id);
      if (notCurrent == null) {
        break missingId;
      }
      AcsNotCurrentBinding binding_notCurrent = AcsNotCurrentBinding.bind(notCurrent);

      id = R.id.search_bar;
      AlloySearchEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBarContainer;
      FrameLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.sheetsViewPager;
      ViewPager2 sheetsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sheetsViewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException even though every child was found.
      return new FragmentAcsSheetsLogBinding((ConstraintLayout) rootView, anchorBottom, appbar,
          clearSearchText, collapsingToolbar, emptyStateView, binding_filterPopup, loading,
          mainContent, navigationIcon, nestedScrollView, binding_notCurrent, searchBar,
          searchBarContainer, sheetsViewPager, tabs, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

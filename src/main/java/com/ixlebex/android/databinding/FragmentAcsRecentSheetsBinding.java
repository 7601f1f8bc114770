/*
 * Gives typed access to the recent-sheets layout under a LinearLayoutCompat root: a title, a
 * search bar with its container and clear icon, a sheet list, an empty-state view and two
 * dividers. inflate builds the hierarchy and hands the root to bind. bind finds each of the eight
 * children by id and throws a NullPointerException naming the first one it cannot find. Otherwise
 * it stores them in final fields through the private constructor.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloySearchEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

/**
 * A view binding representing an inflated {@link R.layout.fragment_acs_recent_sheets} view.
 */
@SuppressWarnings("ALL")
public final class FragmentAcsRecentSheetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Held as a plain View, because bind needs only a view with this id, not a particular widget
   * type; the same holds for topDivider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AlloyImageView clearSearchText;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final AlloySearchEditText searchBar;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final AcsEpoxyRecyclerView sheetList;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final View topDivider;

  /**
   * Private: bind calls it only after all eight child references are known to be non-null.
   */
  private FragmentAcsRecentSheetsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View bottomDivider, @NonNull AlloyImageView clearSearchText,
      @NonNull AlloyEmptyState emptyStateView, @NonNull AlloySearchEditText searchBar,
      @NonNull FrameLayout searchBarContainer, @NonNull AcsEpoxyRecyclerView sheetList,
      @NonNull AlloyTextView title, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clearSearchText = clearSearchText;
    this.emptyStateView = emptyStateView;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.sheetList = sheetList;
    this.title = title;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcsRecentSheetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static FragmentAcsRecentSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, and bind casts that
    // root to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.fragment_acs_recent_sheets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcsRecentSheetsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Unlike the other layouts, every field here comes from a lookup, so the root's type is
    // checked only by the cast in the final return.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clear_search_text;
      AlloyImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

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

      id = R.id.sheet_list;
      AcsEpoxyRecyclerView sheetList = ViewBindings.findChildViewById(rootView, id);
      if (sheetList == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat comes last, after all eight lookups succeed. A wrong root
      // type then throws ClassCastException rather than the missing-view error.
      return new FragmentAcsRecentSheetsBinding((LinearLayoutCompat) rootView, bottomDivider,
          clearSearchText, emptyStateView, searchBar, searchBarContainer, sheetList, title,
          topDivider);
    }
    // Example: with search_bar absent, the three earlier lookups pass and id holds R.id.search_bar
    // when the break runs, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

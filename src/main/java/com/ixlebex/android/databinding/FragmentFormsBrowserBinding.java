/*
 * Inflates or wraps the fragment_forms_browser layout and exposes eight children: an
 * AlloyTextView, an ImageView, an AcsEpoxyRecyclerView, an AlloySearchEditText, an AlloyTabLayout,
 * a ConstraintLayout Group, a ViewPager2 and a nested ToastLayoutBinding. bind checks the children
 * in a fixed order and stops at the first one absent, so the exception names the earliest missing
 * id in that order. The toast child is found as a plain View and wrapped in its own binding before
 * the remaining lookup, so the outer binding holds a sub-binding rather than the raw view. Both
 * inflate overloads end in bind.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlebex.alloy.widget.AlloySearchEditText;
import com.ixlebex.alloy.widget.AlloyTabLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormsBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView cancelSearch;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final AcsEpoxyRecyclerView formList;

  @NonNull
  public final AlloySearchEditText searchBar;

  @NonNull
  public final AlloyTabLayout tabLayout;

  @NonNull
  public final Group tabViews;

  /**
   * A nested binding built from the toast child during bind, not a direct view; that layout's own
   * children are reached through it.
   */
  @NonNull
  public final ToastLayoutBinding toast;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFormsBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView cancelSearch, @NonNull ImageView clearSearchText,
      @NonNull AcsEpoxyRecyclerView formList, @NonNull AlloySearchEditText searchBar,
      @NonNull AlloyTabLayout tabLayout, @NonNull Group tabViews, @NonNull ToastLayoutBinding toast,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.clearSearchText = clearSearchText;
    this.formList = formList;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.tabViews = tabViews;
    this.toast = toast;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormsBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormsBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is this layout's root, which bind requires. The
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forms_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormsBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancel_search;
      AlloyTextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.clear_search_text;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.form_list;
      AcsEpoxyRecyclerView formList = ViewBindings.findChildViewById(rootView, id);
      if (formList == null) {
        break missingId;
      }

      id = R.id.search_bar;
      AlloySearchEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      AlloyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_views;
      Group tabViews = ViewBindings.findChildViewById(rootView, id);
      if (tabViews == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here;
      // ToastLayoutBinding.bind then wraps it, and any exception from that call propagates out of
      // this method.
      id = R.id.toast;
      View toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }
      ToastLayoutBinding binding_toast = ToastLayoutBinding.bind(toast);

      // Checked after the toast, so when both are absent the toast id is the one reported.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFormsBrowserBinding((ConstraintLayout) rootView, cancelSearch,
          clearSearchText, formList, searchBar, tabLayout, tabViews, binding_toast, viewPager);
    }
    // For example, if search_bar is absent, id still holds R.id.search_bar and the break skips the
    // tab, group, toast and pager lookups. The message then ends with that id's name in
    // package:id/search_bar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

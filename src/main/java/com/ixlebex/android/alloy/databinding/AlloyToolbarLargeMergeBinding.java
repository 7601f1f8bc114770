/*
 * Binds the views that the alloy_toolbar_large_merge layout contributes to a host view group: a
 * title, a subtitle, a title count, a menu toolbar and a ViewStub reserved for a search input.
 * inflate drops those views straight into the required parent and then resolves them beneath it,
 * so getRoot returns that parent rather than a view of this layout. Every lookup must succeed, and
 * the stub must still be in the hierarchy, or bind throws.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AlloyToolbar;
import com.ixlebex.android.alloy.R;

public final class AlloyToolbarLargeMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView largeToolbarSubtitle;

  @NonNull
  public final AlloyTextView largeToolbarTitle;

  @NonNull
  public final AlloyTextView largeToolbarTitleCount;

  @NonNull
  public final AlloyToolbar menuToolbar;

  @NonNull
  public final ViewStub searchInputViewStub;

  private AlloyToolbarLargeMergeBinding(@NonNull View rootView,
      @NonNull AlloyTextView largeToolbarSubtitle, @NonNull AlloyTextView largeToolbarTitle,
      @NonNull AlloyTextView largeToolbarTitleCount, @NonNull AlloyToolbar menuToolbar,
      @NonNull ViewStub searchInputViewStub) {
    this.rootView = rootView;
    this.largeToolbarSubtitle = largeToolbarSubtitle;
    this.largeToolbarTitle = largeToolbarTitle;
    this.largeToolbarTitleCount = largeToolbarTitleCount;
    this.menuToolbar = menuToolbar;
    this.searchInputViewStub = searchInputViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyToolbarLargeMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent and returns
    // parent. Binding against parent is what makes the lookups find them.
    inflater.inflate(R.layout.alloy_toolbar_large_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyToolbarLargeMergeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break out of this block reports exactly the view that
    // was not found. Lookups stop at the first miss.
    missingId: {
      id = R.id.largeToolbarSubtitle;
      AlloyTextView largeToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (largeToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.largeToolbarTitle;
      AlloyTextView largeToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeToolbarTitle == null) {
        break missingId;
      }

      id = R.id.largeToolbarTitleCount;
      AlloyTextView largeToolbarTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (largeToolbarTitleCount == null) {
        break missingId;
      }

      id = R.id.menuToolbar;
      AlloyToolbar menuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (menuToolbar == null) {
        break missingId;
      }

      // An inflated ViewStub removes itself from its parent, so this lookup succeeds only while
      // the stub is still uninflated. Calling bind after the search input has been inflated ends
      // in the exception below.
      id = R.id.search_input_view_stub;
      ViewStub searchInputViewStub = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewStub == null) {
        break missingId;
      }

      return new AlloyToolbarLargeMergeBinding(rootView, largeToolbarSubtitle, largeToolbarTitle,
          largeToolbarTitleCount, menuToolbar, searchInputViewStub);
    }
    // The message carries the resource name of the first missing id, for example the stub's id if
    // all four text and toolbar views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the app bar layout, which inflates straight into a given parent, to typed references for
 * its search input stub and toolbar. inflate adds the layout's views to the parent and then binds
 * the parent itself as root, so the parent is required. bind looks up each required child in turn
 * and fails with the resource name of the first one it does not find.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyToolbar;
import com.ixlebex.android.alloy.R;

public final class AlloyAppBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub searchInputViewStub;

  @NonNull
  public final AlloyToolbar toolbar;

  private AlloyAppBarBinding(@NonNull View rootView,
      @NonNull ViewStub searchInputViewStub, @NonNull AlloyToolbar toolbar) {
    this.rootView = rootView;
    this.searchInputViewStub = searchInputViewStub;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.alloy_app_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyAppBarBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of the labeled block with id still holding the view it failed
    // on; if the stub is found but the toolbar is not, id is the toolbar id and the message names
    // it.
    missingId: {
      id = R.id.search_input_view_stub;
      ViewStub searchInputViewStub = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewStub == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AlloyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AlloyAppBarBinding((View) rootView, searchInputViewStub, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bottom sheet app bar layout, which inflates straight into a required parent, to its
 * toolbar. inflate adds the layout's views to the parent and binds the parent as root, so getRoot
 * returns the parent rather than the inflated toolbar.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyToolbarBottomSheet;
import com.ixlebex.android.alloy.R;

public final class AlloyAppBarSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyToolbarBottomSheet toolbar;

  private AlloyAppBarSheetBinding(@NonNull View rootView,
      @NonNull AlloyToolbarBottomSheet toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyAppBarSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.alloy_app_bar_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyAppBarSheetBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NPE below
    int id = R.id.toolbar;
    // The toolbar is looked up beneath the root; if it is absent, the error names its resource so
    // a mismatched layout is easy to trace.
    AlloyToolbarBottomSheet toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    return new AlloyAppBarSheetBinding((View) rootView, toolbar);
  }
}

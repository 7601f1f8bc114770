/*
 * Binds a layout whose root is a toolbar and which includes a nested search field layout. The root
 * serves as both getRoot and toolbar, and the included view is wrapped in its own binding, so its
 * children are reached through toolbarNavSearch. Both inflate forms end in bind, which needs the
 * included view to be present.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyToolbar;
import com.ixlebex.android.alloy.R;

public final class AlloyAppBarSearchOnlyBinding implements ViewBinding {
  @NonNull
  private final AlloyToolbar rootView;

  @NonNull
  public final AlloyToolbar toolbar;

  @NonNull
  public final IncludeAlloyTopNavSearchEdittextBinding toolbarNavSearch;

  private AlloyAppBarSearchOnlyBinding(@NonNull AlloyToolbar rootView,
      @NonNull AlloyToolbar toolbar,
      @NonNull IncludeAlloyTopNavSearchEdittextBinding toolbarNavSearch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarNavSearch = toolbarNavSearch;
  }

  @Override
  @NonNull
  public AlloyToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyAppBarSearchOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyAppBarSearchOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is added to parent only when asked; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.alloy_app_bar_search_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyAppBarSearchOnlyBinding bind(@NonNull View rootView) {
    // The root itself is the toolbar; a root of any other type fails with a ClassCastException.
    AlloyToolbar toolbar = (AlloyToolbar) rootView;

    // missing resource IDs will throw a NPE below
    int toolbarNavSearchId = R.id.toolbarNavSearch;
    View toolbarNavSearch = ViewBindings.findChildViewById(rootView, toolbarNavSearchId);
    IncludeAlloyTopNavSearchEdittextBinding binding__toolbarNavSearch = null;
    if (toolbarNavSearch == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(toolbarNavSearchId)));
    } else {
      binding__toolbarNavSearch = IncludeAlloyTopNavSearchEdittextBinding.bind(toolbarNavSearch);
    }

    return new AlloyAppBarSearchOnlyBinding((AlloyToolbar) rootView, toolbar, binding__toolbarNavSearch);
  }
}

/*
 * Binds the fragment_issues_log_v2 layout: a DrawerLayout root with an app bar and a single
 * ComposeView. inflate builds the views and calls bind. bind finds the two child views by ID,
 * reuses the root itself as drawerFilter, and throws naming the missing ID if either lookup fails.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.android.issues.R;

public final class FragmentIssuesLogV2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarWithLargeToolbar appBarLayout;

  /**
   * Points at the same DrawerLayout object as rootView, so getRoot and this field are
   * interchangeable.
   */
  @NonNull
  public final DrawerLayout drawerFilter;

  @NonNull
  public final ComposeView issuesLogComposeView;

  private FragmentIssuesLogV2Binding(@NonNull DrawerLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarLayout, @NonNull DrawerLayout drawerFilter,
      @NonNull ComposeView issuesLogComposeView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerFilter = drawerFilter;
    this.issuesLogComposeView = issuesLogComposeView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuesLogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuesLogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, the addView below needs a non-null
    // parent or throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_issues_log_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssuesLogV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithLargeToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it needs no null check and does not touch
      // id; if the root is not a DrawerLayout this throws ClassCastException.
      DrawerLayout drawerFilter = (DrawerLayout) rootView;

      id = R.id.issuesLogComposeView;
      ComposeView issuesLogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (issuesLogComposeView == null) {
        break missingId;
      }

      return new FragmentIssuesLogV2Binding((DrawerLayout) rootView, appBarLayout, drawerFilter,
          issuesLogComposeView);
    }
    // id holds R.id.appBarLayout or R.id.issuesLogComposeView, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

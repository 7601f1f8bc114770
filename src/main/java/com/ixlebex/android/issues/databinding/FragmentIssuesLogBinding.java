/*
 * Binds the fragment_issues_log layout, whose root is a DrawerLayout holding an app bar, an
 * empty-state view, a floating action button, a progress ring and a RecyclerView. inflate builds
 * the view tree and passes it to bind. bind finds the five child views by ID and builds the
 * binding, or throws naming the first one it could not find. The drawerFilter field is not looked
 * up at all: it is the root itself, so getRoot and drawerFilter return the same object.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyFAB;
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.issues.R;

public final class FragmentIssuesLogBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarWithLargeToolbar appBarLayout;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final DrawerLayout drawerFilter;

  @NonNull
  public final AlloyEmptyState emptyIssuesFound;

  @NonNull
  public final AlloyFAB fab;

  @NonNull
  public final AlloyProgressIndicatorRing loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentIssuesLogBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarLayout, @NonNull DrawerLayout drawerFilter,
      @NonNull AlloyEmptyState emptyIssuesFound, @NonNull AlloyFAB fab,
      @NonNull AlloyProgressIndicatorRing loadingIndicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerFilter = drawerFilter;
    this.emptyIssuesFound = emptyIssuesFound;
    this.fab = fab;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuesLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuesLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when attachToParent is true,
    // in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_issues_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssuesLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithLargeToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // drawerFilter is the root view itself, taken by cast with no lookup, so it needs no null
      // check and id is left unchanged; a root that is not a DrawerLayout throws
      // ClassCastException here.
      DrawerLayout drawerFilter = (DrawerLayout) rootView;

      // Each later lookup overwrites id before searching, so a failure still reports the ID being
      // looked for rather than appBarLayout's.
      id = R.id.emptyIssuesFound;
      AlloyEmptyState emptyIssuesFound = ViewBindings.findChildViewById(rootView, id);
      if (emptyIssuesFound == null) {
        break missingId;
      }

      id = R.id.fab;
      AlloyFAB fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      AlloyProgressIndicatorRing loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as drawerFilter.
      return new FragmentIssuesLogBinding((DrawerLayout) rootView, appBarLayout, drawerFilter,
          emptyIssuesFound, fab, loadingIndicator, recyclerView);
    }
    // For example, if the fab is missing, id equals R.id.fab at the break and the exception
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

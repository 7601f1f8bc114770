/*
 * Gives typed, non-null access to the fragment_team_filter layout, whose root must be an androidx
 * NestedScrollView. inflate builds the tree and hands its root to bind, which looks up a
 * LinearLayout and three FilterItemRow children. bind then stores them through the private
 * constructor, or throws a NullPointerException naming the first child it cannot find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.views.FilterItemRow;

public final class FragmentTeamFilterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A LinearLayout below the root, found by the id filter_container.
   */
  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final FilterItemRow groups;

  @NonNull
  public final FilterItemRow people;

  @NonNull
  public final FilterItemRow showAll;

  private FragmentTeamFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout filterContainer, @NonNull FilterItemRow groups,
      @NonNull FilterItemRow people, @NonNull FilterItemRow showAll) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.groups = groups;
    this.people = people;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attaching is done by addView. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_team_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamFilterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // Order is filter_container, groups, people, showAll; if people and showAll are both absent,
      // only people is named in the error.
      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.groups;
      // The typed assignment casts the generic result, so a child of another class throws
      // ClassCastException rather than returning null.
      FilterItemRow groups = ViewBindings.findChildViewById(rootView, id);
      if (groups == null) {
        break missingId;
      }

      id = R.id.people;
      FilterItemRow people = ViewBindings.findChildViewById(rootView, id);
      if (people == null) {
        break missingId;
      }

      id = R.id.showAll;
      FilterItemRow showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; a plain ScrollView root would throw
      // ClassCastException here.
      return new FragmentTeamFilterBinding((NestedScrollView) rootView, filterContainer, groups,
          people, showAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

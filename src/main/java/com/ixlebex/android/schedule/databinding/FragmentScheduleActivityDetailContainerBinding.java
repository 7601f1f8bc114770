/*
 * Holds typed references to the ConstraintLayout root of the schedule activity detail container
 * layout and to its four required children. Either inflate overload inflates that layout and hands
 * the root to bind. bind looks up each child by id and builds the holder only if all four are
 * found; otherwise it throws, naming the first id that was missing. The fields are final and set
 * once, so a holder stays tied to the one view tree it was bound to.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixlebex.alloy.widget.AlloyBannerSingleLine;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.schedule.R;

public final class FragmentScheduleActivityDetailContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyBannerSingleLine suggestUpdatesBanner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentScheduleActivityDetailContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyBannerSingleLine suggestUpdatesBanner,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.suggestUpdatesBanner = suggestUpdatesBanner;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleActivityDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleActivityDetailContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater builds LayoutParams suited to
    // that parent without adding the view; adding happens only below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_schedule_activity_detail_container, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleActivityDetailContainerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. Its generic result is checked against AppBarWithToolbar on assignment, so a view
      // of another class with this id throws ClassCastException instead of breaking out.
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.suggestUpdatesBanner;
      AlloyBannerSingleLine suggestUpdatesBanner = ViewBindings.findChildViewById(rootView, id);
      if (suggestUpdatesBanner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // given view is not a ConstraintLayout.
      return new FragmentScheduleActivityDetailContainerBinding((ConstraintLayout) rootView,
          appBarLayout, suggestUpdatesBanner, tabLayout, viewPager);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry name such as one ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

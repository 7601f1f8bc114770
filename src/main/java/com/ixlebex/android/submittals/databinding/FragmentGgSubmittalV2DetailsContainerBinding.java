/*
 * Binds the fragment_gg_submittal_v2_details_container layout: a vertical LinearLayout root
 * holding a toolbar app bar, a tab strip and a ViewPager2. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and hand it to bind. bind finds the three
 * children by id in order and throws on the first one missing, naming that id. Tabs and pager are
 * exposed separately, so any linking between them is left to whoever uses the binding.
 */
package com.ixlebex.android.submittals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlebex.alloy.widget.AlloyTabLayout;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.submittals.R;

/**
 * Unlike the log screens, this one uses the plain toolbar app bar type under the same appBarLayout
 * id.
 */
public final class FragmentGgSubmittalV2DetailsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentGgSubmittalV2DetailsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGgSubmittalV2DetailsContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGgSubmittalV2DetailsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_gg_submittal_v2_details_container, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGgSubmittalV2DetailsContainerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that returned null.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AlloyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast instead of producing the missing-view
      // message.
      return new FragmentGgSubmittalV2DetailsContainerBinding((LinearLayout) rootView, appBarLayout,
          tabLayout, viewPager);
    }
    // Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

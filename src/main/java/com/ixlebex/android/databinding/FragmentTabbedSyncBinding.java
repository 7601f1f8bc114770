/*
 * Binds the tabbed sync layout's tab strip and view pager to typed fields on a ConstraintLayout
 * root. bind looks up tabs and then viewpager, throws with the resource name of the first one
 * missing, and builds the binding only if both exist. This class does not link the tabs to the
 * pager.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixlebex.alloy.widget.AlloyTabLayout;
import com.ixlebex.android.R;

public final class FragmentTabbedSyncBinding implements ViewBinding {
  /**
   * Returned by getRoot() with its ConstraintLayout type; bind casts the passed root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so callers get instances only through bind or inflate, both of which check the two
   * children first.
   */
  private FragmentTabbedSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabbedSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build LayoutParams; attaching is done by addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentTabbedSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tabbed_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabbedSyncBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id kept for the error below.
    int id;
    // With two lookups, a layout lacking both tabs and viewpager reports tabs, since tabs is
    // checked first.
    missingId: {
      id = R.id.tabs;
      AlloyTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentTabbedSyncBinding((ConstraintLayout) rootView, tabs, viewpager);
    }
    // Converts the failing id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_photo_detail layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and give its root to bind. bind
 * looks up five required views in the order appBarLayout, coordinator, navHostFragment,
 * photoLoading, photoViewPager and throws a NullPointerException naming the first one it cannot
 * find. Otherwise the private constructor stores all of them, and none is null.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivityPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Holds the container view only; any fragment it hosts is not reached through this binding.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar photoLoading;

  @NonNull
  public final ViewPager2 photoViewPager;

  private ActivityPhotoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar photoLoading,
      @NonNull ViewPager2 photoViewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.navHostFragment = navHostFragment;
    this.photoLoading = photoLoading;
    this.photoViewPager = photoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params come from it, but attachToRoot is false; attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.activity_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup being checked, so the break carries the failed one to
    // the error message below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.photoLoading;
      ProgressBar photoLoading = ViewBindings.findChildViewById(rootView, id);
      if (photoLoading == null) {
        break missingId;
      }

      id = R.id.photoViewPager;
      ViewPager2 photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind throws ClassCastException if the root
      // is some other type, even when all five views were found.
      return new ActivityPhotoDetailBinding((ConstraintLayout) rootView, appBarLayout, coordinator,
          navHostFragment, photoLoading, photoViewPager);
    }
    // Converts the numeric ID into its full resource name, such as
    // com.ixlebex.android:id/photoLoading when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

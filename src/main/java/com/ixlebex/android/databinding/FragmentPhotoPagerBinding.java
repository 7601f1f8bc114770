/*
 * Binds fragment_photo_pager, a ConstraintLayout root holding a CoordinatorLayout, a ProgressBar
 * and a ViewPager2. Each inflate overload builds the view tree and hands it to bind. bind resolves
 * the three children in a fixed order and constructs the binding only after all of them are
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlebex.android.R;

public final class FragmentPhotoPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar photoLoading;

  @NonNull
  public final ViewPager2 photoViewPager;

  private FragmentPhotoPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ProgressBar photoLoading,
      @NonNull ViewPager2 photoViewPager) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.photoLoading = photoLoading;
    this.photoViewPager = photoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_pager, parent, false);
    // The root is added only here, after inflation with attachToRoot false, so a true flag with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoPagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // Lookups stop at the first missing view. If coordinator is found but photoLoading is
      // absent, id is left at R.id.photoLoading and photoViewPager is never searched, so the
      // message names photoLoading only.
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

      // Each child was null-checked above, matching the NonNull fields. The root cast requires a
      // ConstraintLayout at the top of the layout.
      return new FragmentPhotoPagerBinding((ConstraintLayout) rootView, coordinator, photoLoading,
          photoViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

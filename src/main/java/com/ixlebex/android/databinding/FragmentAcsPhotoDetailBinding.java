/*
 * Gives typed access to the photo-detail layout's coordinator root, fragment container, photo
 * frame and progress bar. inflate builds the hierarchy and calls bind. bind treats the root as the
 * coordinator, looks up the other three views by id, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

/**
 * A view binding representing an inflated {@link R.layout.fragment_acs_photo_detail} view.
 */
@SuppressWarnings("ALL")
public final class FragmentAcsPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind casts the root to CoordinatorLayout for both fields.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FragmentContainerView detailsContainer;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentAcsPhotoDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull FragmentContainerView detailsContainer, @NonNull FrameLayout photoFrame,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.detailsContainer = detailsContainer;
    this.photoFrame = photoFrame;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcsPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false makes the inflater return the layout's own root, with parent supplying
   * only layout params. When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static FragmentAcsPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_acs_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcsPhotoDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException even when all children exist.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.detailsContainer;
      FragmentContainerView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.photo_frame;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentAcsPhotoDetailBinding((CoordinatorLayout) rootView, coordinator,
          detailsContainer, photoFrame, progressBar);
    }
    // id holds whichever of the three lookups failed first. For example, a layout missing only
    // progressBar reports R.id.progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_rfi_ref layout, a ConstraintLayout holding an app bar, a PicassoView for a
 * still image and a VideoView. inflate builds the tree, and bind resolves the three children by id
 * in that order. It returns a binding only when all three exist and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class ActivityRfiRefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * Both photoDetailImage and videoDetailView are required; a layout that omits either one makes
   * bind throw rather than leave that field null.
   */
  @NonNull
  public final PicassoView photoDetailImage;

  @NonNull
  public final VideoView videoDetailView;

  private ActivityRfiRefBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull PicassoView photoDetailImage,
      @NonNull VideoView videoDetailView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.photoDetailImage = photoDetailImage;
    this.videoDetailView = videoDetailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root is unattached.
   */
  @NonNull
  public static ActivityRfiRefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRfiRefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rfi_ref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRfiRefBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // These ids use underscores while the fields use camel case: bind maps photo_detail_image to
      // photoDetailImage and video_detail_view to videoDetailView.
      id = R.id.photo_detail_image;
      PicassoView photoDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (photoDetailImage == null) {
        break missingId;
      }

      id = R.id.video_detail_view;
      VideoView videoDetailView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityRfiRefBinding((ConstraintLayout) rootView, appBarLayout, photoDetailImage,
          videoDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_photo_bulk_upload layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up seven required views in order and throws a NullPointerException naming the first ID it
 * cannot find. Otherwise it builds the binding through the private constructor, and every field is
 * non-null once that succeeds.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class ActivityPhotoBulkUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * bind sets this to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final AlloyTextView noPermissionsToPreviewPhotos;

  @NonNull
  public final FrameLayout photosContainer;

  @NonNull
  public final AcsEpoxyRecyclerView photosRecyclerView;

  @NonNull
  public final AcsEpoxyRecyclerView projectsRecyclerView;

  @NonNull
  public final AlloyTextView recentText;

  @NonNull
  public final AlloyButtonFlat sendButton;

  private ActivityPhotoBulkUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull ConstraintLayout linearLayout,
      @NonNull AlloyTextView noPermissionsToPreviewPhotos, @NonNull FrameLayout photosContainer,
      @NonNull AcsEpoxyRecyclerView photosRecyclerView,
      @NonNull AcsEpoxyRecyclerView projectsRecyclerView, @NonNull AlloyTextView recentText,
      @NonNull AlloyButtonFlat sendButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.linearLayout = linearLayout;
    this.noPermissionsToPreviewPhotos = noPermissionsToPreviewPhotos;
    this.photosContainer = photosContainer;
    this.photosRecyclerView = photosRecyclerView;
    this.projectsRecyclerView = projectsRecyclerView;
    this.recentText = recentText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBulkUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. When attachToParent is true it must be
   * non-null, because the root is then added to it with addView.
   */
  @NonNull
  public static ActivityPhotoBulkUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_bulk_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBulkUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw below with id still holding that lookup's ID; the root
    // cast in between leaves id unchanged.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById does not match rootView itself; a
      // root of another type throws ClassCastException here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.noPermissionsToPreviewPhotos;
      AlloyTextView noPermissionsToPreviewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsToPreviewPhotos == null) {
        break missingId;
      }

      id = R.id.photosContainer;
      FrameLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.photosRecyclerView;
      AcsEpoxyRecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.projectsRecyclerView;
      AcsEpoxyRecyclerView projectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (projectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recentText;
      AlloyTextView recentText = ViewBindings.findChildViewById(rootView, id);
      if (recentText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AlloyButtonFlat sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded.
      return new ActivityPhotoBulkUploadBinding((ConstraintLayout) rootView, appBarLayout,
          linearLayout, noPermissionsToPreviewPhotos, photosContainer, photosRecyclerView,
          projectsRecyclerView, recentText, sendButton);
    }
    // For example, if sendButton is absent, id is R.id.sendButton and the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

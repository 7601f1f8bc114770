/*
 * Binds the photo edit layout's views to typed fields. inflate builds the view tree and hands it
 * to bind, which checks four child IDs in turn, casts the root to CoordinatorLayout and calls the
 * private constructor. A missing child stops bind with an exception naming that ID, so no binding
 * is ever built with a null field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentPhotoEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AlloyImageView annotate;

  @NonNull
  public final CardView bottomToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final AlloyTextView tags;

  private FragmentPhotoEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AlloyImageView annotate, @NonNull CardView bottomToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout photoFrame,
      @NonNull AlloyTextView tags) {
    this.rootView = rootView;
    this.annotate = annotate;
    this.bottomToolbar = bottomToolbar;
    this.coordinator = coordinator;
    this.photoFrame = photoFrame;
    this.tags = tags;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only sizes the layout params; the explicit addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the earliest missing ID is
    // ever reported.
    missingId: {
      id = R.id.annotate;
      AlloyImageView annotate = ViewBindings.findChildViewById(rootView, id);
      if (annotate == null) {
        break missingId;
      }

      id = R.id.bottomToolbar;
      CardView bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      // No lookup for the root; a root that is not a CoordinatorLayout throws ClassCastException
      // here, before photoFrame and tags are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.photoFrame;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.tags;
      AlloyTextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new FragmentPhotoEditBinding((CoordinatorLayout) rootView, annotate, bottomToolbar,
          coordinator, photoFrame, tags);
    }
    // Example: with annotate present but bottomToolbar absent, id is R.id.bottomToolbar when the
    // block breaks, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

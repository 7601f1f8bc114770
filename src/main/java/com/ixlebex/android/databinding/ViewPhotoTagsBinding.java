/*
 * Gives typed access to the view_photo_tags layout, whose root is a MotionLayout holding two image
 * views, a divider, an empty-state view, a list and a guideline. bind exposes the root both
 * privately and as motionLayout. It finds the six others by id beneath the root and throws a
 * NullPointerException naming the first id not found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class ViewPhotoTagsBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AlloyImageView closeBtn;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyEmptyState emptyState;

  /**
   * The root itself, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final AlloyImageView searchBtn;

  @NonNull
  public final AcsEpoxyRecyclerView tagsList;

  /**
   * A guideline is a layout helper view, but it is still required: a layout without it fails bind.
   */
  @NonNull
  public final Guideline topBarGuideline;

  private ViewPhotoTagsBinding(@NonNull MotionLayout rootView, @NonNull AlloyImageView closeBtn,
      @NonNull AlloyDivider divider, @NonNull AlloyEmptyState emptyState,
      @NonNull MotionLayout motionLayout, @NonNull AlloyImageView searchBtn,
      @NonNull AcsEpoxyRecyclerView tagsList, @NonNull Guideline topBarGuideline) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.divider = divider;
    this.emptyState = emptyState;
    this.motionLayout = motionLayout;
    this.searchBtn = searchBtn;
    this.tagsList = tagsList;
    this.topBarGuideline = topBarGuideline;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.view_photo_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoTagsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is close, divider, empty state, search, list, guideline; for example, with the list
    // and guideline absent, the first four resolve, the list check breaks and the guideline is
    // never tried.
    missingId: {
      id = R.id.closeBtn;
      AlloyImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyState;
      AlloyEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // Cast between lookups without a break, so a root that is not a MotionLayout throws
      // ClassCastException only after the first three children were found.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.searchBtn;
      AlloyImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.tagsList;
      AcsEpoxyRecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.topBarGuideline;
      Guideline topBarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBarGuideline == null) {
        break missingId;
      }

      return new ViewPhotoTagsBinding((MotionLayout) rootView, closeBtn, divider, emptyState,
          motionLayout, searchBtn, tagsList, topBarGuideline);
    }
    // Converts the id left by the failing check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

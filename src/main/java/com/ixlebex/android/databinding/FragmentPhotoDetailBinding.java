/*
 * Gives callers direct, typed references to the photo detail layout's views instead of repeated ID
 * lookups. Both inflate overloads end in bind, which also accepts a tree inflated elsewhere. bind
 * finds each required child by ID, throws with the resource name of the first one absent, and only
 * then calls the private constructor. Every field is final and set once, and the root must be a
 * CoordinatorLayout.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetTitle;

  @NonNull
  public final AlloyImageView chevron;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AlloyTextView locationDetails;

  @NonNull
  public final LinearLayout moreInfo;

  @NonNull
  public final AlloyTextView photoAddedOnDate;

  @NonNull
  public final AlloyTextView photoCreator;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final AcsEpoxyRecyclerView photoReferencedBy;

  @NonNull
  public final AlloyTextView photoReferencedByHeader;

  @NonNull
  public final AlloyTextView photoTakenOnDate;

  @NonNull
  public final AlloyTextView photoTitle;

  @NonNull
  public final AlloyImageView timeIcon;

  /**
   * Private so instances come only from bind, which has already null-checked every looked-up view.
   */
  private FragmentPhotoDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheetTitle, @NonNull AlloyImageView chevron,
      @NonNull CoordinatorLayout coordinator, @NonNull AlloyTextView locationDetails,
      @NonNull LinearLayout moreInfo, @NonNull AlloyTextView photoAddedOnDate,
      @NonNull AlloyTextView photoCreator, @NonNull FrameLayout photoFrame,
      @NonNull AcsEpoxyRecyclerView photoReferencedBy,
      @NonNull AlloyTextView photoReferencedByHeader, @NonNull AlloyTextView photoTakenOnDate,
      @NonNull AlloyTextView photoTitle, @NonNull AlloyImageView timeIcon) {
    this.rootView = rootView;
    this.bottomSheetTitle = bottomSheetTitle;
    this.chevron = chevron;
    this.coordinator = coordinator;
    this.locationDetails = locationDetails;
    this.moreInfo = moreInfo;
    this.photoAddedOnDate = photoAddedOnDate;
    this.photoCreator = photoCreator;
    this.photoFrame = photoFrame;
    this.photoReferencedBy = photoReferencedBy;
    this.photoReferencedByHeader = photoReferencedByHeader;
    this.photoTakenOnDate = photoTakenOnDate;
    this.photoTitle = photoTitle;
    this.timeIcon = timeIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params;
    // the view is then added explicitly. A caller passing attachToParent true must also pass a
    // non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below; reaching the return inside is the only success
    // path. findChildViewById searches the root's descendants, not the root, and its result is
    // cast to the declared type, so a view of the wrong class throws ClassCastException instead of
    // reaching this check.
    missingId: {
      id = R.id.bottom_sheet_title;
      LinearLayout bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.chevron;
      AlloyImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root is the coordinator itself, so no lookup is done; a root of another class throws
      // ClassCastException here, after bottom_sheet_title and chevron were already found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.location_details;
      AlloyTextView locationDetails = ViewBindings.findChildViewById(rootView, id);
      if (locationDetails == null) {
        break missingId;
      }

      id = R.id.more_info;
      LinearLayout moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.photoAddedOnDate;
      AlloyTextView photoAddedOnDate = ViewBindings.findChildViewById(rootView, id);
      if (photoAddedOnDate == null) {
        break missingId;
      }

      id = R.id.photo_creator;
      AlloyTextView photoCreator = ViewBindings.findChildViewById(rootView, id);
      if (photoCreator == null) {
        break missingId;
      }

      id = R.id.photo_frame;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.photoReferencedBy;
      AcsEpoxyRecyclerView photoReferencedBy = ViewBindings.findChildViewById(rootView, id);
      if (photoReferencedBy == null) {
        break missingId;
      }

      id = R.id.photoReferencedByHeader;
      AlloyTextView photoReferencedByHeader = ViewBindings.findChildViewById(rootView, id);
      if (photoReferencedByHeader == null) {
        break missingId;
      }

      id = R.id.photoTakenOnDate;
      AlloyTextView photoTakenOnDate = ViewBindings.findChildViewById(rootView, id);
      if (photoTakenOnDate == null) {
        break missingId;
      }

      id = R.id.photo_title;
      AlloyTextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.timeIcon;
      AlloyImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as coordinator.
      return new FragmentPhotoDetailBinding((CoordinatorLayout) rootView, bottomSheetTitle, chevron,
          coordinator, locationDetails, moreInfo, photoAddedOnDate, photoCreator, photoFrame,
          photoReferencedBy, photoReferencedByHeader, photoTakenOnDate, photoTitle, timeIcon);
    }
    // id still holds the failed lookup: if chevron is absent, the block breaks right after id
    // became R.id.chevron, and that ID's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

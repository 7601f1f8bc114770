/*
 * Holds typed references for the overlapping_annotations_bottom_sheet layout: a LinearLayout root
 * and a RecyclerView child. The inflate overloads build the tree and pass its root to bind. bind
 * checks for the one child it needs and then builds the immutable binding. The root is exposed
 * twice, through getRoot and through the overlappingAnnotationsBottomSheet field, and both refer
 * to the same view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class OverlappingAnnotationsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout overlappingAnnotationsBottomSheet;

  @NonNull
  public final RecyclerView overlappingAnnotationsRecyclerView;

  private OverlappingAnnotationsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout overlappingAnnotationsBottomSheet,
      @NonNull RecyclerView overlappingAnnotationsRecyclerView) {
    this.rootView = rootView;
    this.overlappingAnnotationsBottomSheet = overlappingAnnotationsBottomSheet;
    this.overlappingAnnotationsRecyclerView = overlappingAnnotationsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlappingAnnotationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlappingAnnotationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root; when attachToParent is true
    // the root is added by hand below.
    View root = inflater.inflate(R.layout.overlapping_annotations_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlappingAnnotationsBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child if it is missing.
    int id;
    missingId: {
      // The bottom-sheet field is the root view itself, so it can never be missing; only the
      // RecyclerView is checked. Both this cast and the one in the constructor require a
      // LinearLayout root.
      LinearLayout overlappingAnnotationsBottomSheet = (LinearLayout) rootView;
      id = R.id.overlapping_annotations_recycler_view;
      RecyclerView overlappingAnnotationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (overlappingAnnotationsRecyclerView == null) {
        break missingId;
      }

      return new OverlappingAnnotationsBottomSheetBinding((LinearLayout) rootView,
          overlappingAnnotationsBottomSheet, overlappingAnnotationsRecyclerView);
    }
    // Reached only when the RecyclerView lookup fails; the id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to three AlloyButtonFlat views named attachments, photos and snapshots inside
 * the bottom_sheet_rfi_reference layout, whose root is a LinearLayout. inflate creates the view
 * tree and optionally adds it to a parent, then hands it to bind. bind checks the three IDs in
 * that order and either builds the binding or throws for the first one missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public final class BottomSheetRfiReferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyButtonFlat attachments;

  @NonNull
  public final AlloyButtonFlat photos;

  @NonNull
  public final AlloyButtonFlat snapshots;

  private BottomSheetRfiReferenceBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyButtonFlat attachments, @NonNull AlloyButtonFlat photos,
      @NonNull AlloyButtonFlat snapshots) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.photos = photos;
    this.snapshots = snapshots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRfiReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRfiReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; with attachToParent true it must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_rfi_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRfiReferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup is checked before the next one starts, so a missing attachments button is
      // reported even if photos and snapshots are missing too.
      id = R.id.attachments;
      AlloyButtonFlat attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.photos;
      AlloyButtonFlat photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.snapshots;
      AlloyButtonFlat snapshots = ViewBindings.findChildViewById(rootView, id);
      if (snapshots == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new BottomSheetRfiReferenceBinding((LinearLayout) rootView, attachments, photos,
          snapshots);
    }
    // The thrown exception is a NullPointerException whose message ends with the resource name of
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

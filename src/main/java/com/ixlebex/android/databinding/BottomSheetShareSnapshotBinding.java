/*
 * Wraps the bottom_sheet_share_snapshot layout, a NestedScrollView holding three AlloyButtonFlat
 * views (email, saveToSnapshots, share) and an ImageView, snapshotImage. The static inflate
 * methods create the view tree, optionally add it to a parent, and pass the root to bind. bind
 * resolves the four IDs in declaration order and returns a binding only when every one is present.
 * Otherwise it throws an exception naming the first missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public final class BottomSheetShareSnapshotBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AlloyButtonFlat email;

  @NonNull
  public final AlloyButtonFlat saveToSnapshots;

  @NonNull
  public final AlloyButtonFlat share;

  @NonNull
  public final ImageView snapshotImage;

  /**
   * The constructor is private and stores the four views as given. Non-null values are ensured by
   * the checks in bind.
   */
  private BottomSheetShareSnapshotBinding(@NonNull NestedScrollView rootView,
      @NonNull AlloyButtonFlat email, @NonNull AlloyButtonFlat saveToSnapshots,
      @NonNull AlloyButtonFlat share, @NonNull ImageView snapshotImage) {
    this.rootView = rootView;
    this.email = email;
    this.saveToSnapshots = saveToSnapshots;
    this.share = share;
    this.snapshotImage = snapshotImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached so that the NestedScrollView root is returned, and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.bottom_sheet_share_snapshot, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareSnapshotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so that when a later check breaks out it identifies
      // exactly the view that failed.
      id = R.id.email;
      AlloyButtonFlat email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.save_to_snapshots;
      AlloyButtonFlat saveToSnapshots = ViewBindings.findChildViewById(rootView, id);
      if (saveToSnapshots == null) {
        break missingId;
      }

      id = R.id.share;
      AlloyButtonFlat share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // If email, saveToSnapshots and share are found but snapshot_image is not, the block exits
      // with id equal to R.id.snapshot_image and no binding is built.
      id = R.id.snapshot_image;
      ImageView snapshotImage = ViewBindings.findChildViewById(rootView, id);
      if (snapshotImage == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; other root types fail with ClassCastException.
      return new BottomSheetShareSnapshotBinding((NestedScrollView) rootView, email,
          saveToSnapshots, share, snapshotImage);
    }
    // The message carries the resource's full name, which is easier to trace than the raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

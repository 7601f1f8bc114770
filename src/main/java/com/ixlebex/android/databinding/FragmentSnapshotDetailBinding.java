/*
 * Wraps the snapshot detail layout in an object with four typed child fields: a footer row, two
 * text views and an image view. inflate builds the tree from R.layout.fragment_snapshot_detail and
 * passes it to bind. bind finds each required child by id and stops at the first one that is
 * absent. If all four are found, it constructs the binding around a ConstraintLayout root.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class FragmentSnapshotDetailBinding implements ViewBinding {
  /**
   * getRoot returns this reference, typed as ConstraintLayout to match the layout's top element.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout footer;

  public final AlloyTextView snapshotDate;

  /**
   * Declared as PicassoView, so the view under snapshotDetailView must be that class or a
   * subclass, or the assignment in bind throws.
   */
  public final PicassoView snapshotDetailView;

  public final AlloyTextView snapshotTitle;

  private FragmentSnapshotDetailBinding(ConstraintLayout rootView, LinearLayout footer,
      AlloyTextView snapshotDate, PicassoView snapshotDetailView, AlloyTextView snapshotTitle) {
    this.rootView = rootView;
    this.footer = footer;
    this.snapshotDate = snapshotDate;
    this.snapshotDetailView = snapshotDetailView;
    this.snapshotTitle = snapshotTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnapshotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnapshotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the layout root, not the parent, comes back for bind.
    // The parent argument still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_snapshot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnapshotDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    // Order matters for error reporting. With footer present but snapshotDate and snapshotTitle
    // both absent, the exception names snapshotDate, because the block exits at the first failure.
    missingId: {
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.snapshotDate;
      AlloyTextView snapshotDate = ViewBindings.findChildViewById(rootView, id);
      if (snapshotDate == null) {
        break missingId;
      }

      id = R.id.snapshotDetailView;
      PicassoView snapshotDetailView = ViewBindings.findChildViewById(rootView, id);
      if (snapshotDetailView == null) {
        break missingId;
      }

      id = R.id.snapshotTitle;
      AlloyTextView snapshotTitle = ViewBindings.findChildViewById(rootView, id);
      if (snapshotTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A missing child is reported before a
      // root of the wrong type would be.
      return new FragmentSnapshotDetailBinding((ConstraintLayout) rootView, footer, snapshotDate,
          snapshotDetailView, snapshotTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

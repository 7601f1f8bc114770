/*
 * Binds the camera_item_add layout, a CardView root that holds one required ConstraintLayout with
 * id root. Callers either inflate the layout through inflate, which ends in bind, or hand an
 * existing view straight to bind. bind throws a NullPointerException naming the id when that child
 * is absent.
 */
package com.ixlebex.android.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.photos.R;

public final class CameraItemAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the inner ConstraintLayout found by id, not the view that getRoot() returns, which is
   * the outer CardView.
   */
  @NonNull
  public final ConstraintLayout root;

  private CameraItemAddBinding(@NonNull CardView rootView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.camera_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraItemAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root;
      ConstraintLayout root_ = ViewBindings.findChildViewById(rootView, id);
      if (root_ == null) {
        break missingId;
      }

      // The root passed in must be a CardView, or this cast throws.
      return new CameraItemAddBinding((CardView) rootView, root_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

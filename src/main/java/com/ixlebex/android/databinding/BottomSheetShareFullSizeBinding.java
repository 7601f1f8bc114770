/*
 * Exposes the email AlloyButtonFlatImage and the fullSizeImage PicassoView from the
 * bottom_sheet_share_full_size layout, whose root is a NestedScrollView. inflate creates the tree,
 * adds it to a parent only on request, and delegates to bind. bind checks email first and
 * fullSizeImage second, throwing for the first one not found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class BottomSheetShareFullSizeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AlloyButtonFlatImage email;

  @NonNull
  public final PicassoView fullSizeImage;

  /**
   * The constructor is private, so a binding exists only after bind has found both views.
   */
  private BottomSheetShareFullSizeBinding(@NonNull NestedScrollView rootView,
      @NonNull AlloyButtonFlatImage email, @NonNull PicassoView fullSizeImage) {
    this.rootView = rootView;
    this.email = email;
    this.fullSizeImage = fullSizeImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareFullSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareFullSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching. The explicit addView below is
    // the only way the root joins parent.
    View root = inflater.inflate(R.layout.bottom_sheet_share_full_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareFullSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If email is missing, the block exits here with id still equal to R.id.email, so
      // fullSizeImage is never searched for.
      id = R.id.email;
      AlloyButtonFlatImage email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.full_size_image;
      PicassoView fullSizeImage = ViewBindings.findChildViewById(rootView, id);
      if (fullSizeImage == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type throws ClassCastException here.
      return new BottomSheetShareFullSizeBinding((NestedScrollView) rootView, email, fullSizeImage);
    }
    // Converts the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

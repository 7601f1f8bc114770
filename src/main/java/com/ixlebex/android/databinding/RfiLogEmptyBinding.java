/*
 * Binds the rfi_log_empty layout, a LinearLayout root with an image, a nested LinearLayout and a
 * title text view. inflate creates the tree and calls bind, which resolves the three children in
 * that order. bind then either returns the binding or throws a NullPointerException naming the
 * first missing ID.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RfiLogEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView rfiLogEmptyViewNewImage;

  @NonNull
  public final LinearLayout rfiLogEmptyViewNewRfi;

  @NonNull
  public final AlloyTextView rfiLogEmptyViewTitle;

  private RfiLogEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView rfiLogEmptyViewNewImage,
      @NonNull LinearLayout rfiLogEmptyViewNewRfi, @NonNull AlloyTextView rfiLogEmptyViewTitle) {
    this.rootView = rootView;
    this.rfiLogEmptyViewNewImage = rfiLogEmptyViewNewImage;
    this.rfiLogEmptyViewNewRfi = rfiLogEmptyViewNewRfi;
    this.rfiLogEmptyViewTitle = rfiLogEmptyViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiLogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfiLogEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the branch below attaches instead and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.rfi_log_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfiLogEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for diagnostics: with both the image and the title missing, only the
    // image ID is reported, because the break happens before the title is searched.
    missingId: {
      id = R.id.rfi_log_empty_view_new_image;
      AlloyImageView rfiLogEmptyViewNewImage = ViewBindings.findChildViewById(rootView, id);
      if (rfiLogEmptyViewNewImage == null) {
        break missingId;
      }

      id = R.id.rfi_log_empty_view_new_rfi;
      // The result is assigned to a LinearLayout, so the view with this ID must be one, or the
      // generic return fails with ClassCastException.
      LinearLayout rfiLogEmptyViewNewRfi = ViewBindings.findChildViewById(rootView, id);
      if (rfiLogEmptyViewNewRfi == null) {
        break missingId;
      }

      id = R.id.rfi_log_empty_view_title;
      AlloyTextView rfiLogEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (rfiLogEmptyViewTitle == null) {
        break missingId;
      }

      // Only the root cast remains; a root that is not a LinearLayout throws ClassCastException
      // here.
      return new RfiLogEmptyBinding((LinearLayout) rootView, rfiLogEmptyViewNewImage,
          rfiLogEmptyViewNewRfi, rfiLogEmptyViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds view_image_caption_banner, whose two text views, timestamp and title, are inflated
 * straight into a parent the caller supplies. Unlike bindings whose inflate builds a new root,
 * this root is the caller's parent itself. bind then finds both text views below it, or throws
 * naming the first missing id.
 */
package com.ixlebex.android.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.photos.R;

public final class ViewImageCaptionBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView timestampTextView;

  @NonNull
  public final AlloyTextView titleTextView;

  private ViewImageCaptionBannerBinding(@NonNull View rootView,
      @NonNull AlloyTextView timestampTextView, @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.timestampTextView = timestampTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageCaptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller passing null, so the method fails early here,
    // naming parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is given parent and
    // searches below it.
    inflater.inflate(R.layout.view_image_caption_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImageCaptionBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.timestampTextView;
      AlloyTextView timestampTextView = ViewBindings.findChildViewById(rootView, id);
      if (timestampTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // No cast is made: rootView is kept as whatever View was passed, and getRoot() returns it
      // unchanged.
      return new ViewImageCaptionBannerBinding(rootView, timestampTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

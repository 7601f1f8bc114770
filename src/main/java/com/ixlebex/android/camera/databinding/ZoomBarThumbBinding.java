/*
 * Binds the zoom bar thumb layout, a LinearLayout root holding one AlloyTextView with ID progress.
 * It follows the same inflate-then-bind path as the gallery item binding: inflation produces a
 * view, and bind checks the required child before building the holder.
 */
package com.ixlebex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.camera.R;

/**
 * A view binding for R.layout.zoom_bar_thumb.
 */
public final class ZoomBarThumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView progress;

  private ZoomBarThumbBinding(@NonNull LinearLayout rootView, @NonNull AlloyTextView progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomBarThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomBarThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does that, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.zoom_bar_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomBarThumbBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child the labeled block has one exit: a missing progress view breaks
    // out and falls through to the exception.
    missingId: {
      id = R.id.progress;
      AlloyTextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ZoomBarThumbBinding((LinearLayout) rootView, progress);
    }
    // Turns the numeric ID into its resource name so the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the annotation tool view layout by inflating it directly into a required parent and
 * treating that parent as the root. It then exposes the frame found beneath the parent, and bind
 * throws with the frame's resource name when that lookup fails.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class AnnotationToolViewBinding implements ViewBinding {
  /**
   * A plain View, since the root is whatever container was passed to bind, such as inflate's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  private AnnotationToolViewBinding(@NonNull View rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the layout's content to parent rather
    // than returning a detached view.
    inflater.inflate(R.layout.annotation_tool_view, parent);
    // The frame is now inside parent, so parent is the view searched.
    return bind(parent);
  }

  @NonNull
  public static AnnotationToolViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new AnnotationToolViewBinding(rootView, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

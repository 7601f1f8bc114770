/*
 * Gives typed access to the toast_layout views: the root constraint layout, two text views and an
 * image. bind exposes the root twice, as the private root and the public toast field. It finds the
 * other three by id beneath the root and throws a NullPointerException that names the first one
 * absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind assigns it by casting rather than searching.
   */
  @NonNull
  public final ConstraintLayout toast;

  @NonNull
  public final AlloyTextView toastBody;

  @NonNull
  public final AlloyTextView toastTitle;

  @NonNull
  public final ImageView xButton;

  private ToastLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toast, @NonNull AlloyTextView toastBody,
      @NonNull AlloyTextView toastTitle, @NonNull ImageView xButton) {
    this.rootView = rootView;
    this.toast = toast;
    this.toastBody = toastBody;
    this.toastTitle = toastTitle;
    this.xButton = xButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the parent only supplies layout params; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run body, title, button; for example, with the title and button both missing, id
    // stops at R.id.toast_title and the message names the title.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException even
      // when its children are all present.
      ConstraintLayout toast = (ConstraintLayout) rootView;

      id = R.id.toast_body;
      AlloyTextView toastBody = ViewBindings.findChildViewById(rootView, id);
      if (toastBody == null) {
        break missingId;
      }

      id = R.id.toast_title;
      AlloyTextView toastTitle = ViewBindings.findChildViewById(rootView, id);
      if (toastTitle == null) {
        break missingId;
      }

      id = R.id.x_button;
      ImageView xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      return new ToastLayoutBinding((ConstraintLayout) rootView, toast, toastBody, toastTitle,
          xButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the annotation_popover layout, rooted in a ConstraintLayout, to its delete, edit and
 * publish text views. Both inflate overloads inflate without attaching, optionally add the root to
 * the parent by hand, and then call bind. bind resolves the three children by ID and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

/**
 * View binding for the annotation popover with edit, delete and publish buttons.
 */
public final class AnnotationPopoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView deleteButton;

  @NonNull
  public final AlloyTextView editButton;

  @NonNull
  public final AlloyTextView publishButton;

  private AnnotationPopoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView deleteButton, @NonNull AlloyTextView editButton,
      @NonNull AlloyTextView publishButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.publishButton = publishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationPopoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationPopoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; a true attachToParent with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.annotation_popover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationPopoverBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the failing ID; for example, if
    // editButton is missing, id is R.id.editButton and publishButton is never looked up.
    missingId: {
      id = R.id.deleteButton;
      AlloyTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      AlloyTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.publishButton;
      AlloyTextView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AnnotationPopoverBinding((ConstraintLayout) rootView, deleteButton, editButton,
          publishButton);
    }
    // Converts the numeric ID of the missing view into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

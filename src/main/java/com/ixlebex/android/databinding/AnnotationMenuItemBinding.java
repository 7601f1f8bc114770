/*
 * Wraps the annotation menu item layout, which holds a tool image and a description text, so
 * callers reach both views through typed fields instead of repeated lookups. Either inflate method
 * creates the layout and passes its root to bind. bind finds each required child by ID and fails
 * with the missing ID's resource name if one is absent; otherwise it builds the binding around the
 * root cast to ConstraintLayout.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class AnnotationMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView annotationToolButton;

  @NonNull
  public final AlloyTextView annotationToolDescription;

  private AnnotationMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView annotationToolButton,
      @NonNull AlloyTextView annotationToolDescription) {
    this.rootView = rootView;
    this.annotationToolButton = annotationToolButton;
    this.annotationToolDescription = annotationToolDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is left to the next step, so the flow is the same whether or not the caller
    // attaches.
    View root = inflater.inflate(R.layout.annotation_menu_item, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw below
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.annotation_tool_button;
      AlloyImageView annotationToolButton = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolButton == null) {
        break missingId;
      }

      id = R.id.annotation_tool_description;
      AlloyTextView annotationToolDescription = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolDescription == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new AnnotationMenuItemBinding((ConstraintLayout) rootView, annotationToolButton,
          annotationToolDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

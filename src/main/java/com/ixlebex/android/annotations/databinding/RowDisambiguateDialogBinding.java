/*
 * Binds the row_disambiguate_dialog layout, a ConstraintLayout row holding a shape image and two
 * text views for an annotation's title and creation details. The inflate methods inflate the row
 * and pass it to bind. bind looks up the three children by id in a fixed order and either returns
 * a binding with all of them set or throws naming the first one not found.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class RowDisambiguateDialogBinding implements ViewBinding {
  /**
   * The row's ConstraintLayout, set by the constructor and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView annotationCreated;

  @NonNull
  public final AlloyImageView annotationShapeImageView;

  @NonNull
  public final AlloyTextView annotationTitle;

  /**
   * Private, so callers go through inflate or bind, which guarantee that all three views exist.
   */
  private RowDisambiguateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView annotationCreated,
      @NonNull AlloyImageView annotationShapeImageView,
      @NonNull AlloyTextView annotationTitle) {
    this.rootView = rootView;
    this.annotationCreated = annotationCreated;
    this.annotationShapeImageView = annotationShapeImageView;
    this.annotationTitle = annotationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDisambiguateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned row has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDisambiguateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation; it receives the row just when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.row_disambiguate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDisambiguateDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order of lookups is annotationCreated, annotationShapeImageView, annotationTitle, so when
    // the first is missing its name is reported even if the others are missing too.
    missingId: {
      id = R.id.annotationCreated;
      AlloyTextView annotationCreated = ViewBindings.findChildViewById(rootView, id);
      if (annotationCreated == null) {
        break missingId;
      }

      id = R.id.annotationShapeImageView;
      AlloyImageView annotationShapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (annotationShapeImageView == null) {
        break missingId;
      }

      id = R.id.annotationTitle;
      AlloyTextView annotationTitle = ViewBindings.findChildViewById(rootView, id);
      if (annotationTitle == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RowDisambiguateDialogBinding((ConstraintLayout) rootView, annotationCreated,
          annotationShapeImageView, annotationTitle);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

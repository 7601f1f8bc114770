/*
 * Inflates or wraps the annotation_bottom_sheet_header layout and exposes its four child views as
 * typed final fields. Both inflate overloads lead into bind, which looks up each child by ID under
 * the given root and builds the binding only after every lookup succeeds. A missing child ends in
 * a NullPointerException that names the resource, and the root must be a ConstraintLayout because
 * bind casts it.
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

/**
 * View binding for the header of the Annotation Bottom Sheet.
 */
public final class AnnotationBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView handle;

  @NonNull
  public final AlloyImageView shapeImageView;

  @NonNull
  public final AlloyTextView titleTextView;

  @NonNull
  public final AlloyImageView xButton;

  private AnnotationBottomSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView handle, @NonNull AlloyImageView shapeImageView,
      @NonNull AlloyTextView titleTextView, @NonNull AlloyImageView xButton) {
    this.rootView = rootView;
    this.handle = handle;
    this.shapeImageView = shapeImageView;
    this.titleTextView = titleTextView;
    this.xButton = xButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated by it, but attaching is done
    // by hand below; if attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.annotation_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationBottomSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path with id
    // still holding the ID that failed; for example, if handle is found but shapeImageView is not,
    // id is R.id.shapeImageView when the block exits.
    missingId: {
      id = R.id.handle;
      AlloyImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.shapeImageView;
      AlloyImageView shapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.xButton;
      AlloyImageView xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AnnotationBottomSheetHeaderBinding((ConstraintLayout) rootView, handle,
          shapeImageView, titleTextView, xButton);
    }
    // getResourceName turns the numeric ID of the failed lookup into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

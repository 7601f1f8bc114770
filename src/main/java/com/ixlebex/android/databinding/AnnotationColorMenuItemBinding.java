/*
 * Gives typed access to one annotation color menu item: a ConstraintLayout holding a tool icon and
 * its AlloyTextView description. The inflate overloads inflate the layout without attaching,
 * attach it themselves if asked, and pass the inflated root to bind. bind looks up the button
 * first and then the description. If either is absent it throws a NullPointerException with that
 * view's resource name, so a binding exists only when both children are present.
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

public final class AnnotationColorMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView annotationToolButton;

  @NonNull
  public final AlloyTextView annotationToolDescription;

  private AnnotationColorMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView annotationToolButton,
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
  public static AnnotationColorMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationColorMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that the
    // inflated item is what gets bound.
    View root = inflater.inflate(R.layout.annotation_color_menu_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationColorMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.annotation_tool_button;
      ImageView annotationToolButton = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolButton == null) {
        break missingId;
      }

      id = R.id.annotation_tool_description;
      AlloyTextView annotationToolDescription = ViewBindings.findChildViewById(rootView, id);
      if (annotationToolDescription == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the two children are stored exactly as found.
      return new AnnotationColorMenuItemBinding((ConstraintLayout) rootView, annotationToolButton,
          annotationToolDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the form_reference_template_title layout, exposing a right-arrow image and a title text
 * view. The root ConstraintLayout is available both through getRoot and through the root field.
 * inflate ends in bind, which finds each child by id and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class FormReferenceTemplateTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Identical to rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AlloyTextView title;

  private FormReferenceTemplateTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightArrow, @NonNull ConstraintLayout root,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReferenceTemplateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReferenceTemplateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view, so bind always receives the item root and not the
    // parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.form_reference_template_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReferenceTemplateTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // right_arrow is checked first, so if both children were absent only right_arrow would be
    // named.
    missingId: {
      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Throws ClassCastException before the title lookup if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FormReferenceTemplateTitleBinding((ConstraintLayout) rootView, rightArrow, root,
          title);
    }
    // Reports the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

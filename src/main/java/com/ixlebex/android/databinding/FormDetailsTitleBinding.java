/*
 * Binds the form_details_title layout, whose only required child is the detailsTitle AlloyTextView
 * under a ConstraintLayout root. inflate builds the tree and calls bind. bind either returns the
 * holder or throws a NullPointerException naming details_title when that view is absent.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView detailsTitle;

  private FormDetailsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView detailsTitle) {
    this.rootView = rootView;
    this.detailsTitle = detailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the return value as this layout's root, which bind
    // requires.
    View root = inflater.inflate(R.layout.form_details_title, parent, false);
    // Adding to the parent requires it to be non-null whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsTitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the error path can only ever report details_title.
    missingId: {
      id = R.id.details_title;
      AlloyTextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FormDetailsTitleBinding((ConstraintLayout) rootView, detailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

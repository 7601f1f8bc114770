/*
 * Wraps the form_list_header_due_date layout, a ConstraintLayout root with an arrow ImageView and
 * an AlloyTextView title. bind finds the two children by id, reuses the root as rootLayout, and
 * builds the instance only when both children are present. The inflate overloads create the tree
 * and then call bind.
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

public final class FormListHeaderDueDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView title;

  private FormListHeaderDueDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout rootLayout,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormListHeaderDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormListHeaderDueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to derive layout params; attachment, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.form_list_header_due_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormListHeaderDueDateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById skips the root itself, so
      // rootLayout and rootView are one object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FormListHeaderDueDateBinding((ConstraintLayout) rootView, arrow, rootLayout, title);
    }
    // Reached only through a break; for example, with arrow present but title absent, id still
    // holds the title id and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

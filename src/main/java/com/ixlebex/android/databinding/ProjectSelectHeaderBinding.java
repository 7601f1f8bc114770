/*
 * Binds a header whose single tracked child is a title text view inside a ConstraintLayout root.
 * inflate creates the layout, and bind checks for the title before wrapping the root.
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

public final class ProjectSelectHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView title;

  private ProjectSelectHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectSelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectSelectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_select_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectSelectHeaderBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block: the single lookup either succeeds or throws
    // right here.
    int id = R.id.title;
    AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      // getResourceName supplies the id's package:type/entry name for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the title check, so a missing title is reported before a wrong root
    // type would be.
    return new ProjectSelectHeaderBinding((ConstraintLayout) rootView, title);
  }
}

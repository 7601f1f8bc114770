/*
 * Holds typed references to the views of the issue_list_row layout. inflate creates the row's
 * views and passes them to bind, which finds the required name view by id and wraps the root; bind
 * can also be called on a view inflated elsewhere. The name text view is the only required child,
 * and a missing one ends in a NullPointerException that names the id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

/**
 * Views of R.layout.issue_list_row. The root LinearLayout is also the root field.
 */
public final class IssueListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView name;

  @NonNull
  public final LinearLayout root;

  private IssueListRowBinding(@NonNull LinearLayout rootView, @NonNull AlloyTextView name,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the row itself rather than the
    // parent; it is then added by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.issue_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root field and getRoot() hold the same view; a layout whose root is not a LinearLayout
      // fails this cast with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new IssueListRowBinding((LinearLayout) rootView, name, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the punch view and the status label inside one issue_status_row
 * layout, whose root is a LinearLayout. Both inflate overloads lead into bind.
 * IssueStatusDropdownBinding also calls bind on each of its four rows, so every row there must
 * contain both children.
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
import com.ixlebex.android.views.PunchView;

public final class IssueStatusRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PunchView punch;

  @NonNull
  public final AlloyTextView statusLabelText;

  private IssueStatusRowBinding(@NonNull LinearLayout rootView, @NonNull PunchView punch,
      @NonNull AlloyTextView statusLabelText) {
    this.rootView = rootView;
    this.punch = punch;
    this.statusLabelText = statusLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueStatusRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueStatusRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done below, so bind receives the
    // row root and not the parent.
    View root = inflater.inflate(R.layout.issue_status_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueStatusRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.punch;
      // findChildViewById searches only below rootView; a child with this id but a different view
      // class makes the cast throw ClassCastException.
      PunchView punch = (PunchView) ViewBindings.findChildViewById(rootView, id);
      if (punch == null) {
        break missingId;
      }

      id = R.id.status_label_text;
      AlloyTextView statusLabelText = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabelText == null) {
        break missingId;
      }

      return new IssueStatusRowBinding((LinearLayout) rootView, punch, statusLabelText);
    }
    // Reached only through a break, with id still holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

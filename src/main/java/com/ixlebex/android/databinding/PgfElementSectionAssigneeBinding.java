/*
 * Binds the assignee section layout by finding its name and title text views under a
 * ConstraintLayout root. inflate creates the layout and then passes it to bind, which either
 * returns a binding holding the views or throws if a required child is missing.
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

public final class PgfElementSectionAssigneeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView assigneeName;

  @NonNull
  public final AlloyTextView assigneeTitle;

  /**
   * This field is the same ConstraintLayout as rootView, exposed publicly under the layout's own
   * name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private PgfElementSectionAssigneeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView assigneeName, @NonNull AlloyTextView assigneeTitle,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.assigneeName = assigneeName;
    this.assigneeTitle = assigneeTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementSectionAssigneeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementSectionAssigneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, and is added to parent afterward only when
    // asked. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pgf_element_section_assignee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementSectionAssigneeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving the block after a failed lookup
    // reports the id that was missing.
    missingId: {
      id = R.id.assigneeName;
      AlloyTextView assigneeName = ViewBindings.findChildViewById(rootView, id);
      if (assigneeName == null) {
        break missingId;
      }

      id = R.id.assigneeTitle;
      AlloyTextView assigneeTitle = ViewBindings.findChildViewById(rootView, id);
      if (assigneeTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new PgfElementSectionAssigneeBinding((ConstraintLayout) rootView, assigneeName,
          assigneeTitle, root);
    }
    // The missing view is reported by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user_or_group_row_check_box layout, a ConstraintLayout root holding a CheckBox, an
 * AlloyDivider and an inner LinearLayout whose ID is root. inflate creates the tree detached and
 * optionally adds it to parent. bind then looks up the three children under the root and throws a
 * NullPointerException that names the first one absent.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.android.components.R;

public final class UserOrGroupRowCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AlloyDivider divider;

  /**
   * A child LinearLayout found by ID below the root; it is a different object from the rootView
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout root;

  private UserOrGroupRowCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull AlloyDivider divider, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrGroupRowCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrGroupRowCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the explicit addView below does the
    // attaching and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.user_or_group_row_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrGroupRowCheckBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    // Checks run checkbox, divider, root; e.g. with checkbox present and divider absent the error
    // names divider, and root is never searched.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new UserOrGroupRowCheckBoxBinding((ConstraintLayout) rootView, checkbox, divider,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

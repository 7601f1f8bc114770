/*
 * Binds the project hub item action layout, a ConstraintLayout root holding an AlloyImageView icon
 * and an AlloyTextView. Both inflate paths end in bind, which finds icon, then text, and builds
 * the holder only when both are present. If a view is missing it throws a NullPointerException
 * whose message gives the resource name of the first one not found.
 */
package com.ixlebex.android.projecthub.databinding;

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
import com.ixlebex.android.projecthub.R;

public final class ProjectHubItemActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyTextView text;

  private ProjectHubItemActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView icon, @NonNull AlloyTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; attaching is left to the branch below so that bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.project_hub_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubItemActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so a layout lacking both views reports icon, not text.
      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      // If icon was found but this returns null, id is R.id.text when the block is left, and the
      // message names text.
      AlloyTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Built only after both lookups succeed, and the root must be a ConstraintLayout or the cast
      // throws.
      return new ProjectHubItemActionBinding((ConstraintLayout) rootView, icon, text);
    }
    // Only a break reaches this point, so the last value stored in id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

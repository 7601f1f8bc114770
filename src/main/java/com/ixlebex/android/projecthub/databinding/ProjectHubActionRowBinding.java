/*
 * Binds the action row layout, a ConstraintLayout root holding two AlloyImageView widgets and one
 * AlloyTextView. Both inflate overloads end in bind, which looks the three children up in a fixed
 * order and builds the holder only when all three are present. Otherwise it throws a
 * NullPointerException naming the first view it could not find.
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

public final class ProjectHubActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView buttonNavigation;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyTextView title;

  private ProjectHubActionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView buttonNavigation, @NonNull AlloyImageView icon,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.buttonNavigation = buttonNavigation;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always receives it on its own, whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.project_hub_action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubActionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID in id before searching, so after a break id names the failing
      // view. For example, if button_navigation and icon are found but title is not, id equals
      // R.id.title when control leaves the block.
      id = R.id.button_navigation;
      AlloyImageView buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, and the cast needs the root to be a
      // ConstraintLayout.
      return new ProjectHubActionRowBinding((ConstraintLayout) rootView, buttonNavigation, icon,
          title);
    }
    // getResourceName turns the int ID into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

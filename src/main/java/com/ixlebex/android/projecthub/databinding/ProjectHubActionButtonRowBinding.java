/*
 * Binds the action button row layout: a CardView root that holds one AlloyButtonFlatImage. The
 * inflate overloads inflate the layout and then delegate to bind, which finds the button, checks
 * it, and wraps both views in an immutable holder.
 */
package com.ixlebex.android.projecthub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.android.projecthub.R;

public final class ProjectHubActionButtonRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyButtonFlatImage button;

  private ProjectHubActionButtonRowBinding(@NonNull CardView rootView,
      @NonNull AlloyButtonFlatImage button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubActionButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubActionButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_hub_action_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubActionButtonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // A null result leaves the labeled block through break, skipping the return and falling
      // through to the error path.
      AlloyButtonFlatImage button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the given root is another view type,
      // even though the button was found.
      return new ProjectHubActionButtonRowBinding((CardView) rootView, button);
    }
    // id still holds R.id.button here, so the exception names the button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

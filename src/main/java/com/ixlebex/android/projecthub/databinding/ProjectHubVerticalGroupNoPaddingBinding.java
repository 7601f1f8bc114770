/*
 * Binds the project_hub_vertical_group_no_padding layout: a CardView root and a LinearLayout child
 * with the epoxy_model_group_child_container ID. Its structure matches
 * ProjectHubVerticalGroupBinding, but it inflates a different layout resource. Inflate passes the
 * inflated view to bind, which looks up the container and either wraps both views or throws.
 */
package com.ixlebex.android.projecthub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.projecthub.R;

public final class ProjectHubVerticalGroupNoPaddingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the LinearLayout found under the card, never the card itself.
   */
  @NonNull
  public final LinearLayout epoxyModelGroupChildContainer;

  private ProjectHubVerticalGroupNoPaddingBinding(@NonNull CardView rootView,
      @NonNull LinearLayout epoxyModelGroupChildContainer) {
    this.rootView = rootView;
    this.epoxyModelGroupChildContainer = epoxyModelGroupChildContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubVerticalGroupNoPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubVerticalGroupNoPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the vertical group binding; the detached inflation and
    // the manual addView work the same way, and a non-null parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.project_hub_vertical_group_no_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubVerticalGroupNoPaddingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.epoxy_model_group_child_container;
      // A null result skips the constructor below and sends control to the error path.
      LinearLayout epoxyModelGroupChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (epoxyModelGroupChildContainer == null) {
        break missingId;
      }

      // Both the CardView cast and the found container must hold for the holder to be built.
      return new ProjectHubVerticalGroupNoPaddingBinding((CardView) rootView,
          epoxyModelGroupChildContainer);
    }
    // With only one lookup, the message always names epoxy_model_group_child_container when this
    // line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

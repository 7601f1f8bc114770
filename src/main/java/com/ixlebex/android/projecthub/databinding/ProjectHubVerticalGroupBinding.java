/*
 * Binds the project hub vertical group layout, a CardView root that holds a LinearLayout with the
 * epoxy_model_group_child_container ID. The inflate overloads inflate the layout and delegate to
 * bind, which finds that LinearLayout under the card. Bind returns both views together, or throws
 * if the container is absent.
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

public final class ProjectHubVerticalGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike the grid binding, this container is a separate child of the root rather than the root
   * itself.
   */
  @NonNull
  public final LinearLayout epoxyModelGroupChildContainer;

  private ProjectHubVerticalGroupBinding(@NonNull CardView rootView,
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
  public static ProjectHubVerticalGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubVerticalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's own root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.project_hub_vertical_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubVerticalGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.epoxy_model_group_child_container;
      // The only lookup, so a null result always means the error below reports
      // epoxy_model_group_child_container.
      LinearLayout epoxyModelGroupChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (epoxyModelGroupChildContainer == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException for a root of any other type, even after the
      // container was found.
      return new ProjectHubVerticalGroupBinding((CardView) rootView, epoxyModelGroupChildContainer);
    }
    // id holds R.id.epoxy_model_group_child_container here, giving its full resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
